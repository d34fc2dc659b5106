/*
 * Adapter that shows the goods of a buy-now order in a list, one row per goods entry. getView
 * inflates a row only when no recycled view is passed, lets the ViewHolder bind its six views
 * through ButterKnife, and keeps the holder as the row's tag. On every call it refills image,
 * name, spec, price, freight and quantity from the entry at that position. The list is kept by
 * reference, so later changes to it appear once the list view rebinds its rows.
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
import com.ixrelin.xbsc.bean.PostBuyNow;

import java.util.List;

public class AffirmOrderFuWuAdapter1 extends BaseAdapter {

    private Activity activity;
    private List<PostBuyNow.InfoBean.GoodsInfoBean> goodsListBeanList;

    public AffirmOrderFuWuAdapter1(Activity activity, List<PostBuyNow.InfoBean.GoodsInfoBean> goodsListBeanList) {
        this.activity = activity;
        this.goodsListBeanList = goodsListBeanList;
    }

    @Override
    public int getCount() {
        return goodsListBeanList.size();
    }

    @Override
    public Object getItem(int i) {
        return goodsListBeanList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is just the position, so ids do not follow an entry if the list is reordered.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        // A recycled row already carries its holder as the tag, so the layout is inflated and
        // bound only for new rows.
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_sunbit_order_fuwu, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        Glide.with(activity)
                .load(goodsListBeanList.get(i).getGoods_logo())
                .placeholder(R.mipmap.zwt)
                .into(viewHolder.ivGoodsPicture);
        viewHolder.tvGoodsName.setText(goodsListBeanList.get(i).getGoods_name());
        viewHolder.tvSkuName.setText(goodsListBeanList.get(i).getSku_name());
        // Values are concatenated as returned, e.g. a price of 12.5 shows as ¥12.5, and a goods
        // count of 3 shows as ×3 below.
        viewHolder.tvPrice.setText("¥" + goodsListBeanList.get(i).getPrice());
        viewHolder.tvConfirmFreight.setText("(运费:" + goodsListBeanList.get(i).getDelivery_money() + "元)");
        viewHolder.tvNum.setText("×" + goodsListBeanList.get(i).getGoods_num());
        return view;
    }

    static class ViewHolder {
        //商品图片
        @Bind(R.id.iv_goods_picture)
        ImageView ivGoodsPicture;
        //商品标题
        @Bind(R.id.tv_goods_name)
        TextView tvGoodsName;
        //规格名称
        @Bind(R.id.tv_sku_name)
        TextView tvSkuName;
        //价格
        @Bind(R.id.tv_price)
        TextView tvPrice;
        //数量
        @Bind(R.id.tv_num)
        TextView tvNum;
        //运费
        @Bind(R.id.tv_confirm_freight)
        TextView tvConfirmFreight;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
