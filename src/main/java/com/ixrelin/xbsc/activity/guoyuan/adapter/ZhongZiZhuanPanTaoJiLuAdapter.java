/*
 * Lists conversion records, one row per SeedConvertRecordBean.ResultBean, showing the counts
 * before and after conversion, the fee, the percent and the creation time. getView reuses a row's
 * ViewHolder from its tag and rewrites every field each time, so no value from a recycled row
 * survives.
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
import com.ixrelin.xbsc.activity.guoyuan.bean.SeedConvertRecordBean;
import com.ixrelin.xbsc.activity.guoyuan.utils.DoubleTwo;
import com.ixrelin.xbsc.activity.guoyuan.utils.MyUtils;

import java.util.List;

public class ZhongZiZhuanPanTaoJiLuAdapter extends DefaultBaseAdapter<SeedConvertRecordBean.ResultBean> {

    public ZhongZiZhuanPanTaoJiLuAdapter(Context context, List<SeedConvertRecordBean.ResultBean> dataList) {
        super(context, dataList);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_zhong_zi_zhuan_pan_tao_ji_lu, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Fee and both counts go through DoubleTwo.formatDouble2 and then String.valueOf before
        // display; the fee is placed in the view named tvInt.
        holder.tvInt.setText(String.valueOf(DoubleTwo.formatDouble2(dataList.get(position).getFee())));
        holder.tvBeforeConvertCount.setText(String.valueOf(DoubleTwo.formatDouble2(dataList.get(position).getBefore_ConvertCount())));
        holder.tvCreationTime.setText(dataList.get(position).getCreationTime());
        holder.tvEndConvertCount.setText(String.valueOf(DoubleTwo.formatDouble2(dataList.get(position).getEnd_ConvertCount())));
        // The percent text is built by MyUtils.percent from the bean's percent value rather than
        // set directly.
        holder.tvPercent.setText(MyUtils.percent(dataList.get(position).getPercent()));

        return convertView;
    }

    /**
     * Holds the five text views bound by ButterKnife, so each bind only sets text.
     */
    static class ViewHolder {
        @Bind(R.id.tv_int)
        TextView tvInt;
        @Bind(R.id.tv_before_ConvertCount)
        TextView tvBeforeConvertCount;
        @Bind(R.id.tv_end_ConvertCount)
        TextView tvEndConvertCount;
        @Bind(R.id.tv_creationTime)
        TextView tvCreationTime;
        @Bind(R.id.tv_percent)
        TextView tvPercent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
