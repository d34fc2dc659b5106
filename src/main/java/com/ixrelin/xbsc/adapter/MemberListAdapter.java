/*
 * Turns a list of member records into list rows that show an avatar, name, registration time,
 * child count and level badge. getView reuses a recycled row, and the ViewHolder stored in its
 * tag, when one is passed in. Otherwise it inflates item_member_list and binds a new holder
 * through ButterKnife. Every call then rewrites each shown view from the record at that position,
 * so a recycled row keeps nothing from its previous record.
 */
package com.ixrelin.xbsc.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.bean.MemberList;

import java.util.List;

public class MemberListAdapter extends BaseAdapter {

    private Activity activity;
    /**
     * The constructor keeps this reference as given. getCount calls size() on it without a check,
     * so it must not be null.
     */
    private List<MemberList.InfoBean.ChildListBean> infoBeen;

    public MemberListAdapter(Activity activity, List<MemberList.InfoBean.ChildListBean> infoBeen) {
        this.activity = activity;
        this.infoBeen = infoBeen;
    }

    @Override
    public int getCount() {
        return infoBeen.size();
    }

    @Override
    public Object getItem(int position) {
        return infoBeen.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means there is no row to reuse, so a new one is inflated and its
        // holder is stored in the view's tag for later calls.
        if (convertView==null){
            convertView= LayoutInflater.from(activity).inflate(R.layout.item_member_list,null);
            viewHolder=new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder= (ViewHolder) convertView.getTag();
        }

        Glide.with(activity).load(infoBeen.get(position).getUser_headimg()).into(viewHolder.ivUrl);

        viewHolder.tvName.setText(infoBeen.get(position).getUser_name());
        viewHolder.tvTime.setText(infoBeen.get(position).getReg_time());


        // A child count of "0" hides the count and paints the name dark grey. Any other value is
        // shown in parentheses, with the name, in the xbsc2 colour; for example "3" is shown as
        // "(3)".
        if (!"0".endsWith(infoBeen.get(position).getChildNum())){
            viewHolder.tvCount.setVisibility(View.VISIBLE);
            viewHolder.tvName.setVisibility(View.VISIBLE);
            viewHolder.tvCount.setText("("+infoBeen.get(position).getChildNum()+")");
            viewHolder.tvCount.setTextColor(activity.getResources().getColor(R.color.xbsc2));
            viewHolder.tvName.setTextColor(activity.getResources().getColor(R.color.xbsc2));
        }else {
            viewHolder.tvName.setTextColor(Color.parseColor("#393939"));
            viewHolder.tvCount.setVisibility(View.GONE);
        }

        // A null or empty level hides the badge. Every case sets visibility explicitly because the
        // row may be recycled from one that showed a badge. Levels "2", "3" and "4" show
        // member_v1, member_v2 and member_v3, while "1" and any other value hide the badge.
        if (TextUtils.isEmpty(infoBeen.get(position).getUser_level())){
            viewHolder.iv_member_vip.setVisibility(View.GONE);
        }else {
            switch (infoBeen.get(position).getUser_level()) {
                case "1":
                    viewHolder.iv_member_vip.setVisibility(View.GONE);
                    break;

                case "2":
                    viewHolder.iv_member_vip.setVisibility(View.VISIBLE);
                    viewHolder.iv_member_vip.setImageResource(R.mipmap.member_v1);
                    break;

                case "3":
                    viewHolder.iv_member_vip.setVisibility(View.VISIBLE);
                    viewHolder.iv_member_vip.setImageResource(R.mipmap.member_v2);
                    break;

                case "4":
                    viewHolder.iv_member_vip.setVisibility(View.VISIBLE);
                    viewHolder.iv_member_vip.setImageResource(R.mipmap.member_v3);
                    break;

                default:
                    viewHolder.iv_member_vip.setVisibility(View.GONE);
                    break;
            }
        }

        return convertView;
    }


     static class ViewHolder {
        @Bind(R.id.iv_url)
        ImageView ivUrl;
        @Bind(R.id.iv_member_vip)
        ImageView iv_member_vip;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_count)
        TextView tvCount;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
