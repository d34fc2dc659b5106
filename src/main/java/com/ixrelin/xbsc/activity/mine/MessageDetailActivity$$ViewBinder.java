/*
 * Connects MessageDetailActivity's toolbar and swipe-menu message list fields to their layout
 * views when bound, and clears both references on unbind.
 */
package com.ixrelin.xbsc.activity.mine;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshSwipeMenuListView;
import com.ixrelin.xbsc.R;

public class MessageDetailActivity$$ViewBinder<T extends MessageDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field name if the id is absent from source. castView
   * then converts the found view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.smlv_system_message, "field 'smlvSystemMessage'");
    target.smlvSystemMessage = finder.castView(view, R.id.smlv_system_message, "field 'smlvSystemMessage'");
  }

  /**
   * Nulling both fields drops the activity's references to the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.smlvSystemMessage = null;
  }
}
