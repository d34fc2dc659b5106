/*
 * Binds each view of a search result row to its field on SearchLvAdapter.ViewHolder, and clears
 * those fields again. bind is reached from the ViewHolder constructor's ButterKnife.bind call,
 * once per inflated row. unbind sets every field that bind filled back to null, so the two lists
 * must change together when a field is added or removed.
 */
package com.ixrelin.xbsc.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrelin.xbsc.R;

public class SearchLvAdapter$ViewHolder$$ViewBinder<T extends SearchLvAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * For every field, findRequiredView looks up the id inside source, the inflated row, and fails
   * with the quoted field in its message when the layout lacks that id. castView then casts the
   * view to the field's declared type, so an id that points at a different widget class fails here
   * rather than at first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // Reused for each lookup; it only carries the found view from findRequiredView to castView.
    View view;
    view = finder.findRequiredView(source, R.id.item_search_iv_pic, "field 'mItemSearchIvPic'");
    target.mItemSearchIvPic = finder.castView(view, R.id.item_search_iv_pic, "field 'mItemSearchIvPic'");
    view = finder.findRequiredView(source, R.id.iv_goods_teg, "field 'iv_goods_teg'");
    target.iv_goods_teg = finder.castView(view, R.id.iv_goods_teg, "field 'iv_goods_teg'");
    view = finder.findRequiredView(source, R.id.item_search_tv_name, "field 'mItemSearchTvName'");
    target.mItemSearchTvName = finder.castView(view, R.id.item_search_tv_name, "field 'mItemSearchTvName'");
    view = finder.findRequiredView(source, R.id.item_search_tv_address, "field 'mItemSearchTvAddress'");
    target.mItemSearchTvAddress = finder.castView(view, R.id.item_search_tv_address, "field 'mItemSearchTvAddress'");
    view = finder.findRequiredView(source, R.id.item_search_tv_buy_count, "field 'mItemSearchTvBuyCount'");
    target.mItemSearchTvBuyCount = finder.castView(view, R.id.item_search_tv_buy_count, "field 'mItemSearchTvBuyCount'");
    view = finder.findRequiredView(source, R.id.item_search_tv_price, "field 'mItemSearchTvPrice'");
    target.mItemSearchTvPrice = finder.castView(view, R.id.item_search_tv_price, "field 'mItemSearchTvPrice'");
    view = finder.findRequiredView(source, R.id.item_search_rl1, "field 'mItemSearchRl1'");
    target.mItemSearchRl1 = finder.castView(view, R.id.item_search_rl1, "field 'mItemSearchRl1'");
    view = finder.findRequiredView(source, R.id.item_search_rl2, "field 'mItemSearchRl2'");
    target.mItemSearchRl2 = finder.castView(view, R.id.item_search_rl2, "field 'mItemSearchRl2'");
    view = finder.findRequiredView(source, R.id.item_search_rating_bar, "field 'mItemSearchRatingBar'");
    target.mItemSearchRatingBar = finder.castView(view, R.id.item_search_rating_bar, "field 'mItemSearchRatingBar'");
    view = finder.findRequiredView(source, R.id.item_search_tv_rate, "field 'mItemSearchTvRate'");
    target.mItemSearchTvRate = finder.castView(view, R.id.item_search_tv_rate, "field 'mItemSearchTvRate'");
    view = finder.findRequiredView(source, R.id.item_search_tv_comment_count, "field 'mItemSearchTvCommentCount'");
    target.mItemSearchTvCommentCount = finder.castView(view, R.id.item_search_tv_comment_count, "field 'mItemSearchTvCommentCount'");
    view = finder.findRequiredView(source, R.id.item_search_rl, "field 'mItemSearchRl'");
    target.mItemSearchRl = finder.castView(view, R.id.item_search_rl, "field 'mItemSearchRl'");
    view = finder.findRequiredView(source, R.id.item_search_tv_address2, "field 'mItemSearchTvAddress2'");
    target.mItemSearchTvAddress2 = finder.castView(view, R.id.item_search_tv_address2, "field 'mItemSearchTvAddress2'");
    // ll_rsg and tv_search_goods_rsg are bound like the rest even though getView hides ll_rsg for
    // some rows; hidden views are still in the layout, so the required lookup succeeds.
    view = finder.findRequiredView(source, R.id.ll_rsg, "field 'll_rsg'");
    target.ll_rsg = finder.castView(view, R.id.ll_rsg, "field 'll_rsg'");
    view = finder.findRequiredView(source, R.id.tv_search_goods_rsg, "field 'tv_search_goods_rsg'");
    target.tv_search_goods_rsg = finder.castView(view, R.id.tv_search_goods_rsg, "field 'tv_search_goods_rsg'");
  }

  /**
   * Dropping the references stops the holder from pinning the row's views; the views themselves
   * are not touched.
   */
  @Override public void unbind(T target) {
    target.mItemSearchIvPic = null;
    target.iv_goods_teg = null;
    target.mItemSearchTvName = null;
    target.mItemSearchTvAddress = null;
    target.mItemSearchTvBuyCount = null;
    target.mItemSearchTvPrice = null;
    target.mItemSearchRl1 = null;
    target.mItemSearchRl2 = null;
    target.mItemSearchRatingBar = null;
    target.mItemSearchTvRate = null;
    target.mItemSearchTvCommentCount = null;
    target.mItemSearchRl = null;
    target.mItemSearchTvAddress2 = null;
    target.ll_rsg = null;
    target.tv_search_goods_rsg = null;
  }
}
