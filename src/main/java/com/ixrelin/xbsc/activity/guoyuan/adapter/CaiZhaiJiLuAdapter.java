/*
 * Fills the picking record list with the same PlantAndPickRecordBean.ResultBean fields as the
 * sowing list (count, land type, land number and creation time), but from its own row layout and
 * its own ViewHolder. A new row is inflated only when no view is offered for reuse. Otherwise the
 * holder stored in the tag is taken back and every field is overwritten.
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
 * 采摘记录适配器
 */
public class CaiZhaiJiLuAdapter extends DefaultBaseAdapter<PlantAndPickRecordBean.ResultBean> {



    /**
     * Context and list are kept by DefaultBaseAdapter and used below as mContext and dataList.
     */
    public CaiZhaiJiLuAdapter(Context context, List<PlantAndPickRecordBean.ResultBean> dataList) {
        super(context, dataList);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_cai_zhai_ji_lu, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The formatted count is turned into a String so setText receives text rather than an id.
        holder.tvActionCount.setText(String.valueOf(DoubleTwo.formatDouble2(dataList.get(position).getActionCount())));
        holder.tvLandNo.setText(String.valueOf(dataList.get(position).getLandNo()));
        holder.tvLandTypeName.setText(dataList.get(position).getLandTypeName());
        holder.tvCreationTime.setText(dataList.get(position).getCreationTime());


        return convertView;
    }

    /**
     * ButterKnife.bind fills these fields by id through CaiZhaiJiLuAdapter$ViewHolder$$ViewBinder,
     * which needs each id in item_cai_zhai_ji_lu.
     */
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
