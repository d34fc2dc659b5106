/*
 * Binds the friend row's tv_nickName and tv_validCount views into the holder's fields, each lookup
 * failing with an exception naming the field if its id is absent, and nulls both on unbind.
 */
package com.ixrelin.xbsc.activity.guoyuan.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrelin.xbsc.R;

public class TouTaoAdapter$ViewHolder$$ViewBinder<T extends TouTaoAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_nickName, "field 'tvNickName'");
    target.tvNickName = finder.castView(view, R.id.tv_nickName, "field 'tvNickName'");
    view = finder.findRequiredView(source, R.id.tv_validCount, "field 'tvValidCount'");
    target.tvValidCount = finder.castView(view, R.id.tv_validCount, "field 'tvValidCount'");
  }

  @Override public void unbind(T target) {
    target.tvNickName = null;
    target.tvValidCount = null;
  }
}
