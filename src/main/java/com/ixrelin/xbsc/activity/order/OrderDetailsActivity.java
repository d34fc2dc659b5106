/*
 * Shows one order fetched by its id and lets the user act on it. onCreate binds views and reads
 * the user id, the peach-display preference and the order id. onResume then calls getOrderInfo,
 * whose callback hands the parsed order to setInfo; setInfo fills the fields and, for each known
 * status, shows at most one action panel. Taps go through onViewClicked to one request method per
 * action, and each of these clears and refills the shared map field before posting. Successful
 * cancel, delete and confirm set RESULT_OK for the caller, and payment results come back through
 * onActivityResult, which passes the result on and reloads the order.
 */
package com.ixrelin.xbsc.activity.order;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrelin.xbsc.MyApplication;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.home.BaseActivity;
import com.ixrelin.xbsc.activity.home.MainActivity;
import com.ixrelin.xbsc.activity.mine.ContactUsActivity;
import com.ixrelin.xbsc.activity.mine.MyEvaluationActivity;
import com.ixrelin.xbsc.activity.sercivedetail.GoodsDetailActivity;
import com.ixrelin.xbsc.adapter.OrderDetailsShopListAdapter;
import com.ixrelin.xbsc.bean.ChartInfoData;
import com.ixrelin.xbsc.bean.ConfirmOrder;
import com.ixrelin.xbsc.bean.OrderInfoData;
import com.ixrelin.xbsc.utils.Data;
import com.ixrelin.xbsc.utils.GsonUtil;
import com.ixrelin.xbsc.utils.KLog;
import com.ixrelin.xbsc.utils.MyDialogUtils;
import com.ixrelin.xbsc.utils.MyUtils;
import com.ixrelin.xbsc.utils.OKHttp3Util;
import com.ixrelin.xbsc.utils.SharedPreferencesUtil;
import com.ixrelin.xbsc.utils.Constant;
import com.ixrelin.xbsc.view.MyListView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * 订单详情
 */
public class OrderDetailsActivity extends BaseActivity {
    private static final String TAG = "OrderDetailsActivity";
    /**
     * Holds the order parsed by the latest successful getOrderInfo; setInfo receives the same
     * object as its parameter.
     */
    private OrderInfoData.InfoBean infoBean;
    /**
     * Raw request-parameter map shared by every request method. Each method clears it first, so
     * only that request's keys are in it when it posts.
     */
    private Map map;
    /**
     * uid comes from the stored user and orderid from the launching intent, both set in onCreate.
     * shop_id is null until setInfo has read the first item.
     */
    private String uid, orderid, shop_id;
    /**
     * Application object, used only by cancelOrder to call setNeedRefreshMine(1).
     */
    private MyApplication app;

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_order_no)
    TextView tvOrderNo;
    @Bind(R.id.tv_order_status)
    TextView tvOrderStatus;
    @Bind(R.id.tv_user_name)
    TextView tvUserName;
    @Bind(R.id.tv_mobile)
    TextView tvMobile;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.lv_order_details_shop_list)
    MyListView lvOrderDetailsShopList;
    @Bind(R.id.tv_payment_type)
    TextView tvPaymentType;
    @Bind(R.id.tv_sum_money)
    TextView tvSumMoney;   //实际支付金额
    @Bind(R.id.tv_sum_point)
    TextView tvSumPoint;
    @Bind(R.id.tv_create_time)
    TextView tvCreateTime;
    @Bind(R.id.tv_pay_now)
    TextView tvPayNow;
    @Bind(R.id.tv_cancel_order)
    TextView tv_cancel_order;
    @Bind(R.id.ll_wait_pay)
    LinearLayout llWaitPay;
    @Bind(R.id.tv_sure_shouhuo)
    TextView tvSureShouhuo;
    @Bind(R.id.ll_wait_shouhuo)
    LinearLayout llWaitShouhuo;
    @Bind(R.id.tv_appeal)
    TextView tv_appeal;
    @Bind(R.id.ll_appeal)
    LinearLayout ll_appeal;
    @Bind(R.id.tv_appeal1)
    TextView tv_appeal1;
    @Bind(R.id.tv_delete_order)
    TextView tvDeleteOrder;
    @Bind(R.id.tv_buy_again)
    TextView tvBuyAgain;
    @Bind(R.id.ll_complete)
    LinearLayout llComplete;

    @Bind(R.id.tv_type)
    TextView tvType;   //商家名称
    @Bind(R.id.tv_goods_money)
    TextView tvGoodsMoney;  //商品金额
    @Bind(R.id.tv_delivery_money)
    TextView tvDeliveryMoney;  //运费
    @Bind(R.id.tv_freemoney)
    TextView tvFreemoney;


    /**
     * Stored as a string preference. "0" hides the point line in setInfo whatever the order says,
     * while any other value lets the order's is_use_peach decide; the field holds "0" until
     * onCreate reads it.
     */
    private String if_seen_peach = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        // ButterKnife.bind must follow setContentView, because it looks views up in the inflated
        // layout; the toolbar call after it needs the bound toolbar field.
        ButterKnife.bind(this);
        toolbar(toolbar, "订单详情", R.mipmap.left);
        map = new HashMap();
        app = (MyApplication) getApplication();
        SharedPreferencesUtil sp = new SharedPreferencesUtil(this);
        // A missing preference key yields "0", which has the same effect as hiding points.
        if_seen_peach = sp.get("if_seen_peach", "0");
        uid = sp.getUser().getUid();
        // The order id arrives as the string extra "orderid" and stays null if the extra is
        // absent.
        orderid = getIntent().getStringExtra("orderid");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the order every time the screen comes
        // back to the foreground, including after the payment, evaluation or contact screens
        // close.
        getOrderInfo();
    }

    //获得订单详情
    private void getOrderInfo() {
        map.clear();
        map.put("uid", uid);
        map.put("order_id", orderid);
        // The loading dialog is dismissed in both callbacks, so it closes on success, on a non-1
        // code and on a network failure alike.
        final Dialog dialog = MyDialogUtils.createLoadingDialog(this, "正在加载...");
        OKHttp3Util.postAsyn("https://api.shop.example/ymapi/Public/yimei/?service=Member.GetOrderInfo", map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                dialog.dismiss();
                KLog.e(TAG, "请求失败:" + e.toString());
                MyUtils.showToast(OrderDetailsActivity.this, "网络请求超时，请重试！");
            }

            @Override
            public void onResponse(Data response) {
                dialog.dismiss();
                KLog.e(TAG, "请求成功，-->" + response.toString());
                // Only code 1 counts as success. Any other code shows nothing and leaves the
                // previous contents on screen.
                if (response.getCode() == 1) {
                    // The info payload is parsed straight into the inner InfoBean and kept in the
                    // field before the views are filled from it.
                    infoBean = GsonUtil.GsonToBean(response.getInfoData(), OrderInfoData.InfoBean.class);
                    setInfo(infoBean);
                }
            }
        });
    }

    /**
     * Writes every text field from the order and uses the status to set the four action panels.
     * For example, status "2" makes llWaitShouhuo visible and hides llComplete, llWaitPay and
     * ll_appeal. Statuses "-1", "1" and "5" hide all four panels.
     */
    private void setInfo(OrderInfoData.InfoBean infoBean) {
        //订单编号
        tvOrderNo.setText("订单号：" + infoBean.getOrder_no());
        //订单状态
        switch (infoBean.getOrder_status()) {
            case "-1":   //退款中
                tvOrderStatus.setText("退款中");
                llComplete.setVisibility(View.GONE);
                llWaitPay.setVisibility(View.GONE);
                ll_appeal.setVisibility(View.GONE);
                llWaitShouhuo.setVisibility(View.GONE);
                break;
            case "0":   //待付款
                tvOrderStatus.setText("待付款");
                llComplete.setVisibility(View.GONE);
                llWaitPay.setVisibility(View.VISIBLE);
                ll_appeal.setVisibility(View.GONE);
                llWaitShouhuo.setVisibility(View.GONE);
                break;
            case "1":  //待发货
                tvOrderStatus.setText("待发货");
                llComplete.setVisibility(View.GONE);
                llWaitPay.setVisibility(View.GONE);
                ll_appeal.setVisibility(View.GONE);
                llWaitShouhuo.setVisibility(View.GONE);
                break;
            case "2":  //待收货
                tvOrderStatus.setText("待收货");
                llComplete.setVisibility(View.GONE);
                llWaitPay.setVisibility(View.GONE);
                ll_appeal.setVisibility(View.GONE);
                llWaitShouhuo.setVisibility(View.VISIBLE);
                break;
            case "3":   //已收货
                tvOrderStatus.setText("已收货");
                llComplete.setVisibility(View.GONE);
                llWaitPay.setVisibility(View.GONE);
                ll_appeal.setVisibility(View.VISIBLE);
                llWaitShouhuo.setVisibility(View.GONE);
                break;
            case "4":   //已完成
                tvOrderStatus.setText("已完成");
                llComplete.setVisibility(View.VISIBLE);
                ll_appeal.setVisibility(View.GONE);
                llWaitPay.setVisibility(View.GONE);
                llWaitShouhuo.setVisibility(View.GONE);
                break;
            case "5":  //已关闭
                tvOrderStatus.setText("已关闭");
                llComplete.setVisibility(View.GONE);
                llWaitPay.setVisibility(View.GONE);
                ll_appeal.setVisibility(View.GONE);
                llWaitShouhuo.setVisibility(View.GONE);
                break;
            // An unrecognised status leaves the status text and all four panels as they were,
            // either from the layout or from the previous load.
            default:
                break;
        }
        //用户名
        tvUserName.setText(infoBean.getUser_name());
        tvMobile.setText(infoBean.getMobile());
        //收货地址
        tvAddress.setText(infoBean.getProvince() + infoBean.getCity() + infoBean.getDistrict() + infoBean.getAddress());
        //商家
        shop_id = infoBean.getItem().get(0).getShop_id();
        // The shop id and name come from the first item only, so the order must contain at least
        // one item for setInfo to run past this point.
        tvType.setText(infoBean.getItem().get(0).getShop_name());
        //支付方式
        tvPaymentType.setText(infoBean.getPayment_type());
        //商品金额
        tvGoodsMoney.setText("¥" + infoBean.getGoods_sum_money());
        //运费
        tvDeliveryMoney.setText("¥" + infoBean.getShipping_money());
        // Any value other than "0" counts as free shipping. For example, if_free "1" with
        // delivery_free "99" shows the note with 99 as the threshold.
        if (!"0".equals(infoBean.getIf_free())) {
            tvFreemoney.setVisibility(View.VISIBLE);
            tvFreemoney.setText("(订单已满" + infoBean.getDelivery_free() + "元商家包邮)");
        } else {
            tvFreemoney.setVisibility(View.GONE);
        }
        //实际支付金额
        tvSumMoney.setText("¥" + infoBean.getSum_money());
        //是否有桃子
        if ("0".equals(if_seen_peach)) {
            tvSumPoint.setVisibility(View.GONE);
        } else {
            // This check is reached only when the preference allows points. Even then, an
            // is_use_peach of "0" hides the line, while any other value shows peach_num followed
            // by the unit text.
            if ("0".equals(infoBean.getIs_use_peach())) {
                tvSumPoint.setVisibility(View.GONE);
            } else {
                tvSumPoint.setVisibility(View.VISIBLE);
                tvSumPoint.setText(infoBean.getPeach_num() + "人参果");
            }
        }
        //购买时间
        tvCreateTime.setText(infoBean.getCreate_time());
        // A new adapter is built on each load from the items, order id, peach flag and paid total,
        // so a reload replaces the list contents rather than updating them.
        OrderDetailsShopListAdapter orderDetailsShopListAdapter = new OrderDetailsShopListAdapter(this, infoBean.getItem(),
                infoBean.getOrder_id());
        orderDetailsShopListAdapter.setIsTaoZi(infoBean.getIs_use_peach());
        orderDetailsShopListAdapter.setSumMoney(infoBean.getSum_money());
        lvOrderDetailsShopList.setAdapter(orderDetailsShopListAdapter);
        lvOrderDetailsShopList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(OrderDetailsActivity.this, GoodsDetailActivity.class);
                // position is used directly as an index into the same item list the adapter was
                // given.
                intent.putExtra("goods_id", infoBean.getItem().get(position).getGoods_id());
                startActivity(intent);
            }
        });
    }

    /**
     * One handler serves all seven tappable views. Each is routed by id to its request method, and
     * both appeal buttons share getChartInfo.
     */
    @OnClick({R.id.tv_delete_order, R.id.tv_appeal, R.id.tv_pay_now, R.id.tv_cancel_order, R.id.tv_sure_shouhuo, R.id.tv_appeal1, R.id.tv_buy_again})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel_order:          //取消订单
                cancelOrder();
                break;
            case R.id.tv_delete_order:          //删除订单
                closeOrder();
                break;
            case R.id.tv_pay_now:          //立即付款
                orderPay();
                break;
            case R.id.tv_sure_shouhuo:      //确认收货
                confirmOrder();
                break;
            case R.id.tv_appeal:       //在线申诉
            case R.id.tv_appeal1:      //在线申诉
                getChartInfo();
                break;
            case R.id.tv_buy_again:    //再次购买
                buyAgain();
                break;
        }
    }


    //立即付款
    private void orderPay() {
        map.clear();
        map.put("uid", uid);
        map.put("order_id", orderid);
        // Unlike the other actions, this request shows no loading dialog. On code 1 it opens
        // OrderPayActivity for a result; any other code shows the server's message.
        OKHttp3Util.postAsyn("https://api.shop.example/ymapi/Public/yimei/?service=Member.GetOrderPay", map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                KLog.e(TAG, "请求失败:" + e.toString());
                MyUtils.showToast(OrderDetailsActivity.this, "网络请求超时，请重试！");
            }

            @Override
            public void onResponse(Data response) {
                if (response.getCode() == 1) {
                    //跳转到选择支付方式
                    Intent intent = new Intent(OrderDetailsActivity.this, OrderPayActivity.class);
                    intent.putExtra("order_id", orderid);
                    intent.putExtra("type", 0);
                    intent.putExtra("tag", 1);
                    // The request code is Constant.ORDER_DETAILS_EVALUATION, the only code
                    // onActivityResult handles, so a RESULT_OK from the pay screen reloads this
                    // order.
                    startActivityForResult(intent, Constant.ORDER_DETAILS_EVALUATION);
                } else
                    MyUtils.showToast(OrderDetailsActivity.this, response.getMsg());
            }
        });
    }

    //在线申诉
    private void getChartInfo() {
        // Requests contact details for the first item's shop, with is_pingtai fixed to "1".
        // shop_id has a value only after setInfo has run.
        map.clear();
        map.put("shop_id", shop_id);
        map.put("is_pingtai", "1");
        map.put("uid", uid);
        final Dialog dialog = MyDialogUtils.createLoadingDialog(this, "正在加载...");
        OKHttp3Util.postAsyn("https://api.shop.example/ymapi/Public/yimei/?service=Chart.ChartInfo", map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                dialog.dismiss();
                KLog.e(TAG, "请求失败:" + e.toString());
                showTips("网络请求超时，请重试！");
            }

            @Override
            public void onResponse(Data response) {
                dialog.dismiss();
                KLog.e(TAG, "请求成功，-->" + response.toString());
                if (response.getCode() == 1) {
                    ChartInfoData.InfoBean infoBean = GsonUtil.GsonToBean(response.getInfoData(), ChartInfoData.InfoBean.class);
                    // contact_type "0" opens the dialer prefilled with the returned mobile;
                    // ACTION_DIAL needs no call permission because the user still places the call.
                    // Any other contact type opens ContactUsActivity with the returned url.
                    if ("0".equals(infoBean.getContact_type())) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + infoBean.getMobile());
                        intent.setData(data);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(OrderDetailsActivity.this, ContactUsActivity.class);
                        intent.putExtra("url", infoBean.getUrl());
                        startActivity(intent);
                    }
                } else
                    showTips(response.getMsg());
            }
        });

    }

    // 再次购买
    private void buyAgain() {
        // Asks the server to add this order's goods back to the cart. On code 1 it shows the
        // message and opens MainActivity with flag "OrderDetail" without finishing this screen.
        map.clear();
        map.put("order_id", orderid);
        map.put("uid", uid);
        final Dialog dialog = MyDialogUtils.createLoadingDialog(this, "正在加载...");
        OKHttp3Util.postAsyn("https://api.shop.example/ymapi/Public/yimei/?service=Member.PostAddCartAngin", map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                dialog.dismiss();
                KLog.e(TAG, "请求失败:" + e.toString());
                MyUtils.showToast(OrderDetailsActivity.this, "网络请求超时，请重试！");
            }

            @Override
            public void onResponse(Data response) {
                dialog.dismiss();
                KLog.e(TAG, "请求成功，-->" + response.toString());
                if (response.getCode() == 1) {
                    MyUtils.showToast(OrderDetailsActivity.this, response.getMsg());
                    startActivity(new Intent(OrderDetailsActivity.this, MainActivity.class).putExtra("flag", "OrderDetail"));
                } else
                    MyUtils.showToast(OrderDetailsActivity.this, response.getMsg());
            }
        });
    }

    //取消订单
    private void cancelOrder() {
        map.clear();
        map.put("order_id", orderid);
        // Cancel and delete send the same three keys, including type "0". They differ only in the
        // service called and in cancel also setting the application refresh flag.
        map.put("type", "0");
        map.put("uid", uid);
        final Dialog dialog = MyDialogUtils.createLoadingDialog(this, "正在加载...");
        OKHttp3Util.postAsyn("https://api.shop.example/ymapi/Public/yimei/?service=Member.PostCancelOrder", map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                dialog.dismiss();
                KLog.e(TAG, "请求失败:" + e.toString());
                MyUtils.showToast(OrderDetailsActivity.this, "网络请求超时，请重试！");
            }

            @Override
            public void onResponse(Data response) {
                dialog.dismiss();
                KLog.e(TAG, "请求成功，-->" + response.toString());
                if (response.getCode() == 1) {
                    // The refresh flag is set alongside RESULT_OK, so the change is visible
                    // through the application object as well as to the caller.
                    app.setNeedRefreshMine(1);
                    setResult(RESULT_OK);
                    // setResult must come before finish for the caller to receive RESULT_OK.
                    finish();
                    MyUtils.showToast(OrderDetailsActivity.this, response.getMsg());
                } else
                    MyUtils.showToast(OrderDetailsActivity.this, response.getMsg());
            }
        });
    }

    //删除订单
    private void closeOrder() {
        map.clear();
        map.put("order_id", orderid);
        map.put("type", "0");
        map.put("uid", uid);
        final Dialog dialog = MyDialogUtils.createLoadingDialog(this, "正在加载...");
        OKHttp3Util.postAsyn("https://api.shop.example/ymapi/Public/yimei/?service=Member.PostCloseOrder", map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                dialog.dismiss();
                KLog.e(TAG, "请求失败:" + e.toString());
                MyUtils.showToast(OrderDetailsActivity.this, "网络请求超时，请重试！");
            }

            @Override
            public void onResponse(Data response) {
                dialog.dismiss();
                KLog.e(TAG, "请求成功，-->" + response.toString());
                if (response.getCode() == 1) {
                    // Unlike cancelOrder, deleting leaves the application refresh flag untouched,
                    // so only RESULT_OK informs the caller.
                    setResult(RESULT_OK);
                    finish();
                    MyUtils.showToast(OrderDetailsActivity.this, response.getMsg());
                } else
                    MyUtils.showToast(OrderDetailsActivity.this, response.getMsg());
            }
        });
    }

    //确认收货
    private void confirmOrder() {
        map.clear();
        map.put("order_id", orderid);
        // This service takes the user id under the key user_id, not uid as the other requests do.
        map.put("user_id", uid);
        final Dialog dialog = MyDialogUtils.createLoadingDialog(this, "正在加载...");
        OKHttp3Util.postAsyn("https://api.shop.example/ymapi/Public/yimei/?service=Integral.ConfirmOrder", map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                dialog.dismiss();
                KLog.e(TAG, "请求失败:" + e.toString());
                MyUtils.showToast(OrderDetailsActivity.this, "网络请求超时，请重试！");
            }

            @Override
            public void onResponse(Data response) {
                dialog.dismiss();
                KLog.e(TAG, "请求成功，-->" + response.toString());
                if (response.getCode() == 1) {
                    ConfirmOrder.InfoBean infoBean = GsonUtil.GsonToBean(response.getInfoData(), ConfirmOrder.InfoBean.class);
                    // After a confirmation the result is marked OK and the order is reloaded
                    // behind the evaluation screen, so the new status shows when the user comes
                    // back; onResume then loads it once more.
                    setResult(RESULT_OK);
                    getOrderInfo();
                    //进入评价界面
                    Intent intent = new Intent(OrderDetailsActivity.this, MyEvaluationActivity.class);
                    startActivity(intent);
                } else
                    MyUtils.showToast(OrderDetailsActivity.this, response.getMsg());
            }
        });
    }

    @Override
    public void ToolBarLeftListener() {
        // The toolbar's left icon closes the screen without setting a result, so the caller keeps
        // whatever result an earlier action set.
        super.ToolBarLeftListener();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the payment request code is handled; any other request code is ignored.
        switch (requestCode) {
            case Constant.ORDER_DETAILS_EVALUATION:
                if (resultCode == RESULT_OK) {
                    // A successful payment is passed on to this screen's own caller and the order
                    // is reloaded. onResume reloads it again once this screen is back in front.
                    setResult(RESULT_OK);
                    getOrderInfo();
                }
                break;
        }
    }
}
