package com.ixrelin.xbsc.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter base over a data list. Subclasses only write getView and read the rows from
 * dataList; callers change that list and call notifyDataSetChanged().
 */
public abstract class DefaultBaseAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> dataList;

    public DefaultBaseAdapter(Context context, List<T> dataList) {
        this.mContext = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public T getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
