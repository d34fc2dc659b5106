/*
 * Binds and releases the two views of a DialogLvAdapter1 row holder: bind finds each id in the
 * source view and casts it into the matching holder field, throwing with the quoted field name if
 * a view is missing or has the wrong type, and unbind nulls both fields.
 */
package com.ixrelin.xbsc.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrelin.xbsc.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class DialogLvAdapter1$ViewHolder$$ViewBinder<T extends DialogLvAdapter1.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up the name text first and then the tag layout, reusing one local for both lookups.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.style_tv_name, "field 'mStyleTvName'");
    target.mStyleTvName = (TextView) finder.castView(view, R.id.style_tv_name, "field 'mStyleTvName'");
    view = finder.findRequiredView(source, R.id.style_tfl, "field 'mStyleTfl'");
    target.mStyleTfl = (TagFlowLayout) finder.castView(view, R.id.style_tfl, "field 'mStyleTfl'");
  }

  @Override public void unbind(T target) {
    target.mStyleTvName = null;
    target.mStyleTfl = null;
  }
}
