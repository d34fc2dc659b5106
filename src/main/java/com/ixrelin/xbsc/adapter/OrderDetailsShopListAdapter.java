/*
 * Supplies the rows for the goods lines of one order on the order details screen. getView inflates
 * or reuses a row, fills in price, freight, picture, name, attributes and quantity, then decides
 * which action buttons show from the item's goods_status, status and shipping_type. Each visible
 * button opens another screen, passing that line's order_goods_id and, for three of the four
 * buttons, the order id given at construction. The comment button casts the context to
 * OrderDetailsActivity, so the adapter must be created with that activity.
 */
package com.ixrelin.xbsc.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.order.ExchangeActivity;
import com.ixrelin.xbsc.activity.order.ExchangeDetailActivity;
import com.ixrelin.xbsc.activity.order.LogisticsDetailsActivity;
import com.ixrelin.xbsc.activity.order.OrderDetailsActivity;
import com.ixrelin.xbsc.activity.order.OrderEvaluationActivity;
import com.ixrelin.xbsc.bean.OrderInfoData;
import com.ixrelin.xbsc.utils.Constant;

import java.util.List;

public class OrderDetailsShopListAdapter extends DefaultBaseAdapter<OrderInfoData.InfoBean.ItemBean> {

    /**
     * Order id fixed at construction and sent as an extra by the logistics, exchange and comment
     * buttons.
     */
    private String orderId;
    private String isTaoZi = "";
    private String sumMoney = "";

    public OrderDetailsShopListAdapter(Context context, List<OrderInfoData.InfoBean.ItemBean> dataList, String orderId) {
        super(context, dataList);
        this.orderId = orderId;
    }

    public void setIsTaoZi(String isTaoZi) {
        this.isTaoZi = isTaoZi;
    }

    public void setSumMoney(String sumMoney) {
        this.sumMoney = sumMoney;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when there is no view to recycle, and its holder is kept as
        // the tag. Every later pass must reset all text and visibility, because a recycled row
        // still shows the previous item's state.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_order_details_shop_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OrderInfoData.InfoBean.ItemBean itemBean = dataList.get(position);
        holder.tvGoodsMoney.setText("¥"+itemBean.getGoods_money());
        // With a delivery value of 5 this shows "(运费:5元)"; the quantity below shows as "×3" for a
        // count of 3.
        holder.tvGoodsFreight.setText("(运费:"+itemBean.getDelivery_moeny()+"元)");
        Glide.with(mContext).load(itemBean.getGoods_picture()).placeholder(R.mipmap.zwt).into(holder.ivGoodsPicture);
        holder.tvGoodsName.setText(itemBean.getGoods_name());
        holder.tvAttr.setText(itemBean.getAttr());
        holder.tvNum.setText("×"+itemBean.getNum());
        // Switching on a String throws NullPointerException if goods_status is null. Each case
        // sets rlYiFaHuo visible explicitly, because a recycled row may have been hidden by the
        // default branch.
        switch (itemBean.getGoods_status()) {
            // In case "1", the exchange button shows and the view-exchange and comment buttons
            // hide. The logistics button shows unless shipping_type is "0"; for example,
            // shipping_type "1" makes it visible.
            case "1":
                holder.rlYiFaHuo.setVisibility(View.VISIBLE);
                holder.tvTuihuo.setVisibility(View.VISIBLE);
                holder.tv_see_tuihuo.setVisibility(View.GONE);
                holder.tv_go_comment.setVisibility(View.GONE);

                if (itemBean.getShipping_type().equals("0")){
                    holder.tvGoPay.setVisibility(View.GONE);
                } else {
                    holder.tvGoPay.setVisibility(View.VISIBLE);
                }
                break;
            // In case "2", the exchange button is hidden and the comment button shows only when
            // status is "4". Statuses "5" and others both hide it.
            case "2":
                holder.rlYiFaHuo.setVisibility(View.VISIBLE);
                holder.tvTuihuo.setVisibility(View.GONE);
                holder.tv_see_tuihuo.setVisibility(View.GONE);
                if (itemBean.getShipping_type().equals("0")){
                    holder.tvGoPay.setVisibility(View.GONE);
                } else {
                    holder.tvGoPay.setVisibility(View.VISIBLE);
                }
                if (itemBean.getStatus().equals("4")) {
                    holder.tv_go_comment.setVisibility(View.VISIBLE);
                } else if (itemBean.getStatus().equals("5")) {
                    holder.tv_go_comment.setVisibility(View.GONE);
                } else {
                    holder.tv_go_comment.setVisibility(View.GONE);
                }

                break;
            // In case "3", status "1" to "3" leaves only the view-exchange button. Status "4" to
            // "6" shows the exchange button and the logistics button unless shipping_type is "0".
            // Any other status shows only the exchange button.
            case "3":
                holder.rlYiFaHuo.setVisibility(View.VISIBLE);
                if (itemBean.getStatus().equals("1") || itemBean.getStatus().equals("2") || itemBean.getStatus().equals("3")) {
                    holder.tvGoPay.setVisibility(View.GONE);
                    holder.tv_go_comment.setVisibility(View.GONE);
                    holder.tvTuihuo.setVisibility(View.GONE);
                    holder.tv_see_tuihuo.setVisibility(View.VISIBLE);
                } else if (itemBean.getStatus().equals("4") || itemBean.getStatus().equals("5") || itemBean.getStatus().equals("6")) {
                    if (itemBean.getShipping_type().equals("0")){
                        holder.tvGoPay.setVisibility(View.GONE);
                    } else {
                        holder.tvGoPay.setVisibility(View.VISIBLE);
                    }
                    holder.tv_go_comment.setVisibility(View.GONE);
                    holder.tvTuihuo.setVisibility(View.VISIBLE);
                    holder.tv_see_tuihuo.setVisibility(View.GONE);
                } else {
                    holder.tvGoPay.setVisibility(View.GONE);
                    holder.tv_go_comment.setVisibility(View.GONE);
                    holder.tvTuihuo.setVisibility(View.VISIBLE);
                    holder.tv_see_tuihuo.setVisibility(View.GONE);
                }
                break;
            // Only the container's visibility is set on this branch; the individual buttons keep
            // whatever visibility the reused row last had.
            default:
                holder.rlYiFaHuo.setVisibility(View.GONE);
                break;
        }
        //查看物流
        holder.tvGoPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, LogisticsDetailsActivity.class);
                // This screen receives the order id under "orderid" and the line id under
                // "goodsid", unlike the "order_id" and "order_goods_id" keys used by the other
                // buttons.
                intent.putExtra("type",0);
                intent.putExtra("orderid",orderId);
                intent.putExtra("goodsid",dataList.get(position).getOrder_goods_id());
                mContext.startActivity(intent);
            }
        });

        //退换货
        holder.tvTuihuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ExchangeActivity.class);
                intent.putExtra("order_goods_id", dataList.get(position).getOrder_goods_id());
                intent.putExtra("order_id", orderId);
                intent.putExtra("type", 0);
                mContext.startActivity(intent);
            }
        });

        //去评价
        holder.tv_go_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, OrderEvaluationActivity.class);
                intent.putExtra("tag", "OrderDetails");
                // Here type is put as a String, while the other buttons put an int, so the
                // receiving screen must read it as a String.
                intent.putExtra("type", "0");
                intent.putExtra("order_id", orderId);
                intent.putExtra("order_goods_id", dataList.get(position).getOrder_goods_id());
                intent.putExtra("imageUrl", dataList.get(position).getGoods_picture());
                ((OrderDetailsActivity)mContext).startActivityForResult(intent, Constant.ORDER_DETAILS_EVALUATION);
            }
        });

        //查看退换货
        holder.tv_see_tuihuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the line id is passed; this screen gets no order id.
                Intent intent = new Intent(mContext, ExchangeDetailActivity.class);
                intent.putExtra("type", 0);
                intent.putExtra("order_goods_id", dataList.get(position).getOrder_goods_id());
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * The views are filled in by the generated binder when the constructor calls ButterKnife.bind
     * on the row view.
     */
    static class ViewHolder {
        @Bind(R.id.iv_goods_picture)
        ImageView ivGoodsPicture;
        @Bind(R.id.tv_goods_name)
        TextView tvGoodsName;
        @Bind(R.id.tv_attr)
        TextView tvAttr;
        @Bind(R.id.tv_goods_money)
        TextView tvGoodsMoney;
        @Bind(R.id.tv_num)
        TextView tvNum;
        @Bind(R.id.tv_go_pay)
        TextView tvGoPay;
        @Bind(R.id.tv_see_tuihuo)
        TextView tv_see_tuihuo;
        @Bind(R.id.tv_tuihuo)
        TextView tvTuihuo;
        @Bind(R.id.tv_go_comment)
        TextView tv_go_comment;
        @Bind(R.id.rl_yifahuo)
        RelativeLayout rlYiFaHuo;
        @Bind(R.id.tv_goods_freight)
        TextView tvGoodsFreight;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
