/*
 * Shows a seckill goods item's spec groups as list rows, each with a spec name and a flow layout
 * of value tags, and greys out values whose stock is empty or "0". It sends no requests. Each row
 * bind reports the group count to the listener with a null value, and each tag click passes the
 * clicked value bean straight to the listener. selectedSize is taken from mapId's size.
 */
package com.ixrelin.xbsc.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.bean.SeckillGoodsDetailBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;


public class DialogSeckillLvAdapter extends BaseAdapter {
    private Context mContext;
    private List<SeckillGoodsDetailBean.InfoBean.GoodsNatureBean> mData;
    private HashMap<Integer, String> mapValue;
    private HashMap<Integer, String> mapId;
    private String goods_id;
    private String goods_sku_id;
    private String goods_sku_info;
    /**
     * Holds the value list of the row most recently bound by getView; each row's tag adapter reads
     * this field when it builds tags.
     */
    private List<SeckillGoodsDetailBean.InfoBean.GoodsNatureBean.ValueBean> value;
    private static final String TAG = "DialogLvAdapter";
    private int size;
    private GoodsAttrInfoListener mListener;
    private int stock;
    private TextView tv;

    public DialogSeckillLvAdapter(Context mContext, List<SeckillGoodsDetailBean.InfoBean.GoodsNatureBean> data, String goods_id) {
        this.mContext = mContext;
        mData = data;
        mapValue = new HashMap<>();
        mapId = new HashMap<>();
        this.goods_id = goods_id;
    }

    public void setOnGoodsAttrInfoListener(GoodsAttrInfoListener listener) {
        mListener = listener;
    }

    /**
     * valueBean is null when a row is bound and is the clicked tag's bean after a click; dataSize
     * is the number of spec groups.
     */
    public interface GoodsAttrInfoListener {
        void getGoodsAttrInfo(SeckillGoodsDetailBean.InfoBean.GoodsNatureBean.ValueBean valueBean, int dataSize, int selectedSize);
    }

    @Override
    public int getCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mData != null ? mData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SeckillGoodsDetailBean.InfoBean.GoodsNatureBean goodsNatureBean;
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_lv_style_dialog, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        goodsNatureBean = mData.get(position);
        String spec_name = goodsNatureBean.getSpec_name();
        // Stored in the shared field that the anonymous tag adapter reads when the layout asks for
        // tag views.
        value = goodsNatureBean.getValue();
        List<String> sku_names = new ArrayList<>();
        for (int i = 0; i < value.size(); i++) {
            sku_names.add(value.get(i).getSpec_value_name());
        }
        TagAdapter adapter = new TagAdapter<String>(sku_names) {

            @Override
            public View getView(FlowLayout parent, int tflPosition, String s) {
                tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_tfl, holder.mStyleTfl, false);
                tv.setText(s);
                // An empty or "0" stock string gives the grey text and plain background; in-stock
                // tags get the state-driven styling.
                if (TextUtils.isEmpty(value.get(tflPosition).getStock()) || "0".equals(value.get(tflPosition).getStock())) {
                    tv.setTextColor(Color.parseColor("#cccccc"));
                    tv.setBackgroundResource(R.drawable.normal_bg);
                } else {
                    // The parser is closed in finally whether or not parsing succeeds; a parse
                    // failure leaves the inflated default text colour.
                    XmlResourceParser xrp = mContext.getResources().getXml(R.drawable.tag_style_text_selector);
                    try {
                        ColorStateList csl = ColorStateList.createFromXml(mContext.getResources(), xrp);
                        tv.setTextColor(csl);
                    } catch (Exception e) {
                    } finally {
                        xrp.close();
                    }
                    tv.setBackgroundResource(R.drawable.tag_style_selector);
                }
                return tv;
            }
        };
        holder.mStyleTfl.setAdapter(adapter);
        holder.mStyleTvName.setText(spec_name);
        set(holder.mStyleTfl, mData, position);
        return convertView;
    }


    /**
     * Runs on every bind of row pos. It reports the counts with a null value, then replaces the
     * row's click listener, which captures data and pos.
     */
    private void set(TagFlowLayout styleTfl, final List<SeckillGoodsDetailBean.InfoBean.GoodsNatureBean> data, final int pos) {
        if (mListener != null) {
            mListener.getGoodsAttrInfo(null, data.size(), mapId.size());
        }
        styleTfl.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // No stock test is made here, so every tag click, greyed or not, passes that row's
                // value bean at the clicked index to the listener.
                if (mListener != null) {
                    mListener.getGoodsAttrInfo(data.get(pos).getValue().get(position), data.size(), mapId.size());
                }
                return true;
            }
        });
    }

    /**
     * Holds a row's name text and tag layout, which ButterKnife binds from the row view; it is
     * kept as the row's tag so recycled rows skip the lookups.
     */
    static class ViewHolder {
        @Bind(R.id.style_tv_name)
        TextView mStyleTvName;
        @Bind(R.id.style_tfl)
        TagFlowLayout mStyleTfl;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
