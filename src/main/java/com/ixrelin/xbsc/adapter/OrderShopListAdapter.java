/*
 * Binds the goods of one order into rows showing picture, name, attribute text, price and
 * quantity. It takes an Activity but passes it on as the base adapter's context, which then serves
 * both inflation and Glide. Each row keeps its five views in a ViewHolder stored in its tag, so
 * recycled rows skip the lookups.
 */
package com.ixrelin.xbsc.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.bean.OrderListData;

import java.util.List;

/**
 * 订单列表中一个订单的商品：图片、名称、规格、价格和数量。行不可单独点击，
 * 点击由 MyOrderListActivity 的 OnItemClickListener 打开订单详情。
 */
public class OrderShopListAdapter extends DefaultBaseAdapter<OrderListData.InfoBean.ItemBean> {

    public OrderShopListAdapter(Activity activity, List<OrderListData.InfoBean.ItemBean> dataList) {
        super(activity, dataList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // attachToRoot is false because the list adds returned rows itself; parent is still
            // passed so the row's root layout params are kept.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_order_shop_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OrderListData.InfoBean.ItemBean itemBean = dataList.get(position);
        Glide.with(mContext).load(itemBean.getGoods_picture()).placeholder(R.mipmap.zwt).into(holder.iv_goods_picture);
        holder.tv_goods_name.setText(itemBean.getGoods_name());
        holder.tv_attr.setText(itemBean.getAttr());
        // Concatenation always hands setText a String, so a number is never read as a string
        // resource id. For example, a price 9.9 and a count 3 show as ¥9.9 and ×3.
        holder.tv_goods_money.setText("¥" + itemBean.getGoods_money());
        holder.tv_num.setText("×" + itemBean.getNum());
        return convertView;
    }

    public static class ViewHolder {
        public View rootView;
        public ImageView iv_goods_picture;
        public TextView tv_goods_name;
        public TextView tv_attr;
        public TextView tv_goods_money;
        public TextView tv_num;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.iv_goods_picture = (ImageView) rootView.findViewById(R.id.iv_goods_picture);
            this.tv_goods_name = (TextView) rootView.findViewById(R.id.tv_goods_name);
            this.tv_attr = (TextView) rootView.findViewById(R.id.tv_attr);
            this.tv_goods_money = (TextView) rootView.findViewById(R.id.tv_goods_money);
            this.tv_num = (TextView) rootView.findViewById(R.id.tv_num);
        }
    }
}
