/*
 * Adapter for a single-choice list of payment methods. A map from position to 1 or 0 records which
 * row is chosen, starting with the first; getView shows a checked or unchecked icon from that map
 * and attaches a click handler to the icon. Tapping an unchosen icon moves the choice there,
 * redraws the list and passes that method's unique value to the registered listener.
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
import com.ixrelin.xbsc.bean.CollageOrderPayData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollageOrderPayAdapter extends BaseAdapter {

    private Context mContext;
    private List<CollageOrderPayData.InfoBeanX.PayTypeBean> mData;
    /**
     * Position to selection flag, 1 chosen and 0 not; it is filled for every position in the
     * constructor, so the data list must be non-null then and must not grow later, because a
     * position without an entry makes the int cast in getView fail.
     */
    private Map map=new HashMap();

    public CollageOrderPayAdapter(Context context, List<CollageOrderPayData.InfoBeanX.PayTypeBean> data) {
        this.mContext = context;
        this.mData = data;
        for (int i = 0; i < mData.size(); i++) {
            // Only the first method starts selected, and the listener is not told about it, so a
            // caller has to treat item 0 as the default choice.
            if (i==0){
                map.put(i,1);
            }else {
                map.put(i,0);
            }
        }
    }
    private OnTypeListener onTypeListener;
    public void setOnTypeListener (OnTypeListener onTypeListener){
        this.onTypeListener=onTypeListener;
    }

    @Override
    public int getCount() {
        return null != mData ? mData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null != mData ? mData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_lv_pay_way, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CollageOrderPayData.InfoBeanX.PayTypeBean payWay = mData.get(position);

        final String description = payWay.getDesc();
        final String name = payWay.getName();
        String imgUrl = payWay.getImg();

        Glide.with(mContext).load(imgUrl).into(holder.mItemPayWayIvLogo);
        holder.mItemPayWayTvName.setText(name);
        holder.mItemPayWayTvDescription.setText(description);
        // The flag is read once per bind and captured by the click handler below.
        final int isChosed= (int) map.get(position);
         if (isChosed==1){
             holder.mItemPayWayIvCheck.setImageResource(R.mipmap.xuanzhong);
         }else {
             holder.mItemPayWayIvCheck.setImageResource(R.mipmap.weixuan);
         }
        holder.mItemPayWayIvCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the already chosen row does nothing; otherwise all flags are cleared and
                // only this position is set, e.g. with three methods {0:1,1:0,2:0} becomes
                // {0:0,1:0,2:1}.
                if (isChosed!=1){
                    for (int i=0;i<mData.size();i++){
                        map.put(i,0);
                    }
                    map.put(position,1);
                    // Redrawing rebinds every row, so each icon and each handler's captured flag
                    // follow the new selection.
                    notifyDataSetChanged();
                    if (onTypeListener!=null){
                        onTypeListener.getType(mData.get(position).getUnique());
                    }

                }

            }
        });

        return convertView;
    }
    public interface OnTypeListener {
        void getType(String type);
    }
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
}
