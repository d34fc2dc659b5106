/*
 * Shows the reclamation record list, one row per PlantAndPickRecordBean.ResultBean, with four text
 * fields per row. getView inflates item_kai_ken_ji_lu only when there is no row to recycle, keeps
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
import com.ixrelin.xbsc.activity.guoyuan.bean.PlantAndPickRecordBean;
import com.ixrelin.xbsc.activity.guoyuan.utils.DoubleTwo;

import java.util.List;

/**
 * <p/>
 * Describe:开垦记录 适配器
 */

public class KaiKenJiLuAdapter extends DefaultBaseAdapter<PlantAndPickRecordBean.ResultBean> {


    public KaiKenJiLuAdapter(Context mContext, List<PlantAndPickRecordBean.ResultBean> dataList) {
        super(mContext, dataList);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView needs a new row and holder. Otherwise the holder saved in the tag is
        // reused, so every field below must be set on every call, or a recycled row shows old
        // values.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_kai_ken_ji_lu, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The action count is passed through DoubleTwo.formatDouble2 and then turned into text.
        holder.tvActionCount.setText(String.valueOf(DoubleTwo.formatDouble2(dataList.get(position).getActionCount())));
        // String.valueOf turns the land number into text, because setText is not given the raw
        // value.
        holder.tvLandNo.setText(String.valueOf(dataList.get(position).getLandNo()));
        holder.tvLandTypeName.setText(dataList.get(position).getLandTypeName());
        holder.tvCreationTime.setText(dataList.get(position).getCreationTime());


        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tv_actionCount)
        TextView tvActionCount;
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
