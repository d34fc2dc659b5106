/*
 * Connects a GouMaiJiLuAdapter.ViewHolder to the views of one row. bind looks up each of the eight
 * views by its resource id in source and stores it, cast to the field's type, in the matching
 * holder field. unbind sets those same eight fields back to null. bind has to run before the
 * holder is read, because every field starts out empty.
 */
package com.ixrelin.xbsc.activity.guoyuan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrelin.xbsc.R;

public class GouMaiJiLuAdapter$ViewHolder$$ViewBinder<T extends GouMaiJiLuAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView stops binding with an error that names the quoted field when the id is not
    // in the inflated layout, so each of these ids must exist in the row layout.
    view = finder.findRequiredView(source, R.id.tv_transactionThingName, "field 'tvTransactionThingName'");
    target.tvTransactionThingName = finder.castView(view, R.id.tv_transactionThingName, "field 'tvTransactionThingName'");
    view = finder.findRequiredView(source, R.id.tv_realCount, "field 'tvRealCount'");
    target.tvRealCount = finder.castView(view, R.id.tv_realCount, "field 'tvRealCount'");
    view = finder.findRequiredView(source, R.id.tv_sellerNo, "field 'tvSellerNo'");
    target.tvSellerNo = finder.castView(view, R.id.tv_sellerNo, "field 'tvSellerNo'");
    view = finder.findRequiredView(source, R.id.tv_sellerRealName, "field 'tvSellerRealName'");
    target.tvSellerRealName = finder.castView(view, R.id.tv_sellerRealName, "field 'tvSellerRealName'");
    view = finder.findRequiredView(source, R.id.tv_creationTime, "field 'tvCreationTime'");
    target.tvCreationTime = finder.castView(view, R.id.tv_creationTime, "field 'tvCreationTime'");
    view = finder.findRequiredView(source, R.id.tv_latestBuyerStatusTime, "field 'tvLatestBuyerStatusTime'");
    target.tvLatestBuyerStatusTime = finder.castView(view, R.id.tv_latestBuyerStatusTime, "field 'tvLatestBuyerStatusTime'");
    view = finder.findRequiredView(source, R.id.ll_latestBuyerStatusTime, "field 'llLatestBuyerStatusTime'");
    target.llLatestBuyerStatusTime = finder.castView(view, R.id.ll_latestBuyerStatusTime, "field 'llLatestBuyerStatusTime'");
    // The id iv_iv_buyerStatus feeds the field ivBuyerStatus; the names differ, so a rename must
    // change the id in both this lookup and the castView call.
    view = finder.findRequiredView(source, R.id.iv_iv_buyerStatus, "field 'ivBuyerStatus'");
    target.ivBuyerStatus = finder.castView(view, R.id.iv_iv_buyerStatus, "field 'ivBuyerStatus'");
  }

  /**
   * Clears exactly the fields that bind sets; a view added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.tvTransactionThingName = null;
    target.tvRealCount = null;
    target.tvSellerNo = null;
    target.tvSellerRealName = null;
    target.tvCreationTime = null;
    target.tvLatestBuyerStatusTime = null;
    target.llLatestBuyerStatusTime = null;
    target.ivBuyerStatus = null;
  }
}
