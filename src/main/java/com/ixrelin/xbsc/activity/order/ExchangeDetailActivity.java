/*
 * Shows the refund details of one order and lets the user send back the return shipment's courier
 * company and tracking number. The type extra chooses the flow: type 0 uses an order_goods_id with
 * the ordinary-order endpoints, type 1 uses an order_id with the group-buy endpoints. A detail
 * request fills infoBean and the views through setData, and that step also picks a default courier
 * id into cid. The courier popup and the confirm button then read cid and the entered number.
 * After a successful submit, the ordinary flow reloads the details and the group-buy flow returns
 * RESULT_OK and closes. All requests share one parameter map, which each request method clears
 * before filling it.
 */
package com.ixrelin.xbsc.activity.order;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.home.BaseActivity;
import com.ixrelin.xbsc.adapter.ExchangeWayAdapter;
import com.ixrelin.xbsc.bean.RefundInfoData;
import com.ixrelin.xbsc.utils.Data;
import com.ixrelin.xbsc.utils.GsonUtil;
import com.ixrelin.xbsc.utils.KLog;
import com.ixrelin.xbsc.utils.MyDialogUtils;
import com.ixrelin.xbsc.utils.MyUtils;
import com.ixrelin.xbsc.utils.OKHttp3Util;
import com.ixrelin.xbsc.utils.SoftHideKeyBoardUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class ExchangeDetailActivity extends BaseActivity {
    private static final String TAG = "ExchangeDetailActivity";
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.iv_picture)
    ImageView ivPicture;
    @Bind(R.id.tv_goods_name)
    TextView tvGoodsName;
    @Bind(R.id.tv_sku_name)
    TextView tvSkuName;
    @Bind(R.id.exchange_tv)
    TextView exchangeTv;
    @Bind(R.id.tv_goods_money)
    TextView tvGoodsMoney;
    @Bind(R.id.tv_goods_num)
    TextView tvGoodsNum;
    @Bind(R.id.tv_order_id)
    TextView tvOrderId;
    @Bind(R.id.tv_refund_time)
    TextView tvRefundTime;
    @Bind(R.id.tv_refund_type)
    TextView tvRefundType;
    @Bind(R.id.tv_refund_reason)
    TextView tvRefundReason;
    @Bind(R.id.tv_refund_money)
    TextView tvRefundMoney;
    @Bind(R.id.tv_refund_status)
    TextView tvRefundStatus;
    @Bind(R.id.exchange_detail_tv_way)
    TextView exchangeDetailTvWay;
    @Bind(R.id.exchange_detail_et_num)
    EditText exchangeDetailEtNum;
    @Bind(R.id.exchange_detail_tv_sure)
    TextView exchangeDetailTvSure;
    @Bind(R.id.exchange_detail_ll_refund)
    LinearLayout exchangeDetailLlRefund;

    /**
     * One reusable parameter map; every request method clears it first, so keys from an earlier
     * request never leak into the next one.
     */
    private Map map;
    private String order_goods_id;
    private String order_id;
    /**
     * Courier company id sent with the tracking number; setData sets it to the first listed
     * company, and a pick in the popup replaces it.
     */
    private String cid;
    /**
     * Stays null until a detail response with code 1 arrives; the courier popup relies on this to
     * know whether a company list exists.
     */
    private RefundInfoData.InfoBean infoBean;
    private int type;//0.普通订单  1.拼团订单


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_detail);
        // Binding has to follow setContentView, because every bound view is looked up in the
        // layout that was just set.
        ButterKnife.bind(this);
        toolbar(toolbar, "退款详情",R.mipmap.left);
        map = new HashMap();
        // Defaults to 0 when no extra is passed; any other value than 0 or 1 starts no request, so
        // the screen stays empty.
        type=getIntent().getIntExtra("type",0);
        if(type==0){
            order_goods_id=getIntent().getStringExtra("order_goods_id");
            getRefundInfo();
        }else if(type==1){
            order_id=getIntent().getStringExtra("order_id");
            getCollageRefundInfo();
        }

        //解决布局被输入法遮挡问题
        SoftHideKeyBoardUtil.assistActivity(this);
    }

    //获取普通订单退款详情
    private void getRefundInfo() {
        // The map now holds just order_goods_id; this method is also called again after a
        // successful shipping submit, to refresh the shown status.
        map.clear();
        map.put("order_goods_id", order_goods_id);
        // The loading dialog is dismissed first in both callbacks, so it closes on failure as well
        // as on success.
        final Dialog dialog = MyDialogUtils.createLoadingDialog(this, "正在加载...");
        OKHttp3Util.postAsyn("https://api.shop.example/ymapi/Public/yimei/?service=Member.GetRefundInfo", map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                dialog.dismiss();
                KLog.e(TAG, "请求失败:" + e.toString());
                MyUtils.showToast(ExchangeDetailActivity.this, "网络请求超时，请重试！");
            }

            @Override
            public void onResponse(Data response) {
                dialog.dismiss();
                KLog.e(TAG, "请求成功，-->" + response.toString());
                // Only code 1 fills the screen; any other code just closes the dialog, with no
                // message and with infoBean left as it was.
                if (response.getCode() == 1) {
                    infoBean = GsonUtil.GsonToBean(response.getInfoData(), RefundInfoData.InfoBean.class);
                    setData(infoBean);
                }

            }
        });
    }

    //获取拼团订单退款详情
    private void getCollageRefundInfo(){
        // Group-buy variant keyed by order_id; its response is parsed into the same bean type and
        // shown by the same setData.
        map.clear();
        map.put("order_id",order_id);
        final Dialog dialog = MyDialogUtils.createLoadingDialog(this, "正在加载...");
        OKHttp3Util.postAsyn("https://api.shop.example/ymapi/Public/yimei/?service=Beauty.CollageRefundInfo", map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                dialog.dismiss();
                KLog.e(TAG, "请求失败:" + e.toString());
                MyUtils.showToast(ExchangeDetailActivity.this, "网络请求超时，请重试！");
            }

            @Override
            public void onResponse(Data response) {
                dialog.dismiss();
                KLog.e(TAG, "请求成功，-->" + response.toString());
                if (response.getCode() == 1) {
                    infoBean = GsonUtil.GsonToBean(response.getInfoData(), RefundInfoData.InfoBean.class);
                    setData(infoBean);
                }

            }
        });
    }

    //设置数据
    private void setData(RefundInfoData.InfoBean infoBean) {
        // The placeholder image stays in ivPicture while the picture loads.
        Glide.with(this)
                .load(infoBean.getPicture())
                .placeholder(R.mipmap.zwt)
                .into(ivPicture);
        tvGoodsName.setText(infoBean.getGoods_name());
        tvSkuName.setText(infoBean.getSku_name());
        if (infoBean.getType().equals("0")) {
            exchangeTv.setVisibility(View.VISIBLE);
            tvGoodsMoney.setText(infoBean.getGoods_money());
        } else {
            exchangeTv.setVisibility(View.VISIBLE);
            tvGoodsMoney.setText(infoBean.getGoods_money());
        }
        // The count is shown with a prefix, e.g. a num of 2 appears after the label as "x2".
        tvGoodsNum.setText("数量：x" + infoBean.getNum());
        tvOrderId.setText(infoBean.getOrder_no());
        tvRefundTime.setText(infoBean.getRefund_time());
        tvRefundType.setText(infoBean.getRefund_type());
        tvRefundReason.setText(infoBean.getRefund_reason());
        // The amount gets a yuan sign in front, so a refund_money of 99.00 shows as ¥99.00.
        tvRefundMoney.setText("¥" + infoBean.getRefund_money());
        tvRefundStatus.setText(infoBean.getRefund_status());
        // The shipping input section (courier field, number field and confirm button) shows only
        // when if_refund is exactly 1; any other value hides it and takes it out of the layout.
        if (infoBean.getIf_refund() == 1) {
            exchangeDetailLlRefund.setVisibility(View.VISIBLE);
        } else {
            exchangeDetailLlRefund.setVisibility(View.GONE);
        }

        //设置默认快递方式
        if (infoBean.getExpress_company().size() > 0) {
            exchangeDetailTvWay.setText(infoBean.getExpress_company().get(0).getCompany_name());
            cid = infoBean.getExpress_company().get(0).getCo_id();
        }


    }


    @OnClick({R.id.exchange_detail_tv_way, R.id.exchange_detail_tv_sure})
    public void onClick(View view) {
        // Both bound views send their clicks here, and the view id picks the action.
        switch (view.getId()) {
            case R.id.exchange_detail_tv_way:
                showExchangeWayPopWindow();
                break;
            case R.id.exchange_detail_tv_sure:
                // Only empty input is rejected; the number is not trimmed, so a blank of spaces
                // counts as entered.
                if( TextUtils.isEmpty(exchangeDetailEtNum.getText().toString())){
                    showTips("请输入您的快递单号");
                }else {
                    // Submission goes to the endpoint that matches the flow chosen in onCreate.
                    if(type==0)
                        postRefundShiping();
                    else if(type==1)
                        postCollageRefundShiping();
                }

                break;
        }
    }

    //提交物流信息
    private void postRefundShiping() {
        map.clear();
        map.put("order_goods_id", order_goods_id);
        // cid comes from setData's default or from the last pick in the popup.
        map.put("cid", cid);
        map.put("code", exchangeDetailEtNum.getText().toString());
        final Dialog dialog = MyDialogUtils.createLoadingDialog(this, "正在加载...");
        OKHttp3Util.postAsyn("https://api.shop.example/ymapi/Public/yimei/?service=Member.PostRefundShipping", map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                dialog.dismiss();
                KLog.e(TAG, "请求失败:" + e.toString());
                MyUtils.showToast(ExchangeDetailActivity.this, "网络请求超时，请重试！");
            }

            @Override
            public void onResponse(Data response) {
                dialog.dismiss();
                // On success the details are requested again, so the shown status and the
                // visibility of the input section follow the server.
                if (response.getCode() == 1) {
                    getRefundInfo();
                } else {
                    MyUtils.showToast(ExchangeDetailActivity.this, response.getMsg());
                }

            }
        });
    }

    //拼团订单提交物流信息
    private void postCollageRefundShiping() {
        // Same parameters as the ordinary submit, but keyed by order_id for group-buy orders.
        map.clear();
        map.put("order_id", order_id);
        map.put("cid", cid);
        map.put("code", exchangeDetailEtNum.getText().toString());
        final Dialog dialog = MyDialogUtils.createLoadingDialog(this, "正在加载...");
        OKHttp3Util.postAsyn("https://api.shop.example/ymapi/Public/yimei/?service=Beauty.CollageRefundShipping", map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                dialog.dismiss();
                KLog.e(TAG, "请求失败:" + e.toString());
                MyUtils.showToast(ExchangeDetailActivity.this, "网络请求超时，请重试！");
            }

            @Override
            public void onResponse(Data response) {
                dialog.dismiss();
                if (response.getCode() == 1) {
                    // Group-buy success does not reload; it reports RESULT_OK to the caller and
                    // closes the screen.
                    setResult(RESULT_OK);
                    finish();

                } else {
                    MyUtils.showToast(ExchangeDetailActivity.this, response.getMsg());
                }

            }
        });
    }


    //显示快递公司PopWindow
    private void showExchangeWayPopWindow() {
        //详情未加载完成时没有快递公司列表
        if (infoBean == null) {
            return;
        }
        // The popup layout is inflated anew on every open, so each popup gets its own list and
        // adapter.
        View popView = LayoutInflater.from(this).inflate(
                R.layout.pop_window_exchange_detail, null);
        ListView lv = (ListView) popView.findViewById(R.id.exchange_detail_lv_way);
        // The popup is as wide as the courier field and focusable, so it takes touch and key input
        // while it is open.
        final PopupWindow popupWindow = new PopupWindow(popView, exchangeDetailTvWay.getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT, true);
        ExchangeWayAdapter adapter = new ExchangeWayAdapter(this, infoBean.getExpress_company());
        // The root is also given the field's width, so the list lines up under the field.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(exchangeDetailTvWay.getWidth(), LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.width = exchangeDetailTvWay.getWidth();
        popView.setLayoutParams(layoutParams);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the same express_company list given to the adapter, so the
                // chosen row and its co_id always match.
                RefundInfoData.InfoBean.ExpressCompanyBean companyBean = infoBean.getExpress_company().get(position);
                exchangeDetailTvWay.setText(companyBean.getCompany_name());
                cid = companyBean.getCo_id();
                popupWindow.dismiss();
            }
        });
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.mipmap.pop_bg));
        // The popup opens right below the courier field, with no offset.
        popupWindow.showAsDropDown(exchangeDetailTvWay, 0, 0);
    }

    @Override
    public void ToolBarLeftListener() {
        // Runs the base toolbar handling first, then closes the screen without setting a result.
        super.ToolBarLeftListener();
        finish();
    }
}
