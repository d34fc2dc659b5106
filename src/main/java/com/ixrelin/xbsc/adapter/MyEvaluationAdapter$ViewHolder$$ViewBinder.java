/*
 * Wires the seven view fields of MyEvaluationAdapter's ViewHolder to views with the matching ids
 * in one row, and clears them in unbind. Each id is looked up with findRequiredView and then cast
 * to the field's type with castView. A missing id makes the lookup fail, so the layout must
 * contain all seven.
 */
package com.ixrelin.xbsc.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrelin.xbsc.R;

public class MyEvaluationAdapter$ViewHolder$$ViewBinder<T extends MyEvaluationAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row view that the ViewHolder constructor passes to ButterKnife.bind, and target
   * is that holder.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_picture, "field 'ivPicture'");
    target.ivPicture = finder.castView(view, R.id.iv_picture, "field 'ivPicture'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_shop_name_and_attr, "field 'tvShopNameAndAttr'");
    target.tvShopNameAndAttr = finder.castView(view, R.id.tv_shop_name_and_attr, "field 'tvShopNameAndAttr'");
    view = finder.findRequiredView(source, R.id.tv_category_name, "field 'tvCategoryName'");
    target.tvCategoryName = finder.castView(view, R.id.tv_category_name, "field 'tvCategoryName'");
    view = finder.findRequiredView(source, R.id.tv_evaluationed, "field 'tvEvaluationed'");
    target.tvEvaluationed = finder.castView(view, R.id.tv_evaluationed, "field 'tvEvaluationed'");
    // llWaitEvaluation and tvEvaluationed are the two click targets that the adapter switches
    // between by its mode.
    view = finder.findRequiredView(source, R.id.ll_wait_evaluation, "field 'llWaitEvaluation'");
    target.llWaitEvaluation = finder.castView(view, R.id.ll_wait_evaluation, "field 'llWaitEvaluation'");
  }

  /**
   * Nulls each field so the holder drops its references to the row's views.
   */
  @Override public void unbind(T target) {
    target.ivPicture = null;
    target.tvType = null;
    target.tvTitle = null;
    target.tvShopNameAndAttr = null;
    target.tvCategoryName = null;
    target.tvEvaluationed = null;
    target.llWaitEvaluation = null;
  }
}
