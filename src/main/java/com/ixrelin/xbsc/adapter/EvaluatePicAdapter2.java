/*
 * Shows a grid of images loaded from URL strings, with the delete icon hidden on each cell. The
 * list and row count come from DefaultBaseAdapter. Cells are recycled through a ViewHolder kept in
 * each view's tag.
 */
package com.ixrelin.xbsc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixrelin.xbsc.R;

import java.util.List;

/**
 * 已评价的图片（网址），只读：没有添加格和删除按钮。格子用 EvaluatePicAdapter 的同一布局，
 * 点击由 OrderEvaluationActivity 的 OnItemClickListener 打开大图。
 */
public class EvaluatePicAdapter2 extends DefaultBaseAdapter<String> {

    public EvaluatePicAdapter2(Context context, List<String> dataList) {
        super(context, dataList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // A new cell is inflated only when none is recycled; its holder is cached in the tag.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_gv_evaluate_pic, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Glide loads the URL into the cell and shows the zwt image until the load finishes;
        // loading into a reused view replaces that view's earlier request.
        Glide.with(mContext).load(dataList.get(position)).placeholder(R.mipmap.zwt).into(holder.item_gv_suggest_iv_pic);
        // Hidden on every bind, because the layout is shared with the editable picture grid, where
        // this icon is shown.
        holder.item_gv_suggest_iv_delete.setVisibility(View.GONE);
        return convertView;
    }

    public static class ViewHolder {
        public View rootView;
        public ImageView item_gv_suggest_iv_pic;
        public ImageView item_gv_suggest_iv_delete;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.item_gv_suggest_iv_pic = (ImageView) rootView.findViewById(R.id.item_gv_suggest_iv_pic);
            this.item_gv_suggest_iv_delete = (ImageView) rootView.findViewById(R.id.item_gv_suggest_iv_delete);
        }
    }
}
