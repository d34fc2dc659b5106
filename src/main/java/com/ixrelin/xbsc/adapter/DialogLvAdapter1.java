/*
 * Shows a goods item's spec groups as list rows, each with a spec name and a flow layout of its
 * value tags. A value whose stock is empty or "0" is greyed out and its clicks are ignored.
 * Clicking an in-stock tag stores "spec_id:spec_value_id" in mapId under that row's position. When
 * every row has a selection, the entries are joined in row order and posted with goods_id to the
 * attribute-info service, and a successful reply is parsed and passed to the listener. The
 * listener also gets null info with the current counts on each row bind and after each partial
 * selection.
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
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.bean.GoodsAttrInfo;
import com.ixrelin.xbsc.bean.ServiceDetail;
import com.ixrelin.xbsc.utils.Data;
import com.ixrelin.xbsc.utils.GsonUtil;
import com.ixrelin.xbsc.utils.KLog;
import com.ixrelin.xbsc.utils.OKHttp3Util;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;


public class DialogLvAdapter1 extends BaseAdapter {
    private Context mContext;
    private List<ServiceDetail.InfoBean.GoodsNatureBean> mData;
    private HashMap<Integer, String> mapValue;
    /**
     * Maps row position to "spec_id:spec_value_id" for the last in-stock tag clicked in that row;
     * a later click in the same row replaces the entry, so the size counts rows that have a
     * selection.
     */
    private HashMap<Integer, String> mapId;
    private String goods_id;
    private String goods_sku_id;
    private String goods_sku_info;
    /**
     * Holds the value list of the row most recently bound by getView; each row's tag adapter reads
     * this field at the time the layout asks it for tag views.
     */
    private List<ServiceDetail.InfoBean.GoodsNatureBean.ValueBean> value;
    private static final String TAG = "DialogLvAdapter";
    private int size;
    private GoodsAttrInfoListener mListener;
    /**
     * Goes up by one on each in-stock tag click; a request keeps the number it started with, so a
     * reply that arrives after a newer click can be told apart and dropped.
     */
    private int attrRequestSeq;
    private int stock;
    private TextView tv;

    public DialogLvAdapter1(Context mContext, List<ServiceDetail.InfoBean.GoodsNatureBean> data, String goods_id) {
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
     * Receives null info when a row is bound or a selection is still partial, and the parsed
     * server info once a full selection's lookup succeeds; dataSize is the number of spec groups
     * and selectedSize the number of rows with a choice, so equal values mean every group is
     * chosen.
     */
    public interface GoodsAttrInfoListener {
        void getGoodsAttrInfo(GoodsAttrInfo.InfoBean info, int dataSize, int selectedSize);
    }

    @Override
    public int getCount() {
        // A null list is reported as empty, so the list shows no rows.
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
        ServiceDetail.InfoBean.GoodsNatureBean goodsNatureBean;
        final ViewHolder holder;
        // Inflates and binds a holder only for a new row; a recycled row gets its holder back from
        // the view tag, which avoids repeated view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_lv_style_dialog, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        goodsNatureBean = mData.get(position);
        String spec_name = goodsNatureBean.getSpec_name();
        // Overwrites the shared field rather than using a local, because the anonymous tag adapter
        // below reads the field when it builds tags.
        value = goodsNatureBean.getValue();
        List<String> sku_names = new ArrayList<>();
        for (int i = 0; i < value.size(); i++) {
            sku_names.add(value.get(i).getSpec_value_name());
        }
        // A new tag adapter is built on every bind, so the row's tags always match this row's
        // value names.
        TagAdapter adapter = new TagAdapter<String>(sku_names) {

            @Override
            public View getView(FlowLayout parent, int tflPosition, String s) {
                tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_tfl, holder.mStyleTfl, false);
                tv.setText(s);
                // The stock test treats an empty string and "0" as sold out; the click handler in
                // set uses the same test, so greyed tags never record a selection.
                if (TextUtils.isEmpty(value.get(tflPosition).getStock()) || "0".equals(value.get(tflPosition).getStock())) {
                    tv.setTextColor(Color.parseColor("#cccccc"));
                    tv.setBackgroundResource(R.drawable.normal_bg);
                } else {
                    // The text colour is a state list loaded from XML so that it follows the tag's
                    // state. The parser is closed in finally whether or not parsing succeeds, and
                    // a parse failure leaves the inflated default colour.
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
        // The adapter is attached before set installs the click listener for this row.
        holder.mStyleTfl.setAdapter(adapter);
        holder.mStyleTvName.setText(spec_name);
        set(holder.mStyleTfl, mData, position);
        return convertView;
    }


    /**
     * Runs on every bind of row pos. It first reports the current counts with null info, then
     * replaces the row's click listener, which captures data and pos so that clicks read the bean
     * list of the row that was bound.
     */
    private void set(TagFlowLayout styleTfl, final List<ServiceDetail.InfoBean.GoodsNatureBean> data, final int pos) {
        if (mListener != null) {
            mListener.getGoodsAttrInfo(null, data.size(), mapId.size());
        }
        styleTfl.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // A sold-out tag changes nothing: mapId, the sequence number and the listener are
                // all left as they were.
                if (TextUtils.isEmpty(data.get(pos).getValue().get(position).getStock()) || "0".equals(data.get(pos).getValue().get(position).getStock())) {
                    // sold-out specs are not selectable
                } else {
                    ServiceDetail.InfoBean.GoodsNatureBean goodsNatureBean = data.get(pos);
                    int spec_id = goodsNatureBean.getSpec_id();
                    KLog.e(TAG, "mapId.spec_id====" + spec_id);
                    List<ServiceDetail.InfoBean.GoodsNatureBean.ValueBean> value = goodsNatureBean.getValue();
                    int spec_value_id = value.get(position).getSpec_value_id();
                    // Keyed by row, so choosing a new value in the same row overwrites the old
                    // one; for example, spec 5 with value 12 in row 0 stores "5:12".
                    mapId.put(pos, spec_id + ":" + spec_value_id);
                    // Taken before the size check, so even a partial selection makes an earlier
                    // full-selection request stale.
                    final int requestSeq = ++attrRequestSeq;
                    KLog.e(TAG, "mapId.size====" + mapId.size());
                    // Only sends the request when every spec group has a chosen value.
                    if (mapId.size() == data.size()) {
                        String attr_value_items = "";
                        // Once full, the keys are exactly 0 to n-1, so reading by index gives row
                        // order; for example, rows "5:12" and "7:30" build "5:12;7:30;".
                        for (int i = 0; i < mapId.size(); i++) {
                            attr_value_items += mapId.get(i) + ";";
                        }
                        // Removes the trailing semicolon, which gives "5:12;7:30"; the string is
                        // never empty here because at least one entry was just stored.
                        attr_value_items = attr_value_items.substring(0, attr_value_items.length() - 1);
                        Map<String, String> map = new HashMap<>();
                        map.put("goods_id", goods_id);
                        map.put("attr_value_items", attr_value_items);
                        String url = "https://app.shop.example/ymapi/Public/yimei/?service=Integral.GetGoodsAttrInfo";
                        OKHttp3Util.postAsyn(url, map, new OKHttp3Util.ResultCallback() {
                            @Override
                            public void onError(Request request, Exception e) {
                                // On a network error the user sees a timeout toast and the
                                // listener is not called.
                                Toast.makeText(mContext, "网络请求超时，请重试！", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onResponse(Data response) {
                                // Drops the reply if another click has happened since this request
                                // was sent, so the listener only receives info for the newest
                                // selection.
                                if (requestSeq != attrRequestSeq) {
                                    return;
                                }
                                // Only code 1 is handled; any other code leaves the listener
                                // uncalled.
                                if (response.getCode() == 1) {
                                    GoodsAttrInfo.InfoBean infoBean = null;
                                    infoBean = GsonUtil.GsonToBean(response.getInfoData(), GoodsAttrInfo.InfoBean.class);
                                    if (mListener != null) {
                                        mListener.getGoodsAttrInfo(infoBean, data.size(), mapId.size());
                                    }
                                }
                            }
                        });
                    } else if (mListener != null) {
                        // While the selection is still partial, the listener is told the new count
                        // with null info.
                        mListener.getGoodsAttrInfo(null, data.size(), mapId.size());
                    }


                }
                return true;
            }
        });
    }

    /**
     * Holds a row's name text and tag layout, which ButterKnife binds from the row view; it is
     * stored as the row's tag for reuse.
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
