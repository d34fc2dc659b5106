/*
 * Binds one payment-method row: finds the logo, name, description and check views by id inside
 * source, casts each to its holder field's type and stores it on the target; unbind sets the same
 * four fields back to null. A layout missing any of these ids makes findRequiredView fail with the
 * quoted field name.
 */
package com.ixrelin.xbsc.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrelin.xbsc.R;

public class CollageOrderPayAdapter$ViewHolder$$ViewBinder<T extends CollageOrderPayAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_pay_way_iv_logo, "field 'mItemPayWayIvLogo'");
    target.mItemPayWayIvLogo = finder.castView(view, R.id.item_pay_way_iv_logo, "field 'mItemPayWayIvLogo'");
    view = finder.findRequiredView(source, R.id.item_pay_way_tv_name, "field 'mItemPayWayTvName'");
    target.mItemPayWayTvName = finder.castView(view, R.id.item_pay_way_tv_name, "field 'mItemPayWayTvName'");
    view = finder.findRequiredView(source, R.id.item_pay_way_tv_description, "field 'mItemPayWayTvDescription'");
    target.mItemPayWayTvDescription = finder.castView(view, R.id.item_pay_way_tv_description, "field 'mItemPayWayTvDescription'");
    // The check image is the view the adapter attaches its click handler to, so it has to be bound
    // here.
    view = finder.findRequiredView(source, R.id.item_pay_way_iv_check, "field 'mItemPayWayIvCheck'");
    target.mItemPayWayIvCheck = finder.castView(view, R.id.item_pay_way_iv_check, "field 'mItemPayWayIvCheck'");
  }

  @Override
  public void unbind(T target) {
    target.mItemPayWayIvLogo = null;
    target.mItemPayWayTvName = null;
    target.mItemPayWayTvDescription = null;
    target.mItemPayWayIvCheck = null;
  }
}
