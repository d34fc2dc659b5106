/*
 * Shows cities as a list in the order given, with a letter header above each group. The header for
 * a row is chosen by comparing its initial with the previous row's initial, so grouping depends on
 * the list already being sorted by initial. Rows reuse recycled views through a ViewHolder stored
 * in the view's tag.
 */
package com.ixrelin.xbsc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.bean.Citys;

import java.util.List;

/**
 * 城市列表：每行一个城市名；一组首字母的第一行上方显示该字母。
 * 列表按服务端顺序排列，字母索引 (MyLetterListView) 用同一顺序定位。
 */
public class CityListAdapter extends BaseAdapter {

    private Context mContext;
    private List<Citys.City> mData;

    public CityListAdapter(Context context, List<Citys.City> data) {
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getView is never called with it.
        return mData != null ? mData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mData != null ? mData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated without attaching to the parent, as AdapterView requires; the holder is
            // then cached in the tag for reuse.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_city_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Citys.City city = mData.get(position);
        String initial = city.getInitial();
        // 第一行，或首字母与上一行不同，显示字母标题
        if (position == 0 || !initial.equals(mData.get(position - 1).getInitial())) {
            holder.tv_city_letter.setVisibility(View.VISIBLE);
            holder.tv_city_letter.setText(initial);
        } else {
            holder.tv_city_letter.setVisibility(View.GONE);
        }
        holder.tv_city_name.setText(city.getName());
        return convertView;
    }

    /**
     * Holds the row's two text views so getView skips findViewById on reused rows.
     */
    public static class ViewHolder {
        public View rootView;
        public TextView tv_city_letter;
        public TextView tv_city_name;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.tv_city_letter = (TextView) rootView.findViewById(R.id.tv_city_letter);
            this.tv_city_name = (TextView) rootView.findViewById(R.id.tv_city_name);
        }
    }
}
