/*
 * Lets a user choose a membership level in a looping carousel and a payment method in a list, then
 * buys that level through a server call. After the activity starts, one request loads the level
 * cards and payment methods. Swiping the carousel sets level_id. Drawing or tapping a payment row
 * sets pay_type_id and unique. The pay button runs a check request, then payMoney; the balance
 * route first loads a prompt and asks for a 6-digit password. pay then either finishes at once or
 * hands off to a payment-code page, an Alipay task on a worker thread whose result comes back
 * through mHandler, or a WeChat pay request. Every request reuses the one parameter map, so each
 * call clears it before filling it.
 */
package com.ixrelin.xbsc.activity.mine;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ixrelin.xbsc.MyApplication;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.AliPayCodeActivity;
import com.ixrelin.xbsc.activity.home.BaseActivity;
import com.ixrelin.xbsc.alipay.AuthResult;
import com.ixrelin.xbsc.alipay.PayResult;
import com.ixrelin.xbsc.bean.UpLevelBean;
import com.ixrelin.xbsc.bean.UpLevelPayBean;
import com.ixrelin.xbsc.utils.Data;
import com.ixrelin.xbsc.utils.GsonUtil;
import com.ixrelin.xbsc.utils.KLog;
import com.ixrelin.xbsc.utils.MyDialogUtils;
import com.ixrelin.xbsc.utils.MyUtils;
import com.ixrelin.xbsc.utils.OKHttp3Util;
import com.ixrelin.xbsc.utils.SharedPreferencesUtil;
import com.ixrelin.xbsc.view.MyListView;
import com.ixrelin.xbsc.view.PasswordInputView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Request;

public class UpLevelActivity extends BaseActivity {

    private Toolbar toolbar;
    private String TAG = "UpLevelActivity";
    private ViewPager vp_up_level;
    /**
     * Parameter map reused by every request in this screen; each request method clears it first so
     * keys from an earlier call, such as pay_pwd, are not sent again.
     */
    private HashMap map;
    private SharedPreferencesUtil sp;
    private MyApplication app;
    private TextView tv_have_selecte;
    private LinearLayout ll_point_container;
    private MyListView lv_up_level_pay_way;
    private IWXAPI api;
    private RelativeLayout rl_up_level_pay;
    private ImageView iv_up_level_bottom;
    private TextView tv_up_level_bottom_money;
    private TextView tv_up_level_bottom;
    /**
     * Selection state of the payment list, keyed by row index: value 1 marks the single chosen row
     * and 0 marks every other row.
     */
    private Map map2 = new HashMap<>();
    /**
     * Read from shared preferences in onCreate; "0" hides the extra count row on every level card,
     * and any other value shows it.
     */
    private String if_seen_peach = "0";
    /**
     * Id of the chosen payment type. It stays "0" until the payment list draws its selected row,
     * then follows the user's taps; pay and payMoney branch on it.
     */
    private String pay_type_id = "0";
    /**
     * Level sent to the server; it starts as "3" and is replaced by the centred card's level id
     * each time a page is selected.
     */
    private String level_id = "3";
    private TextView tv_member_agreement;
    /**
     * Value stored in the application object by wxPay just before the WeChat request is sent.
     */
    private  int tag = 2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_up_level);
        app = (MyApplication) getApplication();
        sp = new SharedPreferencesUtil(this);
        if_seen_peach = sp.get("if_seen_peach", "0");
        map = new HashMap();
        initView();
        // Registers with the WeChat SDK here so that wxPay can send its request on the same api
        // object later.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        api.registerApp("YOUR_WX_APP_ID");
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(app.getWxPayStatus() == 0){
            finish();
        }
        app.setWxPayStatus(-3);
    }

    /**
     * Binds the views, sets the toolbar title, starts loading the levels and payment types, and
     * wires the pay button and the agreement link. The load is asynchronous, so the adapters are
     * attached later from its callback.
     */
    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        vp_up_level = (ViewPager) findViewById(R.id.vp_up_level);
        tv_have_selecte = (TextView) findViewById(R.id.tv_have_selecte);
        ll_point_container = (LinearLayout) findViewById(R.id.ll_point_container);
        lv_up_level_pay_way = (MyListView) findViewById(R.id.lv_up_level_pay_way);
        iv_up_level_bottom = (ImageView) findViewById(R.id.iv_up_level_bottom);
        tv_up_level_bottom = (TextView) findViewById(R.id.tv_up_level_bottom);
        tv_up_level_bottom_money = (TextView) findViewById(R.id.tv_up_level_bottom_money);
        rl_up_level_pay = (RelativeLayout) findViewById(R.id.rl_up_level_pay);
        tv_member_agreement = (TextView) findViewById(R.id.tv_member_agreement);
        toolbar(toolbar, "提升等级", R.mipmap.left);
        getUpgradeInfo();
        rl_up_level_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                judgeUserVip();
            }
        });
        tv_member_agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(UpLevelActivity.this, MemberAgreementActivity.class));
            }
        });
    }

    /**
     * Pre-purchase check for the level in level_id. A code of 1 shows the server's message in a
     * yes/no dialog, and only "yes" goes on to payment. Any other code skips the dialog and pays
     * straight away. On a network error nothing is paid and a timeout toast is shown.
     */
    private void judgeUserVip() {
        map.clear();
        map.put("uid", sp.getUser().getUid());
        map.put("level_id", level_id);
        final Dialog dialog = MyDialogUtils.createLoadingDialog(UpLevelActivity.this, "正在加载...");
        OKHttp3Util.postAsyn("https://api.example/ymapi/Public/yimei/?service=Adv.JudgeUserVip", map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                dialog.dismiss();
                KLog.e(TAG, "请求失败:" + e.toString());
                MyUtils.showToast(UpLevelActivity.this, "网络请求超时，请重试！");
            }

            @Override
            public void onResponse(Data response) {
                dialog.dismiss();
                if (response.getCode() == 1) {
                    String msg = response.getMsg();
                    AlertDialog.Builder builder = new AlertDialog.Builder(UpLevelActivity.this);
                    builder.setTitle("温馨提示");
                    builder.setMessage(msg);
                    builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            payMoney();
                        }
                    });
                    builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                } else {
                    payMoney();
                }
            }
        });
    }

    @Override
    public void ToolBarLeftListener() {
        super.ToolBarLeftListener();
        finish();
    }

    /**
     * Payment type "0" needs the pay password first, so it goes through getDefaultPayPwd and the
     * password dialog. Every other type calls pay with no dialog and an empty password, which pay
     * does not send.
     */
    private void payMoney() {
        if("0".equals(pay_type_id)){//余额支付
            getDefaultPayPwd();
        }else {
            pay(null,"");
        }
    }

    /**
     * Loads a prompt string for the password dialog. If the data cannot be parsed as a string, the
     * dialog still opens with an empty message, and the empty message hides the prompt line. A
     * code other than 1 shows the server message and no dialog.
     */
    private void getDefaultPayPwd() {
        map.clear();
        map.put("uid", sp.getUser().getUid());
        final Dialog dialog = MyDialogUtils.createLoadingDialog(UpLevelActivity.this, "正在加载...");
        OKHttp3Util.postAsyn("https://api.example/ymapi/Public/yimei/?service=Other.GetDefaultPayPwd", map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                dialog.dismiss();
                KLog.e(TAG, "请求失败:" + e.toString());
                MyUtils.showToast(UpLevelActivity.this, "网络请求超时，请重试！");
            }

            @Override
            public void onResponse(Data response) {
                dialog.dismiss();
                KLog.e(TAG, "请求成功，-->" + response.toString());
                String msg = "";
                if (response.getCode() == 1) {
                    try {
                        String infoData = response.getInfoData();
                        msg = GsonUtil.GsonToBean(infoData, String.class);
                        showInputPwdDialog(msg);
                    } catch (Exception e) {
                        showInputPwdDialog(msg);
                    }
                } else {
                    MyUtils.showToast(UpLevelActivity.this, response.getMsg());
                }
            }
        });
    }

    /**
     * Bottom-anchored, full-width password sheet. Typing the sixth character calls pay with the
     * text and this dialog, so pay can close the sheet when its request ends.
     */
    private void showInputPwdDialog(String msg) {
        final Dialog dialog = new Dialog(this, R.style.My_dialog);
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_pwd_input, null);
        final PasswordInputView inputPwd = (PasswordInputView) v.findViewById(R.id.dialog_input);
        ImageView ivBack = (ImageView) v.findViewById(R.id.iv_back);
        TextView tvMsg = (TextView) v.findViewById(R.id.tv2);
        // An empty or null prompt hides the text line instead of showing a blank row.
        if(TextUtils.isEmpty(msg) || msg == null){
            tvMsg.setVisibility(View.GONE);
        }else {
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
                // Fires on each edit. Payment starts only when the length reaches exactly 6, so a
                // shorter entry, or a deletion below 6, sends nothing.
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
        // Opens the keyboard 500 ms after the dialog is set up, so the input view is attached when
        // the request arrives. The timer cancels itself after one run so its thread does not
        // linger.
        final Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager)
                        getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(inputPwd, 0);
                timer.cancel();
            }
        };
        timer.schedule(task, 500);

        dialog.setContentView(v);
        Window diaWindow = dialog.getWindow();
        diaWindow.setGravity(Gravity.BOTTOM);
        diaWindow.setWindowAnimations(R.style.dialog_anim);
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay(); // 获取屏幕解析度
        WindowManager.LayoutParams lp = diaWindow.getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Uses the full display width in pixels so the sheet spans the screen, while its height
        // wraps the content.
        lp.width = d.getWidth();
        diaWindow.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // Hides the keyboard 500 ms after the sheet closes, by back arrow, outside touch or
        // payment result. It uses the pay button's window token because the dialog's own window is
        // already gone by then.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                final Timer timer = new Timer();
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        InputMethodManager imm = (InputMethodManager)
                                getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(rl_up_level_pay.getWindowToken(),0);
                        timer.cancel();
                    }
                };
                timer.schedule(task, 500);
            }
        });
    }

    /**
     * Sends the purchase for level_id with pay_type_id, adding pay_pwd only for type "0". Both the
     * loading dialog and any password sheet passed in are closed on success or error. On code 1:
     * type "0" marks the mine page for refresh and finishes with RESULT_OK. Otherwise the reply's
     * pay_to "1" opens a payment-code page. Failing that, type "2" goes to Alipay and type "1" to
     * WeChat, with the pay_to test taking priority.
     */
    private void pay(Dialog dialog1, String s) {
        map.clear();
        map.put("uid", sp.getUser().getUid());
        map.put("level_id",level_id);
        map.put("pay_type_id",pay_type_id);
        if("0".equals(pay_type_id)){
            map.put("pay_pwd", s);
        }
        final Dialog dialog = MyDialogUtils.createLoadingDialog(UpLevelActivity.this, "正在加载...");
        OKHttp3Util.postAsyn("https://api.example/ymapi/Public/yimei/?service=Adv.MemberBuyUpgrade", map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                dialog.dismiss();
                if(dialog1 != null) dialog1.dismiss();
                KLog.e(TAG, "请求失败:" + e.toString());
                MyUtils.showToast(UpLevelActivity.this, "网络请求超时，请重试！");
            }

            @Override
            public void onResponse(Data response) {
                dialog.dismiss();
                if (dialog1 != null) dialog1.dismiss();
                if (response.getCode() == 1) {
                    UpLevelPayBean.InfoBean infoBean = GsonUtil.GsonToBean(response.getInfoData(), UpLevelPayBean.InfoBean.class);
                    if("0".equals(pay_type_id)){
                        app.setNeedRefreshMine(1);
                        showTips("支付成功");
                        setResult(RESULT_OK);
                        finish();
                    }else{
                        if("1".equals(infoBean.getPay_to())){
                            String pay_url = infoBean.getPay_url();
                            Intent intent = new Intent(UpLevelActivity.this, AliPayCodeActivity.class);
                            intent.putExtra("url", pay_url);
                            // Request code 111 is matched in onActivityResult, where a RESULT_OK
                            // from the code page closes this screen too.
                            startActivityForResult(intent, 111);
                        }else if("2".equals(pay_type_id)){//支付宝
                            aliPay(infoBean.getAlipay());
                        }else if("1".equals(pay_type_id)){//微信
                            wxPay(infoBean.getWxpay());
                        }
                    }

                } else {
                    MyUtils.showToast(UpLevelActivity.this, response.getMsg());
                }
            }
        });
    }

    /**
     * Copies the server-signed order fields into a WeChat PayReq and hands it to the SDK. The
     * outcome arrives outside this activity and is seen here only through the status checked in
     * onResume. The timestamp is turned into a string because the request fields are strings.
     */
    private void wxPay(UpLevelPayBean.InfoBean.WxpayBean infoBean) {
        app.setTag(tag);
        PayReq request = new PayReq();
        request.appId = infoBean.getAppid();
        request.partnerId = infoBean.getPartnerid();
        request.prepayId= infoBean.getPrepayid();
        // Fixed package value that the WeChat app-pay request expects; it is not taken from the
        // server reply.
        request.packageValue = "Sign=WXPay";
        request.nonceStr= infoBean.getNoncestr();
        request.timeStamp= infoBean.getTimestamp()+"";
        request.sign= infoBean.getSign();
        api.sendReq(request);
    }

    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result map
     * is posted to mHandler, which runs on the main thread where toasts and finish are allowed.
     */
    private  void aliPay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(UpLevelActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Message codes for mHandler: 1 carries a pay result map and 2 carries an auth result map.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // Wraps the raw result map so its status field can be compared.
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Only status "9000" is treated as paid: the mine page is flagged for refresh
                    // and the screen finishes with RESULT_OK. Any other status only shows a
                    // failure toast and leaves the screen open for another try.
                    String resultStatus = payResult.getResultStatus();
                    if (TextUtils.equals(resultStatus, "9000")) {
                        app.setNeedRefreshMine(1);
                        Toast.makeText(UpLevelActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        Toast.makeText(UpLevelActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    // Auth branch: success needs both status "9000" and result code "200"; either
                    // way the auth code is shown in a toast.
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功，具体状态码代表含义可参考授权接口文档
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(UpLevelActivity.this, "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(UpLevelActivity.this, "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    /**
     * Runs once from initView. On code 1 it builds the level carousel and the payment list from a
     * single reply. On any other code or a network error, both stay empty and the pay button still
     * uses the default level_id and pay_type_id.
     */
    private void getUpgradeInfo() {
        map.clear();
        map.put("uid", sp.getUser().getUid());
        final Dialog dialog = MyDialogUtils.createLoadingDialog(UpLevelActivity.this, "正在加载...");
        OKHttp3Util.postAsyn("https://api.example/ymapi/Public/yimei/?service=Adv.GetUpgradeInfo", map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                dialog.dismiss();
                KLog.e(TAG, "请求失败:" + e.toString());
                MyUtils.showToast(UpLevelActivity.this, "网络请求超时，请重试！");
            }

            @Override
            public void onResponse(Data response) {
                dialog.dismiss();
                if (response.getCode() == 1) {
                    UpLevelBean.InfoBean infoBean = GsonUtil.GsonToBean(response.getInfoData(), UpLevelBean.InfoBean.class);
                    setLevelInfo(infoBean.getLevel_info());
                    setPayType(infoBean.getPay_type());
                } else {
                    MyUtils.showToast(UpLevelActivity.this, response.getMsg());
                }
            }
        });
    }

    /**
     * Indicator dots, one per level in list order, so index i of this list is the dot for level i.
     */
    ArrayList<ImageView> points = new ArrayList<ImageView>();

    /**
     * Needs a non-empty level_info, since every page index is taken modulo its size. Each call
     * adds one 37x37-pixel dot per level with 10-pixel padding; only the first dot starts in the
     * selected style.
     */
    private void setLevelInfo(final List<UpLevelBean.InfoBean.LevelInfoBean> level_info) {
        for (int i = 0; i < level_info.size(); i++) {
            ImageView point = new ImageView(this);
            LinearLayout.LayoutParams lpPoint = new LinearLayout.LayoutParams(37, 37);
            point.setLayoutParams(lpPoint);
            point.setPadding(10, 10, 10, 10);
            point.setScaleType(ImageView.ScaleType.FIT_XY);
            if (i == 0) {
                point.setImageResource(R.drawable.gray_radius);
            } else {
                point.setImageResource(R.drawable.white_radius);
            }
            points.add(point);
            ll_point_container.addView(points.get(i));
        }
        MyUpLevelInfoAdapter levelInfoAdapter = new MyUpLevelInfoAdapter(level_info);
        vp_up_level.setAdapter(levelInfoAdapter);
        // Installs the scaling transformer only after the adapter is set, so the cards are scaled
        // on their first layout.
        levelInfoAdapter.configViewPager();
        vp_up_level.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                KLog.e("选中了第" + position % level_info.size() + "个");
                handleScale(position % level_info.size());
                int i1 = (position % level_info.size() + 1) % level_info.size();
                level_id = level_info.get(i1).getLevel_id();
                switch (level_info.get(i1).getLevel_id()){
                    case "2":
                        rl_up_level_pay.setBackgroundResource(R.drawable.shape_mine_up_level_bottom_v1);
                        iv_up_level_bottom.setImageResource(R.mipmap.mine_up_level_bottom_v1);
                        tv_up_level_bottom_money.setTextColor(getResources().getColor(R.color.up_level_tv_v1));
                        tv_up_level_bottom.setTextColor(getResources().getColor(R.color.up_level_tv_v1));
                        tv_have_selecte.setText("已选中" + level_info.get(i1).getLevel_name());
                        break;
                    case "3":
                        rl_up_level_pay.setBackgroundResource(R.drawable.shape_mine_up_level_bottom_v2);
                        iv_up_level_bottom.setImageResource(R.mipmap.mine_up_level_bottom_v2);
                        tv_up_level_bottom_money.setTextColor(getResources().getColor(R.color.up_level_tv_v2));
                        tv_up_level_bottom.setTextColor(getResources().getColor(R.color.up_level_tv_v2));
                        tv_have_selecte.setText("已选中" + level_info.get(i1).getLevel_name());
                        break;
                    case "4":
                        rl_up_level_pay.setBackgroundResource(R.drawable.shape_mine_up_level_bottom_v3);
                        iv_up_level_bottom.setImageResource(R.mipmap.mine_up_level_bottom_v3);
                        tv_up_level_bottom_money.setTextColor(getResources().getColor(R.color.up_level_tv_v3));
                        tv_up_level_bottom.setTextColor(getResources().getColor(R.color.up_level_tv_v3));
                        tv_have_selecte.setText("已选中" + level_info.get(i1).getLevel_name());
                        break;
                }
                tv_up_level_bottom_money.setText(level_info.get(i1).getLevel_money() + "元");

                // Redraws every dot so only the dot of the centred level i1 is marked.
                for (int i = 0; i < points.size(); i++) {
                    if (i == i1) {
                        ((ImageView) points.get(i)).setImageResource(R.drawable.up_level_point_gray);
                    } else {
                        ((ImageView) points.get(i)).setImageResource(R.drawable.up_level_point_white);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Starts at 100 times the level count, which is a multiple of n, so the left card is level
        // 0, the centred card is level 1, and the user can swipe back about 100 full cycles.
        // Selecting this page also runs onPageSelected once, which sets the first level_id, price
        // and dot.
        vp_up_level.setCurrentItem(level_info.size() * 100);
    }

    private void setPayType(List<UpLevelBean.InfoBean.PayTypeBean> pay_type) {
        MyUpLevelPayTypeAdapter payTypeAdapter = new MyUpLevelPayTypeAdapter(pay_type);
        lv_up_level_pay_way.setAdapter(payTypeAdapter);
    }


    /**
     * Single-choice list of payment methods. The selection lives in map2, and drawing the chosen
     * row writes pay_type_id and unique, which payMoney and pay read later.
     */
    class MyUpLevelPayTypeAdapter extends BaseAdapter {

        private List<UpLevelBean.InfoBean.PayTypeBean> pay_type;

        /**
         * Resets map2 so row 0 is the default choice. The activity fields take that choice when
         * the row is first drawn, not here.
         */
        public MyUpLevelPayTypeAdapter(List<UpLevelBean.InfoBean.PayTypeBean> pay_type) {
            this.pay_type = pay_type;
            for (int i = 0; i < pay_type.size(); i++) {
                if (i == 0) {
                    map2.put(i, 1);
                } else {
                    map2.put(i, 0);
                }
            }
        }

        @Override
        public int getCount() {
            return pay_type.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(UpLevelActivity.this).inflate(R.layout.item_lv_pay_way, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            UpLevelBean.InfoBean.PayTypeBean typeBean = pay_type.get(position);
            String description = typeBean.getDesc();
            String name = typeBean.getName();
            String imgId = typeBean.getImg();
            Glide.with(UpLevelActivity.this).load(imgId).into(holder.item_pay_way_iv_logo);
            holder.item_pay_way_tv_name.setText(name);
            holder.item_pay_way_tv_description.setText(description);
            // isChosed is captured when the row is bound, so the click handler below compares
            // against the state at the last redraw.
            final int isChosed = (int) map2.get(position);
            // Each redraw of the chosen row copies its unique and id into the activity fields and
            // sets the pay-bar caption. Only "zfb", "wx" and "yue" change the caption; other
            // values keep the previous text.
            if (isChosed == 1) {
                holder.item_pay_way_iv_check.setImageResource(R.mipmap.xuanzhong);
                unique = pay_type.get(position).getUnique();
                pay_type_id = pay_type.get(position).getId();
                if (!TextUtils.isEmpty(unique) && "zfb".equals(unique)) {
                    tv_up_level_bottom.setText("支付宝支付");
                } else if (!TextUtils.isEmpty(unique) && "wx".equals(unique)) {
                    tv_up_level_bottom.setText("微信支付");
                } else if (!TextUtils.isEmpty(unique) && "yue".equals(unique)) {
                    tv_up_level_bottom.setText("余额支付");
                }
            } else {
                holder.item_pay_way_iv_check.setImageResource(R.mipmap.weixuan);
            }
            holder.item_pay_way_iv_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the already-chosen row does nothing. Any other tap clears every
                    // entry, marks this row and redraws the list, so only one row is ever chosen.
                    // The fields are also set here so they are correct even before the redraw
                    // runs.
                    if (isChosed != 1) {
                        for (int i = 0; i < pay_type.size(); i++) {
                            map2.put(i, 0);
                        }
                        map2.put(position, 1);
                        notifyDataSetChanged();
                        unique = pay_type.get(position).getUnique();
                        pay_type_id = pay_type.get(position).getId();
                        if (!TextUtils.isEmpty(unique) && "zfb".equals(unique)) {
                            tv_up_level_bottom.setText("支付宝支付");
                        } else if (!TextUtils.isEmpty(unique) && "wx".equals(unique)) {
                            tv_up_level_bottom.setText("微信支付");
                        } else if (!TextUtils.isEmpty(unique) && "yue".equals(unique)) {
                            tv_up_level_bottom.setText("余额支付");
                        }
                    }
                }
            });
            return convertView;
        }

        /**
         * Caches the row's child views in the row tag so recycled rows skip findViewById.
         */
        public class ViewHolder {
            public View rootView;
            public ImageView item_pay_way_iv_logo;
            public TextView item_pay_way_tv_name;
            public TextView item_pay_way_tv_description;
            public ImageView item_pay_way_iv_check;

            public ViewHolder(View rootView) {
                this.rootView = rootView;
                this.item_pay_way_iv_logo = (ImageView) rootView.findViewById(R.id.item_pay_way_iv_logo);
                this.item_pay_way_tv_name = (TextView) rootView.findViewById(R.id.item_pay_way_tv_name);
                this.item_pay_way_tv_description = (TextView) rootView.findViewById(R.id.item_pay_way_tv_description);
                this.item_pay_way_iv_check = (ImageView) rootView.findViewById(R.id.item_pay_way_iv_check);
            }

        }
    }


    /**
     * Largest card scale; the centred card is drawn 10% larger than the others.
     */
    private float itemMaxScal = 1.1f;

    /**
     * Endless level carousel: a huge count plus position modulo the list size repeats the levels
     * forever, showing three cards per pager width.
     */
    class MyUpLevelInfoAdapter extends PagerAdapter {
        private static final int ONE_PAGE_ITEM_COUNT = 3;
        private List<UpLevelBean.InfoBean.LevelInfoBean> level_info;

        public MyUpLevelInfoAdapter(List<UpLevelBean.InfoBean.LevelInfoBean> level_info) {
            this.level_info = level_info;
        }

        @Override
        public int getCount() {
            return Integer.MAX_VALUE;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager rebuild every page whenever the data set changes,
            // instead of keeping old views.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View view = LayoutInflater.from(UpLevelActivity.this).inflate(R.layout.item_up_level_info, container, false);
            LinearLayout ll_up_level_info = (LinearLayout) view.findViewById(R.id.ll_up_level_info);
            ImageView iv_up_level_info_logo = (ImageView) view.findViewById(R.id.iv_up_level_info_logo);
            TextView tv_up_level_info_moey = (TextView) view.findViewById(R.id.tv_up_level_info_moey);
            LinearLayout ll_up_level_rsg = (LinearLayout) view.findViewById(R.id.ll_up_level_rsg);
            TextView tv_up_level_info_rsgnum = (TextView) view.findViewById(R.id.tv_up_level_info_rsgnum);
            // The card's background and logo come from the level id. Ids other than "2", "3" or
            // "4" keep the layout's defaults, but the price and count are still filled.
            switch (level_info.get(position % level_info.size()).getLevel_id()){
                case "2":
                    ll_up_level_info.setBackgroundResource(R.mipmap.up_level_info_bg_v1);
                    iv_up_level_info_logo.setImageResource(R.mipmap.up_level_info_v1);
                    break;
                case "3":
                    ll_up_level_info.setBackgroundResource(R.mipmap.up_level_info_bg_v2);
                    iv_up_level_info_logo.setImageResource(R.mipmap.up_level_info_v2);
                    break;
                case "4":
                    ll_up_level_info.setBackgroundResource(R.mipmap.up_level_info_bg_v3);
                    iv_up_level_info_logo.setImageResource(R.mipmap.up_level_info_v3);
                    break;
            }
            tv_up_level_info_moey.setText(level_info.get(position % level_info.size()).getLevel_money() + "/年");
            if("0".equals(if_seen_peach)){
                ll_up_level_rsg.setVisibility(View.GONE);
            }else{
                ll_up_level_rsg.setVisibility(View.VISIBLE);
                tv_up_level_info_rsgnum.setText(level_info.get(position % level_info.size()).getLevel_rsg() + "个");
            }
            // Tapping a card makes the previous page current, and that moves the tapped card into
            // the centre slot, which is current + 1.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vp_up_level.setCurrentItem(position - 1);
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view.equals(object);
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * Each page takes one third of the width, so three cards are visible at once;
         * transformPage uses the same fraction.
         */
        @Override
        public float getPageWidth(int position) {
            return 1f / ONE_PAGE_ITEM_COUNT;//核心代码，可定制不同的效果
        }

        public void configViewPager() {
            vp_up_level.setPageTransformer(true, new OnePageThreeItemTransformer());
        }

        /**
         * Scales each card by its offset from the pager's left edge, in pager widths. Scale rises
         * linearly from 1 at offset 0 to 1.1 at 1/3, the centre slot, and falls back to 1 at 2/3.
         * For example, an offset of 1/6 gives 0.1 × (1/6) / (1/3) + 1 = 1.05. Offsets at or below
         * 0, or beyond 2/3, stay at 1.
         */
        public class OnePageThreeItemTransformer implements ViewPager.PageTransformer {
            @Override
            public void transformPage(View page, float position) {
                float centerPosition = 1f / ONE_PAGE_ITEM_COUNT;//核心代码，和getPageWidth一致
                if (position <= 0) {
                    page.setScaleX(1);
                    page.setScaleY(1);
                } else if (position <= centerPosition) {
                    page.setScaleX((itemMaxScal - 1) * position / centerPosition + 1);
                    page.setScaleY((itemMaxScal - 1) * position / centerPosition + 1);
                } else if (position <= centerPosition * 2) {
                    page.setScaleX((itemMaxScal - 1) * (centerPosition * 2 - position) / centerPosition + 1);
                    page.setScaleY((itemMaxScal - 1) * (centerPosition * 2 - position) / centerPosition + 1);
                } else {
                    page.setScaleX(1);
                    page.setScaleY(1);
                }
            }
        }

    }

    /**
     * Forces the maximum scale on the child whose tag matches the level index. It does nothing
     * when findCenterView finds no match.
     */
    private void handleScale(int position) {
        View view = findCenterView(position);
        if (view != null) {
            view.setScaleX(itemMaxScal);
            view.setScaleY(itemMaxScal);
        }
    }

    /**
     * Looks only at pages the pager currently has attached. It compares each child's tag with the
     * index as a string and returns null when none matches.
     */
    private View findCenterView(int position) {
        for (int i = 0; i < vp_up_level.getChildCount(); i++) {
            View child = vp_up_level.getChildAt(i);
            if (String.valueOf(position).equals(child.getTag())) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==111&&resultCode==RESULT_OK){
            finish();
        }
    }

    /**
     * Short code of the chosen payment type ("zfb", "wx" or "yue"), set together with pay_type_id
     * by the list adapter; it starts as "zfb" before any row is drawn.
     */
    private String unique = "zfb";

}
