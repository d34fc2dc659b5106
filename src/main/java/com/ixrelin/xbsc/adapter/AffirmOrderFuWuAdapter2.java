/*
 * Adapter for a group-buy order's goods list, one row per entry. It uses the same row layout and
 * holder pattern as the plain order adapter, but shows the group-buy price as the main price and
 * the normal price beside it, struck through. getView inflates and binds a row only when no
 * recycled view is passed, then refills every text and the image from the entry at that position.
 */
package com.ixrelin.xbsc.adapter;

import android.app.Activity;
import android.graphics.Paint;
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
import com.ixrelin.xbsc.bean.PostBuyNowCollage;

import java.util.List;

public class AffirmOrderFuWuAdapter2 extends BaseAdapter {
    private Activity activity;
    private List<PostBuyNowCollage.InfoBean.GoodsInfoBean> goodsListBeanList;

    public AffirmOrderFuWuAdapter2(Activity activity, List<PostBuyNowCollage.InfoBean.GoodsInfoBean> goodsListBeanList) {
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
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        if (view == null) {
            // With a null parent, the layout params written on the row root in XML are not kept
            // when inflating.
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
        // The main price comes from getCollage_price; e.g. a group-buy price of 9.9 shows as ¥9.9.
        viewHolder.tvPrice.setText("¥" + goodsListBeanList.get(i).getCollage_price());

            // Visibility is set on every bind, so a recycled row always shows the old price.
            viewHolder.tv_oldprice.setVisibility(View.VISIBLE);
            viewHolder.tv_oldprice.setText("¥" + goodsListBeanList.get(i).getPrice());
            // setFlags replaces all paint flags with strike-through plus anti-aliasing, so the old
            // price is drawn crossed out and smooth.
            viewHolder.tv_oldprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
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
        @Bind(R.id.tv_oldprice)
        TextView tv_oldprice;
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
