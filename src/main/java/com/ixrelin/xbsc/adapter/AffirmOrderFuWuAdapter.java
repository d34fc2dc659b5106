/*
 * Shows each goods entry of an order confirmation as one row, with its picture, name, SKU, unit
 * price, delivery fee and quantity. All of these come from the GoodsInfoBean at that position. The
 * list is kept as passed, so each getView reads it as it stands at that moment.
 */
package com.ixrelin.xbsc.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.bean.ConfirmCartInfoData;

import java.util.List;

public class AffirmOrderFuWuAdapter extends BaseAdapter {

    private Activity activity;
    private List<ConfirmCartInfoData.InfoBean.GoodsListBean.GoodsInfoBean> goodsListBeanList;


    public AffirmOrderFuWuAdapter(Activity activity, List<ConfirmCartInfoData.InfoBean.GoodsListBean.GoodsInfoBean> goodsListBeanList) {
        this.activity = activity;
        this.goodsListBeanList = goodsListBeanList;
    }

    @Override
    public int getCount() {
        return goodsListBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return goodsListBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is offered, and its ViewHolder is kept in
        // the tag for reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_sunbit_order_fuwu, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Glide shows the zwt placeholder until the picture loads, and a new load into a recycled
        // row replaces its earlier image.
        Glide.with(activity).load(goodsListBeanList.get(position).getGoods_picture()).placeholder(R.mipmap.zwt).into(holder.ivGoodsPicture);
        holder.tvGoodsName.setText(goodsListBeanList.get(position).getGoods_name());
        holder.tvSkuName.setText(goodsListBeanList.get(position).getSku_name());
        // Labels are built by concatenation: a price of 12.50 shows as ¥12.50, a fee of 5 as
        // (运费:5元), and a count of 2 as ×2.
        holder.tvPrice.setText("¥" + goodsListBeanList.get(position).getPrice());
        holder.tvConfirmFreight.setText("(运费:" + goodsListBeanList.get(position).getDelivery_money() + "元)");
        holder.tvNum.setText("×" + goodsListBeanList.get(position).getNum());
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.iv_goods_picture)
        ImageView ivGoodsPicture;
        @Bind(R.id.tv_goods_name)
        TextView tvGoodsName;
        @Bind(R.id.tv_sku_name)
        TextView tvSkuName;
        @Bind(R.id.tv_price)
        TextView tvPrice;
        @Bind(R.id.tv_num)
        TextView tvNum;
        @Bind(R.id.tv_confirm_freight)
        TextView tvConfirmFreight;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
