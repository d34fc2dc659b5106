/*
 * Drives the login screen. onCreate binds the views, then init asks the server for the default
 * country and area code to fill the country label; the country list activity can later replace
 * them through onActivityResult. A tap on login runs checkout to read the trimmed username and
 * password, then login posts them with the area code, push id and app version. On success it
 * stores profile flags and credentials in shared preferences, records the account in the local
 * history table and opens MainActivity. The history icon shows the stored accounts in a drop-down
 * under the phone row, where a row fills the inputs and its del_iv deletes it.
 */
package com.ixrelin.xbsc.activity.account;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.ixrelin.xbsc.MyApplication;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.home.BaseActivity;
import com.ixrelin.xbsc.activity.home.MainActivity;
import com.ixrelin.xbsc.bean.AccountHistoryInfo;
import com.ixrelin.xbsc.bean.DefaultCountryBean;
import com.ixrelin.xbsc.bean.User;
import com.ixrelin.xbsc.db.AccountDao;
import com.ixrelin.xbsc.utils.Data;
import com.ixrelin.xbsc.utils.GsonUtil;
import com.ixrelin.xbsc.utils.KLog;
import com.ixrelin.xbsc.utils.MyDialogUtils;
import com.ixrelin.xbsc.utils.OKHttp3Util;
import com.ixrelin.xbsc.utils.SharedPreferencesUtil;
import com.ixrelin.xbsc.utils.SoftHideKeyBoardUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {

    @Bind(R.id.login_et_user_name)
    EditText mLoginEtUserName;
    @Bind(R.id.login_et_pwd)
    EditText mLoginEtPwd;
    @Bind(R.id.login_tv_forget)
    TextView mLoginTvForget;
    @Bind(R.id.login_tv_regist)
    TextView mLoginTvRegist;
    @Bind(R.id.login_tv_login)
    TextView mLoginTvLogin;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.iv_phone_history)
    ImageView iv_phone_history;
    @Bind(R.id.rl_phone)
    RelativeLayout rl_phone;
    @Bind(R.id.rl_country)
    RelativeLayout rl_country;
    @Bind(R.id.register_tv_country)
    TextView register_tv_country;

    /**
     * Rebuilt each time the drop-down opens, so it reflects the history table at that moment; the
     * delete click refreshes it through this field.
     */
    private UOptionsAdapter mOptionsAdapter;
    /**
     * Kept as a field so a history row's click can dismiss the window it sits in.
     */
    private PopupWindow mPopupWindow;
    /**
     * Set by checkout and read by login, so login must only run after checkout has returned true.
     */
    private String username;
    private String pwd;
    private SharedPreferencesUtil sp;
    private AccountDao accountDao;
    private String tag;
    private MyApplication app;
    private int btnY = 0;
    /**
     * The "source" extra from the launching intent; onBackPressed uses it to decide whether back
     * returns to MainActivity.
     */
    private String source;
    /**
     * One parameter map is shared by both requests. Each request clears it before filling it, so
     * login keys never leak into the country request.
     */
    private Map map;
    /**
     * Defaults shown and sent until the server or the country list replaces them. A login sent
     * before the default-country reply arrives uses area code "86".
     */
    private String countryname = "中国";
    private String area_code = "86";
    private boolean init_flag = false;

    private static final String TAG = "LoginActivity";

    /**
     * Order matters here. bind needs the layout from setContentView to find the ids, and init must
     * follow bind because the country reply writes into register_tv_country.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        toolbar(toolbar, "", 0);
        source = getIntent().getStringExtra("source");
        accountDao = new AccountDao(this);
        init();
        SoftHideKeyBoardUtil.assistActivity(this);
    }

    /**
     * map must exist before getDefaultCountry runs, since that method clears it first.
     */
    private void init() {
        map = new HashMap();
        sp = new SharedPreferencesUtil(this);
        app = (MyApplication) getApplication();
        getDefaultCountry();
    }

    private void getDefaultCountry() {
        map.clear();
        String url = "https://app.shop.example/ymapi/Public/yimei/?service=Index.GetDefaultCountryCode";

        // The request is asynchronous. On error only a tip is shown, and countryname and area_code
        // keep their defaults.
        OKHttp3Util.postAsyn(url, map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                KLog.e(TAG, e.getMessage());
                showTips("网络请求超时，请重试！");
            }

            @Override
            public void onResponse(Data response) {
                // Code 1 means success; any other code shows the server's message and leaves the
                // defaults. With the defaults, the label would read "中国(+86)".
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

    @OnClick({R.id.rl_country, R.id.iv_phone_history, R.id.login_tv_forget, R.id.login_tv_regist, R.id.login_tv_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_country:
                Intent intent3 = new Intent(this, CountryListActivity.class);
                // 222 is the request code onActivityResult checks to recognise the country list's
                // reply.
                startActivityForResult(intent3, 222);
                break;
            case R.id.iv_phone_history:
                // With an empty history nothing opens and the arrow icon is left unchanged.
                // Otherwise the arrow flips up here and the popup's dismiss listener flips it back
                // down.
                List<AccountHistoryInfo> historyInfos = accountDao.queryAll();
                if (historyInfos.size() != 0) {
                    iv_phone_history.setImageResource(R.mipmap.account_history_up);
                    initPopuWindow(historyInfos);
                }
                break;
            case R.id.login_tv_forget:
                Intent intent = new Intent();
                intent.setClass(this, FindPasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.login_tv_regist:
                Intent intent2 = new Intent();
                intent2.setClass(this, RegisterActivity.class);
                startActivity(intent2);
                break;
            case R.id.login_tv_login:
                // login runs only when checkout passes, so username and pwd are non-empty when the
                // request is built.
                if (checkout()) {
                    login();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 检测用户名和密码
     *
     * @return 用户名和密码都已填写时为 true
     */
    private boolean checkout() {
        // Values are trimmed, so a password of only spaces counts as empty. Username is checked
        // first, so at most one tip shows per tap.
        username = mLoginEtUserName.getText().toString().trim();
        pwd = mLoginEtPwd.getText().toString().trim();
        if (TextUtils.isEmpty(username)) {
            showTips("请输入用户名或手机号");
        } else if (TextUtils.isEmpty(pwd)) {
            showTips("请输入密码");
        } else {
            return true;
        }
        return false;
    }


    //登录
    private void login() {
        map.clear();
        map.put("nameorphone", username);
        map.put("password", pwd);
        // Sends this device's push registration id along with the credentials.
        map.put("jpush_id", JPushInterface.getRegistrationID(this));//设置极光推送RegistrationID
        map.put("type", "1");
        map.put("area_code", area_code);

        // The app's version name goes under the key "vision".
        map.put("vision", getPackageInfo().versionName);
        KLog.e(TAG, "获取的当前版本号---->" + getPackageInfo().versionName);
        String url = "https://app.shop.example/ymapi/Public/yimei/?service=Member.MemberLogin";
        // The loading dialog is dismissed on both the error and the response path.
        final Dialog dialog = MyDialogUtils.createLoadingDialog(this, "正在加载...");
        OKHttp3Util.postAsyn(url, map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                KLog.e(TAG, e.getMessage());
                dialog.dismiss();
                showTips("网络请求超时，请重试！");
            }

            @Override
            public void onResponse(Data response) {
                if (response.getCode() == 1) {
                    User.InfoBean userInfo = GsonUtil.GsonToBean(response.getInfoData(), User.InfoBean.class);
                    // The unread message count is reset to "0" before the profile is stored.
                    userInfo.setMsg_number("0");
                    // Only the string "1" gives flag 1; any other value, including null, gives 0,
                    // because "1".equals(null) is false.
                    if ("1".equals(userInfo.getIs_prize())) {
                        sp.putInt("is_prize", 1);
                    } else {
                        sp.putInt("is_prize", 0);
                    }
                    if ("1".equals(userInfo.getHave_address())) {
                        sp.putInt("have_address", 1);
                    } else {
                        sp.putInt("have_address", 0);
                    }
                    sp.onLoginSuccess(userInfo);
                    // Credentials are re-read from the inputs rather than from username and pwd,
                    // so any edit made while the request ran is what gets saved.
                    sp.put("username", mLoginEtUserName.getText().toString().trim());
                    sp.put("pwd", mLoginEtPwd.getText().toString().trim());
                    sp.put("area_code", userInfo.getArea_code());
                    AccountHistoryInfo historyInfo = new AccountHistoryInfo(mLoginEtUserName.getText().toString(), mLoginEtPwd.getText().toString().trim());
                    // Saved so the history drop-down can offer this account on later visits.
                    accountDao.insert(historyInfo);
                    Intent intent = new Intent();
                    intent.setClass(LoginActivity.this, MainActivity.class);
                    startActivity(intent);
                    // finish removes the login screen, so back from MainActivity does not return
                    // here.
                    finish();
                } else {
                    showTips(response.getMsg());
                }
                // This runs after both branches; on success the dialog is dismissed after finish
                // has already been requested.
                dialog.dismiss();
            }
        });
    }

    // 显示历史账号下拉列表
    public void initPopuWindow(List<AccountHistoryInfo> historyInfos) {
        View loginwindow = getLayoutInflater().inflate(R.layout.account_history, null);
        ListView listView = (ListView) loginwindow.findViewById(R.id.list);
        mOptionsAdapter = new UOptionsAdapter(historyInfos);
        listView.setAdapter(mOptionsAdapter);
        // The popup matches rl_phone's width so the list lines up under the phone row. The final
        // true makes it focusable so it takes touches.
        final int pwidth = rl_phone.getWidth();
        mPopupWindow = new PopupWindow(loginwindow, pwidth,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setOutsideTouchable(true);
        // PopupWindow relies on a background drawable for outside taps to dismiss it, so one is
        // set even though it draws nothing.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                iv_phone_history.setImageResource(R.mipmap.account_history_down);

            }
        });
        // Drops the list 1 pixel below rl_phone, aligned to its left edge.
        mPopupWindow.showAsDropDown(rl_phone, 0, 1);
    }

    @Override
    public void onBackPressed() {
        // Only source "setting" opens MainActivity before finishing; any other source, or none,
        // just finishes this screen.
        if (!TextUtils.isEmpty(source)) {
            switch (source) {
                case "setting":
                    Intent intent = new Intent();
                    intent.setClass(LoginActivity.this, MainActivity.class);
                    startActivity(intent);
                    break;
            }
            finish();
        } else {
            finish();
        }
    }

    class UOptionsAdapter extends BaseAdapter {
        /**
         * The constructor replaces this list with the caller's list, so removals here also change
         * the list from accountDao.queryAll.
         */
        List<AccountHistoryInfo> historyInfos = new ArrayList<>();

        public UOptionsAdapter(List<AccountHistoryInfo> historyInfos) {
            this.historyInfos = historyInfos;
        }


        @Override
        public int getCount() {
            return historyInfos.size();
        }

        @Override
        public Object getItem(int position) {
            // Rows read historyInfos by position directly, not through getItem or getItemId.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A recycled row carries its holder in its tag, so findViewById runs only when a row
            // is inflated.
            final ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(LoginActivity.this).inflate(R.layout.account_history_item,
                        parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Captured so the delete click removes the phone this row showed when it was built.
            final String phone = historyInfos.get(position).getPhone();
            holder.tv.setText(phone);
            // Listeners are set again on every call because a recycled row may have shown a
            // different position before.
            holder.tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Fills both inputs with the stored account, then closes the popup, which also
                    // resets the arrow icon.
                    mLoginEtUserName.setText(historyInfos.get(position).getPhone());
                    mLoginEtPwd.setText(historyInfos.get(position).getPwd());
                    mPopupWindow.dismiss();
                }
            });
            holder.del_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Deletes from the table by phone, then from the list, then notifies the
                    // adapter so the open list redraws without that row.
                    accountDao.delete(phone);
                    historyInfos.remove(position);
                    mOptionsAdapter.notifyDataSetChanged();
                }
            });
            return convertView;
        }

        public class ViewHolder {
            public View rootView;
            public ImageView del_iv;
            public TextView tv;

            public ViewHolder(View rootView) {
                this.rootView = rootView;
                this.del_iv = (ImageView) rootView.findViewById(R.id.del_iv);
                this.tv = (TextView) rootView.findViewById(R.id.tv);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the country list's reply with RESULT_OK is applied; a cancelled pick keeps the
        // current country and area code.
        if (requestCode == 222 && resultCode == RESULT_OK) {
            countryname = data.getStringExtra("countryname");
            area_code = data.getStringExtra("area_code");
            register_tv_country.setText(countryname + "(+" + area_code + ")");
        }
    }


}
