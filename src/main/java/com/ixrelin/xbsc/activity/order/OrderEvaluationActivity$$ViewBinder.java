/*
 * Connects the order-evaluation screen's fields to its layout. bind looks up each required view by
 * id, casts it to the field's type and stores it on the target. unbind nulls the same eight
 * fields. Only the anonymity row gets a click handler, and it hands the tapped view to the
 * target's onClick.
 */
package com.ixrelin.xbsc.activity.order;

import android.view.View;

import com.ixrelin.xbsc.R;

public class OrderEvaluationActivity$$ViewBinder<T extends com.ixrelin.xbsc.activity.order.OrderEvaluationActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // The description names both the field and the click method, so if this id is missing from the
    // layout, the lookup fails with a message covering both bindings.
    view = finder.findRequiredView(source, R.id.ll_is_anonymity, "field 'llIsAnonymity' and method 'onClick'");
    target.llIsAnonymity = finder.castView(view, R.id.ll_is_anonymity, "field 'llIsAnonymity'");
    // Wrapping the call in a debouncing listener collapses rapid repeat taps into one, so the
    // anonymity flag is not toggled twice by a double tap.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_is_anonymity, "field 'ivIsAnonymity'");
    target.ivIsAnonymity = finder.castView(view, R.id.iv_is_anonymity, "field 'ivIsAnonymity'");
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'");
    target.ivPic = finder.castView(view, R.id.iv_pic, "field 'ivPic'");
    view = finder.findRequiredView(source, R.id.sbv_score, "field 'sbvScore'");
    target.sbvScore = finder.castView(view, R.id.sbv_score, "field 'sbvScore'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.evaluation_grid, "field 'evaluationGrid'");
    target.evaluationGrid = finder.castView(view, R.id.evaluation_grid, "field 'evaluationGrid'");
    view = finder.findRequiredView(source, R.id.evaluation_grid2, "field 'evaluationGrid2'");
    target.evaluationGrid2 = finder.castView(view, R.id.evaluation_grid2, "field 'evaluationGrid2'");
  }

  /**
   * Clears exactly the fields set in bind; the click listener set on the anonymity row is not
   * removed here.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.llIsAnonymity = null;
    target.ivIsAnonymity = null;
    target.ivPic = null;
    target.sbvScore = null;
    target.etContent = null;
    target.evaluationGrid = null;
    target.evaluationGrid2 = null;
  }
}
