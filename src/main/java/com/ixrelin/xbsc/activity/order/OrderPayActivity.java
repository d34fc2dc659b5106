/*
 * Shared fields link the steps of the payment flow in order. getPayInfo fills the payment choice
 * (unique, and pay_type_id for normal orders) through setPayType or setCollagePayType, and the
 * adapters' listeners update it when the user picks another method. payMoney reads that choice and
 * goes to pay, passing through the password dialog first for balance payments. pay reuses the
 * single map for its request and hands off to WeChat, Alipay or AliPayCodeActivity. Four paths end
 * in paySuccess: the balance response, the Alipay handler, onResume seeing the WeChat status, and
 * onActivityResult.
 */
package com.ixrelin.xbsc.activity.order;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ixrelin.xbsc.MyApplication;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.AliPayCodeActivity;
import com.ixrelin.xbsc.activity.home.BaseActivity;
import com.ixrelin.xbsc.adapter.CollageOrderPayAdapter;
import com.ixrelin.xbsc.adapter.OrderPayAdapter;
import com.ixrelin.xbsc.alipay.PayResult;
import com.ixrelin.xbsc.bean.CollageOrderPayData;
import com.ixrelin.xbsc.bean.OrderPayData;
import com.ixrelin.xbsc.bean.UpLevelPayBean;
import com.ixrelin.xbsc.utils.Constants;
import com.ixrelin.xbsc.utils.Data;
import com.ixrelin.xbsc.utils.GsonUtil;
import com.ixrelin.xbsc.utils.KLog;
import com.ixrelin.xbsc.utils.MyDialogUtils;
import com.ixrelin.xbsc.utils.MyUtils;
import com.ixrelin.xbsc.utils.OKHttp3Util;
import com.ixrelin.xbsc.utils.SharedPreferencesUtil;
import com.ixrelin.xbsc.view.PasswordInputView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Request;

/**
 * 订单支付。extras: order_id（一个订单号，或购物车结算时逗号连接的多个）、type（调用方都传 0）、
 * tag（1 普通订单，0 拼团订单）。
 * 先取订单金额和支付方式（普通 Integral.OrderPay，拼团 Beauty.PostCollageOrderPay），
 * 再按所选方式下单支付（普通 Member.GetByPayOrder，拼团 Beauty.CollageOrderPay）：
 * 余额 yue 输入 6 位支付密码，服务端一次扣款完成；支付宝 zfb 走 PayTask.payV2（"9000" 为成功）；
 * 微信 wx 发 PayReq，回到本页时由 MyApplication 的 wxPayStatus 得知结果；
 * 服务端返回 pay_to 为 "1" 时打开 AliPayCodeActivity 的支付页（请求码 111）。
 * 成功后置首页“我的”和订单列表的刷新标志，返回 RESULT_OK 并关闭。
 */
public class OrderPayActivity extends BaseActivity {

    private static final String TAG = "OrderPayActivity";
    /**
     * Matched in onActivityResult to tell that the payment page of AliPayCodeActivity has
     * returned.
     */
    private static final int REQUEST_PAY_CODE = 111;

    private Toolbar toolbar;
    private TextView tv_order_money;
    private ListView lv_pay_way;
    private TextView tv_pay_sure;
    /**
     * One map shared by all requests; each request method clears and refills it before posting.
     */
    private HashMap map;
    private SharedPreferencesUtil sp;
    private MyApplication app;
    private IWXAPI api;

    private String order_id;
    /**
     * Read from the intent and sent unchanged with both the info request and the pay request.
     */
    private int type;
    /**
     * 1 普通订单，0 拼团订单。
     */
    private int tag;
    /**
     * 所选支付方式：unique 为 yue / wx / zfb；pay_type_id 只有普通订单的支付方式带有。
     */
    private String unique = "";
    /**
     * Stays "" for group orders; pay sends it only when tag is not 0.
     */
    private String pay_type_id = "";
    /**
     * Kept so the selection listener can map a chosen unique value back to its id.
     */
    private List<OrderPayData.InfoBeanX.PayTypeBean> payTypes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pay);
        app = (MyApplication) getApplication();
        sp = new SharedPreferencesUtil(this);
        map = new HashMap();
        order_id = getIntent().getStringExtra("order_id");
        type = getIntent().getIntExtra("type", 0);
        // A missing tag extra defaults to 1, a normal order.
        tag = getIntent().getIntExtra("tag", 1);
        initView();
        // The WeChat API is registered here, before wxPay can call sendReq.
        api = WXAPIFactory.createWXAPI(this, Constants.WX_APP_ID, false);
        api.registerApp(Constants.WX_APP_ID);
        // Until this response arrives, unique is "" and tapping the pay button only shows the
        // "choose a payment method" toast.
        getPayInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 微信支付回来时 wxPayStatus 为 0 表示成功；每次回到本页都重置为 -3，旧值不会再次生效。
        if (app.getWxPayStatus() == 0) {
            app.setWxPayStatus(-3);
            paySuccess();
            return;
        }
        app.setWxPayStatus(-3);
    }

    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tv_order_money = (TextView) findViewById(R.id.tv_order_money);
        lv_pay_way = (ListView) findViewById(R.id.lv_pay_way);
        tv_pay_sure = (TextView) findViewById(R.id.tv_pay_sure);
        toolbar(toolbar, "订单支付", R.mipmap.left);
        tv_pay_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payMoney();
            }
        });
    }

    @Override
    public void ToolBarLeftListener() {
        super.ToolBarLeftListener();
        finish();
    }

    /**
     * 取订单金额和可用的支付方式，第一种方式默认选中。
     */
    private void getPayInfo() {
        // Clearing drops keys such as pay_type and pay_pwd left over from an earlier pay request.
        map.clear();
        map.put("uid", sp.getUser().getUid());
        map.put("order_id", order_id);
        map.put("type", type);
        String url = tag == 0 ? Constants.POSTCOLLAGEORDERPAY : Constants.ORDERPAY;
        final Dialog dialog = MyDialogUtils.createLoadingDialog(this, "正在加载...");
        OKHttp3Util.postAsyn(url, map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                dialog.dismiss();
                KLog.e(TAG, "请求失败:" + e.toString());
                MyUtils.showToast(OrderPayActivity.this, "网络请求超时，请重试！");
            }

            @Override
            public void onResponse(Data response) {
                dialog.dismiss();
                KLog.e(TAG, "请求成功，-->" + response.toString());
                // Code 1 is success; the info data is parsed into a different bean for each order
                // type.
                if (response.getCode() == 1) {
                    if (tag == 0) {
                        CollageOrderPayData.InfoBeanX infoBeanX = GsonUtil.GsonToBean(response.getInfoData(), CollageOrderPayData.InfoBeanX.class);
                        tv_order_money.setText("¥" + infoBeanX.getInfo().getSum_money());
                        setCollagePayType(infoBeanX.getPay_type());
                    } else {
                        OrderPayData.InfoBeanX infoBeanX = GsonUtil.GsonToBean(response.getInfoData(), OrderPayData.InfoBeanX.class);
                        tv_order_money.setText("¥" + infoBeanX.getInfo().getSum_money());
                        setPayType(infoBeanX.getPay_type());
                    }
                } else {
                    MyUtils.showToast(OrderPayActivity.this, response.getMsg());
                }
            }
        });
    }

    /**
     * If the list is empty, unique and pay_type_id keep their earlier values.
     */
    private void setPayType(final List<OrderPayData.InfoBeanX.PayTypeBean> pay_type) {
        payTypes = pay_type;
        if (pay_type.size() > 0) {
            unique = pay_type.get(0).getUnique();
            pay_type_id = pay_type.get(0).getId();
        }
        OrderPayAdapter adapter = new OrderPayAdapter(this, pay_type);
        adapter.setOnTypeListener(new OrderPayAdapter.OnTypeListener() {
            @Override
            public void getType(String mType) {
                unique = mType;
                // The loop does not stop at a match, so if two entries share a unique value the
                // last one's id wins.
                for (int i = 0; i < payTypes.size(); i++) {
                    if (mType.equals(payTypes.get(i).getUnique())) {
                        pay_type_id = payTypes.get(i).getId();
                    }
                }
            }
        });
        lv_pay_way.setAdapter(adapter);
    }

    /**
     * Group-order payment types carry no id, so only unique is tracked.
     */
    private void setCollagePayType(List<CollageOrderPayData.InfoBeanX.PayTypeBean> pay_type) {
        if (pay_type.size() > 0) {
            unique = pay_type.get(0).getUnique();
        }
        CollageOrderPayAdapter adapter = new CollageOrderPayAdapter(this, pay_type);
        adapter.setOnTypeListener(new CollageOrderPayAdapter.OnTypeListener() {
            @Override
            public void getType(String mType) {
                unique = mType;
            }
        });
        lv_pay_way.setAdapter(adapter);
    }

    /**
     * 余额支付先输入支付密码，其他方式直接下单。
     */
    private void payMoney() {
        if (TextUtils.isEmpty(unique)) {
            MyUtils.showToast(this, "请选择支付方式");
            return;
        }
        if ("yue".equals(unique)) {
            getDefaultPayPwd();
        } else {
            pay(null, "");
        }
    }

    /**
     * 取密码框上方的提示文字；取不到时不显示提示。
     */
    private void getDefaultPayPwd() {
        // On success the password dialog always opens; the hint text is optional.
        map.clear();
        map.put("uid", sp.getUser().getUid());
        final Dialog dialog = MyDialogUtils.createLoadingDialog(this, "正在加载...");
        OKHttp3Util.postAsyn(Constants.GET_DEFAULT_PAY_PWD, map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                dialog.dismiss();
                KLog.e(TAG, "请求失败:" + e.toString());
                MyUtils.showToast(OrderPayActivity.this, "网络请求超时，请重试！");
            }

            @Override
            public void onResponse(Data response) {
                dialog.dismiss();
                KLog.e(TAG, "请求成功，-->" + response.toString());
                String msg = "";
                if (response.getCode() == 1) {
                    // If the info data does not parse as a string, the hint stays empty and
                    // showInputPwdDialog hides it.
                    try {
                        msg = GsonUtil.GsonToBean(response.getInfoData(), String.class);
                    } catch (Exception e) {
                        msg = "";
                    }
                    showInputPwdDialog(msg);
                } else {
                    MyUtils.showToast(OrderPayActivity.this, response.getMsg());
                }
            }
        });
    }

    /**
     * The dialog is passed into pay so that the request can close it when it finishes.
     */
    private void showInputPwdDialog(String msg) {
        final Dialog dialog = new Dialog(this, R.style.My_dialog);
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_pwd_input, null);
        final PasswordInputView inputPwd = (PasswordInputView) v.findViewById(R.id.dialog_input);
        ImageView ivBack = (ImageView) v.findViewById(R.id.iv_back);
        TextView tvMsg = (TextView) v.findViewById(R.id.tv2);
        if (TextUtils.isEmpty(msg)) {
            tvMsg.setVisibility(View.GONE);
        } else {
            tvMsg.setText(msg);
        }
        inputPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 输满 6 位即提交，没有单独的确认按钮
                if (s.toString().length() == 6) {
                    pay(dialog, inputPwd.getText().toString());
                }
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The keyboard is requested after 500 ms on a Timer thread, giving the dialog time to show
        // first.
        Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager)
                        getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(inputPwd, 0);
            }
        };
        timer.schedule(task, 500);

        dialog.setContentView(v);
        Window diaWindow = dialog.getWindow();
        diaWindow.setGravity(Gravity.BOTTOM);
        diaWindow.setWindowAnimations(R.style.dialog_anim);
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams lp = diaWindow.getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The dialog spans the full display width and sits at the bottom of the screen.
        lp.width = d.getWidth();
        diaWindow.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // After the dialog closes, the keyboard is hidden 500 ms later using the pay button's
        // window token.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Timer timer = new Timer();
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        InputMethodManager imm = (InputMethodManager)
                                getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(tv_pay_sure.getWindowToken(), 0);
                    }
                };
                timer.schedule(task, 500);
            }
        });
    }

    /**
     * dialog1 为密码框（余额支付），其他方式为 null；请求结束时关闭，密码错误需重新打开。
     */
    private void pay(final Dialog dialog1, String pwd) {
        // Builds the order request from the current choice. Keys are added by method (pay_type_id
        // for normal orders, pay_pwd for balance).
        map.clear();
        map.put("uid", sp.getUser().getUid());
        map.put("order_id", order_id);
        map.put("type", type);
        map.put("pay_type", unique);
        if (tag != 0) {
            map.put("pay_type_id", pay_type_id);
        }
        if ("yue".equals(unique)) {
            map.put("pay_pwd", pwd);
        }
        String url = tag == 0 ? Constants.GETCOLLAGEORDERPAY : Constants.GETBYPAYORDER;
        final Dialog dialog = MyDialogUtils.createLoadingDialog(this, "正在加载...");
        OKHttp3Util.postAsyn(url, map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                dialog.dismiss();
                // The password dialog closes on failure too, so after a wrong password the user
                // taps pay again to get a fresh dialog.
                if (dialog1 != null) dialog1.dismiss();
                KLog.e(TAG, "请求失败:" + e.toString());
                MyUtils.showToast(OrderPayActivity.this, "网络请求超时，请重试！");
            }

            @Override
            public void onResponse(Data response) {
                dialog.dismiss();
                if (dialog1 != null) dialog1.dismiss();
                KLog.e(TAG, "请求成功，-->" + response.toString());
                if (response.getCode() == 1) {
                    if ("yue".equals(unique)) {
                        // 余额支付在这一次请求里完成
                        paySuccess();
                        return;
                    }
                    // Every method other than balance needs the returned payment data to continue.
                    UpLevelPayBean.InfoBean infoBean = GsonUtil.GsonToBean(response.getInfoData(), UpLevelPayBean.InfoBean.class);
                    // pay_to "1" takes priority over the chosen method and sends the user to the
                    // payment page instead of an SDK.
                    if ("1".equals(infoBean.getPay_to())) {
                        Intent intent = new Intent(OrderPayActivity.this, AliPayCodeActivity.class);
                        intent.putExtra("url", infoBean.getPay_url());
                        startActivityForResult(intent, REQUEST_PAY_CODE);
                    } else if ("zfb".equals(unique)) {
                        aliPay(infoBean.getAlipay());
                    } else if ("wx".equals(unique)) {
                        wxPay(infoBean.getWxpay());
                    }
                } else {
                    MyUtils.showToast(OrderPayActivity.this, response.getMsg());
                }
            }
        });
    }

    private void wxPay(UpLevelPayBean.InfoBean.WxpayBean infoBean) {
        // Stores the order type on the application object before control leaves for WeChat.
        app.setTag(tag);
        PayReq request = new PayReq();
        request.appId = infoBean.getAppid();
        request.partnerId = infoBean.getPartnerid();
        request.prepayId = infoBean.getPrepayid();
        request.packageValue = "Sign=WXPay";
        request.nonceStr = infoBean.getNoncestr();
        // PayReq takes the timestamp as a string, so it is converted here.
        request.timeStamp = infoBean.getTimestamp() + "";
        request.sign = infoBean.getSign();
        api.sendReq(request);
    }

    private void aliPay(final String orderInfo) {
        // payV2 会阻塞到支付结束，放在子线程里，结果交给 mHandler 回主线程
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(OrderPayActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                // The message carries the raw result map to mHandler, where PayResult reads the
                // status.
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * The message code that links the Alipay thread's result to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String resultStatus = payResult.getResultStatus();
                // 只有 "9000" 算成功；取消或失败时留在本页，可换一种方式再付
                if (TextUtils.equals(resultStatus, "9000")) {
                    paySuccess();
                } else {
                    Toast.makeText(OrderPayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    /**
     * Sets both refresh flags to 1, shows a tip, and returns RESULT_OK to the caller before
     * closing.
     */
    private void paySuccess() {
        app.setNeedRefreshMine(1);
        app.setNeedRefreshOrderList(1);
        showTips("支付成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result from the payment page leaves the user here to try again.
        if (requestCode == REQUEST_PAY_CODE && resultCode == RESULT_OK) {
            paySuccess();
        }
    }
}
