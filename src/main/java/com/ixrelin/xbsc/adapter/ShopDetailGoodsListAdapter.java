/*
 * Supplies goods rows for a shop detail list, each showing an image, name, sales, good-rating
 * percentage, price and an optional peach amount. The flag passed to the constructor picks the
 * mode for the adapter's whole life: 0 makes every position a blank text row, and any other value
 * builds goods rows with a ViewHolder kept in the view tag. The peach amount depends both on a
 * preference read once at construction and on the item's own peach_num.
 */
package com.ixrelin.xbsc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.bean.ServiceShopDetailData;
import com.ixrelin.xbsc.utils.SharedPreferencesUtil;

import java.util.List;

public class ShopDetailGoodsListAdapter extends BaseAdapter {
    private Context mContext;
    private List<ServiceShopDetailData.InfoBean.GoodsListBean> mData;
    /**
     * Overwritten in the constructor; "0", which is also used when the key is missing, hides the
     * peach row on every item.
     */
    private String if_seen_peach = "0";
    /**
     * Never changed after construction, so rows never switch between the blank and goods layouts,
     * and a reused convertView always carries the tag its mode set.
     */
    private int flag;

    public ShopDetailGoodsListAdapter(Context context, List<ServiceShopDetailData.InfoBean.GoodsListBean> data,int flag) {
        mContext = context;
        mData = data;
        this.flag = flag;
        SharedPreferencesUtil util = new SharedPreferencesUtil(context);
        if_seen_peach = util.get("if_seen_peach", "0");
    }


    @Override
    public int getCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mData != null ? mData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // In blank mode convertView is ignored and a new row is inflated with no parent on every
        // call. The list data is not read, but getCount still yields one blank row per item.
        if (flag == 0) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.listitem_empey_textview,null);
            TextView textView = (TextView) convertView.findViewById(R.id.listitem_empty_tv);
            textView.setText(" ");
            convertView.setTag("empty");
        } else {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_shopdetail_goods_list, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }


            ServiceShopDetailData.InfoBean.GoodsListBean goodsListBean = mData.get(position);

            Glide.with(mContext).load(goodsListBean.getLogo()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.zwt).into(holder.itemYmOrgDetailIvImg);
            holder.itemYmOrgDetailTvName.setText(goodsListBean.getGoods_name());
            holder.itemYmOrgDetailTvBuyCount.setText("销量:" + goodsListBean.getSales() + "件");
            holder.item_ym_org_detail_tv_hp.setText("好评:" + goodsListBean.getGood_evaluate_rate() + "%");
            holder.itemYmOrgDetailTvPrice.setText(goodsListBean.getPrice());

            // The peach row shows only when the preference is not "0" and peach_num is not "0";
            // for a peach_num of "5", the text is the prefix followed by 5.
            if ("0".equals(if_seen_peach)) {
                holder.llTaoZi4.setVisibility(View.GONE);
            } else {
                if (!"0".equals(goodsListBean.getPeach_num())) {
                    holder.llTaoZi4.setVisibility(View.VISIBLE);
                    holder.shopitemTaozinumber.setText("可抵现" + goodsListBean.getPeach_num());
                } else {
                    holder.llTaoZi4.setVisibility(View.GONE);
                }
            }
        }
        return convertView;

    }


    static class ViewHolder {
        @Bind(R.id.item_ym_org_detail_iv_img)
        ImageView itemYmOrgDetailIvImg;
        @Bind(R.id.item_ym_org_detail_tv_name)
        TextView itemYmOrgDetailTvName;
        @Bind(R.id.item_ym_org_detail_tv_hp)
        TextView item_ym_org_detail_tv_hp;
        @Bind(R.id.item_ym_org_detail_tv_buy_count)
        TextView itemYmOrgDetailTvBuyCount;
        @Bind(R.id.item_ym_org_detail_tv_price)
        TextView itemYmOrgDetailTvPrice;
        @Bind(R.id.shopitem_taozinumber)
        TextView shopitemTaozinumber;
        @Bind(R.id.ll_taozi4)
        LinearLayout llTaoZi4;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
