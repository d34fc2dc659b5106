/*
 * Binds the six text views of a balance record row by resource id into the holder's fields: source
 * type, order number, money, creation time, tvLeft and tvRight. unbind sets all six back to null,
 * so the holder no longer references the row's views.
 */
package com.ixrelin.xbsc.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrelin.xbsc.R;

public class YuERecordAdapter$ViewHolder$$ViewBinder<T extends YuERecordAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup uses findRequiredView, so a row layout that lacks any of these ids fails binding
    // with the quoted field name in the message.
    view = finder.findRequiredView(source, R.id.tv_from_type, "field 'tvFromType'");
    target.tvFromType = finder.castView(view, R.id.tv_from_type, "field 'tvFromType'");
    view = finder.findRequiredView(source, R.id.tv_order_no, "field 'tvOrderNo'");
    target.tvOrderNo = finder.castView(view, R.id.tv_order_no, "field 'tvOrderNo'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tv_create_time, "field 'tvCreateTime'");
    target.tvCreateTime = finder.castView(view, R.id.tv_create_time, "field 'tvCreateTime'");
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
    target.tvLeft = finder.castView(view, R.id.tv_left, "field 'tvLeft'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
  }

  @Override public void unbind(T target) {
    target.tvFromType = null;
    target.tvOrderNo = null;
    target.tvMoney = null;
    target.tvCreateTime = null;
    target.tvLeft = null;
    target.tvRight = null;
  }
}
