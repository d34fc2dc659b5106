/*
 * Connects one row of the ordinary order list to its holder: bind resolves fourteen ids in the row
 * view, casts each to its field's type and stores it, and unbind sets the same fourteen fields
 * back to null. The holder's constructor reaches bind through ButterKnife.bind, so every id must
 * be present in the row layout or construction fails with the quoted field description.
 */
package com.ixrelin.xbsc.activity.order;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrelin.xbsc.R;

public class MyOrderListActivity$MyOrderListAdapter$ViewHolder$$ViewBinder<T extends MyOrderListActivity.MyOrderListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_order_no, "field 'tvOrderNo'");
        target.tvOrderNo = finder.castView(view, R.id.tv_order_no, "field 'tvOrderNo'");
        view = finder.findRequiredView(source, R.id.tv_order_status, "field 'tvOrderStatus'");
        target.tvOrderStatus = finder.castView(view, R.id.tv_order_status, "field 'tvOrderStatus'");
        // The holder declares this field as MyListView, so the cast yields that type; the adapter
        // gives it a fresh nested adapter on every getView.
        view = finder.findRequiredView(source, R.id.lv_order_shop_list, "field 'lvOrderShopList'");
        target.lvOrderShopList = finder.castView(view, R.id.lv_order_shop_list, "field 'lvOrderShopList'");
        view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
        target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
        view = finder.findRequiredView(source, R.id.tv_sum_point, "field 'tvSumPoint'");
        target.tvSumPoint = finder.castView(view, R.id.tv_sum_point, "field 'tvSumPoint'");
        view = finder.findRequiredView(source, R.id.rl_complete_ed, "field 'rlCompleteEd'");
        target.rlCompleteEd = finder.castView(view, R.id.rl_complete_ed, "field 'rlCompleteEd'");
        // ll_prize, tv_prize_number and tv_go_prize form the lottery block that the adapter shows
        // or hides per order; ll_status holds the delete and buy-again buttons bound next.
        view = finder.findRequiredView(source, R.id.ll_prize, "field 'll_prize'");
        target.ll_prize = finder.castView(view, R.id.ll_prize, "field 'll_prize'");
        view = finder.findRequiredView(source, R.id.tv_prize_number, "field 'tv_prize_number'");
        target.tv_prize_number = finder.castView(view, R.id.tv_prize_number, "field 'tv_prize_number'");
        view = finder.findRequiredView(source, R.id.tv_go_prize, "field 'tv_go_prize'");
        target.tv_go_prize = finder.castView(view, R.id.tv_go_prize, "field 'tv_go_prize'");
        view = finder.findRequiredView(source, R.id.ll_status, "field 'll_status'");
        target.ll_status = finder.castView(view, R.id.ll_status, "field 'll_status'");
        view = finder.findRequiredView(source, R.id.tv_delete_order, "field 'tvDeleteOrder'");
        target.tvDeleteOrder = finder.castView(view, R.id.tv_delete_order, "field 'tvDeleteOrder'");
        view = finder.findRequiredView(source, R.id.tv_buy_again, "field 'tvBuyAgain'");
        target.tvBuyAgain = finder.castView(view, R.id.tv_buy_again, "field 'tvBuyAgain'");
        view = finder.findRequiredView(source, R.id.item, "field 'item'");
        target.item = finder.castView(view, R.id.item, "field 'item'");
    }

    @Override
    public void unbind(T target) {
        // The fields cleared here must match those set in bind one for one, so the holder keeps no
        // view after unbinding.
        target.tvOrderNo = null;
        target.tvOrderStatus = null;
        target.lvOrderShopList = null;
        target.tvNum = null;
        target.tvPrice = null;
        target.tvSumPoint = null;
        target.rlCompleteEd = null;
        target.ll_prize = null;
        target.tv_prize_number = null;
        target.tv_go_prize = null;
        target.ll_status = null;
        target.tvDeleteOrder = null;
        target.tvBuyAgain = null;
        target.item = null;
    }
}
