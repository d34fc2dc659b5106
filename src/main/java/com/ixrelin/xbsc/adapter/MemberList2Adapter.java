/*
 * Lists members, one row per list entry, each showing a head image loaded through Glide, a name, a
 * registration time, a child count in parentheses and a level badge. Rows are recycled through a
 * holder kept in the view tag. Every displayed field is set on every bind, so a reused row keeps
 * nothing from the entry it showed before.
 */
package com.ixrelin.xbsc.adapter;

import android.app.Activity;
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
import com.ixrelin.xbsc.bean.MemberList2;

import java.util.List;

public class MemberList2Adapter extends BaseAdapter {

    private Activity activity;
    private List<MemberList2.InfoBean.ListBean> infoBeen;

    public MemberList2Adapter(Activity activity, List<MemberList2.InfoBean.ListBean> infoBeen) {
        this.activity = activity;
        this.infoBeen = infoBeen;
    }

    @Override
    public int getCount() {
        // The count comes straight from the list passed to the constructor; no copy is made and no
        // null check is done.
        return infoBeen.size();
    }

    @Override
    public Object getItem(int i) {
        return infoBeen.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            // Inflated with a null parent, so the ListView supplies the layout params instead of
            // the XML root.
            view = LayoutInflater.from(activity).inflate(R.layout.item_member_list, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // Glide loads the head image asynchronously on each bind; targeting the same ImageView
        // again replaces any load still pending from the row's previous entry.
        Glide.with(activity).load(infoBeen.get(i).getUser_headimg()).into(viewHolder.ivUrl);
        viewHolder.tvName.setText(infoBeen.get(i).getUser_name());
        viewHolder.tvTime.setText(infoBeen.get(i).getReg_time());

        // A count of "3" shows "(3)". An empty or "0" count clears the text, so a recycled row
        // does not keep an old count.
        if (TextUtils.isEmpty(infoBeen.get(i).getChild_num()) || "0".equals(infoBeen.get(i).getChild_num())) {
            viewHolder.tvCount.setText("");
        } else {
            viewHolder.tvCount.setText("(" + infoBeen.get(i).getChild_num() + ")");
        }
        // An empty level hides the badge before the switch, so the switch below only sees
        // non-empty strings.
        if (TextUtils.isEmpty(infoBeen.get(i).getUser_level())){
            viewHolder.iv_member_vip.setVisibility(View.GONE);
        } else {
            // Levels "2", "3" and "4" show the member_v1, member_v2 and member_v3 badges; "1" and
            // any other value hide it. Each branch sets visibility explicitly because a recycled
            // row keeps the previous entry's state.
            switch (infoBeen.get(i).getUser_level()){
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


        return view;
    }

    /**
     * Holds a row's five views, which ButterKnife binds from the row view in the constructor.
     */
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
