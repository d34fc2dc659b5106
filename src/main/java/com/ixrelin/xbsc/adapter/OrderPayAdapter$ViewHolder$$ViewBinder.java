/*
 * Binds the four views of one payment-method row to the holder's fields by resource id when the
 * holder is built. unbind clears those same fields to null.
 */
package com.ixrelin.xbsc.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrelin.xbsc.R;

public class OrderPayAdapter$ViewHolder$$ViewBinder<T extends OrderPayAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails with an exception if the id is missing or the view is the wrong type. The
   * quoted field name only labels that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_pay_way_iv_logo, "field 'mItemPayWayIvLogo'");
    target.mItemPayWayIvLogo = finder.castView(view, R.id.item_pay_way_iv_logo, "field 'mItemPayWayIvLogo'");
    view = finder.findRequiredView(source, R.id.item_pay_way_tv_name, "field 'mItemPayWayTvName'");
    target.mItemPayWayTvName = finder.castView(view, R.id.item_pay_way_tv_name, "field 'mItemPayWayTvName'");
    view = finder.findRequiredView(source, R.id.item_pay_way_tv_description, "field 'mItemPayWayTvDescription'");
    target.mItemPayWayTvDescription = finder.castView(view, R.id.item_pay_way_tv_description, "field 'mItemPayWayTvDescription'");
    view = finder.findRequiredView(source, R.id.item_pay_way_iv_check, "field 'mItemPayWayIvCheck'");
    target.mItemPayWayIvCheck = finder.castView(view, R.id.item_pay_way_iv_check, "field 'mItemPayWayIvCheck'");
  }

  /**
   * This clears the same four fields that bind assigned, dropping the holder's references to the
   * row views.
   */
  @Override public void unbind(T target) {
    target.mItemPayWayIvLogo = null;
    target.mItemPayWayTvName = null;
    target.mItemPayWayTvDescription = null;
    target.mItemPayWayIvCheck = null;
  }
}
