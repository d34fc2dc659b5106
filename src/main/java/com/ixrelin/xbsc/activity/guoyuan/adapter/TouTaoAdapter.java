/*
 * Lists friends from CaiMiFriendsBean.ResultBean, one row each with the nickname and valid count.
 * Rows are inflated once and reused through the ViewHolder kept in the view tag.
 */
package com.ixrelin.xbsc.activity.guoyuan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.guoyuan.utils.DoubleTwo;
import com.ixrelin.xbsc.activity.guoyuan.bean.CaiMiFriendsBean;

import java.util.List;

/**
 * <p/>
 * Describe: 偷桃（可采好友）适配器
 */

public class TouTaoAdapter extends DefaultBaseAdapter<CaiMiFriendsBean.ResultBean> {

    public TouTaoAdapter(Context mContext, List<CaiMiFriendsBean.ResultBean> dataList) {
        super(mContext, dataList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_tou_tao, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // Recycled rows reuse their holder; both texts are set again for the new position, so
            // no value from the old row remains.
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvNickName.setText(dataList.get(position).getNickName());
        // The count goes through DoubleTwo.formatDouble2 and then String.valueOf, so whatever type
        // formatDouble2 returns is turned into text before it is set.
        holder.tvValidCount.setText(String.valueOf(DoubleTwo.formatDouble2(dataList.get(position).getValidCount())));

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tv_nickName)
        TextView tvNickName;
        @Bind(R.id.tv_validCount)
        TextView tvValidCount;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
