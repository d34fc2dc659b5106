/*
 * Binds the views of a shop-detail goods row to the fields of
 * ShopDetailGoodsListAdapter.ViewHolder, and clears those fields again. bind is reached from the
 * holder's constructor through ButterKnife.bind. unbind nulls each field that bind set, so both
 * lists must change together.
 */
package com.ixrelin.xbsc.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrelin.xbsc.R;

public class ShopDetailGoodsListAdapter$ViewHolder$$ViewBinder<T extends ShopDetailGoodsListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails, naming the quoted field, if the row layout has no view with that
   * id, and castView fails if the view is not of the field's type. The taozi views are required
   * even though the adapter may hide them.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_ym_org_detail_iv_img, "field 'itemYmOrgDetailIvImg'");
    target.itemYmOrgDetailIvImg = finder.castView(view, R.id.item_ym_org_detail_iv_img, "field 'itemYmOrgDetailIvImg'");
    view = finder.findRequiredView(source, R.id.item_ym_org_detail_tv_name, "field 'itemYmOrgDetailTvName'");
    target.itemYmOrgDetailTvName = finder.castView(view, R.id.item_ym_org_detail_tv_name, "field 'itemYmOrgDetailTvName'");
    view = finder.findRequiredView(source, R.id.item_ym_org_detail_tv_hp, "field 'item_ym_org_detail_tv_hp'");
    target.item_ym_org_detail_tv_hp = finder.castView(view, R.id.item_ym_org_detail_tv_hp, "field 'item_ym_org_detail_tv_hp'");
    view = finder.findRequiredView(source, R.id.item_ym_org_detail_tv_buy_count, "field 'itemYmOrgDetailTvBuyCount'");
    target.itemYmOrgDetailTvBuyCount = finder.castView(view, R.id.item_ym_org_detail_tv_buy_count, "field 'itemYmOrgDetailTvBuyCount'");
    view = finder.findRequiredView(source, R.id.item_ym_org_detail_tv_price, "field 'itemYmOrgDetailTvPrice'");
    target.itemYmOrgDetailTvPrice = finder.castView(view, R.id.item_ym_org_detail_tv_price, "field 'itemYmOrgDetailTvPrice'");
    view = finder.findRequiredView(source, R.id.shopitem_taozinumber, "field 'shopitemTaozinumber'");
    target.shopitemTaozinumber = finder.castView(view, R.id.shopitem_taozinumber, "field 'shopitemTaozinumber'");
    view = finder.findRequiredView(source, R.id.ll_taozi4, "field 'llTaoZi4'");
    target.llTaoZi4 = finder.castView(view, R.id.ll_taozi4, "field 'llTaoZi4'");
  }

  /**
   * Only the holder's references are cleared; the views and their visibility stay as they were.
   */
  @Override public void unbind(T target) {
    target.itemYmOrgDetailIvImg = null;
    target.itemYmOrgDetailTvName = null;
    target.item_ym_org_detail_tv_hp = null;
    target.itemYmOrgDetailTvBuyCount = null;
    target.itemYmOrgDetailTvPrice = null;
    target.shopitemTaozinumber = null;
    target.llTaoZi4 = null;
  }
}
