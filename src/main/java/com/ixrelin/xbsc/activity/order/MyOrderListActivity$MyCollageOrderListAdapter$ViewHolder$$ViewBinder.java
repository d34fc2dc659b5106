/*
 * Connects one row of the group-buy order list to its holder. bind resolves twenty-nine ids in the
 * row view and stores each cast view in the holder's matching field, and unbind nulls every one of
 * those fields. The holder's constructor reaches bind through ButterKnife.bind, so a row layout
 * missing any of these ids fails as soon as the holder is built, not when the field is first used.
 * Nothing here attaches listeners; the adapter sets them on every getView.
 */
package com.ixrelin.xbsc.activity.order;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrelin.xbsc.R;

public class MyOrderListActivity$MyCollageOrderListAdapter$ViewHolder$$ViewBinder<T extends MyOrderListActivity.MyCollageOrderListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable serves every lookup; each found view is cast and stored before the
        // next findRequiredView overwrites it.
        View view;
        // The quoted description is only used in the error raised when the id is missing or the
        // cast fails, so it names the field to look for.
        view = finder.findRequiredView(source, R.id.tv_order_no, "field 'tvOrderNo'");
        target.tvOrderNo = finder.castView(view, R.id.tv_order_no, "field 'tvOrderNo'");
        view = finder.findRequiredView(source, R.id.tv_collage_status, "field 'tvCollageStatus'");
        target.tvCollageStatus = finder.castView(view, R.id.tv_collage_status, "field 'tvCollageStatus'");
        view = finder.findRequiredView(source, R.id.tv_order_status, "field 'tvOrderStatus'");
        target.tvOrderStatus = finder.castView(view, R.id.tv_order_status, "field 'tvOrderStatus'");
        view = finder.findRequiredView(source, R.id.iv_goods_picture, "field 'iv_goods_picture'");
        target.iv_goods_picture = finder.castView(view, R.id.iv_goods_picture, "field 'iv_goods_picture'");
        view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'tv_goods_name'");
        target.tv_goods_name = finder.castView(view, R.id.tv_goods_name, "field 'tv_goods_name'");
        view = finder.findRequiredView(source, R.id.tv_attr, "field 'tv_attr'");
        target.tv_attr = finder.castView(view, R.id.tv_attr, "field 'tv_attr'");
        view = finder.findRequiredView(source, R.id.tv_failure_reason, "field 'tv_failure_reason'");
        target.tv_failure_reason = finder.castView(view, R.id.tv_failure_reason, "field 'tv_failure_reason'");
        // The countdown group and its three digit views are bound here; startClock writes the
        // hour, minute and second digits while the adapter toggles the group's visibility.
        view = finder.findRequiredView(source, R.id.ll_clock, "field 'll_clock'");
        target.ll_clock = finder.castView(view, R.id.ll_clock, "field 'll_clock'");
        view = finder.findRequiredView(source, R.id.tv_hour, "field 'tv_hour'");
        target.tv_hour = finder.castView(view, R.id.tv_hour, "field 'tv_hour'");
        view = finder.findRequiredView(source, R.id.tv_minute, "field 'tv_minute'");
        target.tv_minute = finder.castView(view, R.id.tv_minute, "field 'tv_minute'");
        view = finder.findRequiredView(source, R.id.tv_second, "field 'tv_second'");
        target.tv_second = finder.castView(view, R.id.tv_second, "field 'tv_second'");
        view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
        target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
        view = finder.findRequiredView(source, R.id.tv_sum_point, "field 'tvSumPoint'");
        target.tvSumPoint = finder.castView(view, R.id.tv_sum_point, "field 'tvSumPoint'");
        view = finder.findRequiredView(source, R.id.tv_go_pay, "field 'tvGoPay'");
        target.tvGoPay = finder.castView(view, R.id.tv_go_pay, "field 'tvGoPay'");
        view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel'");
        target.tv_cancel = finder.castView(view, R.id.tv_cancel, "field 'tv_cancel'");
        // rlWaitPay, rlWaitTake, rlCompleteEd and rlRefundIng are the per-status action bars; the
        // adapter shows at most one of them per order status, so all four must exist in every row.
        view = finder.findRequiredView(source, R.id.rl_wait_pay, "field 'rlWaitPay'");
        target.rlWaitPay = finder.castView(view, R.id.rl_wait_pay, "field 'rlWaitPay'");
        view = finder.findRequiredView(source, R.id.tv_tuihuo, "field 'tvTuihuo'");
        target.tvTuihuo = finder.castView(view, R.id.tv_tuihuo, "field 'tvTuihuo'");
        view = finder.findRequiredView(source, R.id.tv_wuliu, "field 'tvWuliu'");
        target.tvWuliu = finder.castView(view, R.id.tv_wuliu, "field 'tvWuliu'");
        view = finder.findRequiredView(source, R.id.tv_shouhuo, "field 'tvShouhuo'");
        target.tvShouhuo = finder.castView(view, R.id.tv_shouhuo, "field 'tvShouhuo'");
        view = finder.findRequiredView(source, R.id.rl_wait_take, "field 'rlWaitTake'");
        target.rlWaitTake = finder.castView(view, R.id.rl_wait_take, "field 'rlWaitTake'");
        view = finder.findRequiredView(source, R.id.tv_delete_order, "field 'tvDeleteOrder'");
        target.tvDeleteOrder = finder.castView(view, R.id.tv_delete_order, "field 'tvDeleteOrder'");
        view = finder.findRequiredView(source, R.id.tv_buy_again, "field 'tvBuyAgain'");
        target.tvBuyAgain = finder.castView(view, R.id.tv_buy_again, "field 'tvBuyAgain'");
        view = finder.findRequiredView(source, R.id.tv_go_evaluate, "field 'tvGoEvaluate'");
        target.tvGoEvaluate = finder.castView(view, R.id.tv_go_evaluate, "field 'tvGoEvaluate'");
        view = finder.findRequiredView(source, R.id.rl_complete_ed, "field 'rlCompleteEd'");
        target.rlCompleteEd = finder.castView(view, R.id.rl_complete_ed, "field 'rlCompleteEd'");
        // tvLookMoney is bound as a required view, so the row layout must contain it even though
        // the adapter does not set it.
        view = finder.findRequiredView(source, R.id.tv_look_money, "field 'tvLookMoney'");
        target.tvLookMoney = finder.castView(view, R.id.tv_look_money, "field 'tvLookMoney'");
        view = finder.findRequiredView(source, R.id.rl_refund_ing, "field 'rlRefundIng'");
        target.rlRefundIng = finder.castView(view, R.id.rl_refund_ing, "field 'rlRefundIng'");
        // The row root (item) and ll_goods come last; ll_goods is the view whose click opens the
        // group order detail screen.
        view = finder.findRequiredView(source, R.id.item, "field 'item'");
        target.item = finder.castView(view, R.id.item, "field 'item'");
        view = finder.findRequiredView(source, R.id.ll_goods, "field 'll_goods'");
        target.ll_goods = finder.castView(view, R.id.ll_goods, "field 'll_goods'");
    }

    @Override
    public void unbind(T target) {
        // unbind must clear exactly the fields bind set; a field added to bind but not here would
        // still reference its view after unbinding.
        target.tvOrderNo = null;
        target.tvCollageStatus = null;
        target.tvOrderStatus = null;
        target.iv_goods_picture = null;
        target.tv_goods_name = null;
        target.tv_attr = null;
        target.tv_failure_reason = null;
        target.ll_clock = null;
        target.tv_hour = null;
        target.tv_minute = null;
        target.tv_second = null;
        target.tvNum = null;
        target.tvPrice = null;
        target.tvSumPoint = null;
        target.tvGoPay = null;
        target.tv_cancel = null;
        target.rlWaitPay = null;
        target.tvTuihuo = null;
        target.tvWuliu = null;
        target.tvShouhuo = null;
        target.rlWaitTake = null;
        target.tvDeleteOrder = null;
        target.tvBuyAgain = null;
        target.tvGoEvaluate = null;
        target.rlCompleteEd = null;
        target.tvLookMoney = null;
        target.rlRefundIng = null;
        target.item = null;
        target.ll_goods = null;
    }
}
