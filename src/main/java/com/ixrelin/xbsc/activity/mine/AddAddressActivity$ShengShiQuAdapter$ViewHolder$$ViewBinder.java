/*
 * Fills the tvCity, ivOk and rlItem fields of an adapter row holder from its inflated row view by
 * resource id. The Finder reports an error if any of the three ids is absent.
 */
package com.ixrelin.xbsc.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrelin.xbsc.R;

public class AddAddressActivity$ShengShiQuAdapter$ViewHolder$$ViewBinder<T extends com.ixrelin.xbsc.activity.mine.AddAddressActivity.ShengShiQuAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
    target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
    view = finder.findRequiredView(source, R.id.iv_ok, "field 'ivOk'");
    target.ivOk = finder.castView(view, R.id.iv_ok, "field 'ivOk'");
    view = finder.findRequiredView(source, R.id.rl_item, "field 'rlItem'");
    target.rlItem = finder.castView(view, R.id.rl_item, "field 'rlItem'");
  }

  /**
   * Clears the three row fields so the holder no longer references the row views.
   */
  @Override public void unbind(T target) {
    target.tvCity = null;
    target.ivOk = null;
    target.rlItem = null;
  }
}
