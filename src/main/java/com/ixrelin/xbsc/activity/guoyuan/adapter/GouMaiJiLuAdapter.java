/*
 * Shows purchase records, one row per BuyPeachRecordBean.ResultBean, and lets the buyer confirm a
 * purchase from its row. getView reuses or inflates a row, fills its text, and picks the status
 * icon and time line from getTotalStatus. Tapping the icon on a row whose status is 1 calls
 * buyerConfirm. That method posts the record id with the saved token and, on reply code 1, sets
 * the record's status to 3 and redraws the list. The request parameters live in the shared map
 * field, which is cleared and refilled on every call.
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
import com.ixrelin.xbsc.activity.guoyuan.bean.BuyPeachRecordBean;
import com.ixrelin.xbsc.activity.guoyuan.bean.DefaultBean;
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
 * <p/>
 * Describe: 购买记录 适配器
 */

public class GouMaiJiLuAdapter extends DefaultBaseAdapter<BuyPeachRecordBean.ResultBean> {


    private static final String TAG = "GouMaiJiLuAdapter";
    /**
     * Request parameters reused by each buyerConfirm call; after the clear and put it holds only
     * recordId.
     */
    private Map map = new HashMap();

    public GouMaiJiLuAdapter(Context mContext, List<BuyPeachRecordBean.ResultBean> dataList) {
        super(mContext, dataList);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to recycle, so a new row is inflated and its
        // holder is kept as the tag. A recycled row returns its holder from the tag, which skips
        // the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_gou_mai_ji_lu, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        holder.tvSellerNo.setText(String.valueOf(dataList.get(position).getSellerNo()));
        holder.tvSellerRealName.setText(dataList.get(position).getSellerRealName());
        holder.tvCreationTime.setText(dataList.get(position).getCreationTime());
        // The count goes through DoubleTwo.formatDouble2 before it is turned into text.
        holder.tvRealCount.setText(String.valueOf(DoubleTwo.formatDouble2(dataList.get(position).getRealCount())));

        // reset state left over from a recycled row
        holder.ivBuyerStatus.setVisibility(View.VISIBLE);
        holder.ivBuyerStatus.setImageDrawable(null);
        holder.llLatestBuyerStatusTime.setVisibility(View.GONE);
        // Status 1 and 2 set an icon and keep the time line hidden. Status 3 shows the time line
        // and hides the icon. Status 5 shows both. Any other value leaves the reset state: a
        // visible icon with no image and no time line. The time text comes from
        // getLatestSellerStatusTime.
        switch (dataList.get(position).getTotalStatus()){
            case 1:
                holder.ivBuyerStatus.setImageResource(R.mipmap.ptgydami);
                break;
            case 2:
                holder.ivBuyerStatus.setImageResource(R.mipmap.ptgychahao);
                break;
            case 3:
                holder.llLatestBuyerStatusTime.setVisibility(View.VISIBLE);
                holder.tvLatestBuyerStatusTime.setText(dataList.get(position).getLatestSellerStatusTime());
                holder.ivBuyerStatus.setVisibility(View.GONE);
                break;
            case 5:
                holder.llLatestBuyerStatusTime.setVisibility(View.VISIBLE);
                holder.tvLatestBuyerStatusTime.setText(dataList.get(position).getLatestSellerStatusTime());
                holder.ivBuyerStatus.setImageResource(R.mipmap.ptgydg);
                break;
        }

        // A new listener is set on every getView, and it rereads the status when tapped. Only a
        // record whose status is 1 at tap time triggers buyerConfirm; for any other status the tap
        // does nothing.
        holder.ivBuyerStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (dataList.get(position).getTotalStatus()){
                    case 1:
                        buyerConfirm(position);
                        break;
                }
            }
        });

        return convertView;
    }

    /**
     * Posts the confirm request for the record at position and updates that record from the reply.
     * Nothing is sent while the stored token equals "111", the default returned when no token is
     * saved.
     */
    private void buyerConfirm(final int position) {
        //我确认买到了， 点击后 状态须变为“已达”（状态：3）
        map.clear();
        map.put("recordId", String.valueOf(dataList.get(position).getId()));

        String token = SPrefUtil.getString(mContext, "token", "111");
        if (!token.equals("111")){
            KLog.e(TAG,"当前用户的token：******");
            // The loading dialog is dismissed in both onError and onResponse, so it closes
            // whichever way the request ends.
            final Dialog loading = LoadingUtils.createLoadingDialog(mContext, "正在加载...");
        OKHttp3Util.postAsyn("https://dev.peach.example/api/Transaction/BuyerConfirm", token, map, new OKHttp3Util.ResultCallback<DefaultBean>() {
            @Override
            public void onError(Request request, Exception e) {
                KLog.e(TAG,"请求失败="+e.toString());
                MyUtils.showToast(mContext,"网络请求超时，请重试！");
                loading.dismiss();
            }

            @Override
            public void onResponse(DefaultBean response) {
                KLog.e(TAG,"请求成功="+response.toString());
                loading.dismiss();
                // Code 1 changes the record's status to 3 in memory instead of reloading. After
                // notifyDataSetChanged the row shows the time line with no icon, using whatever
                // getLatestSellerStatusTime already held.
                if (response.getCode() == 1){
                    dataList.get(position).setTotalStatus(3);
                    notifyDataSetChanged();
                }else if (response.getCode() == 3){
                    MyUtils.showToast(mContext,"登录过期，请重新登录。");
                    SPrefUtil.setString(mContext,"token","111");
                    MyUtils.skipActivity(mContext,LoginActivity.class,null);
                }else {
                    MyUtils.showToast(mContext,response.getMessage());
                }


            }
        });
        }

    }


    static class ViewHolder {
        @Bind(R.id.tv_transactionThingName)
        TextView tvTransactionThingName;
        @Bind(R.id.tv_realCount)
        TextView tvRealCount;
        @Bind(R.id.tv_sellerNo)
        TextView tvSellerNo;
        @Bind(R.id.tv_sellerRealName)
        TextView tvSellerRealName;
        @Bind(R.id.tv_creationTime)
        TextView tvCreationTime;
        @Bind(R.id.tv_latestBuyerStatusTime)
        TextView tvLatestBuyerStatusTime;
        @Bind(R.id.ll_latestBuyerStatusTime)
        LinearLayout llLatestBuyerStatusTime;
        @Bind(R.id.iv_iv_buyerStatus)
        ImageView ivBuyerStatus;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }


    }
}
