/*
 * Fills the sowing record list with PlantAndPickRecordBean.ResultBean items, one row per item
 * showing count, land type, land number and creation time. getView inflates a row only when no
 * view is offered for reuse. It keeps a holder in the view's tag and rewrites every text field on
 * each call, so a reused row never shows the previous item's values.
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
import com.ixrelin.xbsc.utils.KLog;

import java.util.List;

/**
 * 播种记录适配器
 */
public class BoZhongJiLuAdapter extends DefaultBaseAdapter<PlantAndPickRecordBean.ResultBean> {



    /**
     * Context and list go to DefaultBaseAdapter and are read below as mContext and dataList.
     */
    public BoZhongJiLuAdapter(Context context, List<PlantAndPickRecordBean.ResultBean> dataList) {
        super(context, dataList);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The holder type here comes from KaiKenJiLuAdapter; its tvActionCount, tvLandTypeName,
        // tvLandNo and tvCreationTime fields are what this method writes.
        KaiKenJiLuAdapter.ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_bo_zhong_ji_lu, null);
            holder = new KaiKenJiLuAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (KaiKenJiLuAdapter.ViewHolder) convertView.getTag();
        }
        KLog.e("哈哈哈哈",""+dataList.get(position).getActionCount());
        holder.tvActionCount.setText(""+ DoubleTwo.formatDouble2(dataList.get(position).getActionCount()));
        // String.valueOf makes the land number text whatever its type; an int passed straight to
        // setText would be taken as a resource id.
        holder.tvLandNo.setText(String.valueOf(dataList.get(position).getLandNo()));
        holder.tvLandTypeName.setText(dataList.get(position).getLandTypeName());
        holder.tvCreationTime.setText(dataList.get(position).getCreationTime());


        return convertView;
    }

    /**
     * ButterKnife.bind fills these fields by id through BoZhongJiLuAdapter$ViewHolder$$ViewBinder.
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
