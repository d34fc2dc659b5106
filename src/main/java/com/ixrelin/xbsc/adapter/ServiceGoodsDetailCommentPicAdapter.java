/*
 * Lays out review pictures as square grid cells sized from the screen width, loading each image
 * through Glide. The screen width is read once in the constructor, and the caller supplies the
 * margin sum. On every bind, getView combines both with the grid's column count, so every cell,
 * new or recycled, gets the current size.
 */
package com.ixrelin.xbsc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.bean.GoodsEvaluate;

import java.util.List;

/**
 * 评价图片九宫格。每格为正方形，边长为 (屏幕宽度 - 网格左右外边距) / 列数 减去格间距。
 * 点击由调用方的 OnItemClickListener 处理（打开大图）。
 */
public class ServiceGoodsDetailCommentPicAdapter extends BaseAdapter {

    private Context mContext;
    private List<GoodsEvaluate.InfoBean.ListBean.ImageBean> mData;
    /**
     * 网格左右外边距之和（像素），由调用方从 GridView 的 MarginLayoutParams 读出。
     */
    private int marginSum;
    /**
     * Display width in pixels, taken at construction; it is final, so later display changes do not
     * update it.
     */
    private final int width;

    public ServiceGoodsDetailCommentPicAdapter(Context context, List<GoodsEvaluate.InfoBean.ListBean.ImageBean> data, int marginSum) {
        this.mContext = context;
        this.mData = data;
        this.marginSum = marginSum;
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        width = wm.getDefaultDisplay().getWidth();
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_comment_pic_gv, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // 列数取自网格本身，未设置时按 3 列
        int numColumns = 3;
        if (parent instanceof GridView && ((GridView) parent).getNumColumns() > 0) {
            numColumns = ((GridView) parent).getNumColumns();
        }
        // Integer division drops the remainder. With width 1080, marginSum 40 and 3 columns, (1080
        // - 40) / 3 is 346, and subtracting 10 gives 336 px per side.
        int size = (width - marginSum) / numColumns - 10;
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(size, size);
        // A grid child needs AbsListView.LayoutParams, and equal width and height make the cell
        // square.
        convertView.setLayoutParams(lp);

        // mData is non-null here, since getCount is zero for a null list.
        Glide.with(mContext).load(mData.get(position).getImg()).placeholder(R.mipmap.zwt).into(holder.iv_comment_pic);
        return convertView;
    }

    public static class ViewHolder {
        public View rootView;
        public ImageView iv_comment_pic;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.iv_comment_pic = (ImageView) rootView.findViewById(R.id.iv_comment_pic);
        }
    }
}
