/*
 * Shows a list of delegation records, one row per ResultBean, and lets the user cancel or confirm
 * a record by tapping its status icon. getView fills the row from the bean at position and picks
 * the icon from the status code, and the icon's click handler sends a POST for status 1 or 4. Both
 * requests put the record id into the shared map and send it with the stored token. On response
 * code 1 they change the bean's status locally and refresh the list, so getView redraws the row.
 * Response code 3 clears the token and opens the login screen.
 */
package com.ixrelin.xbsc.activity.guoyuan.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.guoyuan.activity.LoginActivity;
import com.ixrelin.xbsc.activity.guoyuan.bean.DefaultBean;
import com.ixrelin.xbsc.activity.guoyuan.bean.DelegateTransactionRecordBean;
import com.ixrelin.xbsc.activity.guoyuan.utils.DoubleTwo;
import com.ixrelin.xbsc.activity.guoyuan.utils.LoadingUtils;
import com.ixrelin.xbsc.activity.guoyuan.utils.MyUtils;
import com.ixrelin.xbsc.activity.guoyuan.utils.OKHttp3Util;
import com.ixrelin.xbsc.activity.guoyuan.utils.SPrefUtil;
import com.ixrelin.xbsc.utils.KLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class WeiTuoChuShouJiLuAdapter extends DefaultBaseAdapter<DelegateTransactionRecordBean.ResultBean> {

    private static final String TAG = "WeiTuoChuShouJiLuAdapte";
    /**
     * Request body shared by both requests; each one clears it and then puts only delegateId, the
     * row's id as a string.
     */
    Map map = new HashMap();

    public WeiTuoChuShouJiLuAdapter(Context context, List<DelegateTransactionRecordBean.ResultBean> dataList) {
        super(context, dataList);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            // The row is inflated with a null parent, and the holder is stored as the tag so a
            // recycled row skips the view lookups in the else branch.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_wei_tuo_chu_shou_ji_lu, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvTransactionCount.setText(String.valueOf(DoubleTwo.formatDouble2(dataList.get(position).getTransactionCount())));
        holder.tvCreationTime.setText(dataList.get(position).getCreationTime());
        holder.tvRealCount.setText(String.valueOf(DoubleTwo.formatDouble2(dataList.get(position).getRealCount())));
        // Recycled rows must not keep the modification time of a completed record
        holder.llLastModificationTime.setVisibility(View.GONE);
        // Status picks the icon: 1, 2, 4 and 5 each map to one image, and only 5 also shows the
        // modification-time row with the bean's lastModificationTime.
        switch (dataList.get(position).getStatus()) {
            case 1:
                holder.ivStatus.setImageResource(R.mipmap.ptgyqx);
                break;
            case 2:
                holder.ivStatus.setImageResource(R.mipmap.ptgychahao);
                break;
            case 4:
                holder.ivStatus.setImageResource(R.mipmap.ptgych);
                break;
            case 5:
                holder.ivStatus.setImageResource(R.mipmap.ptgydg);
                holder.llLastModificationTime.setVisibility(View.VISIBLE);
                holder.tvLastModificationTime.setText(dataList.get(position).getLastModificationTime());
                break;
        }
        // A new listener is set on every bind, so a recycled icon acts on the row's current
        // position rather than the one it was first built for.
        holder.ivStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status is read when the tap happens, so once a request has moved a record to 2
                // or 5, further taps on it do nothing.
                switch (dataList.get(position).getStatus()) {
                    case 1:
                        delegateCancle(position);
                        break;
                    case 4:
                        delegateConfirm(position);
                        break;
                }
            }
        });

        return convertView;
    }

    private void delegateConfirm(final int position) {
        map.clear();
        map.put("delegateId", String.valueOf(dataList.get(position).getId()));
        // "111" marks the absence of a login token; with that value no request, dialog or message
        // is produced and the tap is ignored.
        final String token = SPrefUtil.getString(mContext, "token", "111");
        if (!token.equals("111")) {
            KLog.e(TAG, "当前用户的token：" + "***");
            final Dialog loading = LoadingUtils.createLoadingDialog(mContext, "正在加载...");
            OKHttp3Util.postAsyn("http://api.example/api/Transaction/DelegateConfirm", token, map, new OKHttp3Util.ResultCallback<DefaultBean>() {
                @Override
                public void onError(Request request, Exception e) {
                    KLog.e(TAG, "请求失败=" + e.toString());
                    MyUtils.showToast(mContext, "网络请求超时，请重试！");
                    loading.dismiss();
                }

                @Override
                public void onResponse(DefaultBean response) {
                    KLog.e(TAG, "请求成功=" + response.toString());
                    loading.dismiss();
                    // Example: a row with status 4 that is confirmed with code 1 becomes status 5.
                    // notifyDataSetChanged then makes getView show the status-5 icon and the
                    // modification-time row. The time shown is whatever the bean already holds,
                    // since it is not updated here.
                    if (response.getCode() == 1) {
                        dataList.get(position).setStatus(5);
                        notifyDataSetChanged();
                    } else if (response.getCode() == 3) {
                        MyUtils.showToast(mContext, "登录过期，请重新登录。");
                        // Storing "111" makes later taps skip the request until a new token is
                        // saved; the login screen is opened from the adapter's context.
                        SPrefUtil.setString(mContext, "token", "111");
                        MyUtils.skipActivity(mContext, LoginActivity.class, null);
                    } else {
                        MyUtils.showToast(mContext, response.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Same flow as delegateConfirm against the cancel endpoint. On code 1 the record becomes
     * status 2, which shows the status-2 icon and no longer reacts to taps.
     */
    private void delegateCancle(final int position) {
        map.clear();
        map.put("delegateId", String.valueOf(dataList.get(position).getId()));
        final String token = SPrefUtil.getString(mContext, "token", "111");
        if (!token.equals("111")) {
            KLog.e(TAG, "当前用户的token：" + "***");
            final Dialog loading = LoadingUtils.createLoadingDialog(mContext, "正在加载...");
            OKHttp3Util.postAsyn("http://api.example/api/Transaction/DelegateCancle", token, map, new OKHttp3Util.ResultCallback<DefaultBean>() {
                @Override
                public void onError(Request request, Exception e) {
                    KLog.e(TAG, "请求失败=" + e.toString());
                    MyUtils.showToast(mContext, "网络请求超时，请重试！");
                    loading.dismiss();
                }

                @Override
                public void onResponse(DefaultBean response) {
                    KLog.e(TAG, "请求成功=" + response.toString());
                    loading.dismiss();
                    if (response.getCode() == 1) {
                        dataList.get(position).setStatus(2);
                        notifyDataSetChanged();
                    } else if (response.getCode() == 3) {
                        MyUtils.showToast(mContext, "登录过期，请重新登录。");
                        SPrefUtil.setString(mContext, "token", "111");
                        MyUtils.skipActivity(mContext, LoginActivity.class, null);
                    } else {
                        MyUtils.showToast(mContext, response.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Holds the row's views so getView can fill a recycled row without searching its hierarchy
     * again.
     */
    static class ViewHolder {
        @Bind(R.id.tv_transactionCount)
        TextView tvTransactionCount;
        @Bind(R.id.tv_creationTime)
        TextView tvCreationTime;
        @Bind(R.id.tv_lastModificationTime)
        TextView tvLastModificationTime;
        @Bind(R.id.ll_lastModificationTime)
        LinearLayout llLastModificationTime;
        @Bind(R.id.iv_status)
        ImageView ivStatus;
        @Bind(R.id.tv_realCount)
        TextView tvRealCount;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
