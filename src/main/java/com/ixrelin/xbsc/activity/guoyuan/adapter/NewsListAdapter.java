/*
 * Shows one row per NewsListBean.ResultBean from the inherited dataList, with the title and
 * creation time set as text. Each row view is inflated once and reused through the ViewHolder kept
 * in its tag.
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
import com.ixrelin.xbsc.activity.guoyuan.bean.NewsListBean;

import java.util.List;

/**
 * <p/>
 * Describe: 果园公告 适配器
 */

public class NewsListAdapter extends DefaultBaseAdapter<NewsListBean.ResultBean> {

    public NewsListAdapter(Context mContext, List<NewsListBean.ResultBean> dataList) {
        super(mContext, dataList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_news_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries its holder, so only the texts are set again below.
            holder = (ViewHolder) convertView.getTag();
        }

        // Values are shown unformatted; TextView shows an empty line for a null title or time.
        holder.tvTitle.setText(dataList.get(position).getTitle());
        holder.tvCreationTime.setText(dataList.get(position).getCreationTime());

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_creationTime)
        TextView tvCreationTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
