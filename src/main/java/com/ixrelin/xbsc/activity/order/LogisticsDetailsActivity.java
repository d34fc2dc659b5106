/*
 * Shows the shipment tracking for a whole order or for one item of it. onCreate reads the user id
 * and the order keys from the intent, and getViewOrderLogistics posts them behind a loading
 * dialog. On a success code the callback parses the info JSON and fills the courier and
 * order-number text. It hands the single goods entry to the shop list and passes the tracking
 * entries to initLogistics. The type read once from the intent decides which keys are sent.
 */
package com.ixrelin.xbsc.activity.order;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.home.BaseActivity;
import com.ixrelin.xbsc.adapter.LogisticsDetailsAdapter;
import com.ixrelin.xbsc.adapter.LogisticsShopListAdapter;
import com.ixrelin.xbsc.bean.ViewOrderLogisticsData;
import com.ixrelin.xbsc.utils.Data;
import com.ixrelin.xbsc.utils.GsonUtil;
import com.ixrelin.xbsc.utils.KLog;
import com.ixrelin.xbsc.utils.MyDialogUtils;
import com.ixrelin.xbsc.utils.MyUtils;
import com.ixrelin.xbsc.utils.OKHttp3Util;
import com.ixrelin.xbsc.utils.SharedPreferencesUtil;
import com.ixrelin.xbsc.view.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class LogisticsDetailsActivity extends BaseActivity {

    private static final String TAG = "LogisticsDetailsActivit";
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.lv_logistics_list)
    MyListView lvLogisticsList;
    @Bind(R.id.lv_shop_list)
    MyListView lvShopList;
    @Bind(R.id.tv_express_company)
    TextView tvExpressCompany;
    @Bind(R.id.tv_order_no)
    TextView tvOrderNo;
    private int type;
    private String orderid;
    private String goodsid;
    private String uid;
    /**
     * Request parameters; cleared and refilled on every call of getViewOrderLogistics so no key
     * from an earlier request remains.
     */
    private Map map = new HashMap();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics_details);
        // Binding must follow setContentView, because the generated binder looks the views up in
        // the layout just set.
        ButterKnife.bind(LogisticsDetailsActivity.this);
        toolbar(toolbar, "物流详情", R.mipmap.left);
        SharedPreferencesUtil sp = new SharedPreferencesUtil(this);
        uid = sp.getUser().getUid();
        // A missing extra yields 0, the per-item mode that also reads goodsid; 1 reads only
        // orderid, and any other value leaves both keys null.
        type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            orderid = getIntent().getStringExtra("orderid");
            goodsid = getIntent().getStringExtra("goodsid");
        } else if (type == 1) {
            orderid = getIntent().getStringExtra("orderid");
        }
        getViewOrderLogistics();
    }

    /**
     * 获取订单的物流信息
     */
    private void getViewOrderLogistics() {
        map.clear();
        map.put("uid", uid);
        // For a type other than 0 or 1, only uid is sent.
        if (type == 0) {
            map.put("orderid", orderid);
            map.put("goodsid", goodsid);
            map.put("type", "0");
        } else if (type == 1) {
            map.put("orderid", orderid);
            // Whole-order mode sends goodsid as the string "0" rather than leaving it out.
            map.put("goodsid", "0");
            map.put("type", "1");
        }
        final Dialog dialog = MyDialogUtils.createLoadingDialog(LogisticsDetailsActivity.this, "正在加载...");
        String url = "https://app.shop.example/ymapi/Public/yimei/?service=Member.ViewOrderLogistics";
        OKHttp3Util.postAsyn(url, map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                dialog.dismiss();
                KLog.e(TAG, "请求失败:" + e.toString());
                MyUtils.showToast(LogisticsDetailsActivity.this, "网络请求超时，请重试！");
            }

            @Override
            public void onResponse(Data response) {
                dialog.dismiss();
                KLog.e(TAG, "请求成功，-->" + response.toString());
                // Any other code is dropped without a message, leaving the views empty.
                if (response.getCode() == 1) {
                    ViewOrderLogisticsData.InfoBean infoBean = GsonUtil.GsonToBean(response.getInfoData(), ViewOrderLogisticsData.InfoBean.class);
                    tvExpressCompany.setText(infoBean.getExpress_company());
                    tvOrderNo.setText(infoBean.getOrder_no());
                    // The response carries one goods object, so it is wrapped in a one-element
                    // list for the list adapter.
                    List<ViewOrderLogisticsData.InfoBean.OrderGoodsBean> orderGoodsBeen = new ArrayList<>();
                    orderGoodsBeen.add(infoBean.getOrder_goods());
                    initShopList(orderGoodsBeen);
                    // The size check keeps initLogistics from calling get(0) on an empty list.
                    if (infoBean.getExpress().size() > 0) {
                        initLogistics(infoBean.getExpress());
                    }
                }
            }
        });
    }

    /**
     * The first entry fills a separately inflated header view and is then removed from the passed
     * list, and the adapter gets the rest. For example, three entries give a header plus two rows.
     * The caller's list is changed in place.
     */
    private void initLogistics(List<ViewOrderLogisticsData.InfoBean.ExpressBean> express) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_logistics_details_head,null);
        TextView tv_accept_station = (TextView) view.findViewById(R.id.tv_accept_station);
        TextView tv_accept_time = (TextView) view.findViewById(R.id.tv_accept_time);
        tv_accept_station.setText(express.get(0).getAcceptStation());
        tv_accept_time.setText(express.get(0).getAcceptTime());
        lvLogisticsList.addHeaderView(view);
        express.remove(0);
        lvLogisticsList.setAdapter(new LogisticsDetailsAdapter(this, express));
    }

    private void initShopList(List<ViewOrderLogisticsData.InfoBean.OrderGoodsBean> order_goods_list) {
        lvShopList.setAdapter(new LogisticsShopListAdapter(this, order_goods_list));
    }

    @Override
    public void ToolBarLeftListener() {
        super.ToolBarLeftListener();
        // Closes the screen after the base class has handled the toolbar's left icon.
        finish();
    }
}
