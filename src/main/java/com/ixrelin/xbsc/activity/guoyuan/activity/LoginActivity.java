/*
 * The token check in onCreate runs before setContentView, so a logged-in user never sees the form.
 * Otherwise a tap on tv_login runs login, which checks both fields, refills the shared map, shows
 * a loading dialog and posts asynchronously. The callback closes the dialog and then either stores
 * the token and moves on to Main2Activity or shows the server's message.
 */
package com.ixrelin.xbsc.activity.guoyuan.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.guoyuan.bean.LoginBean;
import com.ixrelin.xbsc.activity.guoyuan.utils.HttpUrl;
import com.ixrelin.xbsc.activity.guoyuan.utils.LoadingUtils;
import com.ixrelin.xbsc.activity.guoyuan.utils.MyUtils;
import com.ixrelin.xbsc.activity.guoyuan.utils.OKHttp3Util;
import com.ixrelin.xbsc.activity.guoyuan.utils.SPrefUtil;
import com.ixrelin.xbsc.activity.home.BaseActivity;
import com.ixrelin.xbsc.utils.KLog;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * 果园登录。A stored token other than "111" goes straight on to the garden; otherwise the
 * account and the MD5 of the password are posted to HttpUrl.LOGIN and the returned token is
 * stored before the garden opens.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "LoginActivity";

    private EditText et_account;
    private EditText et_password;
    /**
     * Reused for every attempt and cleared before each post, so keys from an earlier attempt
     * cannot leak into the next.
     */
    private Map<String, String> map = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String token = SPrefUtil.getString(this, "token", "111");
        if (!token.equals("111")) {
            MyUtils.skipActivity(this, Main2Activity.class, null);
            // Finishing here means pressing back in Main2Activity does not return to this screen;
            // the return skips the layout, so the view fields stay null.
            finish();
            return;
        }
        setContentView(R.layout.activity_guoyuan_login);
        et_account = (EditText) findViewById(R.id.et_account);
        et_password = (EditText) findViewById(R.id.et_password);
        TextView tv_login = (TextView) findViewById(R.id.tv_login);
        tv_login.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_login) {
            login();
        }
    }

    private void login() {
        String account = et_account.getText().toString().trim();
        // The password is trimmed before hashing, so " abc " is hashed as abc.
        String password = et_password.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            MyUtils.showToast(this, "请输入账号！");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            MyUtils.showToast(this, "请输入密码！");
            return;
        }
        map.clear();
        map.put("userNo", account);
        map.put("password", MyUtils.get32MD5Str(password));
        final Dialog loading = LoadingUtils.createLoadingDialog(this, "正在登录...");
        OKHttp3Util.postAsyn(HttpUrl.LOGIN, map, new OKHttp3Util.ResultCallback<LoginBean>() {
            @Override
            public void onError(Request request, Exception e) {
                KLog.e(TAG, "请求失败=" + e.toString());
                MyUtils.showToast(LoginActivity.this, "网络请求超时，请重试！");
                // Every failure shows the same timeout message whatever its cause, and the dialog
                // is closed so the user can try again.
                loading.dismiss();
            }

            @Override
            public void onResponse(LoginBean response) {
                loading.dismiss();
                // A reply with code 1 but no result falls to the else branch and only shows its
                // message.
                if (response.getCode() == 1 && response.getResult() != null) {
                    // Saved before leaving, so the next launch of this screen takes the token
                    // shortcut in onCreate.
                    SPrefUtil.setString(LoginActivity.this, "token", response.getResult().getToken());
                    MyUtils.skipActivity(LoginActivity.this, Main2Activity.class, null);
                    finish();
                } else {
                    MyUtils.showToast(LoginActivity.this, response.getMessage());
                }
            }
        });
    }
}
