/*
 * Lists plain strings, one per row, using the shared item_exchange_reason layout. The data list
 * and row count come from DefaultBaseAdapter, and rows are recycled through a ViewHolder kept in
 * each view's tag.
 */
package com.ixrelin.xbsc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrelin.xbsc.R;

import java.util.List;

/**
 * 退换货弹窗的选项列表（处理方式或退货理由），每行一段文字。点击由 ExchangeActivity 处理。
 */
public class ExchangeAdapter extends DefaultBaseAdapter<String> {

    public ExchangeAdapter(Context context, List<String> dataList) {
        super(context, dataList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflates a row only when none is recycled and caches its holder in the tag.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_exchange_reason, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Each string is shown exactly as given.
        holder.tv_exchange_item.setText(dataList.get(position));
        return convertView;
    }

    /**
     * Caches the row's single text view.
     */
    public static class ViewHolder {
        public View rootView;
        public TextView tv_exchange_item;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.tv_exchange_item = (TextView) rootView.findViewById(R.id.tv_exchange_item);
        }
    }
}
