/*
 * Shows the seller's sale records and lets the seller act on them from the list. getView fills
 * each row from a SellPeachRecordBean.ResultBean and picks the status icon. Tapping the icon sends
 * a confirm request for status 3 or a cancel request for status 1. Both requests read the stored
 * token and reuse the shared map as the body; on success they change the item's status in place
 * and call notifyDataSetChanged so the row is redrawn. An expired-token reply clears the token and
 * opens LoginActivity.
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
import com.ixrelin.xbsc.activity.guoyuan.bean.SellPeachRecordBean;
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

/**
 * 出售记录适配器
 */
public class ChuShouJiLuAdapter extends DefaultBaseAdapter<SellPeachRecordBean.ResultBean> {
    /**
     * Tag for the KLog lines of the two request methods.
     */
    private static final String TAG = "ChuShouJiLuAdapter";

    /**
     * Context and list go to DefaultBaseAdapter and are read below as mContext and dataList.
     */
    public ChuShouJiLuAdapter(Context context, List<SellPeachRecordBean.ResultBean> dataList) {
        super(context, dataList);
    }

    /**
     * One request body shared by sellerConfirm and sellerCancle; each call clears it first so it
     * carries only that call's recordId.
     */
    private Map map = new HashMap();

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_chu_shou_ji_lu, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvTransactionThingName.setText(dataList.get(position).getTransactionThingName());
        holder.tvBuyerNo.setText(String.valueOf(dataList.get(position).getBuyerNo()));
        holder.tvBuyerRealName.setText(dataList.get(position).getBuyerRealName());
        holder.tvTransactionCount.setText(String.valueOf(DoubleTwo.formatDouble2(dataList.get(position).getTransactionCount())));
        holder.tvCreationTime.setText(dataList.get(position).getCreationTime());


        // Chooses the icon per status. Only status 5 makes the status-time row visible and fills
        // its text; any other value leaves the row hidden.
        holder.llLatestSellerStatusTime.setVisibility(View.GONE);
        // The time row is hidden before the switch because a recycled view may still show the time
        // row of an earlier status-5 item.
        switch (dataList.get(position).getTotalStatus()) { // 出售单状态：1：可取消，2：已取消，3：待确认，5：已干单
            case 1: // 1：可取消
                holder.ivSellerStatus.setImageResource(R.mipmap.ptgyqx);
                break;
            case 2: // 2：已取消
                holder.ivSellerStatus.setImageResource(R.mipmap.ptgychahao);
                break;
            case 3: // 3：待确认
                holder.ivSellerStatus.setImageResource(R.mipmap.ptgych);
                break;
            case 5: // 5：已干单
                holder.ivSellerStatus.setImageResource(R.mipmap.ptgydg);
                holder.llLatestSellerStatusTime.setVisibility(View.VISIBLE);
                holder.tvLatestSellerStatusTime.setText(dataList.get(position).getLatestSellerStatusTime());
                break;
            default:
                break;
        }
        // The status is read when the icon is tapped, not when the row was drawn, so a local
        // change alters what the same icon does. An item at 1 that is cancelled becomes 2 and
        // later taps do nothing; one at 3 that is confirmed becomes 5 and is likewise ignored.
        holder.ivSellerStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (dataList.get(position).getTotalStatus()) {
                    case 1: // 1：可取消
                        sellerCancle(position);
                        break;
                    case 3: // 3：待确认
                        sellerConfirm(position);
                        break;
                    default:
                        break;
                }
            }
        });

        return convertView;
    }

    /**
     * 卖家确认
     *
     * @param position 列表中的位置
     */
    private void sellerConfirm(final int position) {
        map.clear();
        map.put("recordId", String.valueOf(dataList.get(position).getId()));
        // "111" is both the default when no token is stored and the value written back on expiry,
        // so in either case the method returns without a request or any message.
        String token = SPrefUtil.getString(mContext, "token", "111");
        if (!token.equals("111")) {
            KLog.e(TAG, "当前用户已登录");
            // The loading dialog is dismissed in both callbacks, on network error and on every
            // reply code.
            final Dialog loading = LoadingUtils.createLoadingDialog(mContext, "正在加载...");
            // Posts recordId with the token; the outcome arrives only through the callback below,
            // after this method has returned.
            OKHttp3Util.postAsyn("https://api.example/api/Transaction/SellerConfirm", token, map, new OKHttp3Util.ResultCallback<DefaultBean>() {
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
                    // code:1,成功
                    // code:3,token过期
                    if (response.getCode() == 1) {
                        // Code 1 moves the item to status 5, and the redraw shows the status-5
                        // icon and makes the status time row visible.
                        dataList.get(position).setTotalStatus(5);
                        notifyDataSetChanged();

                    } else if (response.getCode() == 3) {
                        MyUtils.showToast(mContext, "登录过期，请重新登录。");
                        // Code 3 writes the logged-out marker back, so later taps skip the request
                        // until a new token is stored, then leaves for LoginActivity.
                        SPrefUtil.setString(mContext, "token", "111");
                        MyUtils.skipActivity(mContext, LoginActivity.class, null);
                    } else {
                        // Any other code shows the server's message and leaves the item's status
                        // unchanged.
                        MyUtils.showToast(mContext, response.getMessage());
                    }
                }
            });
        }
    }

    /**
     * 卖家取消出售
     */
    private void sellerCancle(final int position) {
        // Same flow as sellerConfirm with the cancel endpoint; only the success step differs.
        map.clear();
        map.put("recordId", String.valueOf(dataList.get(position).getId()));
        String token = SPrefUtil.getString(mContext, "token", "111");
        if (!token.equals("111")) {
            KLog.e(TAG, "当前用户已登录");
            final Dialog loading = LoadingUtils.createLoadingDialog(mContext, "正在加载...");
            OKHttp3Util.postAsyn("https://api.example/api/Transaction/SellerCancle", token, map, new OKHttp3Util.ResultCallback<DefaultBean>() {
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
                    // code:1,成功
                    // code:3,token过期
                    if (response.getCode() == 1) {
                        // Success sets the item to status 2, so the redraw shows the status-2 icon
                        // and the icon stops reacting to taps.
                        dataList.get(position).setTotalStatus(2);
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
     * Filled by ButterKnife.bind through ChuShouJiLuAdapter$ViewHolder$$ViewBinder, which needs
     * every one of these ids in item_chu_shou_ji_lu.
     */
    static class ViewHolder {
        @Bind(R.id.tv_transactionThingName)
        TextView tvTransactionThingName;
        @Bind(R.id.tv_transactionCount)
        TextView tvTransactionCount;
        @Bind(R.id.tv_buyerNo)
        TextView tvBuyerNo;
        @Bind(R.id.tv_buyerRealName)
        TextView tvBuyerRealName;
        @Bind(R.id.tv_creationTime)
        TextView tvCreationTime;
        @Bind(R.id.tv_latestSellerStatusTime)
        TextView tvLatestSellerStatusTime;
        @Bind(R.id.ll_latestSellerStatusTime)
        LinearLayout llLatestSellerStatusTime;
        @Bind(R.id.iv_sellerStatus)
        ImageView ivSellerStatus;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
