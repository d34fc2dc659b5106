/*
 * Fills a picture-grid cell's holder with its photo view and delete icon, each found by id and
 * cast to the field's type, and unbind sets both back to null; a cell layout lacking either id
 * fails at bind time.
 */
package com.ixrelin.xbsc.activity.order;

import android.view.View;

import com.ixrelin.xbsc.R;

public class OrderEvaluationActivity$EvaluatePicAdapter$ViewHolder$$ViewBinder<T extends com.ixrelin.xbsc.activity.order.OrderEvaluationActivity.EvaluatePicAdapter.ViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_gv_suggest_iv_pic, "field 'itemGvSuggestIvPic'");
    target.itemGvSuggestIvPic = finder.castView(view, R.id.item_gv_suggest_iv_pic, "field 'itemGvSuggestIvPic'");
    view = finder.findRequiredView(source, R.id.item_gv_suggest_iv_delete, "field 'itemGvSuggestIvDel'");
    target.itemGvSuggestIvDel = finder.castView(view, R.id.item_gv_suggest_iv_delete, "field 'itemGvSuggestIvDel'");
  }

  @Override public void unbind(T target) {
    target.itemGvSuggestIvPic = null;
    target.itemGvSuggestIvDel = null;
  }
}
