/*
 * Adapter for a list of question titles, one title per row. The list comes from setData and stays
 * empty (zero rows) until then. Rows are recycled, with a ViewHolder stored in each view's tag.
 */
package com.ixrelin.xbsc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.bean.ArticleList;

import java.util.List;

/**
 * 某一分类下的问题列表：每行一个问题标题。数据由 setData 给入。
 */
public class CommonQuestionListAdapter extends BaseAdapter {

    private Context mContext;
    private List<ArticleList.InfoBean> mData;

    /**
     * Starts without data; getCount returns 0 until setData is called.
     */
    public CommonQuestionListAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<ArticleList.InfoBean> data) {
        // Stores the reference only; nothing is redrawn until the caller notifies the adapter.
        this.mData = data;
    }

    @Override
    public int getCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null before data is set, and otherwise the ArticleList.InfoBean at that
        // position.
        return mData != null ? mData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates a row only when none is recycled and caches its holder in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_common_question_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Safe to index mData: getView is only reached for positions counted by getCount, which is
        // 0 while mData is null.
        holder.tv_question_title.setText(mData.get(position).getTitle());
        return convertView;
    }

    /**
     * Caches the title view of a row.
     */
    public static class ViewHolder {
        public View rootView;
        public TextView tv_question_title;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.tv_question_title = (TextView) rootView.findViewById(R.id.tv_question_title);
        }
    }
}
