/*
 * Binds the city name, check mark and clickable row of one address list item to its view holder,
 * looking each up by id in the item view and casting it to the field's type. unbind clears the
 * same three fields.
 */
package com.ixrelin.xbsc.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrelin.xbsc.R;

public class MerchantIn1Activity$ShengShiQuAdapter$ViewHolder$$ViewBinder<T extends MerchantIn1Activity.ShengShiQuAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
    target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
    view = finder.findRequiredView(source, R.id.iv_ok, "field 'ivOk'");
    target.ivOk = finder.castView(view, R.id.iv_ok, "field 'ivOk'");
    view = finder.findRequiredView(source, R.id.rl_item, "field 'rlItem'");
    target.rlItem = finder.castView(view, R.id.rl_item, "field 'rlItem'");
  }

  /**
   * Nulling the fields keeps the holder from referring to the item view after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.tvCity = null;
    target.ivOk = null;
    target.rlItem = null;
  }
}
