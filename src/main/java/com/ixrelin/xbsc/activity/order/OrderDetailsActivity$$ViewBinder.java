/*
 * Connects an order details screen's view fields and click handling to its inflated layout. bind
 * finds each required view in source by id, casts it to the field's type and stores it on target.
 * For the seven tappable views it also installs a listener that forwards the tap to
 * target.onViewClicked. unbind later clears every field that bind set, so the two methods must
 * stay in step whenever a view is added or removed.
 */
package com.ixrelin.xbsc.activity.order;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.view.MyListView;

/**
 * T is bounded to OrderDetailsActivity so the binder can write that activity's package-visible
 * view fields and call its onViewClicked directly.
 */
public class OrderDetailsActivity$$ViewBinder<T extends OrderDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Views are bound in field order. Any id missing from source makes findRequiredView fail with
   * the quoted description, so the first absent view stops binding and the fields after it stay
   * unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it only carries the found view from the find call to
    // the cast and, where needed, to setOnClickListener.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    // castView checks the found view against the field's declared type, here Toolbar, so a layout
    // that uses another widget under this id fails at bind time rather than at first use.
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_order_no, "field 'tvOrderNo'");
    target.tvOrderNo = finder.castView(view, R.id.tv_order_no, "field 'tvOrderNo'");
    view = finder.findRequiredView(source, R.id.tv_order_status, "field 'tvOrderStatus'");
    target.tvOrderStatus = finder.castView(view, R.id.tv_order_status, "field 'tvOrderStatus'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile'");
    target.tvMobile = finder.castView(view, R.id.tv_mobile, "field 'tvMobile'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.lv_order_details_shop_list, "field 'lvOrderDetailsShopList'");
    // The list field has the app's MyListView type, so the view under this id must be that class
    // or a subclass of it.
    target.lvOrderDetailsShopList = finder.castView(view, R.id.lv_order_details_shop_list, "field 'lvOrderDetailsShopList'");
    view = finder.findRequiredView(source, R.id.tv_payment_type, "field 'tvPaymentType'");
    target.tvPaymentType = finder.castView(view, R.id.tv_payment_type, "field 'tvPaymentType'");
    view = finder.findRequiredView(source, R.id.tv_sum_money, "field 'tvSumMoney'");
    target.tvSumMoney = finder.castView(view, R.id.tv_sum_money, "field 'tvSumMoney'");
    view = finder.findRequiredView(source, R.id.tv_sum_point, "field 'tvSumPoint'");
    target.tvSumPoint = finder.castView(view, R.id.tv_sum_point, "field 'tvSumPoint'");
    view = finder.findRequiredView(source, R.id.tv_create_time, "field 'tvCreateTime'");
    target.tvCreateTime = finder.castView(view, R.id.tv_create_time, "field 'tvCreateTime'");
    // The description names both the field and the click method because this view serves both, and
    // the failure text then points at both bindings.
    view = finder.findRequiredView(source, R.id.tv_pay_now, "field 'tvPayNow' and method 'onViewClicked'");
    target.tvPayNow = finder.castView(view, R.id.tv_pay_now, "field 'tvPayNow'");
    // DebouncingOnClickListener ignores further taps until the re-enable step it posts after a
    // handled tap has run, so a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // Every listener passes the clicked view itself, and onViewClicked tells them apart by its
        // id, so a new action view needs a case there as well as a listener here.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cancel_order, "field 'tv_cancel_order' and method 'onViewClicked'");
    target.tv_cancel_order = finder.castView(view, R.id.tv_cancel_order, "field 'tv_cancel_order'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_wait_pay, "field 'llWaitPay'");
    target.llWaitPay = finder.castView(view, R.id.ll_wait_pay, "field 'llWaitPay'");
    view = finder.findRequiredView(source, R.id.tv_sure_shouhuo, "field 'tvSureShouhuo' and method 'onViewClicked'");
    target.tvSureShouhuo = finder.castView(view, R.id.tv_sure_shouhuo, "field 'tvSureShouhuo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_wait_shouhuo, "field 'llWaitShouhuo'");
    target.llWaitShouhuo = finder.castView(view, R.id.ll_wait_shouhuo, "field 'llWaitShouhuo'");
    view = finder.findRequiredView(source, R.id.tv_appeal, "field 'tv_appeal' and method 'onViewClicked'");
    target.tv_appeal = finder.castView(view, R.id.tv_appeal, "field 'tv_appeal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_appeal, "field 'll_appeal'");
    target.ll_appeal = finder.castView(view, R.id.ll_appeal, "field 'll_appeal'");
    view = finder.findRequiredView(source, R.id.tv_appeal1, "field 'tv_appeal1' and method 'onViewClicked'");
    target.tv_appeal1 = finder.castView(view, R.id.tv_appeal1, "field 'tv_appeal1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_delete_order, "field 'tvDeleteOrder' and method 'onViewClicked'");
    target.tvDeleteOrder = finder.castView(view, R.id.tv_delete_order, "field 'tvDeleteOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_buy_again, "field 'tvBuyAgain' and method 'onViewClicked'");
    target.tvBuyAgain = finder.castView(view, R.id.tv_buy_again, "field 'tvBuyAgain'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_complete, "field 'llComplete'");
    target.llComplete = finder.castView(view, R.id.ll_complete, "field 'llComplete'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tv_goods_money, "field 'tvGoodsMoney'");
    target.tvGoodsMoney = finder.castView(view, R.id.tv_goods_money, "field 'tvGoodsMoney'");
    view = finder.findRequiredView(source, R.id.tv_delivery_money, "field 'tvDeliveryMoney'");
    target.tvDeliveryMoney = finder.castView(view, R.id.tv_delivery_money, "field 'tvDeliveryMoney'");
    view = finder.findRequiredView(source, R.id.tv_freemoney, "field 'tvFreemoney'");
    // This is the last lookup. Every field now holds a view, and only the seven tappable ones
    // carry listeners.
    target.tvFreemoney = finder.castView(view, R.id.tv_freemoney, "field 'tvFreemoney'");
  }

  /**
   * Sets each bound field back to null so the target no longer references views after unbinding.
   * The click listeners stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.tvOrderNo = null;
    target.tvOrderStatus = null;
    target.tvUserName = null;
    target.tvMobile = null;
    target.tvAddress = null;
    target.lvOrderDetailsShopList = null;
    target.tvPaymentType = null;
    target.tvSumMoney = null;
    target.tvSumPoint = null;
    target.tvCreateTime = null;
    target.tvPayNow = null;
    target.tv_cancel_order = null;
    target.llWaitPay = null;
    target.tvSureShouhuo = null;
    target.llWaitShouhuo = null;
    target.tv_appeal = null;
    target.ll_appeal = null;
    target.tv_appeal1 = null;
    target.tvDeleteOrder = null;
    target.tvBuyAgain = null;
    target.llComplete = null;
    target.tvType = null;
    target.tvGoodsMoney = null;
    target.tvDeliveryMoney = null;
    target.tvFreemoney = null;
  }
}
