/*
 * Backs a grid of shop environment pictures that mixes local File entries with server image
 * records and ends with an add cell. Counting and cell sizing follow a three-slot rule: there is
 * one extra add cell unless exactly three items are listed. Deleting a local file only edits the
 * shared list. Deleting a server image first posts shop_id and img_id through OKHttp3Util and
 * edits the list only after a success code. The shop id comes from setShopId, and if that was
 * never called, null is put into the request map.
 */
package com.ixrelin.xbsc.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.bean.GetShopInfoById;
import com.ixrelin.xbsc.utils.Data;
import com.ixrelin.xbsc.utils.KLog;
import com.ixrelin.xbsc.utils.MyDialogUtils;
import com.ixrelin.xbsc.utils.MyUtils;
import com.ixrelin.xbsc.utils.OKHttp3Util;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class UploadEnvironmentPicAdapter extends BaseAdapter {
    private static final String TAG = "UploadEnvironmentPicAdapter";
    private Context mContext;
    /**
     * Each entry is either a locally picked File or a GetShopInfoById.InfoBean.ImgBean from the
     * server; getView and the delete handler cast any non-File entry to ImgBean.
     */
    private List<Object> mData;
    private onPicDeleteListener mListener;
    /**
     * One raw map is reused for every delete request; both keys are overwritten on each call, so
     * no earlier values carry over.
     */
    private Map map = new HashMap();
    private String shopId;

    public interface onPicDeleteListener {
        void onPicDelete(int position);
    }

    public UploadEnvironmentPicAdapter(Context mContext, List<Object> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setOnPicDeleteListener(onPicDeleteListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public int getCount() {
        // 0 items give 1 add cell, 2 items give 3 cells, and 3 items give 3 cells with no add
        // cell.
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
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_gv_upload_environment_pic, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //每个格子宽高为屏幕宽度的三分之一
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT,
                AbsListView.LayoutParams.WRAP_CONTENT);
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        // Example: a 720-pixel-wide display gives 720/3 - 15 = 225 pixels for both width and
        // height.
        lp.height = width / 3 - 15;
        lp.width = width / 3 - 15;

        convertView.setLayoutParams(lp);

        if (mData.size() == 0) {
            Glide.with(mContext).load(R.mipmap.tj2).placeholder(R.mipmap.zwt).into(holder.ivPic);
        } else {
            if (position < mData.size()) {
                // Local files load straight from disk, while server records load from the URL that
                // getImg_url returns.
                if (mData.get(position) instanceof File) {//本地文件
                    File file = (File) mData.get(position);
                    Glide.with(mContext).load(file).placeholder(R.mipmap.zwt).into(holder.ivPic);
                } else {//网络地址
                    GetShopInfoById.InfoBean.ImgBean imgBean = (GetShopInfoById.InfoBean.ImgBean) mData.get(position);
                    Glide.with(mContext).load(imgBean.getImg_url()).placeholder(R.mipmap.zwt).into(holder.ivPic);
                }
            } else {
                Glide.with(mContext).load(R.mipmap.tj2).placeholder(R.mipmap.zwt).into(holder.ivPic);
            }
        }
        KLog.e(TAG, "当前position--->" + position + "---mData.size()-->" + mData.size());


        // The fourth cell never shows a delete icon; the add cell (the only cell of an empty list,
        // or the cell at position mData.size()) hides it as well.
        if (position == 3) {
            holder.ivPic.setVisibility(View.VISIBLE);
            holder.ivDelete.setVisibility(View.GONE);
        } else if (mData.size() == 0 || position == mData.size()) {
            holder.ivDelete.setVisibility(View.GONE);
            holder.ivPic.setVisibility(View.VISIBLE);
        } else {
            holder.ivDelete.setVisibility(View.VISIBLE);
            holder.ivPic.setVisibility(View.VISIBLE);
        }


        set(holder.ivDelete, position);
        return convertView;
    }

    /**
     * A fresh listener is set on each bind so a recycled icon acts on its current position, which
     * is captured as a final value.
     */
    private void set(ImageView ivDel, final int position) {
        ivDel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                KLog.e("点击了-->" + position);
                // A position at or past the size means the add cell or an entry that was already
                // removed, so the user gets a toast instead of a deletion.
                if (position < mData.size()) {
                    if (mData.get(position) instanceof File) {
                        // Local files are removed at once with no network call, and the grid is
                        // refreshed before the listener runs.
                        mData.remove(position);
                        notifyDataSetChanged();
                        if (mListener != null) {
                            mListener.onPicDelete(position);
                        }
                    } else {
                        GetShopInfoById.InfoBean.ImgBean imgBean = (GetShopInfoById.InfoBean.ImgBean) mData.get(position);
                        deleteEnvironmentImg(imgBean, position);
                    }
                } else {
                    Toast.makeText(mContext, "请不要重复操作", Toast.LENGTH_SHORT).show();
                }


            }
        });
    }

    /**
     * Sends the server delete asynchronously behind a loading dialog; both callbacks dismiss the
     * dialog, whether the request failed or got an answer.
     */
    private void deleteEnvironmentImg(final GetShopInfoById.InfoBean.ImgBean imgBean, final int position) {
        map.put("shop_id", shopId);
        map.put("img_id", imgBean.getImg_id());
        final Dialog dialog = MyDialogUtils.createLoadingDialog(mContext, "正在加载...");
        OKHttp3Util.postAsyn("https://app.example/ymapi/Public/yimei/?service=Shop.DeleteEnvironmentImg", map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                // On a network error the list is left unchanged, so the picture stays and the user
                // can try again.
                dialog.dismiss();
                KLog.e(TAG, "请求失败:" + e.toString());
                MyUtils.showToast(mContext, "网络请求超时，请重试！");
            }

            @Override
            public void onResponse(Data response) {
                dialog.dismiss();
                KLog.e(TAG, "请求成功，-->" + response.toString());
                // Only code 1 counts as success. In that case the listener is told before the
                // entry is removed, which is the reverse of the local-file order. Any other code
                // shows the server's message and leaves the list as it was.
                if (response.getCode() == 1) {
                    if (mListener != null) {
                        mListener.onPicDelete(position);
                    }
                    mData.remove(position);
                    notifyDataSetChanged();
                } else {
                    Toast.makeText(mContext, response.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    static class ViewHolder {
        @Bind(R.id.iv_pic)
        ImageView ivPic;
        @Bind(R.id.iv_delete)
        ImageView ivDelete;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
