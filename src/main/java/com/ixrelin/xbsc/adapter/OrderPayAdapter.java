/*
 * Shows a list of payment methods where exactly one is checked at a time. The selection lives in a
 * map from position to 1 (chosen) or 0, which the constructor fills with position 0 chosen.
 * Tapping an unchecked check icon clears every entry, marks that position, redraws the list and
 * passes the method's unique value to the registered listener.
 */
package com.ixrelin.xbsc.adapter;

import android.content.Context;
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
import com.ixrelin.xbsc.bean.OrderPayData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：订单支付方式适配器
 */
public class OrderPayAdapter extends BaseAdapter {

    private Context mContext;
    private List<OrderPayData.InfoBeanX.PayTypeBean> mData;

    public OrderPayAdapter(Context context, List<OrderPayData.InfoBeanX.PayTypeBean> data) {
        this.mContext = context;
        this.mData = data;

        // The field initializer for map runs before this body, so map already exists here. With
        // three methods the map becomes {0:1, 1:0, 2:0}; data must be non-null because size() is
        // called.
        for (int i = 0; i < mData.size(); i++) {
            if (i == 0) {
                map.put(i, 1);
            } else {
                map.put(i, 0);
            }
        }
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

    /**
     * Raw map keyed by Integer position. Every position that getView shows needs an entry, or the
     * unboxing cast below throws on a null value.
     */
    private Map map = new HashMap();
    private OnTypeListener onTypeListener;

    public void setOnTypeListener(OnTypeListener onTypeListener) {
        this.onTypeListener = onTypeListener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_lv_pay_way, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OrderPayData.InfoBeanX.PayTypeBean payWay = mData.get(position);
        String description = payWay.getDesc();
        String name = payWay.getName();
        String imgUrl = payWay.getImg();
        Glide.with(mContext).load(imgUrl).into(holder.mItemPayWayIvLogo);
        holder.mItemPayWayTvName.setText(name);
        holder.mItemPayWayTvDescription.setText(description);
        // The Object value is cast and unboxed to int. Its value is captured here for the click
        // listener.
        final int isChosed = (int) map.get(position);
        if (isChosed == 1) {
            holder.mItemPayWayIvCheck.setImageResource(R.mipmap.xuanzhong);
        } else {
            holder.mItemPayWayIvCheck.setImageResource(R.mipmap.weixuan);
        }
        // A tap on the already chosen row does nothing. The listener is never told about the
        // default choice at position 0, only about later taps.
        holder.mItemPayWayIvCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isChosed != 1) {
                    for (int i = 0; i < mData.size(); i++) {
                        map.put(i, 0);
                    }
                    map.put(position, 1);
                    // Redrawing all rows is what swaps the previously chosen row's icon back to
                    // the unchecked image.
                    notifyDataSetChanged();
                    if (onTypeListener != null){
                        onTypeListener.getType(mData.get(position).getUnique());
                    }
                }
            }
        });

        return convertView;
    }

    /**
     * Receives the unique value of the payment method the user switched to.
     */
    public interface OnTypeListener{
        void getType(String type);
    }


    /**
     * 内部Viewholder
     */
    static class ViewHolder {
        /**
         * The four row views are assigned by the generated binder when the constructor runs.
         */
        @Bind(R.id.item_pay_way_iv_logo)
        ImageView mItemPayWayIvLogo;
        @Bind(R.id.item_pay_way_tv_name)
        TextView mItemPayWayTvName;
        @Bind(R.id.item_pay_way_tv_description)
        TextView mItemPayWayTvDescription;
        @Bind(R.id.item_pay_way_iv_check)
        ImageView mItemPayWayIvCheck;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
