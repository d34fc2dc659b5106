/*
 * Shows message entries for one category, each row with its creation time and content. Unlike the
 * adapters built on DefaultBaseAdapter, it starts with no data and receives its list later through
 * setData. Until then it reports zero rows.
 */
package com.ixrelin.xbsc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.bean.MsgInfoData;

import java.util.List;

/**
 * 某类消息的明细列表：每行时间和内容。数据由 setData 给入；左滑删除与点击由 MessageDetailActivity 处理。
 */
public class MessageDetialAdapter extends BaseAdapter {

    private Context mContext;
    private List<MsgInfoData.InfoBean> mData;

    public MessageDetialAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Only swaps the list reference, without copying the list. The new rows appear once the list
     * view asks for its views again.
     */
    public void setData(List<MsgInfoData.InfoBean> data) {
        this.mData = data;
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
        // Ids are plain positions, so after an entry is removed the ids of all later entries shift
        // down by one.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_message_detail, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // mData cannot be null here, because getCount returns zero for a null list and getView is
        // only called below that count.
        MsgInfoData.InfoBean infoBean = mData.get(position);
        holder.tv_msg_time.setText(infoBean.getCreate_time());
        holder.tv_msg_content.setText(infoBean.getContent());
        return convertView;
    }

    public static class ViewHolder {
        public View rootView;
        public TextView tv_msg_time;
        public TextView tv_msg_content;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.tv_msg_time = (TextView) rootView.findViewById(R.id.tv_msg_time);
            this.tv_msg_content = (TextView) rootView.findViewById(R.id.tv_msg_content);
        }
    }
}
