/*
 * Shows a friends list, one row per GetFriendsBean.ResultBean, with the nickname and role name as
 * text and an icon chosen from the numeric role id. Rows are reused through the ViewHolder kept in
 * the view's tag, so getView inflates the layout only when no convertView is given.
 */
package com.ixrelin.xbsc.activity.guoyuan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.guoyuan.bean.GetFriendsBean;

import java.util.List;

public class WoDeHaoYouAdapter extends DefaultBaseAdapter<GetFriendsBean.ResultBean> {

    public WoDeHaoYouAdapter(Context context, List<GetFriendsBean.ResultBean> dataList) {
        super(context, dataList);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            // The holder is created once per inflated view and found again through getTag when the
            // list hands back a recycled row.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_wo_de_hao_you, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvNickName.setText(dataList.get(position).getNickName());
        holder.tvRoleName.setText(dataList.get(position).getRoleName());
        // Role ids 1 to 8 each select one icon; for example, a friend with roleId 3 gets
        // R.mipmap.ptgybanxian, while the role name text comes from the bean separately.
        switch (dataList.get(position).getRoleId()) {
            case 1:
                holder.ivRoleId.setImageResource(R.mipmap.ptgychushi);
                break;
            case 2:
                holder.ivRoleId.setImageResource(R.mipmap.ptgyfanren);
                break;
            case 3:
                holder.ivRoleId.setImageResource(R.mipmap.ptgybanxian);
                break;
            case 4:
                holder.ivRoleId.setImageResource(R.mipmap.ptgytbing);
                break;
            case 5:
                holder.ivRoleId.setImageResource(R.mipmap.ptgytjiang);
                break;
            case 6:
                holder.ivRoleId.setImageResource(R.mipmap.ptgytpeng);
                break;
            case 7:
                holder.ivRoleId.setImageResource(R.mipmap.ptgyrulai);
                break;
            case 8:
                holder.ivRoleId.setImageResource(R.mipmap.ptgyyhdd);
                break;
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tv_nickName)
        TextView tvNickName;
        @Bind(R.id.iv_roleId)
        ImageView ivRoleId;
        @Bind(R.id.tv_roleName)
        TextView tvRoleName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
