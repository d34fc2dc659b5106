/*
 * Supplies a grid with one cell per industry, showing a Glide-loaded logo and a name. The list is
 * held by reference exactly as given to the constructor, and count and item lookups treat a null
 * list as empty. Cells are recycled through a ViewHolder stored in each cell's tag.
 */
package com.ixrelin.xbsc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.bean.Home;

import java.util.List;

/**
 * 首页九宫格：每个行业一格，图标加名称。点击由 HomeFragment 的 OnItemClickListener 处理。
 */
public class HomeGridAdapter extends BaseAdapter {

    private Context mContext;
    private List<Home.InfoBean.IndustryBean> mData;

    public HomeGridAdapter(Context context, List<Home.InfoBean.IndustryBean> data) {
        this.mContext = context;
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
        // The position doubles as the id, so ids follow list order and change when items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_home_grid, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // No null check is needed here, because getView is only asked for positions below
        // getCount, which is zero when mData is null.
        Home.InfoBean.IndustryBean industryBean = mData.get(position);
        // Glide drops any earlier request on this ImageView, so a recycled cell shows the
        // placeholder rather than its old logo until the new one loads.
        Glide.with(mContext).load(industryBean.getIndustry_logo()).placeholder(R.mipmap.zwt).into(holder.iv_home_grid_logo);
        holder.tv_home_grid_name.setText(industryBean.getIndustry_name());
        return convertView;
    }

    public static class ViewHolder {
        public View rootView;
        public ImageView iv_home_grid_logo;
        public TextView tv_home_grid_name;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.iv_home_grid_logo = (ImageView) rootView.findViewById(R.id.iv_home_grid_logo);
            this.tv_home_grid_name = (TextView) rootView.findViewById(R.id.tv_home_grid_name);
        }
    }
}
