/*
 * Runs a sign-up screen: it collects user name, phone, code and password, requests an SMS
 * verification code, and posts the registration to a remote service. On start it fetches a default
 * country, and that country's area code decides whether phone numbers are checked against
 * Constants.PHONE_REGEX. A country picked in CountryListActivity replaces it through
 * onActivityResult with request code 111. A successful code request starts a 120-second MyCount
 * timer. Its ticks hide the send button behind a seconds countdown, and its finish restores the
 * button. One shared map is cleared and refilled as the body of each request.
 */
package com.ixrelin.xbsc.activity.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.home.BaseActivity;
import com.ixrelin.xbsc.bean.DefaultCountryBean;
import com.ixrelin.xbsc.utils.Constants;
import com.ixrelin.xbsc.utils.Data;
import com.ixrelin.xbsc.utils.GsonUtil;
import com.ixrelin.xbsc.utils.KLog;
import com.ixrelin.xbsc.utils.MyDialogUtils;
import com.ixrelin.xbsc.utils.OKHttp3Util;
import com.ixrelin.xbsc.utils.SharedPreferencesUtil;
import com.ixrelin.xbsc.utils.SoftHideKeyBoardUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class RegisterActivity extends BaseActivity {

    private static final String TAG = "RegisterActivity";
    @Bind(R.id.register_et_user_name)
    EditText mRegisterEtUserName;
    @Bind(R.id.register_et_phone)
    EditText mRegisterEtPhone;
    @Bind(R.id.register_et_code)
    EditText mRegisterEtCode;
    @Bind(R.id.register_tv_send_code)
    TextView mRegisterTvSendCode;
    @Bind(R.id.register_et_pwd1)
    EditText mRegisterEtPwd1;
    @Bind(R.id.register_et_pwd2)
    EditText mRegisterEtPwd2;
    @Bind(R.id.register_tv_regist)
    TextView mRegisterTvRegist;
    @Bind(R.id.register_tv_login)
    TextView mRegisterTvLogin;
    @Bind(R.id.register_tv_count_down)
    TextView registTvCountDown;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.rl_country)
    RelativeLayout rl_country;
    @Bind(R.id.register_tv_country)
    TextView register_tv_country;
    private SharedPreferencesUtil sp;
    private String username;
    private String mobile;
    private String code;
    private String pwd1;
    private String pwd2;
    /**
     * Raw map reused as the POST body for every request. Each request method clears it first so
     * that keys from an earlier request are not sent again.
     */
    private Map map;
    /**
     * These defaults stay in use until the default-country response or a country picked from the
     * list replaces them. While area_code is 86, phone numbers must also match the phone regex.
     */
    private String countryname="中国";
    private String area_code="86";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Views must be bound before init, because getDefaultCountry's callback writes to
        // register_tv_country.
        ButterKnife.bind(this);
        toolbar(toolbar, "", 0);
        init();
        SoftHideKeyBoardUtil.assistActivity(this);
    }


    private void init() {
        map = new HashMap();
        sp=new SharedPreferencesUtil(this);
        getDefaultCountry();
    }

    /**
     *默认国家
     */
    private void getDefaultCountry(){
        map.clear();
        OKHttp3Util.postAsyn("https://app.mall-api.example/ymapi/Public/yimei/?service=Index.GetDefaultCountryCode", map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                KLog.e(TAG, e.getMessage());
                showTips("网络请求超时，请重试！");
            }

            @Override
            public void onResponse(Data response) {
                // A response code of 1 means success. The info data is parsed into an InfoBean,
                // and the label is shown as name(+code); an area code of 86, for example, is shown
                // as name(+86).
                if (response.getCode() == 1) {
                    DefaultCountryBean.InfoBean infoBean= GsonUtil.GsonToBean(response.getInfoData(),DefaultCountryBean.InfoBean.class);
                    countryname=infoBean.getName();
                    area_code=infoBean.getArea_code();
                    register_tv_country.setText(countryname+"(+"+area_code+")");
                } else {
                    showTips(response.getMsg());
                }
            }
        });
    }


    @OnClick({R.id.rl_country, R.id.register_tv_send_code, R.id.register_tv_regist, R.id.register_tv_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_country:
                Intent intent=new Intent(this,CountryListActivity.class);
                // 111 must match the request code that onActivityResult checks, or the chosen
                // country is ignored.
                startActivityForResult(intent,111);
                break;
            case R.id.register_tv_send_code://发送验证码
                sendCode();
                break;
            case R.id.register_tv_regist://注册
                if (checkout()) {
                    regist();
                }
                break;
            case R.id.register_tv_login://登录
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * Trims all five inputs into fields that regist later sends. It checks them in order and shows
     * a tip only for the first check that fails. It returns true only when every field is
     * non-empty, the phone passes the regex (checked only while the area code is 86), and both
     * passwords match. For example, pwd1 abc with pwd2 abd shows the mismatch tip and returns
     * false.
     */
    private boolean checkout() {
        username = mRegisterEtUserName.getText().toString().trim();
        mobile = mRegisterEtPhone.getText().toString().trim();
        code = mRegisterEtCode.getText().toString().trim();
        pwd1 = mRegisterEtPwd1.getText().toString().trim();
        pwd2 = mRegisterEtPwd2.getText().toString().trim();
        if (TextUtils.isEmpty(username)) {
            showTips("请输入用户名");
        } else if (TextUtils.isEmpty(mobile)) {
            showTips("请输入手机号");
        } else if ("86".equals(area_code)&&!mobile.matches(Constants.PHONE_REGEX)) {
            showTips("请输入正确手机号");
        } else if (TextUtils.isEmpty(code)) {
            showTips("请输入验证码");
        } else if (TextUtils.isEmpty(pwd1)) {
            showTips("请输入密码");
        } else if (TextUtils.isEmpty(pwd2)) {
            showTips("请再次输入密码");
        } else if (pwd1.equals(pwd2)) {
            return true;
        } else {
            showTips("两次输入的密码不一致");
        }
        return false;
    }


    //注册
    private void regist() {
        map.clear();
        map.put("username", username);
        map.put("mobile", mobile);
        map.put("code", code);
        map.put("newpwd", pwd1);
        map.put("againpwd", pwd2);
        map.put("area_code", area_code);
        // Adds the device's JPush registration ID to the request body together with the form
        // fields.
        map.put("jpush_id", JPushInterface.getRegistrationID(this));
        // The loading dialog is created before the request and dismissed in both the error and the
        // response callback.
        final Dialog dialog = MyDialogUtils.createLoadingDialog(RegisterActivity.this, "正在加载...");
        OKHttp3Util.postAsyn("https://app.mall-api.example/ymapi/Public/yimei/?service=Member.MemberRegister", map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                KLog.e(TAG, e.getMessage());
                dialog.dismiss();
                showTips("网络请求超时，请重试！");
            }

            @Override
            public void onResponse(Data response) {
                if (response.getCode() == 1) {
                    showTips("注册成功");
                    // On success the screen closes. On failure it stays open and shows the
                    // server's message.
                    finish();
                } else {
                    showTips(response.getMsg());
                }
                dialog.dismiss();
            }
        });
    }


    private void sendCode() {
        // Reads the phone again instead of relying on checkout, so a code can be requested before
        // the rest of the form is filled in. The phone checks are the same as in checkout.
        mobile = mRegisterEtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            showTips("请输入手机号");
        } else if ("86".equals(area_code)&&!mobile.matches(Constants.PHONE_REGEX)) {
            showTips("请输入正确手机号");
        } else {
            map.clear();
            map.put("mobile",mobile);
            map.put("area_code",area_code);
            // This value is sent exactly as written.
            map.put("type","1");
            final Dialog dialog = MyDialogUtils.createLoadingDialog(RegisterActivity.this, "正在加载...");
            OKHttp3Util.postAsyn("https://app.mall-api.example/ymapi/Public/yimei/?service=Other.GetIdentifyingCode", map,
                    new OKHttp3Util.ResultCallback() {
                        @Override
                        public void onError(Request request, Exception e) {
                            KLog.e(TAG,e.getMessage());
                            dialog.dismiss();
                            showTips("网络请求超时，请重试！");
                        }

                        @Override
                        public void onResponse(Data response) {
                            // The server's message is shown whether or not the request succeeded.
                            // Only code 1 starts the countdown.
                            showTips(response.getMsg());
                            if (response.getCode() == 1) {
                                // 120000 ms total with a 1000 ms interval gives about 120
                                // one-second ticks before end runs.
                                MyCount myCount=new MyCount(120000, 1000);
                                myCount.start();
                            }
                            dialog.dismiss();
                        }
                    });
        }
    }


    /**
     * Forwards each tick and the final finish to the activity's tick and end methods, which change
     * the send and countdown views.
     */
    class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            end();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tick(millisUntilFinished);
        }
    }

    /**
     * Hides the countdown and brings back a clickable send button labelled for resending.
     */
    public void end() {
        registTvCountDown.setVisibility(View.GONE);
        mRegisterTvSendCode.setClickable(true);
        mRegisterTvSendCode.setText("重新发送");
        mRegisterTvSendCode.setVisibility(View.VISIBLE);

    }

    /**
     * Integer division truncates to whole seconds, so 45300 ms left is shown as 45. The send
     * button stays hidden and unclickable on every tick.
     */
    public void tick(long lasttime) {
        registTvCountDown.setVisibility(View.VISIBLE);
        registTvCountDown.setText(lasttime / 1000 + "秒");
        registTvCountDown.setClickable(false);
        mRegisterTvSendCode.setClickable(false);
        mRegisterTvSendCode.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the country list is handled. A cancelled pick leaves the
        // current country in place. The new area_code then drives later phone validation and the
        // area_code sent with both the code request and the registration.
        if(requestCode==111&&resultCode==Activity.RESULT_OK){
            countryname = data.getStringExtra("countryname");
            area_code = data.getStringExtra("area_code");
            register_tv_country.setText(countryname+"(+"+area_code+")");
        }
    }
}
