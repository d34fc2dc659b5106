/*
 * Shows each payment type as a row with a logo, name, description and check icon, and tracks the
 * choice in a map from position to flag. The constructor selects the first row, and getView sets
 * each check icon from the map. A tap on an unchosen icon clears all flags, sets its own, redraws
 * the list and hands the type's unique value to the listener. POS is refused with a toast while
 * the amount field is empty.
 */
package com.ixrelin.xbsc.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.bean.OrderPayData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderPayAdapter2 extends BaseAdapter {
    /**
     * Holds 1 for the chosen position and 0 for the others, keyed by Integer position. The cast in
     * getView needs an entry for every position drawn.
     */
    private Map map = new HashMap();
    private Context mContext = null;
    private List<OrderPayData.InfoBeanX.PayTypeBean> mData;
    private OnTypeListener onTypeListener;
    private EditText etMoney;

    /**
     * Reads data's size, so data must be non-null. With two rows the map becomes {0:1, 1:0}, so
     * the first row starts chosen and no listener is told. Entries exist only for the rows present
     * at this point.
     */
    public OrderPayAdapter2(Context context, List<OrderPayData.InfoBeanX.PayTypeBean> data, EditText etMoney) {
        mContext = context;
        mData = data;
        this.etMoney = etMoney;
        for (int i = 0; i < mData.size(); i++) {
            if (i == 0) {
                map.put(i, 1);
            } else {
                map.put(i, 0);
            }
        }
    }

    /**
     * 设置监听
     */
    public void setOnTypeListener(OnTypeListener onTypeListener) {
        // May stay null. Selection still changes on tap, but no type is reported.
        this.onTypeListener = onTypeListener;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        // Only a fresh inflate creates a ViewHolder. A recycled view returns the one stored in its
        // tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_lv_pay_way, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final OrderPayData.InfoBeanX.PayTypeBean payWay = mData.get(position);
        final String description = payWay.getDesc();
        final String name = payWay.getName();
        final String imgUrl = payWay.getImg();
        Glide.with(mContext).load(imgUrl).into(holder.mItemPayWayIvLogo);
        holder.mItemPayWayTvName.setText(name);
        holder.mItemPayWayTvDescription.setText(description);
        // Captured when the row is drawn, so the click handler tests this value, not the live map.
        // Tapping an already chosen row changes nothing.
        final int isChosed = (int) map.get(position);
        if (isChosed == 1) {
            holder.mItemPayWayIvCheck.setImageResource(R.mipmap.xuanzhong);
        } else {
            holder.mItemPayWayIvCheck.setImageResource(R.mipmap.weixuan);
        }
        holder.mItemPayWayIvCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isChosed != 1) {
                    // getUnique() must be non-null. POS needs an amount in etMoney; if it is
                    // empty, a toast asks for it, the current choice stays and nothing is reported.
                    if (mData.get(position).getUnique().equals("POS")) {
                        if (!TextUtils.isEmpty(etMoney.getText().toString())) {
                            // All flags are zeroed first so that only this position ends up
                            // chosen.
                            for (int i = 0; i < mData.size(); i++) {
                                map.put(i, 0);
                            }
                            map.put(position, 1);
                            // Triggers getView for every row, repainting icons and giving each
                            // click handler the fresh flag. For example, a tap on row 1 of {0:1,
                            // 1:0} leaves {0:0, 1:1}.
                            notifyDataSetChanged();
                            if (onTypeListener != null) {
                                onTypeListener.getType(mData.get(position).getUnique());
                            }
                        } else {
                            Toast.makeText(mContext, "请输入你要充值的金额", Toast.LENGTH_SHORT).show();
                            map.put(position, 0);
                        }
                    } else {
                        for (int i = 0; i < mData.size(); i++) {
                            map.put(i, 0);
                        }
                        map.put(position, 1);
                        notifyDataSetChanged();
                        if (onTypeListener != null) {
                            onTypeListener.getType(mData.get(position).getUnique());
                        }
                    }
                }
            }
        });
        return convertView;
    }

    /**
     * Caches one row's four views, bound by ButterKnife when built, so getView reuses them without
     * lookups.
     */
    static class ViewHolder {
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

    /**
     * Called with the chosen type's unique string after the selection map has changed.
     */
    public interface OnTypeListener {
        void getType(String type);
    }
}
