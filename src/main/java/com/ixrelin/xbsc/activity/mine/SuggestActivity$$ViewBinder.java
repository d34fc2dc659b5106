/*
 * Connects SuggestActivity's layout views to its fields. For each field, bind looks the view up by
 * id, fails if it is missing, casts it to the field's type and stores it. It also routes the
 * submit button's clicks to onViewClicked, and unbind clears the same five fields so the activity
 * no longer holds those views.
 */
package com.ixrelin.xbsc.activity.mine;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.view.MyGridView;

public class SuggestActivity$$ViewBinder<T extends SuggestActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.et_suggest_content, "field 'etSuggestContent'");
    target.etSuggestContent = finder.castView(view, R.id.et_suggest_content, "field 'etSuggestContent'");
    view = finder.findRequiredView(source, R.id.et_phonenum, "field 'etPhonenum'");
    target.etPhonenum = finder.castView(view, R.id.et_phonenum, "field 'etPhonenum'");
    view = finder.findRequiredView(source, R.id.tv_suggest_submit, "field 'tvSuggestSubmit' and method 'onViewClicked'");
    target.tvSuggestSubmit = finder.castView(view, R.id.tv_suggest_submit, "field 'tvSuggestSubmit'");
    // Repeat taps that arrive before the listener re-enables itself are ignored, so one quick
    // double tap on submit does not start two uploads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.suggest_grid, "field 'suggestGrid'");
    target.suggestGrid = finder.castView(view, R.id.suggest_grid, "field 'suggestGrid'");
  }

  @Override
  public void unbind(T target) {
    // Runs when the binding is released; after this the fields are null and must not be used.
    target.toolbar = null;
    target.etSuggestContent = null;
    target.etPhonenum = null;
    target.tvSuggestSubmit = null;
    target.suggestGrid = null;
  }
}
