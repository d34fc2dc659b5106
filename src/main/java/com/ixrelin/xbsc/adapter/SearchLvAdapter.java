/*
 * Feeds search results to a ListView, turning each Search.InfoBean into one row whose layout
 * depends on the bean's type string. setData hands in the list, and getCount and getItem read it.
 * getView inflates or reuses a row, keeps its views in a ViewHolder stored as the tag, then fills
 * those views. Types "1", "3" and "4" show a price block that may include a peach amount, while
 * "2" shows a rating block; whether the peach amount can appear comes from a preference read once
 * when the adapter is built.
 */
package com.ixrelin.xbsc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.bean.Search;
import com.ixrelin.xbsc.utils.SharedPreferencesUtil;

import java.text.DecimalFormat;
import java.util.List;

public class SearchLvAdapter extends BaseAdapter {

    private Context mContext;
    private List<Search.InfoBean> mData;
    /**
     * Read once in the constructor, so a later change to the stored if_seen_peach value is picked
     * up only by a newly built adapter. "0", which is also the default when the key is missing,
     * hides the peach amount on every row.
     */
    private final String if_seen_peach;

    public SearchLvAdapter(Context context) {
        mContext = context;
        SharedPreferencesUtil util = new SharedPreferencesUtil(context);
        if_seen_peach = util.get("if_seen_peach", "0");
    }

    /**
     * Only swaps the list reference; nothing here notifies the ListView, so rows on screen change
     * only after notifyDataSetChanged is called. Passing null makes getCount report 0.
     */
    public void setData(List<Search.InfoBean> been) {
        mData = been;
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
        // Positions double as ids, so an id follows the position, not the item, when setData
        // reorders the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means a fresh row. It is inflated against parent without attaching,
        // and its holder is stored as the tag so that reuse can skip the id lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_lv_search, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // mData is non-null here because getCount returns 0 for a null list, so the ListView
        // requests no rows.
        Search.InfoBean infoBean = mData.get(position);
        String name = infoBean.getName();
        String first_num = infoBean.getFirst_num();
        String second_num = infoBean.getSecond_num();
        double third_num = infoBean.getThird_num();
        String logo = infoBean.getLogo();
        String address = infoBean.getAddress();
        String type = infoBean.getType();
        // The placeholder shows until logo has loaded.
        Glide.with(mContext).load(logo).placeholder(R.mipmap.zwt).into(holder.mItemSearchIvPic);
        holder.mItemSearchTvName.setText(name);

        // Type "1" hides the tag icon and shows the price block: address, second_num as a buy
        // count, and first_num after a yen sign.
        if ("1".equals(type)) {
            holder.iv_goods_teg.setVisibility(View.GONE);
            holder.mItemSearchRl1.setVisibility(View.VISIBLE);
            holder.mItemSearchRl2.setVisibility(View.GONE);
            holder.mItemSearchTvAddress.setText(address);
            holder.mItemSearchTvBuyCount.setText(second_num + "人购买");
            holder.mItemSearchTvPrice.setText("¥" + first_num);


            if ("0".equals(if_seen_peach)) {
                holder.ll_rsg.setVisibility(View.GONE);
            } else {
                // A zero third_num hides the peach row; otherwise it shows with two decimals, e.g.
                // 3.5 becomes "3.50" and 12 becomes "12.00".
                if (third_num == 0) {
                    holder.ll_rsg.setVisibility(View.GONE);
                } else {
                    holder.ll_rsg.setVisibility(View.VISIBLE);
                    DecimalFormat df = new DecimalFormat("0.00");
                    holder.tv_search_goods_rsg.setText(df.format(third_num));
                }
            }

        } else if ("2".equals(type)) {
            holder.iv_goods_teg.setVisibility(View.GONE);
            holder.mItemSearchRl1.setVisibility(View.GONE);
            holder.mItemSearchRl2.setVisibility(View.VISIBLE);

            // first_num is the score here, so it must parse as a float or parseFloat throws
            // NumberFormatException; "4.5" gives a rating of 4.5 and the same text beside it.
            holder.mItemSearchRatingBar.setRating(Float.parseFloat(first_num));//评分
            holder.mItemSearchTvRate.setText(first_num);
            holder.mItemSearchTvAddress2.setText(address);
            holder.mItemSearchTvCommentCount.setText(second_num + "人评论");
        } else if ("3".equals(type)) {
            // Type "3" uses the same price block and peach rule as type "1", plus the search_pt
            // tag icon.
            holder.iv_goods_teg.setVisibility(View.VISIBLE);
            holder.iv_goods_teg.setImageResource(R.mipmap.search_pt);
            holder.mItemSearchRl1.setVisibility(View.VISIBLE);
            holder.mItemSearchRl2.setVisibility(View.GONE);
            holder.mItemSearchTvAddress.setText(address);
            holder.mItemSearchTvBuyCount.setText(second_num + "人购买");
            holder.mItemSearchTvPrice.setText("¥" + first_num);


            if ("0".equals(if_seen_peach)) {
                holder.ll_rsg.setVisibility(View.GONE);
            } else {
                if (third_num == 0) {
                    holder.ll_rsg.setVisibility(View.GONE);
                } else {
                    holder.ll_rsg.setVisibility(View.VISIBLE);
                    DecimalFormat df = new DecimalFormat("0.00");
                    holder.tv_search_goods_rsg.setText(df.format(third_num));
                }
            }

        } else if ("4".equals(type)) {
            // Type "4" matches type "3" but shows the search_ms tag icon instead.
            holder.iv_goods_teg.setVisibility(View.VISIBLE);
            holder.iv_goods_teg.setImageResource(R.mipmap.search_ms);
            holder.mItemSearchRl1.setVisibility(View.VISIBLE);
            holder.mItemSearchRl2.setVisibility(View.GONE);
            holder.mItemSearchTvAddress.setText(address);
            holder.mItemSearchTvBuyCount.setText(second_num + "人购买");
            holder.mItemSearchTvPrice.setText("¥" + first_num);

            if ("0".equals(if_seen_peach)) {
                holder.ll_rsg.setVisibility(View.GONE);
            } else {
                if (third_num == 0) {
                    holder.ll_rsg.setVisibility(View.GONE);
                } else {
                    holder.ll_rsg.setVisibility(View.VISIBLE);
                    DecimalFormat df = new DecimalFormat("0.00");
                    holder.tv_search_goods_rsg.setText(df.format(third_num));
                }
            }
        }

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.item_search_iv_pic)
        ImageView mItemSearchIvPic;
        @Bind(R.id.item_search_tv_name)
        TextView mItemSearchTvName;
        @Bind(R.id.item_search_tv_address)
        TextView mItemSearchTvAddress;
        @Bind(R.id.item_search_tv_buy_count)
        TextView mItemSearchTvBuyCount;
        @Bind(R.id.item_search_tv_price)
        TextView mItemSearchTvPrice;
        @Bind(R.id.item_search_rating_bar)
        RatingBar mItemSearchRatingBar;
        @Bind(R.id.item_search_tv_rate)
        TextView mItemSearchTvRate;
        @Bind(R.id.item_search_tv_comment_count)
        TextView mItemSearchTvCommentCount;
        @Bind(R.id.item_search_tv_address2)
        TextView mItemSearchTvAddress2;
        @Bind(R.id.iv_goods_teg)
        ImageView iv_goods_teg;
        @Bind(R.id.item_search_rl1)
        RelativeLayout mItemSearchRl1;
        @Bind(R.id.item_search_rl2)
        RelativeLayout mItemSearchRl2;
        @Bind(R.id.item_search_rl)
        RelativeLayout mItemSearchRl;
        @Bind(R.id.tv_search_goods_rsg)
        TextView tv_search_goods_rsg;
        @Bind(R.id.ll_rsg)
        LinearLayout ll_rsg;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
