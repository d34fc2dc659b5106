/*
 * Wires each view field of MyCollectMerchantAdapter's ViewHolder to the view with the matching id
 * inside one list row, and clears those fields again. bind looks up each id in the source view
 * through the ButterKnife Finder with findRequiredView, then casts the result to the field's
 * declared type with castView. unbind sets all eleven fields back to null. The quoted field names
 * are passed to the Finder only as descriptions of the field being bound.
 */
package com.ixrelin.xbsc.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.view.StarBarView;

public class MyCollectMerchantAdapter$ViewHolder$$ViewBinder<T extends MyCollectMerchantAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row view handed to ButterKnife.bind by the ViewHolder constructor. If an id is
   * absent, findRequiredView fails and the holder is never built, so the layout must contain every
   * id listed here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One local view is reused for each lookup: find by id, then cast into the matching field. The
    // order of the pairs does not matter.
    view = finder.findRequiredView(source, R.id.iv_type, "field 'ivType'");
    target.ivType = finder.castView(view, R.id.iv_type, "field 'ivType'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.iv_is_select, "field 'ivIsSelect'");
    target.ivIsSelect = finder.castView(view, R.id.iv_is_select, "field 'ivIsSelect'");
    view = finder.findRequiredView(source, R.id.iv_shop_avatar, "field 'ivShopAvatar'");
    target.ivShopAvatar = finder.castView(view, R.id.iv_shop_avatar, "field 'ivShopAvatar'");
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
    target.tvShopName = finder.castView(view, R.id.tv_shop_name, "field 'tvShopName'");
    // The view with this id must be a StarBarView, or the cast fails.
    view = finder.findRequiredView(source, R.id.sbv_score, "field 'sbvScore'");
    target.sbvScore = finder.castView(view, R.id.sbv_score, "field 'sbvScore'");
    view = finder.findRequiredView(source, R.id.tv_shop_credit, "field 'tvShopCredit'");
    target.tvShopCredit = finder.castView(view, R.id.tv_shop_credit, "field 'tvShopCredit'");
    view = finder.findRequiredView(source, R.id.tv_shop_comment, "field 'tvShopComment'");
    target.tvShopComment = finder.castView(view, R.id.tv_shop_comment, "field 'tvShopComment'");
    view = finder.findRequiredView(source, R.id.tv_address_or_shop_collect, "field 'tvAddressOrShopCollect'");
    target.tvAddressOrShopCollect = finder.castView(view, R.id.tv_address_or_shop_collect, "field 'tvAddressOrShopCollect'");
    // The row container is the view that the adapter gives its click listener, and llPingFen is
    // the score block that it shows or hides.
    view = finder.findRequiredView(source, R.id.ll_item, "field 'llItem'");
    target.llItem = finder.castView(view, R.id.ll_item, "field 'llItem'");
    view = finder.findRequiredView(source, R.id.ll_pingfen, "field 'llPingFen'");
    target.llPingFen = finder.castView(view, R.id.ll_pingfen, "field 'llPingFen'");
  }

  /**
   * Nulls every bound field so the holder no longer refers to the row's views.
   */
  @Override public void unbind(T target) {
    target.ivType = null;
    target.tvType = null;
    target.ivIsSelect = null;
    target.ivShopAvatar = null;
    target.tvShopName = null;
    target.sbvScore = null;
    target.tvShopCredit = null;
    target.tvShopComment = null;
    target.tvAddressOrShopCollect = null;
    target.llItem = null;
    target.llPingFen = null;
  }
}
