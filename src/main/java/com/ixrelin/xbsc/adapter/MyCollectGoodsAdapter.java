/*
 * Shows collected goods as list rows in two modes chosen by type. With type 1, each row shows a
 * selection icon, and a tap toggles that position in a shared selection map, then reports the
 * position and the whole map to the registered listener. With any other type, the icon is hidden
 * and a tap opens GoodsDetailActivity for that row's goods id. setType switches the mode, clears
 * every selection and redraws the list.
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
import com.ixrelin.xbsc.activity.sercivedetail.GoodsDetailActivity;
import com.ixrelin.xbsc.bean.FavGoodsData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCollectGoodsAdapter extends BaseAdapter {

    private Activity activity;
    private List<FavGoodsData.InfoBean> infoBeen;
    /**
     * This listener is optional: when it is null, taps in selection mode still toggle the row but
     * report nothing.
     */
    private  OnGetDeleteIdListener onGetDeleteIdListener;
    private  int type;
    /**
     * Maps each row position to 1 when selected and 0 otherwise. getView unboxes the entry for
     * every position it draws, so an entry must exist for each index of infoBeen; the constructor
     * and setType create these entries.
     */
    private  Map map=new HashMap();

    public  interface OnGetDeleteIdListener{
        /**
         * The map passed here is the adapter's own live map, not a copy.
         */
        void OnDeleteId( int position,Map map);
    }

    public void setOnGetDeleteIdListener( OnGetDeleteIdListener onGetDeleteIdListener){
        this.onGetDeleteIdListener=onGetDeleteIdListener;
    }

    public MyCollectGoodsAdapter(Activity activity, int type,List<FavGoodsData.InfoBean> infoBeen) {
        this.activity = activity;
        this.infoBeen = infoBeen;
        this.type = type;
        if (infoBeen!=null){
            for (int i = 0; i< infoBeen.size(); i++)
            {
                map.put(i, 0);
            }
        }
    }

    /**
     * Resets every position to unselected, then calls notifyDataSetChanged so visible rows redraw
     * with the new icon state and click behaviour.
     */
    public void setType(int type){
        this.type=type;
        if (infoBeen!=null){
            for (int i = 0; i< infoBeen.size(); i++)
            {
                map.put(i, 0);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so no position is ever drawn or read from map.
        return infoBeen!=null?infoBeen.size():0;
    }

    @Override
    public Object getItem(int position) {
        return infoBeen!=null?infoBeen.get(position):null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_my_collect_goods, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        if (type==1){
            viewHolder.ivIsSelect.setVisibility(View.VISIBLE);

            // The listener is created anew on each bind because a recycled row may now show a
            // different position. A tap flips 0 to 1 or 1 to 0; for example, an unselected row 2
            // becomes map{2=1}. The list then redraws so the icon follows the change.
            viewHolder.llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ((int)map.get(position)==1){
                        map.put(position, 0);
                        notifyDataSetChanged();
                    }else {
                        map.put(position, 1);
                        notifyDataSetChanged();
                    }

                    if (onGetDeleteIdListener!=null){
                        onGetDeleteIdListener.OnDeleteId(position,map);
                    }
                }
            });

        }else {
            viewHolder.ivIsSelect.setVisibility(View.GONE);
            viewHolder.llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(activity, GoodsDetailActivity.class);
                    intent.putExtra("goods_id",infoBeen.get(position).getGoods_id());
                    activity.startActivity(intent);
                }
            });
        }

        // The icon is set in both modes, so a recycled row never keeps another position's selected
        // image.
        int isSelect= (int) map.get(position);
        if (isSelect==1){
            viewHolder.ivIsSelect.setImageResource(R.mipmap.xuanzhong);
        }else {
            viewHolder.ivIsSelect.setImageResource(R.mipmap.weixuan);
        }

        // A buy count of 12 is shown as "12人购买", and a price of 9.9 is shown as "¥9.9".
        viewHolder.tvBuyNum.setText(infoBeen.get(position).getBuy_num()+"人购买");
        viewHolder.tvPrice.setText("¥"+infoBeen.get(position).getPrice());
        // The type label and the shop-name label both show the shop value.
        viewHolder.tvType.setText(infoBeen.get(position).getShop());

        // The zwt image is shown until Glide finishes loading the goods image.
        Glide.with(activity).load(infoBeen.get(position).getGoods_image()).placeholder(R.mipmap.zwt).into(viewHolder.ivGoodsImage);
        viewHolder.tvGoodsName.setText(infoBeen.get(position).getGoods_name());
        viewHolder.tvShopName.setText(infoBeen.get(position).getShop());

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tv_type)
        TextView tvType;
        @Bind(R.id.iv_is_select)
        ImageView ivIsSelect;
        @Bind(R.id.iv_goods_image)
        ImageView ivGoodsImage;
        @Bind(R.id.tv_goods_name)
        TextView tvGoodsName;
        @Bind(R.id.tv_shop_name)
        TextView tvShopName;
        @Bind(R.id.tv_buy_num)
        TextView tvBuyNum;
        @Bind(R.id.tv_price)
        TextView tvPrice;
        @Bind(R.id.ll_item)
        LinearLayout llItem;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
