/*
 * Binds the question-detail screen's views to its fields. bind looks up each required view by id
 * and casts it into the matching field of the target. It also hooks a tap on the dial text to the
 * target's onViewClicked. unbind nulls those same four fields, so the activity no longer holds the
 * views.
 */
package com.ixrelin.xbsc.activity.mine;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrelin.xbsc.R;

public class CommonQuestionDetailActivity$$ViewBinder<T extends com.ixrelin.xbsc.activity.mine.CommonQuestionDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    // This one lookup serves both the tvDial field and the click listener set just below.
    view = finder.findRequiredView(source, R.id.tv_dial, "field 'tvDial' and method 'onViewClicked'");
    target.tvDial = finder.castView(view, R.id.tv_dial, "field 'tvDial'");
    // The debouncing listener ignores taps that come too close together, so the dialer is not
    // launched twice by one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvDial = null;
  }
}
