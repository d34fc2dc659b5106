/*
 * Lets the signed-in member replace their superior. init shows the current superior from the
 * intent extras, hiding that section when no name was given. Each edit of the new-phone field that
 * passes the format check looks up a member by mobile; on success it fills in the candidate card,
 * keeps its uid and sets flag. The change button runs check, which needs a well-formed number and
 * a set flag, then shows a confirmation dialog whose confirm button posts both uids to the change
 * endpoint. On a success code the activity returns RESULT_OK and finishes.
 */
package com.ixrelin.xbsc.activity.mine;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.home.BaseActivity;
import com.ixrelin.xbsc.bean.Member;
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

/**
 * 更换上级
 */
public class ChangeLeaderActivity extends BaseActivity {
    private static final String TAG = "ChangeLeaderActivity";
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.iv_header)
    ImageView ivHeader;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.tv_new_phone)
    EditText tvNewPhone;
    @Bind(R.id.iv_new_header)
    ImageView ivNewHeader;
    @Bind(R.id.tv_new_name)
    TextView tvNewName;
    @Bind(R.id.tv_new_id)
    TextView tvNewId;
    @Bind(R.id.ll_new_leader)
    LinearLayout llNewLeader;
    @Bind(R.id.tv_word)
    EditText tvWord;
    @Bind(R.id.tv_change)
    TextView tvChange;
    @Bind(R.id.rl_current_parent)
    RelativeLayout rlCurrentParent;
    @Bind(R.id.view1)
    View view1;
    @Bind(R.id.view2)
    View view2;
    /**
     * Request-parameter map shared by both request methods; each one clears and refills it before
     * posting.
     */
    private Map map;
    private SharedPreferencesUtil sp;
    /**
     * Uid of the member found by the last successful lookup, sent as cid by ChangeChief; a failed
     * lookup does not clear it.
     */
    private String uid;
    /**
     * Read from preferences in init; only when it equals "86" is the number checked against
     * Constants.PHONE_REGEX, so other regions accept any text.
     */
    private String area_code;
    /**
     * Set true only by a lookup that returned code 1; errors and other codes set it false, and
     * check refuses to continue while it is false.
     */
    private boolean flag = false;
    /**
     * Replaced on each showConfirmDialog call; the cancel listener reads this field at click time.
     */
    private AlertDialog dialogConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_leader);
        // Binding must come before init, which reads the bound views straight away.
        ButterKnife.bind(this);
        init();
        SoftHideKeyBoardUtil.assistActivity(this);
    }

    private void init() {
        toolbar(toolbar, "更换上级", R.mipmap.left);
        map = new HashMap();
        sp = new SharedPreferencesUtil(this);
        area_code = sp.get("area_code", "");
        // Any of these extras may be absent; a missing or empty user_name is treated as having no
        // current superior.
        String user_name = getIntent().getStringExtra("user_name");
        String user_headimg = getIntent().getStringExtra("user_headimg");
        String user_tel = getIntent().getStringExtra("user_tel");
        tvName.setText(user_name);
        tvPhone.setText(user_tel);
        KLog.e(TAG, "更换上级--->" + user_headimg);
        Glide.with(this).load(user_headimg).placeholder(R.mipmap.zwt).into(ivHeader);
        // With no current superior name, the current-superior block and both separator views are
        // hidden; otherwise all three are shown.
        if (TextUtils.isEmpty(user_name)) {
            rlCurrentParent.setVisibility(View.GONE);
            view1.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
        } else {
            view1.setVisibility(View.VISIBLE);
            view2.setVisibility(View.VISIBLE);
            rlCurrentParent.setVisibility(View.VISIBLE);
        }
        tvNewPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit. With area code 86, a lookup is sent only once the text
                // matches the pattern. For other area codes every change sends a lookup, including
                // one that empties the field.
                if ("86".equals(area_code) && !s.toString().matches(Constants.PHONE_REGEX)) {
                    showTips("请输入正确的手机号");
                } else {
                    getMemberByPhone(s.toString());
                }
            }
        });
    }

    /**
     * Looks up a member by mobile asynchronously; the loading dialog is created here and dismissed
     * in both callbacks.
     */
    private void getMemberByPhone(String mobile) {
        map.clear();
        map.put("mobile", mobile);
        final Dialog dialog = MyDialogUtils.createLoadingDialog(ChangeLeaderActivity.this, "正在加载...");
        OKHttp3Util.postAsyn("https://app.shop.example/api/?service=Member.GetMemberByMobile", map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                KLog.e(TAG, e.getMessage());
                showTips("网络请求超时，请重试！");
                dialog.dismiss();
                flag = false;
            }

            @Override
            public void onResponse(Data response) {
                dialog.dismiss();
                // Code 1 means a member was found: the info data is parsed into Member.InfoBean,
                // shown on the candidate card, and its uid is kept for ChangeChief.
                if (response.getCode() == 1) {
                    llNewLeader.setVisibility(View.VISIBLE);
                    Member.InfoBean infoBean = GsonUtil.GsonToBean(response.getInfoData(), Member.InfoBean.class);
                    String user_headimg = infoBean.getUser_headimg();
                    uid = infoBean.getUid();
                    String user_name = infoBean.getUser_name();
                    infoBean.getUser_tel();
                    Glide.with(ChangeLeaderActivity.this).load(user_headimg).placeholder(R.mipmap.zwt).into(ivNewHeader);
                    tvNewName.setText(user_name);
                    tvNewId.setText("ID:" + uid);
                    flag = true;
                } else {
                    // Any other code hides the card and clears its name and id. The uid from an
                    // earlier lookup stays in place, so flag being false is what blocks it from
                    // being used.
                    showTips("您输入的上级不存在");
                    llNewLeader.setVisibility(View.GONE);
                    tvNewName.setText("");
                    tvNewId.setText("");
                    flag = false;
                }
            }
        });
    }

    /**
     * Posts the current member's uid, taken from the stored user, and the candidate uid as cid.
     * The confirmation dialog is passed in so both callbacks can close it along with the loading
     * dialog.
     */
    private void ChangeChief(final AlertDialog dialogConfirm) {
        map.clear();
        map.put("uid", sp.getUser().getUid());
        map.put("cid", uid);
        final Dialog dialog = MyDialogUtils.createLoadingDialog(this, "正在加载...");
        OKHttp3Util.postAsyn("https://app.shop.example/api/?service=Member.ChangeChief", map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                KLog.e(TAG, e.getMessage());
                showTips("网络请求超时，请重试！");
                dialog.dismiss();
                dialogConfirm.dismiss();
            }

            @Override
            public void onResponse(Data response) {
                dialog.dismiss();
                dialogConfirm.dismiss();
                // The server message is shown on success and failure alike; only code 1 reports
                // RESULT_OK to the caller and closes the screen.
                showTips(response.getMsg());
                if (response.getCode() == 1) {
                    setResult(RESULT_OK);
                    finish();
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
     * Checks run in order: empty field, then format (area code 86 only), then whether the lookup
     * succeeded. The first failure shows its tip and returns false. For example, with area code 86
     * and a correctly formatted number whose lookup returned a non-1 code, the first two checks
     * pass and the third shows the not-exists tip.
     */
    private boolean check() {
        boolean valid = false;
        if (TextUtils.isEmpty(tvNewPhone.getText().toString())) {
            showTips("请输入新上级的手机号");
        } else if ("86".equals(area_code) && !tvNewPhone.getText().toString().matches(Constants.PHONE_REGEX)) { //当是大陆手机号的时候验证手机号
            showTips("请输入正确的手机号");
        } else if (!flag) {
            showTips("您输入的新上级手机号不存在");
        } else valid = true;
        return valid;
    }

    private void showConfirmDialog() {
        View dialogView = View.inflate(this, R.layout.layout_dialog_change_leader_confirm, null);
        final TextView tv_cancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
        final TextView tv_sure = (TextView) dialogView.findViewById(R.id.tv_sure);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialog);
        builder.setView(dialogView);
        dialogConfirm = builder.create();
        // Not cancelable, so back or an outside tap won't close it; it closes only through cancel
        // or through ChangeChief's callbacks after confirm.
        dialogConfirm.setCancelable(false);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogConfirm.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The confirmation dialog stays open during the request; ChangeChief dismisses it
                // when the request ends either way.
                ChangeChief(dialogConfirm);
            }
        });
        dialogConfirm.show();
    }

    /**
     * The generated binder attaches this method to tv_change through its debounced listener.
     */
    @OnClick(R.id.tv_change)
    public void onViewClicked() {
        if (check()) {
            showConfirmDialog();
        }
    }
}
