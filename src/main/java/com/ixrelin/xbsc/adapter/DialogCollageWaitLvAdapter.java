/*
 * Fills a ListView with one row per specification group of a group-buy product, each showing the
 * group name and a flow of tag chips for its values, and turns tag clicks into an attribute-info
 * request. getView binds a row and then calls set, which reports selection counts to the listener
 * and installs the click handler. In-stock clicks record "spec_id:spec_value_id" in mapId by row
 * position and advance a sequence counter. When every row has an entry, the joined entries are
 * posted, and a reply is passed on only if no in-stock click has happened since it was sent.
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
import com.ixrelin.xbsc.bean.CollageWaitBean;
import com.ixrelin.xbsc.bean.GoodsAttrInfo;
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


/*
* 拼团规格选择Dialog数据适配器
* */
public class DialogCollageWaitLvAdapter extends BaseAdapter {
    private static final String TAG = "DialogLvAdapter";
    private Context mContext;
    private List<CollageWaitBean.InfoBean.GoodsNatureBean> mData;
    private int size;
    private TextView tv;
    private int stock;
    private int type;
    private String goods_sku_id;//产品sku
    private String goods_sku_info;
    private HashMap<Integer, String> mapValue;
    /**
     * Selected values keyed by row position; re-clicking a row overwrites its entry, so the size
     * counts rows with a selection, from 0 up to mData.size().
     */
    private HashMap<Integer, String> mapId;

    private GoodsAttrInfoListener mListener;
    /**
     * Value list of the row bound most recently by getView; the tag adapter's getView reads stock
     * from this field.
     */
    private List<CollageWaitBean.InfoBean.GoodsNatureBean.ValueBean> value;
    private String goods_id;
    private String collage_goods_id;
    /**
     * Counts in-stock tag clicks; each request remembers the count at its click and is ignored if
     * the count has moved on by the time it replies.
     */
    private int attrRequestSeq;

    /**
     * type 0 sends "0" and any other value sends "1"; goods_id and collage_goods_id are sent
     * unchanged with every request.
     */
    public DialogCollageWaitLvAdapter(Context mContext, List<CollageWaitBean.InfoBean.GoodsNatureBean> data, String goods_id, String collage_goods_id, int type) {
        this.mContext = mContext;
        mData = data;
        this.type = type;
        mapValue = new HashMap<>();
        mapId = new HashMap<>();
        this.goods_id = goods_id;
        this.collage_goods_id = collage_goods_id;
    }

    public void setOnGoodsAttrInfoListener(GoodsAttrInfoListener listener) {
        mListener = listener;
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

    /*适配器*/
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Reuses the holder stored in the view's tag when the list recycles a row, and inflates
        // and binds a new one otherwise.
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_lv_style_dialog, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CollageWaitBean.InfoBean.GoodsNatureBean goodsNatureBean = mData.get(position);
        String spec_name = goodsNatureBean.getSpec_name();
        value = goodsNatureBean.getValue();
        List<String> sku_names = new ArrayList<>();
        for (int i = 0; i < value.size(); i++) {
            sku_names.add(value.get(i).getSpec_value_name());
        }

        // Tags whose stock is empty or "0" are drawn grey on the plain background, and the click
        // handler in set ignores them as well.
        TagAdapter<String> tagAdapter = new TagAdapter<String>(sku_names) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_tfl, holder.mStyleTfl, false);
                tv.setText(s);
                if (!TextUtils.isEmpty(value.get(position).getStock()) && !"0".equals(value.get(position).getStock())) {
                    //直接从资源文件中获取颜色状态选集
                    XmlResourceParser xrp = mContext.getResources().getXml(R.drawable.tag_style_text_selector);
                    try {
                        ColorStateList csl = ColorStateList.createFromXml(mContext.getResources(), xrp);
                        //设置文字颜色
                        tv.setTextColor(csl);
                    } catch (Exception e) {
                    } finally {
                        // Closed whether or not parsing succeeds; on failure the tag keeps its
                        // layout colour but still gets the selector background.
                        xrp.close();
                    }
                    //设置背景
                    tv.setBackgroundResource(R.drawable.tag_style_selector);
                } else {
                    tv.setTextColor(Color.parseColor("#cccccc"));
                    tv.setBackgroundResource(R.drawable.normal_bg);
                }
                return tv;
            }
        };
        holder.mStyleTfl.setAdapter(tagAdapter);
        holder.mStyleTvName.setText(spec_name);


        set(holder.mStyleTfl, mData, position);

        return convertView;
    }

    /*点击事件*/
    /**
     * 标签点击
     */
    private void set(TagFlowLayout styleTfl, final List<CollageWaitBean.InfoBean.GoodsNatureBean> data, final int pos) {
        // Runs on every row bind, so the listener hears null with the group total and selected
        // count, e.g. (null, 2, 0) before any click on a two-group product.
        if (mListener != null) {
            mListener.getGoodsAttrInfo(null, data.size(), mapId.size());
        }
        styleTfl.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                //各订单属性
                if (!TextUtils.isEmpty(data.get(pos).getValue().get(position).getStock()) && !"0".equals(data.get(pos).getValue().get(position).getStock())) {
                    CollageWaitBean.InfoBean.GoodsNatureBean goodsNatureBean = data.get(pos);
                    int spec_id = goodsNatureBean.getSpec_id();
                    KLog.e(TAG, "mapId.spec_id====" + spec_id);
                    List<CollageWaitBean.InfoBean.GoodsNatureBean.ValueBean> value = goodsNatureBean.getValue();
                    int spec_value_id = value.get(position).getSpec_value_id();
                    // Keys lie in 0..data.size()-1, so the size equals data.size() only once every
                    // row has a selection.
                    mapId.put(pos, spec_id + ":" + spec_value_id);
                    // Advanced before the completeness check, so clicks that send no request count
                    // too; e.g. the full selection sends request 5, changing a value sends request
                    // 6, and the reply to 5 is dropped whatever order the replies arrive in.
                    final int requestSeq = ++attrRequestSeq;
                    KLog.e(TAG, "mapId.size====" + mapId.size());
                    if (mapId.size() == data.size()) {
                        //完全选中，请求服务器获取库存
                        String attr_value_items = "";
                        // Keys 0..size-1 are all present after the size check, so entries join in
                        // row order: (spec 3, value 12) and (spec 7, value 40) give "3:12;7:40;",
                        // trimmed to "3:12;7:40".
                        for (int i = 0; i < mapId.size(); i++) {
                            attr_value_items += mapId.get(i) + ";";
                        }
                        attr_value_items = attr_value_items.substring(0, attr_value_items.length() - 1);
                        Map<String, String> map = new HashMap<String, String>();
                        if (type == 0) {//0单独购买，1拼团购买
                            map.put("type", "0");
                        } else {
                            map.put("type", "1");
                        }
                        map.put("collage_goods_id", collage_goods_id);
                        map.put("goods_id", goods_id);
                        map.put("attr_value_items", attr_value_items);
                        String url = "https://app.shop.example/ymapi/Public/yimei/?service=Integral.GetGoodsAttrInfo";
                        OKHttp3Util.postAsyn(
                                url,
                                map,
                                new OKHttp3Util.ResultCallback() {
                                    @Override
                                    public void onError(Request request, Exception e) {
                                        // Shown for any failed request, including one a later
                                        // click has made stale.
                                        Toast.makeText(mContext, "网络请求超时，请重试！", Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onResponse(Data response) {
                                        // Stale replies return before the code check, so even an
                                        // identical item string from an earlier click is ignored.
                                        if (requestSeq != attrRequestSeq) {
                                            return;
                                        }
                                        // Only code 1 is parsed from the info data and delivered
                                        // with the current counts; other codes leave the
                                        // listener's last state untouched.
                                        if (response.getCode() == 1) {
                                            GoodsAttrInfo.InfoBean infoBean = GsonUtil
                                                    .GsonToBean(response.getInfoData(), GoodsAttrInfo.InfoBean.class);
                                            if (mListener != null) {
                                                mListener.getGoodsAttrInfo(infoBean, data.size(), mapId.size());
                                            }
                                        }
                                    }
                                });
                    } else if (mListener != null) {
                        // A partial selection reports null plus the updated counts, e.g. (null, 2,
                        // 1) after the first pick in a two-group product.
                        mListener.getGoodsAttrInfo(null, data.size(), mapId.size());
                    }
                }
                return true;
            }
        });
    }

    /**
     * bean is null until a full selection gets a current reply; sizeAll is the number of groups
     * and sizeCheck the number with a selection.
     */
    public interface GoodsAttrInfoListener {
        void getGoodsAttrInfo(GoodsAttrInfo.InfoBean bean, int sizeAll, int sizeCheck);
    }

    /*ViewHold*/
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
