/*
 * Shows the goods of an order, one row per item with picture, name, price and quantity. Data comes
 * from the inherited list and context, rows are recycled through a ViewHolder tag, and pictures
 * load through Glide with a placeholder.
 */
package com.ixrelin.xbsc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.bean.ViewOrderLogisticsData;

import java.util.List;

/**
 * 物流详情上方的商品：图片、名称、价格和数量。
 */
public class LogisticsShopListAdapter extends DefaultBaseAdapter<ViewOrderLogisticsData.InfoBean.OrderGoodsBean> {

    public LogisticsShopListAdapter(Context context, List<ViewOrderLogisticsData.InfoBean.OrderGoodsBean> dataList) {
        super(context, dataList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_logistics_shop_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ViewOrderLogisticsData.InfoBean.OrderGoodsBean goodsBean = dataList.get(position);
        // Loading into a recycled ImageView replaces that view's earlier Glide request, so a quick
        // scroll never leaves a stale picture on the row.
        Glide.with(mContext).load(goodsBean.getGoods_picture()).placeholder(R.mipmap.zwt).into(holder.iv_goods_picture);
        holder.tv_goods_name.setText(goodsBean.getGoods_name());
        // The prefix turns each value into text as it stands, so a money value 12.50 shows as
        // ¥12.50 and a count of 2 as ×2. setText therefore always gets a String and never treats a
        // number as a resource id.
        holder.tv_goods_money.setText("¥" + goodsBean.getGoods_money());
        holder.tv_num.setText("×" + goodsBean.getNum());
        return convertView;
    }

    public static class ViewHolder {
        public View rootView;
        public ImageView iv_goods_picture;
        public TextView tv_goods_name;
        public TextView tv_goods_money;
        public TextView tv_num;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.iv_goods_picture = (ImageView) rootView.findViewById(R.id.iv_goods_picture);
            this.tv_goods_name = (TextView) rootView.findViewById(R.id.tv_goods_name);
            this.tv_goods_money = (TextView) rootView.findViewById(R.id.tv_goods_money);
            this.tv_num = (TextView) rootView.findViewById(R.id.tv_num);
        }
    }
}
