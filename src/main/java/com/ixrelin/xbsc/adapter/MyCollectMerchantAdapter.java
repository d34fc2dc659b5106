/*
 * Backs a list of favourite shops in two modes chosen by type. With type 1, each row shows a
 * selection icon, and a tap toggles that row's 0/1 flag in map and reports the position and the
 * whole map to an OnGetDeleteIdListener. With any other type, a tap opens ShopDetailActivity for
 * that shop. getView reuses recycled rows through ViewHolder and fills the avatar, name and group,
 * plus fields that depend on the item's own type.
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
import com.ixrelin.xbsc.activity.sercivedetail.ShopDetailActivity;
import com.ixrelin.xbsc.bean.FavShopData;
import com.ixrelin.xbsc.view.StarBarView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCollectMerchantAdapter extends BaseAdapter {
	private Activity activity;
	private int type;// 0:收藏列表，1：编辑列表
	private List<FavShopData.InfoBean> infoBeen;
	/**
	 * Maps each Integer position to an Integer flag, 1 for selected and 0 for not. getView unboxes
	 * map.get(position), so every position it shows needs an entry, and only the constructor and
	 * setType create entries.
	 */
	private Map map = new HashMap();
	private OnGetDeleteIdListener onGetDeleteIdListener;

	/**
	 * A null list leaves map empty and makes getCount return 0.
	 */
	public MyCollectMerchantAdapter(Activity activity, int type, List<FavShopData.InfoBean> infoBeen) {
		this.activity = activity;
		this.type = type;
		this.infoBeen = infoBeen;
		if(infoBeen != null){
			for(int i = 0 ; i < infoBeen.size(); i ++){
				map.put(i,0);
			}
		}
	}

	public void setOnGetDeleteIdListener(OnGetDeleteIdListener onGetDeleteIdListener) {
		this.onGetDeleteIdListener = onGetDeleteIdListener;
	}

	/**
	 * Resets every flag to 0, so each mode switch starts with nothing selected. For example, 3
	 * items give {0:0, 1:0, 2:0}. notifyDataSetChanged then rebinds each row with the listener and
	 * icon visibility for the new mode.
	 */
	public void setType(int type) {
		this.type = type;
		if(infoBeen != null){
			for(int i = 0 ; i < infoBeen.size(); i ++){
				map.put(i,0);
			}
		}
		notifyDataSetChanged();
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
		// A recycled row already carries its holder in its tag, so inflation and binding happen
		// only for new rows.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_my_collect_merchant, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if(type == 1){
			holder.ivIsSelect.setVisibility(View.VISIBLE);
			// The listener is replaced on every bind because rows are recycled, and each listener
			// captures this call's position. A tap flips flag 1 to 0 and any other value to 1,
			// then redraws so the icon changes. The listener is told afterwards and receives the
			// same map object, not a copy.
			holder.llItem.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if((int)map.get(position) == 1){
						map.put(position,0);
						notifyDataSetChanged();
					}else {
						map.put(position, 1);
						notifyDataSetChanged();
					}
					if(onGetDeleteIdListener != null){
						onGetDeleteIdListener.OnDeleteId(position,map);
					}
				}
			});
		}else{
			holder.ivIsSelect.setVisibility(View.GONE);
			holder.llItem.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(activity,ShopDetailActivity.class);
					// The detail screen receives the shop id under the key "shop_id".
					intent.putExtra("shop_id",infoBeen.get(position).getShop_id());
					activity.startActivity(intent);
				}
			});
		}
		// The icon is chosen in both modes, but it is only visible in edit mode. A flag of 1 shows
		// xuanzhong, and any other value shows weixuan.
		int isSelect = (int) map.get(position);
		if (isSelect == 1) {
			holder.ivIsSelect.setImageResource(R.mipmap.xuanzhong);
		} else {
			holder.ivIsSelect.setImageResource(R.mipmap.weixuan);
		}
		Glide.with(activity).load(infoBeen.get(position).getShop_avatar()).placeholder(R.mipmap.zwt).into(holder.ivShopAvatar);
		holder.tvShopName.setText(infoBeen.get(position).getShop_name());
		holder.tvType.setText(infoBeen.get(position).getGroup_name());
		// Item type 0 hides the score block and shows the favourite count, so 12 becomes "12人收藏".
		// Type 1 shows the score block and puts province, city and address together with no
		// separator.
		switch (infoBeen.get(position).getType()){
			case 0:
				holder.ivType.setImageResource(R.mipmap.shop);
				holder.llPingFen.setVisibility(View.GONE);
				holder.tvAddressOrShopCollect.setText(infoBeen.get(position).getShop_collect() + "人收藏");
				break;
			case 1:
				holder.ivType.setImageResource(R.mipmap.mechanism);
				holder.llPingFen.setVisibility(View.VISIBLE);
				// The credit string is parsed for the stars, so "4.5" gives 4.5. A non-numeric
				// credit throws NumberFormatException while the row is being drawn.
				holder.sbvScore.setStarRating(Float.parseFloat(infoBeen.get(position).getShop_credit()));
				holder.tvShopCredit.setText(infoBeen.get(position).getShop_credit());
				holder.tvShopComment.setText(infoBeen.get(position).getShop_comment() + "人评论");
				holder.tvAddressOrShopCollect.setText(infoBeen.get(position).getPro_name()+infoBeen.get(position).getCity_name()+infoBeen.get(position).getAddress());
				break;
		}

		return convertView;
	}

	/**
	 * Holds one row's views, which the ViewBinder fills when ButterKnife.bind runs in the
	 * constructor.
	 */
	static class ViewHolder {
		@Bind(R.id.iv_type)
		ImageView ivType;
		@Bind(R.id.tv_type)
		TextView tvType;
		@Bind(R.id.iv_is_select)
		ImageView ivIsSelect;
		@Bind(R.id.iv_shop_avatar)
		ImageView ivShopAvatar;
		@Bind(R.id.tv_shop_name)
		TextView tvShopName;
		@Bind(R.id.sbv_score)
		StarBarView sbvScore;
		@Bind(R.id.tv_shop_credit)
		TextView tvShopCredit;
		@Bind(R.id.tv_shop_comment)
		TextView tvShopComment;
		@Bind(R.id.tv_address_or_shop_collect)
		TextView tvAddressOrShopCollect;
		@Bind(R.id.ll_item)
		LinearLayout llItem;
		@Bind(R.id.ll_pingfen)
		LinearLayout llPingFen;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * Receives the tapped position together with the adapter's live flag map, from which callers
	 * can read every row that is currently selected.
	 */
	public interface OnGetDeleteIdListener{
		void OnDeleteId(int position, Map map);
	}
}
