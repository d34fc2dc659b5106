/*
 * Adapter that lists goods detail images at full screen width, each row's height scaled so the
 * picture keeps its aspect ratio. Instead of using convertView it keeps its own map from position
 * to row view, so every row ever shown is kept and reused only for its own position. Each getView
 * starts a Glide bitmap load whose callback resizes the row's ImageView and then sets the bitmap.
 */
package com.ixrelin.xbsc.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.ixrelin.xbsc.R;

import java.util.HashMap;
import java.util.List;

public class CollageGoodsPhotoDetailAdapter extends BaseAdapter {

    /**
     * Screen width in pixels, read once in the constructor; every image is stretched or shrunk to
     * this width.
     */
    private final int width;
    private Context mContext;
    private List<String> list;
    /**
     * Maps position to its inflated row view; keys are boxed ints, and entries are never removed.
     */
    private final HashMap rowViews = new HashMap();

    public CollageGoodsPhotoDetailAdapter(Context mContext, List<String> list) {
        this.mContext = mContext;
        this.list = list;
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        width = wm.getDefaultDisplay().getWidth();

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        // No item or id is exposed through the adapter; the URL list is only read inside getView.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        // Ignoring convertView keeps each row tied to one position, so a bitmap arriving later
        // from an asynchronous load can only land in the row it was requested for.
        if (rowViews.get(i) == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_collage_goods_photo_detail, viewGroup, false);
            holder = new ViewHolder(view);
            rowViews.put(i, view);
            view.setTag(holder);
        } else {
            view = (View) rowViews.get(i);
            holder = (ViewHolder) view.getTag();
        }

        String img = list.get(i);
        Glide.with(mContext)
                .load(img)
                .asBitmap()
                .placeholder(R.mipmap.zwt)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        int imageWidth = resource.getWidth();
                        int imageHeight = resource.getHeight();
                        // Height keeps the aspect ratio using integer division; e.g. width 1080
                        // and an 800×1200 image give 1080 × 1200 / 800 = 1620.
                        int height = width * imageHeight / imageWidth;

                        ViewGroup.LayoutParams para = holder.item_shop1_iv_pic.getLayoutParams();
                        para.height = height;
                        para.width = width;
                        holder.item_shop1_iv_pic.setLayoutParams(para);
                        holder.item_shop1_iv_pic.setImageBitmap(resource);

                    }
                });

        return view;
    }

    public static class ViewHolder {

        public View rootView;
        public ImageView item_shop1_iv_pic;

        public SubsamplingScaleImageView imageView;
        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.item_shop1_iv_pic = (ImageView) rootView.findViewById(R.id.item_shop1_iv_pic);
            this.imageView = (SubsamplingScaleImageView) rootView.findViewById(R.id.imageView);
        }
    }
}
