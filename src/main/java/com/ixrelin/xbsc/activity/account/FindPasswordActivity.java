/*
 * Runs one SMS-code form in four modes, chosen by the int extra "type": reset a forgotten
 * password, change the login password, change the bound phone number, or change the payment
 * password. onCreate turns the mode into flag and shows or hides the country row and the password
 * rows. The send link requests a code and starts a two-minute countdown, and the toolbar's right
 * button runs checkout and then findPwd. Each request clears and refills the shared map, and
 * area_code decides whether the phone must match Constants.PHONE_REGEX; it is set from the
 * defaults, from preferences or from the country list.
 */
package com.ixrelin.xbsc.activity.account;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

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

public class FindPasswordActivity extends BaseActivity {
    private static final String TAG = "FindPasswordActivity";
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.et_password)
    EditText etPassword;
    @Bind(R.id.iv_show_password)
    ImageView ivShowPassword;

    @Bind(R.id.find_et_phone)
    EditText mFindEtPhone;
    @Bind(R.id.find_et_code)
    EditText mFindEtCode;
    @Bind(R.id.find_tv_send)
    TextView mFindTvSend;
    @Bind(R.id.find_et_pwd2)
    EditText mFindEtPwd2;
    @Bind(R.id.find_iv_show_pwd2)
    ImageView mFindIvShowPwd2;
    @Bind(R.id.ll_password1)
    LinearLayout llPassword1;
    @Bind(R.id.v_password1)
    View vPassword1;
    @Bind(R.id.ll_password2)
    LinearLayout llPassword2;
    @Bind(R.id.v_password2)
    View vPassword2;
    @Bind(R.id.register_tv_count_down)
    TextView registerTvCountDown;


    @Bind(R.id.rl_country)
    RelativeLayout rl_country;
    @Bind(R.id.register_tv_country)
    TextView register_tv_country;


    /**
     * Defaults used until getDefaultCountry, saved preferences or the country list replace them;
     * "86" is the only area_code that turns on the phone-pattern check.
     */
    private String countryname = "中国";
    private String area_code = "86";

    /**
     * mobile is read only by sendCode, while checkout fills phone, code, pwd and pwd2 and findPwd
     * then sends them, so findPwd needs a checkout just before it.
     */
    private String mobile;
    private String phone;
    private String code;
    private String pwd;
    private String pwd2;

    /**
     * Reused as the request body by every call; each request clears it first so keys from an
     * earlier call are not sent.
     */
    private Map map;
    private SharedPreferencesUtil sp;
    private int flag;//0修改密码   1更换手机号   2修改支付密码
    private String uid;
    /**
     * Timer of the latest successful code request, kept so onDestroy can cancel it.
     */
    private MyCount mc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_password);
        ButterKnife.bind(this);
        SoftHideKeyBoardUtil.assistActivity(this);
        // init must run before the switch, because the cases read from sp.
        init();
        Intent intent = getIntent();
        // The value is -1 when the extra is absent, which selects the forgot-password flow. Any
        // value without a case leaves flag at 0 and makes no toolbar call.
        int type = intent.getIntExtra("type", -1);
        switch (type) {
            case -1://忘记密码

                // Only this mode asks the server for a default country and shows the country row;
                // the reply overwrites area_code asynchronously.
                getDefaultCountry();
                toolbar(toolbar, "找回密码", R.mipmap.left, "保存");
                flag = 0;


                rl_country.setVisibility(View.VISIBLE);
                llPassword1.setVisibility(View.VISIBLE);
                llPassword2.setVisibility(View.VISIBLE);
                vPassword1.setVisibility(View.VISIBLE);
                vPassword2.setVisibility(View.VISIBLE);
                break;
            case 1://修改登录密码
                toolbar(toolbar, "修改密码", R.mipmap.left, "保存");
                // uid comes from the caller in modes 1 to 3; in the -1 mode it stays null and
                // findPwd leaves it out.
                uid = intent.getStringExtra("uid");
                flag = 0;
                mFindEtPhone.setText(sp.get("username", ""));
                mFindEtPhone.setEnabled(false);

                // An absent preference yields an empty area_code, which skips the pattern check in
                // checkout and sendCode and is sent as an empty value.
                area_code = sp.get("area_code", "");


                rl_country.setVisibility(View.GONE);
                llPassword1.setVisibility(View.VISIBLE);
                llPassword2.setVisibility(View.VISIBLE);
                vPassword1.setVisibility(View.VISIBLE);
                vPassword2.setVisibility(View.VISIBLE);
                break;
            case 2://更换手机号
                toolbar(toolbar, "更换手机号", R.mipmap.left, "保存");
                uid = intent.getStringExtra("uid");
                // area_code is not loaded here, so it keeps its "86" default and the typed phone
                // is checked against the pattern. The password rows are hidden because checkout
                // and findPwd ignore the passwords for flag 1.
                flag = 1;


                rl_country.setVisibility(View.GONE);
                llPassword1.setVisibility(View.GONE);
                llPassword2.setVisibility(View.GONE);
                vPassword1.setVisibility(View.GONE);
                vPassword2.setVisibility(View.GONE);
                break;
            case 3://修改支付密码
                toolbar(toolbar, "修改支付密码", R.mipmap.left, "保存");
                uid = intent.getStringExtra("uid");
                flag = 2;

                area_code = sp.get("area_code", "");
                mFindEtPhone.setText(sp.get("username", ""));
                mFindEtPhone.setEnabled(false);


                rl_country.setVisibility(View.GONE);
                llPassword1.setVisibility(View.VISIBLE);
                llPassword2.setVisibility(View.VISIBLE);
                vPassword1.setVisibility(View.VISIBLE);
                vPassword2.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void ToolBarLeftListener() {
        super.ToolBarLeftListener();
        // The back arrow closes the screen without setting a result.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so tick and end stop updating this screen's views after it is
        // destroyed.
        if (mc != null) {
            mc.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void ToolBarRightListener() {
        super.ToolBarRightListener();
        // The save button sends nothing unless validation passes; a failed check has already shown
        // its tip.
        if (checkout()) {
            findPwd();
        }
    }

    private void init() {
        map = new HashMap();
        sp = new SharedPreferencesUtil(this);
    }

    /**
     * @Description：获取默认国家区号
     */
    private void getDefaultCountry() {
        map.clear();
        // Sent with an empty map. On code 1 the info payload is parsed and the label shows the
        // name with the code, e.g. "中国(+86)"; otherwise the server message is shown.
        OKHttp3Util.postAsyn("https://api.example/ymapi/Public/yimei/?service=Index.GetDefaultCountryCode", map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                KLog.e(TAG, e.getMessage());
                showTips("网络请求超时，请重试！");
            }

            @Override
            public void onResponse(Data response) {
                if (response.getCode() == 1) {
                    DefaultCountryBean.InfoBean infoBean = GsonUtil.GsonToBean(response.getInfoData(), DefaultCountryBean.InfoBean.class);
                    countryname = infoBean.getName();
                    area_code = infoBean.getArea_code();
                    register_tv_country.setText(countryname + "(+" + area_code + ")");
                } else {
                    showTips(response.getMsg());
                }
            }
        });
    }

    @OnClick({R.id.iv_show_password, R.id.find_tv_send, R.id.find_iv_show_pwd2, R.id.rl_country})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_country:
                Intent intent = new Intent(this, CountryListActivity.class);
                // 111 is the request code that onActivityResult matches.
                startActivityForResult(intent, 111);
                break;
            case R.id.find_tv_send:
                sendCode();
                break;
            case R.id.iv_show_password:
                // Compares against the shared HideReturnsTransformationMethod instance, so any
                // other method, including the masking one, counts as hidden. The first tap reveals
                // the text and shows eye1; the next tap masks it again.
                if (etPassword.getTransformationMethod() != HideReturnsTransformationMethod.getInstance()) {
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivShowPassword.setImageResource(R.mipmap.findpassword_eye1);
                } else {
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivShowPassword.setImageResource(R.mipmap.findpassword_eye);
                }
                break;
            case R.id.find_iv_show_pwd2:
                // The same toggle, applied to the confirmation field.
                if (mFindEtPwd2.getTransformationMethod() != HideReturnsTransformationMethod.getInstance()) {
                    mFindEtPwd2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mFindIvShowPwd2.setImageResource(R.mipmap.findpassword_eye1);
                } else {
                    mFindEtPwd2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mFindIvShowPwd2.setImageResource(R.mipmap.findpassword_eye);
                }
                break;
        }
    }

    private boolean checkout() {
        // Checks run in order and stop at the first failure, so only one tip shows. For example,
        // with flag 0, a valid phone and an empty code, the result is "请输入验证码" and false.
        boolean isOK = true;

        // Trimmed input goes into fields rather than locals because findPwd reads these values
        // afterwards.
        phone = mFindEtPhone.getText().toString().trim();
        code = mFindEtCode.getText().toString().trim();
        pwd = etPassword.getText().toString().trim();
        pwd2 = mFindEtPwd2.getText().toString().trim();

        if (flag == 0 || flag == 2) {
            if (TextUtils.isEmpty(phone)) {
                showTips("请输入手机号");
                isOK = false;
            } else if ("86".equals(area_code) && !phone.matches(Constants.PHONE_REGEX)) {
                showTips("请输入正确手机号");
                isOK = false;
            } else if (TextUtils.isEmpty(code)) {
                showTips("请输入验证码");
                isOK = false;
            } else if (TextUtils.isEmpty(pwd)) {
                showTips("请输入密码");
                isOK = false;
            } else if (TextUtils.isEmpty(pwd2)) {
                showTips("请再次输入密码");
                isOK = false;
            } else if (!pwd.equals(pwd2)) {
                showTips("两次输入的密码不一致");
                isOK = false;
            }
        } else {
            // flag 1 (phone change) needs only phone and code; the password fields are neither
            // checked nor sent.
            if (TextUtils.isEmpty(phone)) {
                showTips("请输入手机号");
                isOK = false;
            } else if ("86".equals(area_code) && !phone.matches(Constants.PHONE_REGEX)) {
                showTips("请输入正确手机号");
                isOK = false;
            } else if (TextUtils.isEmpty(code)) {
                showTips("请输入验证码");
                isOK = false;
            }
        }
        return isOK;
    }

    private void findPwd() {
        map.clear();
        // uid is added only when present, so the forgot-password flow sends none.
        if (!TextUtils.isEmpty(uid)) {
            map.put("uid", uid);
        }
        map.put("mobile", phone);
        map.put("code", code);
        // The mode goes out as text; for example, flag 2 becomes "2".
        map.put("type", flag + "");
        if (flag == 0 || flag == 2) {
            map.put("newpwd", pwd);
            map.put("againpwd", pwd2);
            // area_code is sent only in the password modes; the phone-change request carries just
            // mobile, code, type and uid.
            map.put("area_code", area_code);
        }

        // Both callbacks dismiss the loading dialog; onError only logs and shows no tip.
        final Dialog dialog = MyDialogUtils.createLoadingDialog(this, "正在加载...");
        OKHttp3Util.postAsyn("https://api.example/ymapi/Public/yimei/?service=Member.FindPassword", map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                KLog.e(TAG, e.getMessage());
                dialog.dismiss();
            }

            @Override
            public void onResponse(Data response) {
                showTips(response.getMsg());
                if (response.getCode() == 1) {
                    // For a phone change, the new number goes back to the caller as "tel" with
                    // RESULT_OK; the other modes just finish. A non-success reply leaves the
                    // screen open with the server message shown.
                    if (flag == 1) {
                        Intent intent = new Intent();
                        intent.putExtra("tel", phone);
                        setResult(RESULT_OK, intent);
                    }
                    finish();
                }
                dialog.dismiss();
            }
        });
    }

    private void sendCode() {
        // Reads its own copy of the phone instead of phone, so sending a code does not depend on
        // checkout.
        mobile = mFindEtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            showTips("请输入手机号");
        } else if ("86".equals(area_code)) {
            if (!mobile.matches(Constants.PHONE_REGEX)) {
                showTips("请输入正确手机号");
            } else {
                map.clear();
                map.put("mobile", mobile);
                map.put("area_code", area_code);
                map.put("type", "0");
                final Dialog dialog = MyDialogUtils.createLoadingDialog(this, "正在加载...");
                OKHttp3Util.postAsyn("https://api.example/ymapi/Public/yimei/?service=Other.GetIdentifyingCode", map, new OKHttp3Util.ResultCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        KLog.e(TAG, e.getMessage());
                        dialog.dismiss();
                    }

                    @Override
                    public void onResponse(Data response) {
                        showTips(response.getMsg());
                        if (response.getCode() == 1) {
                            // 120000 ms counted in 1000 ms steps gives a two-minute lockout of the
                            // send link; each successful reply assigns a new timer to mc.
                            mc = new FindPasswordActivity.MyCount(120000, 1000);
                            mc.start();
                        }
                        dialog.dismiss();
                    }
                });
            }
        } else {
            map.clear();
            map.put("mobile", mobile);
            map.put("area_code", area_code);
            map.put("type", "0");
            final Dialog dialog = MyDialogUtils.createLoadingDialog(this, "正在加载...");
            OKHttp3Util.postAsyn("https://api.example/ymapi/Public/yimei/?service=Other.GetIdentifyingCode", map, new OKHttp3Util.ResultCallback() {
                @Override
                public void onError(Request request, Exception e) {
                    KLog.e(TAG, e.getMessage());
                    dialog.dismiss();
                }

                @Override
                public void onResponse(Data response) {
                    showTips(response.getMsg());
                    if (response.getCode() == 1) {
                        mc = new FindPasswordActivity.MyCount(120000, 1000);
                        mc.start();
                    }
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Non-static inner class so its callbacks can reach the activity's tick and end.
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
     * When the timer runs out, hides the countdown and brings the send link back, clickable, as
     * "重新发送".
     */
    public void end() {
        registerTvCountDown.setVisibility(View.GONE);
        mFindTvSend.setClickable(true);
        mFindTvSend.setText("重新发送");
        mFindTvSend.setVisibility(View.VISIBLE);
    }

    /**
     * Integer division floors the remaining time, so 45300 ms shows "45秒". The send link stays
     * hidden and unclickable on every tick.
     */
    public void tick(long millisUntilFinished) {
        registerTvCountDown.setVisibility(View.VISIBLE);
        registerTvCountDown.setText((millisUntilFinished / 1000) + "秒");
        registerTvCountDown.setClickable(false);
        mFindTvSend.setClickable(false);
        mFindTvSend.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 111) {
            if (resultCode == RESULT_OK) {
                countryname = data.getStringExtra("countryname");
                area_code = data.getStringExtra("area_code");
                register_tv_country.setText(countryname + "(+" + area_code + ")");
            }
        }
    }
}
