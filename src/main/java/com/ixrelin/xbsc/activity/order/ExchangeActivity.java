/*
 * Lets the user request a return and refund for an order item. onCreate reads the ids and a type
 * flag from the intent. Type 0 loads and submits through the Integral services with an
 * order_goods_id; type 1 does the same through the Beauty group-buy services with only the
 * order_id. A successful load fills the header views and replaces the two lists behind the way and
 * reason popups. Picking from those popups sets refund_type and refund_reason, which the submit
 * click checks, together with the typed amount, before posting. One shared map carries the
 * parameters of whichever request is being built.
 */
package com.ixrelin.xbsc.activity.order;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ixrelin.xbsc.MyApplication;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.home.BaseActivity;
import com.ixrelin.xbsc.adapter.ExchangeAdapter;
import com.ixrelin.xbsc.bean.RefundGoodsInfoData;
import com.ixrelin.xbsc.utils.Data;
import com.ixrelin.xbsc.utils.GsonUtil;
import com.ixrelin.xbsc.utils.KLog;
import com.ixrelin.xbsc.utils.MyDialogUtils;
import com.ixrelin.xbsc.utils.MyUtils;
import com.ixrelin.xbsc.utils.OKHttp3Util;
import com.ixrelin.xbsc.utils.SharedPreferencesUtil;
import com.ixrelin.xbsc.utils.SoftHideKeyBoardUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class ExchangeActivity extends BaseActivity {

    private static final String TAG = "ExchangeActivity";
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.exchange_iv_img)
    ImageView mExchangeIvImg;
    @Bind(R.id.exchange_tv_name)
    TextView mExchangeTvName;
    @Bind(R.id.exchange_tv_name2)
    TextView mExchangeTvName2;
    @Bind(R.id.exchange_tv_price)
    TextView mExchangeTvPrice;
    @Bind(R.id.exchange_tv_count)
    TextView mExchangeTvCount;
    @Bind(R.id.exchange_rl1)
    RelativeLayout mExchangeRl1;
    @Bind(R.id.exchange_tv_way)
    TextView mExchangeTvWay;
    @Bind(R.id.exchange_rl2)
    RelativeLayout mExchangeRl2;
    @Bind(R.id.exchange_tv_reason)
    TextView mExchangeTvReason;
    @Bind(R.id.exchange_tv)
    TextView exchangeTv;

    /**
     * Raw parameter map reused by all four requests. Each request clears it first, so leftover
     * keys such as refund_type never leak into a load request.
     */
    private Map map;
    @Bind(R.id.tv_submit)
    TextView tvSubmit;


    //存放退款方式
    private List<RefundGoodsInfoData.InfoBean.RefundTypeBean> refundTypeBeen = new ArrayList<>();
    //存放退款理由
    private List<RefundGoodsInfoData.InfoBean.RefundReasonBean> refundReasonBeen = new ArrayList<>();
    /**
     * refund_type holds the id of the chosen way, while refund_reason holds the chosen reason's
     * display text. Both stay null until the user picks one, and the submit check relies on that.
     */
    private String refund_type;
    private String refund_reason;

    private String order_goods_id;
    private String order_id;
    private String user_id;

    private MyApplication app;
    @Bind(R.id.et_refund_money)
    EditText etRefundMoney;
    //是否是拼团订单的退货信息  0 普通订单 1 拼团订单
    private int type=0;
    @Bind(R.id.tv_Explain)
    TextView Explain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange);
        ButterKnife.bind(this);
        // Sets the title and the back icon; the icon's tap arrives in ToolBarLeftListener.
        toolbar(mToolbar, "申请退货退款", R.mipmap.left);
        SoftHideKeyBoardUtil.assistActivity(this);
        app = (MyApplication) getApplication();
        map = new HashMap();
        SharedPreferencesUtil sp = new SharedPreferencesUtil(this);
        // user_id is read once here and sent with every request this screen makes.
        user_id = sp.getUser().getUid();

        Intent intent = getIntent();
        // A missing extra defaults to 0, so the screen falls back to the ordinary-order path.
        type = intent.getIntExtra("type", 0);

        // Type 0 needs both order_goods_id and order_id, while type 1 needs only order_id. Any
        // other value loads nothing, and a later submit passes validation but posts nothing.
        if(type==0){
            order_goods_id = intent.getStringExtra("order_goods_id");
            order_id = intent.getStringExtra("order_id");
            getRefundGoodsInfo();
        }else if(type==1){
            order_id = intent.getStringExtra("order_id");
            getCollageRefundGoodsInfo();
        }

    }

    /**
     * 获取需要退款商品详细信息列表
     */
    private void getRefundGoodsInfo() {
        map.clear();
        map.put("order_goods_id", order_goods_id);
        map.put("order_id", order_id);
        map.put("user_id", user_id);
        // The loading dialog is dismissed in both callbacks, so it closes whether the request
        // fails or answers.
        final Dialog dialog = MyDialogUtils.createLoadingDialog(this, "正在加载...");
        OKHttp3Util.postAsyn("https://api.shop.example/api/?service=Integral.GetRefundGoodsInfo", map, new OKHttp3Util.ResultCallback() {

            @Override
            public void onError(Request request, Exception e) {
                dialog.dismiss();
                KLog.e(TAG, "请求失败:" + e.toString());
                MyUtils.showToast(ExchangeActivity.this, "网络请求超时，请重试！");
            }

            @Override
            public void onResponse(Data response) {
                dialog.dismiss();
                KLog.e(TAG, "请求成功，-->" + response.toString());

                // A code of 1 means success. The info payload is shown first and its way and
                // reason lists then replace the empty ones, so the popups show nothing until this
                // point.
                if (response.getCode() == 1) {
                    RefundGoodsInfoData.InfoBean infoBean = GsonUtil.GsonToBean(response.getInfoData(), RefundGoodsInfoData.InfoBean.class);
                    setData(infoBean);
                    refundTypeBeen = infoBean.getRefund_type();
                    refundReasonBeen = infoBean.getRefund_reason();
                } else {
                    // On failure the message is shown but the screen stays open, unlike the
                    // group-buy load, which closes the screen on failure.
                    MyUtils.showToast(ExchangeActivity.this, response.getMsg());
                }
            }
        });
    }

    /**
     * 获取拼团订单需要退款退货信息
     */
    private void getCollageRefundGoodsInfo() {
        map.clear();
        map.put("order_id", order_id);
        map.put("user_id", user_id);
        final Dialog dialog = MyDialogUtils.createLoadingDialog(this, "正在加载...");
        OKHttp3Util.postAsyn("https://api.shop.example/api/?service=Beauty.GetCollageRefundInfo", map, new OKHttp3Util.ResultCallback() {

            @Override
            public void onError(Request request, Exception e) {
                dialog.dismiss();
                KLog.e(TAG, "请求失败:" + e.toString());
                MyUtils.showToast(ExchangeActivity.this, "网络请求超时，请重试！");
            }

            @Override
            public void onResponse(Data response) {
                dialog.dismiss();
                KLog.e(TAG, "请求成功，-->" + response.toString());

                if (response.getCode() == 1) {
                    RefundGoodsInfoData.InfoBean infoBean = GsonUtil.GsonToBean(response.getInfoData(), RefundGoodsInfoData.InfoBean.class);
                    setData(infoBean);
                    refundTypeBeen = infoBean.getRefund_type();
                    refundReasonBeen = infoBean.getRefund_reason();
                } else {
                    MyUtils.showToast(ExchangeActivity.this, response.getMsg());
                    // A group-buy order without refund info closes the screen, since nothing on it
                    // could be submitted.
                    finish();
                }
            }
        });
    }

    /**
     * Fills the header from the loaded info. The explanation line is written only when
     * is_use_peach is non-empty. For example, goods_money "59.00" with is_use_peach "0" gives
     * "说明：本次最多可退款59.00元", and with "1" an extra clause about 人参果 is appended. The maximum is only
     * displayed; the submit check does not compare the typed amount against it.
     */
    private void setData(RefundGoodsInfoData.InfoBean bean) {
        Glide.with(this).load(bean.getGoods_logo()).placeholder(R.mipmap.zwt).into(mExchangeIvImg);
        mExchangeTvName.setText(bean.getGoods_name());
        mExchangeTvName2.setText(bean.getSku_name());
        // For example, a num of 2 shows as "数量：x2".
        mExchangeTvCount.setText("数量：x" + bean.getNum());
        // exchangeTv becomes visible only once a load has succeeded.
        exchangeTv.setVisibility(View.VISIBLE);
        mExchangeTvPrice.setText(bean.getPrice());
        if (!TextUtils.isEmpty(bean.getIs_use_peach())) {
            if ("1".equals(bean.getIs_use_peach())) {
                Explain.setText("说明：本次最多可退款" + bean.getGoods_money() + "元，消费的人参果不予退还");
            } else {
                Explain.setText("说明：本次最多可退款" + bean.getGoods_money() + "元");
            }
        }
    }

    @OnClick({R.id.exchange_rl1, R.id.exchange_rl2, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.exchange_rl1:
                showDealWayPopupWindow();
                break;
            case R.id.exchange_rl2:
                showExchangeReasonPopupWindow();
                break;
            case R.id.tv_submit:
                // The checks run in order: way, then reason, then amount. The first missing value
                // shows its tip and stops the submit. The amount is checked only for emptiness
                // after trimming and is sent as typed.
                if (TextUtils.isEmpty(refund_type)) {
                    showTips("请选择处理方式！");
                } else if (TextUtils.isEmpty(refund_reason)) {
                    showTips("请选择退款理由！");
                } else if (TextUtils.isEmpty(etRefundMoney.getText().toString().trim())) {
                    showTips("请输入退款金额！");
                } else {
                    // The same type flag chosen in onCreate picks the submit endpoint, so loading
                    // and submitting always go to the same service family.
                    if(type==0) {
                        postSubmitRefundInfo();
                    }else if(type==1){
                        postCollageSubmitRefundInfo();
                    }
                }
                break;
        }
    }

    /**
     * 提交退货信息
     */
    private void postSubmitRefundInfo() {
        map.clear();
        map.put("order_goods_id", order_goods_id);
        map.put("order_id", order_id);
        map.put("user_id", user_id);
        map.put("refund_type", refund_type);
        map.put("refund_reason", refund_reason);
        // The amount is trimmed the same way as in the emptiness check, so the value that passed
        // validation is the value sent.
        map.put("refund_require_money", etRefundMoney.getText().toString().trim());
        final Dialog dialog = MyDialogUtils.createLoadingDialog(this, "正在加载...");
        OKHttp3Util.postAsyn("https://api.shop.example/api/?service=Integral.PostSubmitRefundInfo", map, new OKHttp3Util.ResultCallback() {

            @Override
            public void onError(Request request, Exception e) {
                dialog.dismiss();
                KLog.e(TAG, "请求失败:" + e.toString());
                MyUtils.showToast(ExchangeActivity.this, "网络请求超时，请重试！");
            }

            @Override
            public void onResponse(Data response) {
                dialog.dismiss();
                KLog.e(TAG, "请求成功，-->" + response.toString());

                // On success the application is flagged so the order list refreshes, and the
                // screen closes without setting a result.
                if (response.getCode() == 1) {
                    showTips("提交成功！");
                    app.setNeedRefreshOrderList(1);
                    finish();
                } else {
                    MyUtils.showToast(ExchangeActivity.this, response.getMsg());
                }
            }
        });
    }

    /**
     * 提交拼团订单的退货请求
     */
    private void postCollageSubmitRefundInfo() {
        map.clear();
        map.put("order_id", order_id);
        map.put("user_id", user_id);
        map.put("refund_type", refund_type);
        map.put("refund_reason", refund_reason);
        map.put("refund_require_money", etRefundMoney.getText().toString().trim());
        final Dialog dialog = MyDialogUtils.createLoadingDialog(this, "正在加载...");
        OKHttp3Util.postAsyn("https://api.shop.example/api/?service=Beauty.PostCollageOrderRefund", map, new OKHttp3Util.ResultCallback() {

            @Override
            public void onError(Request request, Exception e) {
                dialog.dismiss();
                KLog.e(TAG, "请求失败:" + e.toString());
                MyUtils.showToast(ExchangeActivity.this, "网络请求超时，请重试！");
            }

            @Override
            public void onResponse(Data response) {
                dialog.dismiss();
                KLog.e(TAG, "请求成功，-->" + response.toString());

                if (response.getCode() == 1) {
                    showTips("提交成功！");
                    app.setNeedRefreshOrderList(1);
                    // The group-buy path also sets RESULT_OK, so a caller that started this screen
                    // for a result learns that the refund was submitted.
                    setResult(RESULT_OK);
                    finish();

                } else {
                    MyUtils.showToast(ExchangeActivity.this, response.getMsg());
                }
            }
        });
    }

    /**
     * 弹出选择退货理由的弹窗
     */
    private void showExchangeReasonPopupWindow() {
        // Each tap builds a new popup from the current reason list. Setting the background
        // drawable lets a focusable PopupWindow close on outside touches and the back key.
        View v = LayoutInflater.from(this).inflate(R.layout.pop_window_exchange_deal_way, null);
        ListView lv = (ListView) v.findViewById(R.id.exchange_deal_way_lv);
        final PopupWindow p = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        final List<String> data = new ArrayList<>();
        for (int i = 0; i < refundReasonBeen.size(); i++) {
            data.add(refundReasonBeen.get(i).getContent());
        }
        ExchangeAdapter adapter = new ExchangeAdapter(this, data);
        lv.setAdapter(adapter);
        p.setBackgroundDrawable(getResources().getDrawable(R.mipmap.pop_bg));
        // The popup drops below the reason row, shifted 160 pixels to the left.
        p.showAsDropDown(mExchangeRl2, -160, 0);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                p.dismiss();
                // The reason's text itself, not an id, becomes refund_reason and is later sent to
                // the server.
                String reason = data.get(i);
                mExchangeTvReason.setText(reason);
                refund_reason = reason;
            }
        });
        p.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    /**
     * 弹出选择处理方式的弹窗
     */
    private void showDealWayPopupWindow() {
        // Uses the same layout and adapter as the reason popup, but anchors below the way row.
        View v = LayoutInflater.from(this).inflate(R.layout.pop_window_exchange_deal_way, null);
        ListView lv = (ListView) v.findViewById(R.id.exchange_deal_way_lv);
        final PopupWindow p = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        final List<String> data = new ArrayList<>();
        for (int i = 0; i < refundTypeBeen.size(); i++) {
            data.add(refundTypeBeen.get(i).getContent());
        }
        ExchangeAdapter adapter = new ExchangeAdapter(this, data);
        lv.setAdapter(adapter);
        p.setBackgroundDrawable(getResources().getDrawable(R.mipmap.pop_bg));
        p.showAsDropDown(mExchangeRl1, -160, 0);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                p.dismiss();
                String way = data.get(i);
                mExchangeTvWay.setText(way);
                // The id is read from refundTypeBeen at the tapped index. This works because data
                // was built from that list in the same order, so index i names the same entry in
                // both lists.
                refund_type = refundTypeBeen.get(i).getId();
            }
        });
        p.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    @Override
    public void ToolBarLeftListener() {
        super.ToolBarLeftListener();
        finish();
    }
}
