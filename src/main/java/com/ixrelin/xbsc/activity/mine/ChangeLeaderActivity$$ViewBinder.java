/*
 * Connects the change-superior screen's layout views to the fields of a ChangeLeaderActivity and
 * later releases them. bind looks up each required view by resource id in the source, casts it to
 * the field's declared type and stores it on the target. The change button also gets a click
 * listener that calls the target's onViewClicked. unbind clears the same fourteen fields to null
 * so the activity no longer holds its views. bind must run before any code reads these fields.
 */
package com.ixrelin.xbsc.activity.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrelin.xbsc.R;

public class ChangeLeaderActivity$$ViewBinder<T extends ChangeLeaderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error ButterKnife raises when a required view
    // is missing from the layout.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.iv_header, "field 'ivHeader'");
    target.ivHeader = finder.castView(view, R.id.iv_header, "field 'ivHeader'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_new_phone, "field 'tvNewPhone'");
    target.tvNewPhone = finder.castView(view, R.id.tv_new_phone, "field 'tvNewPhone'");
    view = finder.findRequiredView(source, R.id.iv_new_header, "field 'ivNewHeader'");
    target.ivNewHeader = finder.castView(view, R.id.iv_new_header, "field 'ivNewHeader'");
    view = finder.findRequiredView(source, R.id.tv_new_name, "field 'tvNewName'");
    target.tvNewName = finder.castView(view, R.id.tv_new_name, "field 'tvNewName'");
    view = finder.findRequiredView(source, R.id.tv_new_id, "field 'tvNewId'");
    target.tvNewId = finder.castView(view, R.id.tv_new_id, "field 'tvNewId'");
    view = finder.findRequiredView(source, R.id.ll_new_leader, "field 'llNewLeader'");
    target.llNewLeader = finder.castView(view, R.id.ll_new_leader, "field 'llNewLeader'");
    view = finder.findRequiredView(source, R.id.tv_word, "field 'tvWord'");
    target.tvWord = finder.castView(view, R.id.tv_word, "field 'tvWord'");
    // The description names both the field and the click method because this one view serves both
    // bindings.
    view = finder.findRequiredView(source, R.id.tv_change, "field 'tvChange' and method 'onViewClicked'");
    target.tvChange = finder.castView(view, R.id.tv_change, "field 'tvChange'");
    // DebouncingOnClickListener ignores a click that arrives right after another, so a quick
    // double tap on the change button calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_current_parent, "field 'rlCurrentParent'");
    target.rlCurrentParent = finder.castView(view, R.id.rl_current_parent, "field 'rlCurrentParent'");
    // view1 and view2 are declared as plain View fields, so they are stored without a cast.
    view = finder.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view1 = view;
    view = finder.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view2 = view;
  }

  /**
   * Only the field references are cleared; the click listener set in bind stays attached to the
   * view itself.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.ivHeader = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvNewPhone = null;
    target.ivNewHeader = null;
    target.tvNewName = null;
    target.tvNewId = null;
    target.llNewLeader = null;
    target.tvWord = null;
    target.tvChange = null;
    target.rlCurrentParent = null;
    target.view1 = null;
    target.view2 = null;
  }
}
