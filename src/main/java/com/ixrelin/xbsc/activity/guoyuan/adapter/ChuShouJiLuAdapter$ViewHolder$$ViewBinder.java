/*
 * Connects the eight view fields of ChuShouJiLuAdapter.ViewHolder to views in an inflated
 * sale-record row: six TextViews, the LinearLayout around the status time and the status
 * ImageView. bind finds and casts each by id, and unbind sets all eight back to null.
 */
package com.ixrelin.xbsc.activity.guoyuan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrelin.xbsc.R;

public class ChuShouJiLuAdapter$ViewHolder$$ViewBinder<T extends ChuShouJiLuAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails at once when an id is absent from the source layout, and castView fails
   * when the found view is not the field's type. A layout change therefore shows up on the first
   * bind rather than as a later null or cast error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_transactionThingName, "field 'tvTransactionThingName'");
    target.tvTransactionThingName = finder.castView(view, R.id.tv_transactionThingName, "field 'tvTransactionThingName'");
    view = finder.findRequiredView(source, R.id.tv_transactionCount, "field 'tvTransactionCount'");
    target.tvTransactionCount = finder.castView(view, R.id.tv_transactionCount, "field 'tvTransactionCount'");
    view = finder.findRequiredView(source, R.id.tv_buyerNo, "field 'tvBuyerNo'");
    target.tvBuyerNo = finder.castView(view, R.id.tv_buyerNo, "field 'tvBuyerNo'");
    view = finder.findRequiredView(source, R.id.tv_buyerRealName, "field 'tvBuyerRealName'");
    target.tvBuyerRealName = finder.castView(view, R.id.tv_buyerRealName, "field 'tvBuyerRealName'");
    view = finder.findRequiredView(source, R.id.tv_creationTime, "field 'tvCreationTime'");
    target.tvCreationTime = finder.castView(view, R.id.tv_creationTime, "field 'tvCreationTime'");
    view = finder.findRequiredView(source, R.id.tv_latestSellerStatusTime, "field 'tvLatestSellerStatusTime'");
    target.tvLatestSellerStatusTime = finder.castView(view, R.id.tv_latestSellerStatusTime, "field 'tvLatestSellerStatusTime'");
    view = finder.findRequiredView(source, R.id.ll_latestSellerStatusTime, "field 'llLatestSellerStatusTime'");
    target.llLatestSellerStatusTime = finder.castView(view, R.id.ll_latestSellerStatusTime, "field 'llLatestSellerStatusTime'");
    view = finder.findRequiredView(source, R.id.iv_sellerStatus, "field 'ivSellerStatus'");
    target.ivSellerStatus = finder.castView(view, R.id.iv_sellerStatus, "field 'ivSellerStatus'");
  }

  /**
   * Clearing the fields drops the holder's references to the row's views, so the holder no longer
   * keeps them reachable.
   */
  @Override public void unbind(T target) {
    target.tvTransactionThingName = null;
    target.tvTransactionCount = null;
    target.tvBuyerNo = null;
    target.tvBuyerRealName = null;
    target.tvCreationTime = null;
    target.tvLatestSellerStatusTime = null;
    target.llLatestSellerStatusTime = null;
    target.ivSellerStatus = null;
  }
}
