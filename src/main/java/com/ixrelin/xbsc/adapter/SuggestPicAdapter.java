/*
 * Backs a grid of chosen photo files that ends with an "add photo" cell, and gives each photo cell
 * a delete icon. getCount adds one extra cell after the files unless the list holds exactly three,
 * and getView loads each file through Glide or shows the add image in the extra cell. A click on a
 * delete icon removes that file from the list passed to the constructor, tells the registered
 * listener, and refreshes the grid, so the caller and the adapter share one list object.
 */
package com.ixrelin.xbsc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.utils.KLog;

import java.io.File;
import java.util.List;

public class  SuggestPicAdapter extends BaseAdapter{

    private static final String TAG = "SuggestPicAdapter";
    private Context mContext;
    private List<File> mData;
    /**
     * Optional; delete clicks still remove the file without it, and only the callback is skipped.
     */
    private onPicDeleteListener mListener;

    public interface onPicDeleteListener {
        void onPicDelete(int position);
    }

    /**
     * Only the reference is stored, so removals made here show up in the caller's list, and caller
     * changes show up here.
     */
    public SuggestPicAdapter(Context mContext, List<File> mData) {
        this.mContext = mContext;
        this.mData = mData;

    }

    public void setOnPicDeleteListener(onPicDeleteListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public int getCount() {
        // Count examples: 0 files give 1 (only the add cell), 2 files give 3 (two photos plus the
        // add cell), and 3 files give 3 with no add cell; a null list gives an empty grid.
        if (mData != null) {
            if (mData.size() == 0) {
                return 1;
            }
            if (mData.size() == 3) {
                return mData.size();
            }
            return mData.size() + 1;
        }
        return 0;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_gv_suggest_pic, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //每个格子宽高为屏幕宽度的三分之一
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT,
                AbsListView.LayoutParams.WRAP_CONTENT);
        // Example: on a 1080-pixel-wide display each cell is 1080/3 - 15 = 345 pixels on both
        // sides.
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        lp.height =width/3-15;
        lp.width = width/3-15;

        convertView.setLayoutParams(lp);

        // Any position at or beyond the list size is the add cell and gets the add-photo image.
        if (mData.size() == 0) {
            Glide.with(mContext).load(R.mipmap.add_photo).placeholder(R.mipmap.zwt).into(holder.itemGvSuggestIvPic);
        } else {
            if (position < mData.size()) {
                File file = mData.get(position);
                Glide.with(mContext).load(file).placeholder(R.mipmap.zwt).into(holder.itemGvSuggestIvPic);
            } else {
                Glide.with(mContext).load(R.mipmap.add_photo).placeholder(R.mipmap.zwt).into(holder.itemGvSuggestIvPic);
            }
        }
        KLog.e(TAG,"当前position--->"+position+"---mData.size()-->"+mData.size());
        // The fourth cell hides its delete icon whatever the list holds; otherwise the add cell
        // (an empty list, or a position equal to the size) hides it and every photo cell shows it.
        if (position == 3) {//第4个
            holder.itemGvSuggestIvPic.setVisibility(View.VISIBLE);
            holder.itemGvSuggestIvDel.setVisibility(View.GONE);
        } else if (mData.size() == 0 || position == mData.size()) {//当前position和mData.size()是一样的
            holder.itemGvSuggestIvDel.setVisibility(View.GONE);
            holder.itemGvSuggestIvPic.setVisibility(View.VISIBLE);
        } else {
            holder.itemGvSuggestIvDel.setVisibility(View.VISIBLE);
            holder.itemGvSuggestIvPic.setVisibility(View.VISIBLE);
        }


        set(holder.itemGvSuggestIvDel, position);
        return convertView;
    }

    /**
     * A new listener is set on every bind because a recycled icon would otherwise keep the
     * listener of its previous position; the position is captured as a final value at bind time.
     */
    private void set(ImageView ivDel, final int position) {
        ivDel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A click on the add cell's icon does nothing, since that position has no file
                // behind it.
                if (position >= mData.size()) {
                    return;
                }
                // The removal happens before the listener call and notifyDataSetChanged, so the
                // callback sees the shortened list and the grid redraws with later files shifted
                // down by one.
                mData.remove(position);
                if (mListener != null) {
                    mListener.onPicDelete(position);
                }
                notifyDataSetChanged();

            }
        });
    }


    static class ViewHolder {
        @Bind(R.id.item_gv_suggest_iv_pic)
        ImageView itemGvSuggestIvPic;
        @Bind(R.id.item_gv_suggest_iv_delete)
        ImageView itemGvSuggestIvDel;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
