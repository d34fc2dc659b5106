/*
 * Lists logistics tracking entries in the order the given list holds them, one row per entry with
 * its station text and its time. Rows are recycled, with their two text views cached in a
 * ViewHolder stored in the row's tag.
 */
package com.ixrelin.xbsc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.bean.ViewOrderLogisticsData;

import java.util.List;

/**
 * 物流轨迹：最新一条由 LogisticsDetailsActivity 放在表头，这里列出其余各条（站点和时间）。
 */
public class LogisticsDetailsAdapter extends DefaultBaseAdapter<ViewOrderLogisticsData.InfoBean.ExpressBean> {

    public LogisticsDetailsAdapter(Context context, List<ViewOrderLogisticsData.InfoBean.ExpressBean> dataList) {
        super(context, dataList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_logistics_details, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // The cast assumes every convertView passed back was built by this getView, since only
            // those rows carry a ViewHolder tag.
            holder = (ViewHolder) convertView.getTag();
        }
        ViewOrderLogisticsData.InfoBean.ExpressBean expressBean = dataList.get(position);
        holder.tv_accept_station.setText(expressBean.getAcceptStation());
        holder.tv_accept_time.setText(expressBean.getAcceptTime());
        return convertView;
    }

    /**
     * Holds the lookups made once per inflated row, so rebinding a recycled row costs only two
     * setText calls.
     */
    public static class ViewHolder {
        public View rootView;
        public TextView tv_accept_station;
        public TextView tv_accept_time;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.tv_accept_station = (TextView) rootView.findViewById(R.id.tv_accept_station);
            this.tv_accept_time = (TextView) rootView.findViewById(R.id.tv_accept_time);
        }
    }
}
