/*
 * Lists the review records of a merchant application, one row per record with its content and
 * creation time, in the order of the given list.
 */
package com.ixrelin.xbsc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.bean.GetShopAction;

import java.util.List;

/**
 * 商家入驻进度：每行一条审核记录（内容和时间），最新一条在最上面，由服务端排序。
 */
public class MerchantDetailAdapter extends DefaultBaseAdapter<GetShopAction.InfoBean.ActionBean> {

    public MerchantDetailAdapter(Context context, List<GetShopAction.InfoBean.ActionBean> dataList) {
        super(context, dataList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_merchant_detail, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The adapter does no sorting or filtering, so row position equals list index; reorder the
        // list itself to change what appears first.
        GetShopAction.InfoBean.ActionBean actionBean = dataList.get(position);
        holder.tv_action_content.setText(actionBean.getContent());
        holder.tv_action_time.setText(actionBean.getCreate_time());
        return convertView;
    }

    /**
     * Caches the two text views found once per inflated row, so recycled rows skip findViewById on
     * every bind.
     */
    public static class ViewHolder {
        public View rootView;
        public TextView tv_action_content;
        public TextView tv_action_time;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.tv_action_content = (TextView) rootView.findViewById(R.id.tv_action_content);
            this.tv_action_time = (TextView) rootView.findViewById(R.id.tv_action_time);
        }
    }
}
