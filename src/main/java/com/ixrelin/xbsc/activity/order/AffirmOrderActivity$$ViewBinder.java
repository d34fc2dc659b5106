/*
 * Wires the views of AffirmOrderActivity's layout into its fields and sends taps on three of them
 * to one click handler. bind looks up each view by resource id, casts it to the field's type and
 * stores it on the target. For the submit button, the address row and the taozi toggle, bind also
 * attaches a debouncing listener that calls onViewClicked. unbind nulls every field that bind
 * assigned, so it is meant to run after bind once the views are no longer needed.
 */
package com.ixrelin.xbsc.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrelin.xbsc.R;

/**
 * The type bound lets this binder serve AffirmOrderActivity or any subclass of it; the activity
 * reaches it through ButterKnife.bind(this) in its onCreate.
 */
public class AffirmOrderActivity$$ViewBinder<T extends AffirmOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each value only has to live until its field is set
    // and, for clickable views, its listener is attached.
    View view;
    // findRequiredView fails if the layout has no view with this id, and the quoted description is
    // what names the missing binding in that error.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    // castView converts the found view to the field's declared type (Toolbar here); a layout
    // element of another type fails here instead of at first use.
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.lv_fuwu, "field 'lvFuwu'");
    target.lvFuwu = finder.castView(view, R.id.lv_fuwu, "field 'lvFuwu'");
    view = finder.findRequiredView(source, R.id.tv_consigner, "field 'tvConsigner'");
    target.tvConsigner = finder.castView(view, R.id.tv_consigner, "field 'tvConsigner'");
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile'");
    target.tvMobile = finder.castView(view, R.id.tv_mobile, "field 'tvMobile'");
    view = finder.findRequiredView(source, R.id.tv_is_default, "field 'tvIsDefault'");
    target.tvIsDefault = finder.castView(view, R.id.tv_is_default, "field 'tvIsDefault'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.ll_fuwu, "field 'llFuwu'");
    target.llFuwu = finder.castView(view, R.id.ll_fuwu, "field 'llFuwu'");
    view = finder.findRequiredView(source, R.id.et_message_content, "field 'etMessageContent'");
    target.etMessageContent = finder.castView(view, R.id.et_message_content, "field 'etMessageContent'");
    view = finder.findRequiredView(source, R.id.tv_point, "field 'tvPoint'");
    target.tvPoint = finder.castView(view, R.id.tv_point, "field 'tvPoint'");
    // The description names both the field and the method because this one view is stored and also
    // given a click listener.
    view = finder.findRequiredView(source, R.id.tv_submit_order, "field 'tvSubmitOrder' and method 'onViewClicked'");
    target.tvSubmitOrder = finder.castView(view, R.id.tv_submit_order, "field 'tvSubmitOrder'");
    // The debouncing listener drops a tap that arrives while the previous one is still being
    // handled, so a quick double tap on submit produces one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onViewClicked can switch on its id; target is final so
        // the anonymous listener can capture it.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_select_address, "field 'ivSelectAddress'");
    target.ivSelectAddress = finder.castView(view, R.id.iv_select_address, "field 'ivSelectAddress'");
    // The address row gets the same handler as submit; onViewClicked tells them apart by view id.
    view = finder.findRequiredView(source, R.id.ll_select_address, "field 'llSelectAddress' and method 'onViewClicked'");
    target.llSelectAddress = finder.castView(view, R.id.ll_select_address, "field 'llSelectAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Third and last view wired to onViewClicked; the remaining bindings below are fields only.
    view = finder.findRequiredView(source, R.id.iv_taozi_select, "field 'ivTaoziSelect' and method 'onViewClicked'");
    target.ivTaoziSelect = finder.castView(view, R.id.iv_taozi_select, "field 'ivTaoziSelect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This EditText's text changes are handled by the activity's own TextWatcher, not by this
    // binder.
    view = finder.findRequiredView(source, R.id.et_taozi_number, "field 'etTaoziNumber'");
    target.etTaoziNumber = finder.castView(view, R.id.et_taozi_number, "field 'etTaoziNumber'");
    view = finder.findRequiredView(source, R.id.tv_surplus_number, "field 'tvSurplusNumber'");
    target.tvSurplusNumber = finder.castView(view, R.id.tv_surplus_number, "field 'tvSurplusNumber'");
    view = finder.findRequiredView(source, R.id.tv_available_number, "field 'tvAvailableNumber'");
    target.tvAvailableNumber = finder.castView(view, R.id.tv_available_number, "field 'tvAvailableNumber'");
    view = finder.findRequiredView(source, R.id.tv_order_peach_num_user_tel, "field 'tvOrderPeachNumUserTel'");
    target.tvOrderPeachNumUserTel = finder.castView(view, R.id.tv_order_peach_num_user_tel, "field 'tvOrderPeachNumUserTel'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tv_deliverymoney, "field 'tvDeliverymoney'");
    target.tvDeliverymoney = finder.castView(view, R.id.tv_deliverymoney, "field 'tvDeliverymoney'");
    view = finder.findRequiredView(source, R.id.tv_freemoney, "field 'tvFreemoney'");
    target.tvFreemoney = finder.castView(view, R.id.tv_freemoney, "field 'tvFreemoney'");
    view = finder.findRequiredView(source, R.id.tv_totalmoney, "field 'tvTotalmoney'");
    target.tvTotalmoney = finder.castView(view, R.id.tv_totalmoney, "field 'tvTotalmoney'");
    view = finder.findRequiredView(source, R.id.ll_selecttaozi, "field 'llSelectTaozi'");
    target.llSelectTaozi = finder.castView(view, R.id.ll_selecttaozi, "field 'llSelectTaozi'");
    view = finder.findRequiredView(source, R.id.tv_shopname, "field 'tvShopName'");
    target.tvShopName = finder.castView(view, R.id.tv_shopname, "field 'tvShopName'");
  }

  /**
   * Clears the same 23 fields that bind set, in the same order; listeners already attached to the
   * views are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.lvFuwu = null;
    target.tvConsigner = null;
    target.tvMobile = null;
    target.tvIsDefault = null;
    target.tvAddress = null;
    target.llFuwu = null;
    target.etMessageContent = null;
    target.tvPoint = null;
    target.tvSubmitOrder = null;
    target.ivSelectAddress = null;
    target.llSelectAddress = null;
    target.ivTaoziSelect = null;
    target.etTaoziNumber = null;
    target.tvSurplusNumber = null;
    target.tvAvailableNumber = null;
    target.tvOrderPeachNumUserTel = null;
    target.tvMoney = null;
    target.tvDeliverymoney = null;
    target.tvFreemoney = null;
    target.tvTotalmoney = null;
    target.llSelectTaozi = null;
    target.tvShopName = null;
  }
}
