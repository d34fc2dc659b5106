/*
 * Attaches the views of the refund detail screen to the matching fields of an
 * ExchangeDetailActivity and detaches them again. bind resolves each id against the inflated
 * source, casts the view to the field's declared type and stores it on the target; the
 * courier-company field and the confirm button also get a click listener that forwards to the
 * target's single onClick handler. unbind clears every field that bind set, so the activity keeps
 * no view references after teardown. bind must run after the layout is inflated, because each
 * lookup is required.
 */
package com.ixrelin.xbsc.activity.order;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrelin.xbsc.R;

public class ExchangeDetailActivity$$ViewBinder<T extends ExchangeDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in a fixed order and each one is required, so an id missing from the layout stops
   * binding at that view and the later fields stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used only in the error message produced when the id is not found
    // in the layout.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    // castView converts the found View to the field's type; a view of a different type in the
    // layout fails here with the same descriptive message.
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.iv_picture, "field 'ivPicture'");
    target.ivPicture = finder.castView(view, R.id.iv_picture, "field 'ivPicture'");
    view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'tvGoodsName'");
    target.tvGoodsName = finder.castView(view, R.id.tv_goods_name, "field 'tvGoodsName'");
    view = finder.findRequiredView(source, R.id.tv_sku_name, "field 'tvSkuName'");
    target.tvSkuName = finder.castView(view, R.id.tv_sku_name, "field 'tvSkuName'");
    view = finder.findRequiredView(source, R.id.exchange_tv, "field 'exchangeTv'");
    target.exchangeTv = finder.castView(view, R.id.exchange_tv, "field 'exchangeTv'");
    view = finder.findRequiredView(source, R.id.tv_goods_money, "field 'tvGoodsMoney'");
    target.tvGoodsMoney = finder.castView(view, R.id.tv_goods_money, "field 'tvGoodsMoney'");
    view = finder.findRequiredView(source, R.id.tv_goods_num, "field 'tvGoodsNum'");
    target.tvGoodsNum = finder.castView(view, R.id.tv_goods_num, "field 'tvGoodsNum'");
    view = finder.findRequiredView(source, R.id.tv_order_id, "field 'tvOrderId'");
    target.tvOrderId = finder.castView(view, R.id.tv_order_id, "field 'tvOrderId'");
    view = finder.findRequiredView(source, R.id.tv_refund_time, "field 'tvRefundTime'");
    target.tvRefundTime = finder.castView(view, R.id.tv_refund_time, "field 'tvRefundTime'");
    view = finder.findRequiredView(source, R.id.tv_refund_type, "field 'tvRefundType'");
    target.tvRefundType = finder.castView(view, R.id.tv_refund_type, "field 'tvRefundType'");
    view = finder.findRequiredView(source, R.id.tv_refund_reason, "field 'tvRefundReason'");
    target.tvRefundReason = finder.castView(view, R.id.tv_refund_reason, "field 'tvRefundReason'");
    view = finder.findRequiredView(source, R.id.tv_refund_money, "field 'tvRefundMoney'");
    target.tvRefundMoney = finder.castView(view, R.id.tv_refund_money, "field 'tvRefundMoney'");
    view = finder.findRequiredView(source, R.id.tv_refund_status, "field 'tvRefundStatus'");
    target.tvRefundStatus = finder.castView(view, R.id.tv_refund_status, "field 'tvRefundStatus'");
    // The description also names the method because this view gets a click listener below, so a
    // missing view would break both the field and the click handling.
    view = finder.findRequiredView(source, R.id.exchange_detail_tv_way, "field 'exchangeDetailTvWay' and method 'onClick'");
    target.exchangeDetailTvWay = finder.castView(view, R.id.exchange_detail_tv_way, "field 'exchangeDetailTvWay'");
    // DebouncingOnClickListener ignores further clicks that arrive right after an accepted one, so
    // a fast double tap opens only one popup or sends only one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Both listeners call the same onClick, which tells the courier field and the confirm
        // button apart by the clicked view's id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.exchange_detail_et_num, "field 'exchangeDetailEtNum'");
    target.exchangeDetailEtNum = finder.castView(view, R.id.exchange_detail_et_num, "field 'exchangeDetailEtNum'");
    view = finder.findRequiredView(source, R.id.exchange_detail_tv_sure, "field 'exchangeDetailTvSure' and method 'onClick'");
    target.exchangeDetailTvSure = finder.castView(view, R.id.exchange_detail_tv_sure, "field 'exchangeDetailTvSure'");
    // Second forwarding listener, for the confirm button that submits the tracking number.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.exchange_detail_ll_refund, "field 'exchangeDetailLlRefund'");
    target.exchangeDetailLlRefund = finder.castView(view, R.id.exchange_detail_ll_refund, "field 'exchangeDetailLlRefund'");
  }

  /**
   * Releases every reference set in bind; only the fields are cleared, while the click listeners
   * set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.ivPicture = null;
    target.tvGoodsName = null;
    target.tvSkuName = null;
    target.exchangeTv = null;
    target.tvGoodsMoney = null;
    target.tvGoodsNum = null;
    target.tvOrderId = null;
    target.tvRefundTime = null;
    target.tvRefundType = null;
    target.tvRefundReason = null;
    target.tvRefundMoney = null;
    target.tvRefundStatus = null;
    target.exchangeDetailTvWay = null;
    target.exchangeDetailEtNum = null;
    target.exchangeDetailTvSure = null;
    target.exchangeDetailLlRefund = null;
  }
}
