/*
 * Binds the help-center activity's toolbar and pull-to-refresh question list from the layout by
 * id, casting each to its field type; unbind nulls both references.
 */
package com.ixrelin.xbsc.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrelin.xbsc.R;

public class CommonQuestionActivity$$ViewBinder<T extends CommonQuestionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.lv_question, "field 'lvQuestion'");
    target.lvQuestion = finder.castView(view, R.id.lv_question, "field 'lvQuestion'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.lvQuestion = null;
  }
}
