/*
 * Step five of merchant enrolment: collects an account name and mobile number and takes a password
 * twice, checks them, and posts them to the Shop.PostEnterShopFive service. On creation, init
 * reads the area code from preferences and the shop id from the intent. When the stored user's
 * shop status has reached "5" or shop_process is "0", it also fetches the shop's saved info to
 * prefill the name and mobile. A commit tap runs checkout, then postEnterShopFive. On success the
 * stored shop status is raised to "6" if lower, and every activity registered with ActivityUtil2
 * is closed. One map field holds the parameters and is cleared before each request.
 */
package com.ixrelin.xbsc.activity.mine;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.home.BaseActivity;
import com.ixrelin.xbsc.bean.GetShopInfoById;
import com.ixrelin.xbsc.bean.User;
import com.ixrelin.xbsc.utils.ActivityUtil2;
import com.ixrelin.xbsc.utils.Constants;
import com.ixrelin.xbsc.utils.Data;
import com.ixrelin.xbsc.utils.GsonUtil;
import com.ixrelin.xbsc.utils.KLog;
import com.ixrelin.xbsc.utils.MyDialogUtils;
import com.ixrelin.xbsc.utils.MyUtils;
import com.ixrelin.xbsc.utils.OKHttp3Util;
import com.ixrelin.xbsc.utils.SharedPreferencesUtil;
import com.ixrelin.xbsc.utils.SoftHideKeyBoardUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class MerchantIn5Activity extends BaseActivity {

    private static final String TAG = "MerchantIn5Activity";
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_pwd)
    EditText etPwd;
    @Bind(R.id.et_rpwd)
    EditText etRpwd;
    @Bind(R.id.tv_commit)
    TextView tvCommit;

    /**
     * Raw parameter map shared by both requests; each request clears it first, so the prefetch's
     * "step" entry is not sent with the submission.
     */
    private Map map;
    private SharedPreferencesUtil sp;
    /**
     * Read once in init; only the value "86" turns on the phone format check in checkout.
     */
    private String area_code;
    /**
     * Comes from the "shop_id" intent extra, which can leave it null. A successful prefetch
     * replaces it with the stored user's shop id.
     */
    private String shop_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_in5);
        ButterKnife.bind(this);
        // Registering here lets ActivityUtil2.exitAll close this screen together with the others
        // after a successful submit.
        ActivityUtil2.add(this);
        SoftHideKeyBoardUtil.assistActivity(this);
        init();
    }

    private void init() {
        toolbar(toolbar, "管理账户", R.mipmap.left);

        map = new HashMap();
        sp = new SharedPreferencesUtil(this);

        area_code = sp.get("area_code", "");

        Intent intent = getIntent();
        if (intent != null) {
            shop_id = intent.getStringExtra("shop_id");
        }

        // The comparison is lexicographic, not numeric. Statuses "5" through "9" pass, but "10"
        // sorts below "5" because '1' < '5'. An empty or null status skips the prefetch even when
        // shop_process is "0".
        if (!TextUtils.isEmpty(sp.getUser().getShop_status()) && (sp
                .getUser().getShop_status().compareTo("5") >= 0 || "0"
                .equals(sp.get("shop_process", "")))) {
            KLog.e(TAG, "当前支付流程走到哪一步了---->" + sp.getUser().getShop_status
                    ());
            getShopInfoById();
        }
    }

    @Override
    public void ToolBarLeftListener() {
        super.ToolBarLeftListener();
        finish();
    }

    private void getShopInfoById() {
        map.clear();
        // Prefetch uses the shop id and uid of the stored user rather than the intent extra, and
        // asks for step "5".
        map.put("shop_id", sp.getUser().getShop_id());
        map.put("uid", sp.getUser().getUid());
        map.put("step", "5");

        // The loading dialog is dismissed in both callbacks, so it closes on failure as well as on
        // any response.
        final Dialog dialog = MyDialogUtils.createLoadingDialog(this, "正在加载...");

        OKHttp3Util.postAsyn("https://app.shop.example/ymapi/Public/yimei/?service=Shop.GetShopInfoById", map, new
                OKHttp3Util.ResultCallback<Data>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        dialog.dismiss();
                        KLog.e(TAG, "请求失败:" + e.toString());
                        MyUtils.showToast(MerchantIn5Activity.this, "网络请求超时，请重试！");
                    }

                    @Override
                    public void onResponse(Data response) {
                        dialog.dismiss();

                        KLog.e(TAG, "请求成功，-->" + response.toString());

                        // Only code 1 prefills the form; any other code closes the dialog and
                        // leaves the fields as they were, with no message.
                        if (response.getCode() == 1) {
                            GetShopInfoById.InfoBean infoBean = GsonUtil
                                    .GsonToBean(response.getInfoData(),
                                            GetShopInfoById.InfoBean.class);
                            etName.setText(infoBean.getUsername());
                            etPhone.setText(infoBean.getMobile());

                            // After this, the submission uses the stored user's shop id even if
                            // the intent carried none.
                            shop_id = sp.getUser().getShop_id();

                        }
                    }
                });
    }


    @OnClick(2131690093)
    public void onViewClicked() {
        // The request is sent only when every field check passes.
        if (checkout())
            postEnterShopFive();
    }

    private void postEnterShopFive() {
        map.clear();
        // Null if neither the intent extra nor a successful prefetch supplied a shop id.
        map.put("shop_id", shop_id);
        map.put("uid", sp.getUser().getUid());
        map.put("shop_member_name", etName.getText().toString().trim());
        map.put("shop_member_mobile", etPhone.getText().toString().trim());
        // Both passwords are sent trimmed, matching what checkout compared, so "abc " and "abc"
        // count as equal.
        map.put("first_password", etPwd.getText().toString().trim());
        map.put("second_password", etRpwd.getText().toString().trim());

        final Dialog dialog = MyDialogUtils.createLoadingDialog(this, "正在加载...");

        OKHttp3Util.postAsyn("https://app.shop.example/ymapi/Public/yimei/?service=Shop.PostEnterShopFive", map, new
                OKHttp3Util.ResultCallback<Data>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        dialog.dismiss();
                        KLog.e(TAG, "请求失败:" + e.toString());
                        MyUtils.showToast(MerchantIn5Activity.this, "网络请求超时，请重试！");
                    }

                    @Override
                    public void onResponse(Data response) {
                        dialog.dismiss();

                        KLog.e(TAG, "请求成功，-->" + response.toString());

                        if (response.getCode() == 1) {

                            // True when the stored status sorts before "6". For example, "5" is
                            // raised to "6" and saved through onLoginSuccess, while "6" or "7" is
                            // left unchanged.
                            if ("6".compareTo(sp.getUser().getShop_status
                                    ()) > 0) {
                                // 刷新用户状态
                                User.InfoBean user = sp.getUser();
                                user.setShop_status("6");
                                sp.onLoginSuccess(user);
                            }

                            // Closes every activity registered with ActivityUtil2, this one
                            // included, ending the enrolment flow.
                            ActivityUtil2.exitAll();
                        } else {
                            // A non-1 code shows the server's own message and keeps the form open
                            // for another try.
                            showTips(response.getMsg());
                        }
                    }
                });
    }

    /**
     * Checks run in order on trimmed text, and the first failure shows its message and returns
     * false. Example: name "Li", phone empty → "请输入手机号"; the later password checks are not
     * reached.
     */
    private boolean checkout() {
        if (TextUtils.isEmpty(etName.getText().toString().trim())) {
            showTips("请输入名称");
            return false;
        } else if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
            showTips("请输入手机号");
            return false;
        } else if ("86".equals(area_code) && !etPhone.getText().toString().trim
                ().matches(Constants.PHONE_REGEX)) {
            showTips("请输入正确的手机号");
            return false;
        } else if (TextUtils.isEmpty(etPwd.getText().toString().trim())) {
            showTips("请输入密码");
            return false;
        } else if (TextUtils.isEmpty(etRpwd.getText().toString().trim())) {
            showTips("请再次输入密码");
            return false;
        } else if (!etRpwd.getText().toString().trim().equals(etPwd.getText()
                .toString().trim())) {
            showTips("两次输入的密码不一致");
            return false;
        }

        return true;
    }
}
