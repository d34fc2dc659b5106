/*
 * Ties the five text views of one conversion-record row to the ZhongZiZhuanPanTaoJiLuAdapter
 * holder: before count, end count, percent, the field named tvInt and creation time.
 */
package com.ixrelin.xbsc.activity.guoyuan.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrelin.xbsc.R;

public class ZhongZiZhuanPanTaoJiLuAdapter$ViewHolder$$ViewBinder<T extends ZhongZiZhuanPanTaoJiLuAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found by resource id in source and cast to TextView; a missing id makes
   * findRequiredView fail with the quoted field description.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_before_ConvertCount, "field 'tvBeforeConvertCount'");
    target.tvBeforeConvertCount = finder.castView(view, R.id.tv_before_ConvertCount, "field 'tvBeforeConvertCount'");
    view = finder.findRequiredView(source, R.id.tv_end_ConvertCount, "field 'tvEndConvertCount'");
    target.tvEndConvertCount = finder.castView(view, R.id.tv_end_ConvertCount, "field 'tvEndConvertCount'");
    view = finder.findRequiredView(source, R.id.tv_percent, "field 'tvPercent'");
    target.tvPercent = finder.castView(view, R.id.tv_percent, "field 'tvPercent'");
    view = finder.findRequiredView(source, R.id.tv_int, "field 'tvInt'");
    target.tvInt = finder.castView(view, R.id.tv_int, "field 'tvInt'");
    view = finder.findRequiredView(source, R.id.tv_creationTime, "field 'tvCreationTime'");
    target.tvCreationTime = finder.castView(view, R.id.tv_creationTime, "field 'tvCreationTime'");
  }

  /**
   * Clears all five references so the holder stops holding the row's views until the next bind.
   */
  @Override
  public void unbind(T target) {
    target.tvBeforeConvertCount = null;
    target.tvEndConvertCount = null;
    target.tvPercent = null;
    target.tvInt = null;
    target.tvCreationTime = null;
  }
}
