/*
 * Binds the news row's tv_title and tv_creationTime views into the holder's two fields, each
 * lookup failing with an exception naming the field if its id is absent, and nulls both on unbind.
 */
package com.ixrelin.xbsc.activity.guoyuan.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrelin.xbsc.R;

public class NewsListAdapter$ViewHolder$$ViewBinder<T extends NewsListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_creationTime, "field 'tvCreationTime'");
    target.tvCreationTime = finder.castView(view, R.id.tv_creationTime, "field 'tvCreationTime'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvCreationTime = null;
  }
}
