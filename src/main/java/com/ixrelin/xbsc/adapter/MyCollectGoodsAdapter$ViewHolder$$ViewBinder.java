/*
 * Connects the eight view fields of a MyCollectGoodsAdapter.ViewHolder to the views of a
 * collected-goods row, and clears them again. bind resolves the fields in turn: it finds the
 * required view with each id inside source, then casts it to the field's type, which is ImageView,
 * TextView, or the LinearLayout llItem that takes the row's clicks. unbind nulls the same eight
 * fields so the holder keeps no views alive.
 */
package com.ixrelin.xbsc.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrelin.xbsc.R;

public class MyCollectGoodsAdapter$ViewHolder$$ViewBinder<T extends MyCollectGoodsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup must succeed; the quoted field name only identifies which binding failed in the
   * error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.iv_is_select, "field 'ivIsSelect'");
    target.ivIsSelect = finder.castView(view, R.id.iv_is_select, "field 'ivIsSelect'");
    view = finder.findRequiredView(source, R.id.iv_goods_image, "field 'ivGoodsImage'");
    target.ivGoodsImage = finder.castView(view, R.id.iv_goods_image, "field 'ivGoodsImage'");
    view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'tvGoodsName'");
    target.tvGoodsName = finder.castView(view, R.id.tv_goods_name, "field 'tvGoodsName'");
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
    target.tvShopName = finder.castView(view, R.id.tv_shop_name, "field 'tvShopName'");
    view = finder.findRequiredView(source, R.id.tv_buy_num, "field 'tvBuyNum'");
    target.tvBuyNum = finder.castView(view, R.id.tv_buy_num, "field 'tvBuyNum'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.ll_item, "field 'llItem'");
    target.llItem = finder.castView(view, R.id.ll_item, "field 'llItem'");
  }

  /**
   * Only the holder's references are cleared; the views themselves are left unchanged.
   */
  @Override public void unbind(T target) {
    target.tvType = null;
    target.ivIsSelect = null;
    target.ivGoodsImage = null;
    target.tvGoodsName = null;
    target.tvShopName = null;
    target.tvBuyNum = null;
    target.tvPrice = null;
    target.llItem = null;
  }
}
