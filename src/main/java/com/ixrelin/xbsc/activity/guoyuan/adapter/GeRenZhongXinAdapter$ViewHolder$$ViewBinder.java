/*
 * Binds the row's tv_name view into the holder's tvName field, failing with an exception naming
 * that field if the id is absent, and clears it on unbind.
 */
package com.ixrelin.xbsc.activity.guoyuan.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrelin.xbsc.R;

public class GeRenZhongXinAdapter$ViewHolder$$ViewBinder<T extends GeRenZhongXinAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
  }
}
