/*
 * Binds MyEvaluationActivity's eight view fields from its layout and routes taps on the two tab
 * rows to onClick; unbind nulls the same eight fields. The fields are assigned directly, so their
 * names and types here must match the activity's declarations.
 */
package com.ixrelin.xbsc.activity.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrelin.xbsc.R;

public class MyEvaluationActivity$$ViewBinder<T extends MyEvaluationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_wait_evaluation, "field 'tvWaitEvaluation'");
    target.tvWaitEvaluation = finder.castView(view, R.id.tv_wait_evaluation, "field 'tvWaitEvaluation'");
    view = finder.findRequiredView(source, R.id.v_wait_evaluation, "field 'vWaitEvaluation'");
    // The underline views are held as plain View, so they are stored without a cast.
    target.vWaitEvaluation = view;
    view = finder.findRequiredView(source, R.id.rl_wait_evaluation, "field 'rlWaitEvaluation' and method 'onClick'");
    target.rlWaitEvaluation = finder.castView(view, R.id.rl_wait_evaluation, "field 'rlWaitEvaluation'");
    // Both tab rows forward through a debounced listener to the same onClick, which switches on
    // the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_evaluationed, "field 'tvEvaluationed'");
    target.tvEvaluationed = finder.castView(view, R.id.tv_evaluationed, "field 'tvEvaluationed'");
    view = finder.findRequiredView(source, R.id.v_evaluationed, "field 'vEvaluationed'");
    target.vEvaluationed = view;
    view = finder.findRequiredView(source, R.id.rl_evaluationed, "field 'rlEvaluationed' and method 'onClick'");
    target.rlEvaluationed = finder.castView(view, R.id.rl_evaluationed, "field 'rlEvaluationed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_my_evaluation, "field 'lvMyEvaluation'");
    // castView must yield the PullToRefreshListView type the field declares, so this id has to
    // point at that widget in the layout.
    target.lvMyEvaluation = finder.castView(view, R.id.lv_my_evaluation, "field 'lvMyEvaluation'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.tvWaitEvaluation = null;
    target.vWaitEvaluation = null;
    target.rlWaitEvaluation = null;
    target.tvEvaluationed = null;
    target.vEvaluationed = null;
    target.rlEvaluationed = null;
    target.lvMyEvaluation = null;
  }
}
