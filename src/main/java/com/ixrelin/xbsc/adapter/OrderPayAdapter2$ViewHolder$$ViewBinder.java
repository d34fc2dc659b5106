/*
 * Binds the logo, name, description and check-icon views of a pay-way row into a ViewHolder, and
 * releases them again on unbind. bind must run before the holder's fields are used.
 */
package com.ixrelin.xbsc.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrelin.xbsc.R;

public class OrderPayAdapter2$ViewHolder$$ViewBinder<T extends OrderPayAdapter2.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails on any of the four ids missing from the layout, rather than leaving a
   * null field. castView converts the found view to the field's type.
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
   * Drops the holder's references to the row views by setting all four fields to null.
   */
  @Override public void unbind(T target) {
    target.mItemPayWayIvLogo = null;
    target.mItemPayWayTvName = null;
    target.mItemPayWayTvDescription = null;
    target.mItemPayWayIvCheck = null;
  }
}
