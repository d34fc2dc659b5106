/*
 * Adapter for a list of question categories that shows each category's name in a row. It starts
 * with no data and reports zero rows until setData supplies a list. getView reuses recycled rows
 * through a ViewHolder kept in each view's tag.
 */
package com.ixrelin.xbsc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.bean.ArticleCate;

import java.util.List;

/**
 * 常见问题分类列表：每行一个分类名。数据由 setData 给入，调用方随后 notifyDataSetChanged。
 */
public class CommonQuestionAdapter extends BaseAdapter {

    private Context mContext;
    private List<ArticleCate.InfoBean> mData;

    /**
     * No data yet, so getCount returns 0 until setData is called.
     */
    public CommonQuestionAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<ArticleCate.InfoBean> data) {
        // Only the reference is stored; the view does not redraw until the caller notifies the
        // adapter.
        this.mData = data;
    }

    @Override
    public int getCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null before any data is set, and otherwise the InfoBean at that position.
        return mData != null ? mData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when there is none to recycle; its holder goes into the tag
        // for later reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_common_question, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // mData is non-null here, because getView is only called for positions below getCount.
        holder.tv_question_cate.setText(mData.get(position).getName());
        return convertView;
    }

    /**
     * Caches the category name view of a row.
     */
    public static class ViewHolder {
        public View rootView;
        public TextView tv_question_cate;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.tv_question_cate = (TextView) rootView.findViewById(R.id.tv_question_cate);
        }
    }
}
