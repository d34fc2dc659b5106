/*
 * Lists equipment rewards from EquipmentRewardRecordBean.ResultBean, one row each with equipment
 * name, reward count and creation time. Rows are inflated once and reused through the ViewHolder
 * in the view tag.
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
import com.ixrelin.xbsc.activity.guoyuan.utils.DoubleTwo;
import com.ixrelin.xbsc.activity.guoyuan.bean.EquipmentRewardRecordBean;

import java.util.List;

/**
 * <p/>
 * Describe: 装备奖励记录 适配器
 */

public class ZhuangBeiJiLuAdapter extends DefaultBaseAdapter<EquipmentRewardRecordBean.ResultBean> {

    public ZhuangBeiJiLuAdapter(Context mContext, List<EquipmentRewardRecordBean.ResultBean> dataList) {
        super(mContext, dataList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_zhuang_bei_ji_lu, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row keeps its holder, and every text is set again below, so nothing from
            // the previous record stays on screen.
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvEquipmentName.setText(dataList.get(position).getEquipmentName());
        // The reward count is the only formatted value: it goes through DoubleTwo.formatDouble2
        // and then String.valueOf before it is set, while name and time are shown as given.
        holder.tvRewardCount.setText(String.valueOf(DoubleTwo.formatDouble2(dataList.get(position).getRewardCount())));
        holder.tvCreationTime.setText(dataList.get(position).getCreationTime());

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tv_equipmentName)
        TextView tvEquipmentName;
        @Bind(R.id.tv_rewardCount)
        TextView tvRewardCount;
        @Bind(R.id.tv_creationTime)
        TextView tvCreationTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
