/*
 * Shows the fertilizing record list, one row per ManureRecordBean.ResultBean, with four text
 * fields per row. getView inflates item_shi_fei_ji_lu only when there is no row to recycle, keeps
 * the ButterKnife-bound ViewHolder as the row's tag, and on every call rewrites all four texts
 * from the record at position. The row has no listeners.
 */
package com.ixrelin.xbsc.activity.guoyuan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.guoyuan.bean.ManureRecordBean;
import com.ixrelin.xbsc.activity.guoyuan.utils.DoubleTwo;

import java.util.List;

/**
 * <p/>
 * Describe:施肥记录 适配器
 */

public class ShiFeiJiLuAdapter extends DefaultBaseAdapter<ManureRecordBean.ResultBean> {


    public ShiFeiJiLuAdapter(Context mContext, List<ManureRecordBean.ResultBean> dataList) {
        super(mContext, dataList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder ;
        // With no row to recycle, a new one is inflated and its holder stored as the tag. A
        // recycled row's holder is read back from the tag, so every text below is rewritten each
        // time to replace the old row's values.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_shi_fei_ji_lu, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The manure count is passed through DoubleTwo.formatDouble2 and then turned into text.
        holder.tvManureCount.setText(String.valueOf(DoubleTwo.formatDouble2(dataList.get(position).getManureCount())));
        holder.tvLandTypeName.setText(dataList.get(position).getLandTypeName());
        // String.valueOf turns the land number into text before it is shown.
        holder.tvLandNo.setText(String.valueOf(dataList.get(position).getLandNo()));
        holder.tvCreationTime.setText(dataList.get(position).getCreationTime());

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tv_manureCount)
        TextView tvManureCount;
        @Bind(R.id.tv_landTypeName)
        TextView tvLandTypeName;
        @Bind(R.id.tv_landNo)
        TextView tvLandNo;
        @Bind(R.id.tv_creationTime)
        TextView tvCreationTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }


    }
}
