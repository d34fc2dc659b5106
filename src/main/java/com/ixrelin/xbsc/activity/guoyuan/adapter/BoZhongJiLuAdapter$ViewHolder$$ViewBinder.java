/*
 * Wires the four TextView fields of BoZhongJiLuAdapter.ViewHolder to views in an inflated row
 * through ButterKnife: bind looks each one up by id and casts it, and unbind clears the same four
 * fields.
 */
package com.ixrelin.xbsc.activity.guoyuan.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrelin.xbsc.R;

public class BoZhongJiLuAdapter$ViewHolder$$ViewBinder<T extends BoZhongJiLuAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout without one of these ids fails here, with the quoted
   * field name in the message, instead of leaving a null field to break later in getView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_actionCount, "field 'tvActionCount'");
    target.tvActionCount = finder.castView(view, R.id.tv_actionCount, "field 'tvActionCount'");
    view = finder.findRequiredView(source, R.id.tv_landTypeName, "field 'tvLandTypeName'");
    target.tvLandTypeName = finder.castView(view, R.id.tv_landTypeName, "field 'tvLandTypeName'");
    view = finder.findRequiredView(source, R.id.tv_landNo, "field 'tvLandNo'");
    target.tvLandNo = finder.castView(view, R.id.tv_landNo, "field 'tvLandNo'");
    view = finder.findRequiredView(source, R.id.tv_creationTime, "field 'tvCreationTime'");
    target.tvCreationTime = finder.castView(view, R.id.tv_creationTime, "field 'tvCreationTime'");
  }

  @Override public void unbind(T target) {
    target.tvActionCount = null;
    target.tvLandTypeName = null;
    target.tvLandNo = null;
    target.tvCreationTime = null;
  }
}
