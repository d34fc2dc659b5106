/*
 * Lists messages from FeedbackListBean.ResultBean, one row each with title, status name and
 * creation time. Each row is inflated once and reused through the ViewHolder kept in its tag.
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
import com.ixrelin.xbsc.activity.guoyuan.bean.FeedbackListBean;

import java.util.List;

/**
 * <p/>
 * Describe: 站内信 适配器
 */

public class ZhanNeiXinAdapter extends DefaultBaseAdapter<FeedbackListBean.ResultBean> {

    public ZhanNeiXinAdapter(Context mContext, List<FeedbackListBean.ResultBean> dataList) {
        super(mContext, dataList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_zhan_nei_xin, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row keeps its holder, and all three texts are replaced below, so nothing
            // from the earlier message stays on screen.
            holder = (ViewHolder) convertView.getTag();
        }

        // The three strings are shown exactly as the bean returns them, with no formatting; a null
        // one shows as empty text.
        holder.tvTitle.setText(dataList.get(position).getTitle());
        holder.tvStatusName.setText(dataList.get(position).getStatusName());
        holder.tvCreationTime.setText(dataList.get(position).getCreationTime());

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_statusName)
        TextView tvStatusName;
        @Bind(R.id.tv_creationTime)
        TextView tvCreationTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
