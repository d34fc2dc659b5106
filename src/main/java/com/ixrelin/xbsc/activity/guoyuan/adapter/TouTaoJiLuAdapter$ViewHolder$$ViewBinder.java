/*
 * Binds the record row's tv_nickName, tv_count and tv_creationTime views into the holder's three
 * fields. Each lookup fails with an exception naming its field if the id is absent, and unbind
 * sets all three back to null so the holder drops the row's views.
 */
package com.ixrelin.xbsc.activity.guoyuan.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrelin.xbsc.R;

public class TouTaoJiLuAdapter$ViewHolder$$ViewBinder<T extends TouTaoJiLuAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_nickName, "field 'tvNickName'");
    target.tvNickName = finder.castView(view, R.id.tv_nickName, "field 'tvNickName'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.tv_creationTime, "field 'tvCreationTime'");
    target.tvCreationTime = finder.castView(view, R.id.tv_creationTime, "field 'tvCreationTime'");
  }

  @Override public void unbind(T target) {
    target.tvNickName = null;
    target.tvCount = null;
    target.tvCreationTime = null;
  }
}
