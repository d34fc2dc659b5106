/*
 * Lists the user's order items for review in one of two modes set by setType. Mode 0 shows the
 * pending-review button and mode 1 shows the reviewed label. setData supplies the list. Neither
 * setter redraws, so changes appear only after the list is refreshed. getView reuses rows through
 * ViewHolder and fills the picture, title, kind label and either the shop name or the attribute.
 * Both click targets open OrderEvaluationActivity, each with a different set of extras.
 */
package com.ixrelin.xbsc.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.order.OrderEvaluationActivity;
import com.ixrelin.xbsc.bean.EvaluateListData;
import com.ixrelin.xbsc.utils.KLog;
import com.ixrelin.xbsc.utils.SharedPreferencesUtil;
import com.ixrelin.xbsc.utils.Constant;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的评价
 */
public class MyEvaluationAdapter extends BaseAdapter {
    private static final String TAG = "MyEvaluationAdapter";
    private Activity activity;
    private List<EvaluateListData.InfoBean> infoBeen;
    private int type;// 0:待评价，1：已评价
    private String user_id;
    private Map map = new HashMap();

    /**
     * The uid is read once here from the stored user, so a later change of stored user is not seen
     * by this adapter.
     */
    public MyEvaluationAdapter(Activity activity) {
        this.activity = activity;
        SharedPreferencesUtil sp = new SharedPreferencesUtil(activity);
        user_id = sp.getUser().getUid();
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Keeps the caller's list reference. A null list makes getCount return 0.
     */
    public void setData(List<EvaluateListData.InfoBean> infoBeen) {
        this.infoBeen = infoBeen;
    }

    @Override
    public int getCount() {
        return infoBeen != null ? infoBeen.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return infoBeen != null ? infoBeen.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_my_evaluation, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        KLog.e("开始设置未评论数据");
        // The mode decides which of the two click targets is visible. Both listeners are still
        // attached below on every bind.
        switch (type) {
            case 0:
                holder.llWaitEvaluation.setVisibility(View.VISIBLE);
                holder.tvEvaluationed.setVisibility(View.GONE);
                break;
            case 1:
                holder.llWaitEvaluation.setVisibility(View.GONE);
                holder.tvEvaluationed.setVisibility(View.VISIBLE);
                break;
        }

        Glide.with(activity).load(infoBeen.get(position).getPicture()).placeholder(R.mipmap.zwt).into(holder.ivPicture);
        holder.tvTitle.setText(infoBeen.get(position).getTitle());
        // The item's own type picks the label and the second line: 0 gives "服务商品" with the shop
        // name, and 1 gives "拼团商品" with the item's attribute.
        switch (infoBeen.get(position).getType()){
            case 0:
                holder.tvType.setText("服务商品");
                holder.tvShopNameAndAttr.setText(infoBeen.get(position).getShop_name());
                break;
            case 1:
                holder.tvType.setText("拼团商品");
                holder.tvShopNameAndAttr.setText(infoBeen.get(position).getAttr());
                break;
        }
        // Listeners are replaced on every bind and capture this call's position. Type is sent as
        // the string "0" or "1". Type 0 also sends order_goods_id and order_id, while any other
        // type sends only order_id.
        holder.llWaitEvaluation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, OrderEvaluationActivity.class);
                intent.putExtra("tag", "WaitEvaluation");
                if (infoBeen.get(position).getType() == 0){
                    intent.putExtra("type", "0");
                    intent.putExtra("order_goods_id", infoBeen.get(position).getOrder_goods_id());
                    intent.putExtra("order_id", infoBeen.get(position).getOrder_id());
                }else {
                    intent.putExtra("type", "1");
                    intent.putExtra("order_id", infoBeen.get(position).getOrder_id());
                }
                intent.putExtra("imageUrl", infoBeen.get(position).getPicture());
                // Started for a result with Constant.GO_EVALUATION, so the hosting activity can
                // react in onActivityResult when the review screen returns.
                activity.startActivityForResult(intent, Constant.GO_EVALUATION);
            }
        });

        // Opens the same screen tagged "Evaluationed" without asking for a result. For type 0,
        // order_goods_id carries the goods id. For other types, it carries the order id instead.
        holder.tvEvaluationed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, OrderEvaluationActivity.class);
                intent.putExtra("tag", "Evaluationed");
                if (infoBeen.get(position).getType() == 0){
                    intent.putExtra("type", "0");
                    intent.putExtra("order_goods_id", infoBeen.get(position).getOrder_goods_id());
                }else {
                    intent.putExtra("type", "1");
                    intent.putExtra("order_goods_id", infoBeen.get(position).getOrder_id());
                }
                activity.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Holds one row's views, which MyEvaluationAdapter's ViewBinder fills during ButterKnife.bind
     * in the constructor.
     */
    static class ViewHolder {
        @Bind(R.id.iv_picture)
        ImageView ivPicture;
        @Bind(R.id.tv_type)
        TextView tvType;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_shop_name_and_attr)
        TextView tvShopNameAndAttr;
        @Bind(R.id.tv_category_name)
        TextView tvCategoryName;
        @Bind(R.id.tv_evaluationed)
        TextView tvEvaluationed;
        @Bind(R.id.ll_wait_evaluation)
        LinearLayout llWaitEvaluation;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
