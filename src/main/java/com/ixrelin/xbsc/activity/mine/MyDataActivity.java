/*
 * Shows and edits the logged-in member's profile. onCreate reads the uid from shared preferences
 * and fetches the member info, which fills the avatar, nickname and phone number. Tapping the
 * avatar opens a single-image picker; the picked image is previewed and held in fileName and file.
 * Saving from the toolbar's right text posts the nickname plus any picked image in one upload
 * request and closes the screen on success. The password, phone and pay-password rows each open
 * FindPasswordActivity with a different type value, and only the phone flow returns a result that
 * updates the shown number.
 */
package com.ixrelin.xbsc.activity.mine;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.account.FindPasswordActivity;
import com.ixrelin.xbsc.activity.home.BaseActivity;
import com.ixrelin.xbsc.bean.User;
import com.ixrelin.xbsc.utils.Data;
import com.ixrelin.xbsc.utils.GsonUtil;
import com.ixrelin.xbsc.utils.KLog;
import com.ixrelin.xbsc.utils.MyDialogUtils;
import com.ixrelin.xbsc.utils.MyUtils;
import com.ixrelin.xbsc.utils.OKHttp3Util;
import com.ixrelin.xbsc.utils.SharedPreferencesUtil;
import com.ixrelin.xbsc.utils.Constant;
import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 修改资料
 */

public class MyDataActivity extends BaseActivity {

    private static final String TAG = "MyDataActivity";
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.iv_head_image)
    ImageView ivHeadImage;
    @Bind(R.id.et_nick_name)
    EditText etNickName;
    @Bind(R.id.ll_modification_password)
    LinearLayout llModificationPassword;
    @Bind(R.id.ll_modification_phone)
    LinearLayout llModificationPhone;
    @Bind(R.id.tv_tel)
    TextView tvTel;
    @Bind(R.id.ll_modification_pay_password)
    LinearLayout llModificationPayPassword;

    /**
     * Member id read once in onCreate and sent with every request and every FindPasswordActivity
     * launch.
     */
    private String uid;
    /**
     * Reused parameter map: each request clears and refills it, so it only holds the fields of the
     * most recent call.
     */
    private Map map = new HashMap();
    private int isChange = 0;
    /**
     * One-element arrays holding the upload part name and the image file. Both stay null until a
     * head image is picked, so a save without a new picture passes null for both.
     */
    private String[] fileName;
    private File[] file;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_data);
        ButterKnife.bind(this);
        toolbar(toolbar, "修改资料", R.mipmap.left, "保存");
        SharedPreferencesUtil sp = new SharedPreferencesUtil(this);
        // Requires a stored user; the uid read here is used by every later request from this
        // screen.
        uid = sp.getUser().getUid();
        getMemberInfo();
    }

    /**
     * 获取会员信息
     */
    private void getMemberInfo() {
        map.clear();
        map.put("uid", uid);
        // The dialog is dismissed in both callbacks, so it closes whether the request fails or
        // returns.
        final Dialog dialog = MyDialogUtils.createLoadingDialog(this, "正在加载...");
        OKHttp3Util.postAsyn("https://app.shop.example/api/Public/app/?service=Member.GetMemberInfo", map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                dialog.dismiss();
                KLog.e(TAG, "请求失败:" + e.toString());
                MyUtils.showToast(MyDataActivity.this, "网络请求超时，请重试！");
            }

            @Override
            public void onResponse(Data response) {
                dialog.dismiss();
                // Only code 1 fills the screen; any other code leaves the fields as laid out and
                // shows no message.
                if (response.getCode() == 1) {
                    // infoData is parsed as a single User.InfoBean object, not a list.
                    User.InfoBean user = GsonUtil.GsonToBean(response.getInfoData(), User.InfoBean.class);
                    setInfo(user);
                }
            }
        });
    }

    /**
     * 设置信息
     *
     * @param user 用户数据
     */
    private void setInfo(User.InfoBean user) {
        Glide.with(this).load(user.getUser_headimg()).into(ivHeadImage);
        etNickName.setText(user.getNick_name());
        tvTel.setText(user.getUser_tel());
    }

    @OnClick({R.id.iv_head_image, R.id.ll_modification_password, R.id.ll_modification_phone, R.id.ll_modification_pay_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_head_image: // 修改头像
                selectPhoto();
                break;
            case R.id.ll_modification_password: // 修改密码
                Intent intent = new Intent(MyDataActivity.this, FindPasswordActivity.class);
                // The type extra is the only difference between the three row actions: 1 for the
                // login password, 2 for the phone and 3 for the pay password.
                intent.putExtra("type", 1);
                intent.putExtra("uid", uid);
                startActivity(intent);
                break;
            case R.id.ll_modification_phone: // 修改电话
                Intent intentTel = new Intent(MyDataActivity.this, FindPasswordActivity.class);
                intentTel.putExtra("type", 2);
                intentTel.putExtra("uid", uid);
                // Only the phone change is started for a result, so onActivityResult can show the
                // new number under MODIFICATION_PHONE.
                startActivityForResult(intentTel, Constant.MODIFICATION_PHONE);
                break;
            case R.id.ll_modification_pay_password: // 修改支付密码
                Intent paypwd = new Intent(MyDataActivity.this, FindPasswordActivity.class);
                paypwd.putExtra("type", 3);
                paypwd.putExtra("uid", uid);
                startActivity(paypwd);
                break;
        }
    }

    @Override
    public void ToolBarRightListener() {
        super.ToolBarRightListener();
        // Trimming makes a nickname of only spaces count as empty, which blocks the save.
        if (TextUtils.isEmpty(etNickName.getText().toString().trim())) {
            MyUtils.showToast(MyDataActivity.this, "请输入昵称！");
        } else {
            editMemberInfo();
        }
    }

    /**
     * 编辑会员信息
     */
    private void editMemberInfo() {
        map.clear();
        map.put("uid", uid);
        // Sends the same trimmed text that ToolBarRightListener just checked.
        map.put("nick_name", etNickName.getText().toString().trim());
        final Dialog dialog = MyDialogUtils.createLoadingDialog(MyDataActivity.this, "正在加载...");
        // Uses the upload delegate so that the part names and files set in onActivityResult travel
        // alongside the map fields.
        OKHttp3Util.getUploadDelegate().postAsyn("https://app.shop.example/api/Public/app/?service=Member.EditMemberInfo", fileName, file, map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                dialog.dismiss();
                KLog.e(TAG, "请求失败," + e.toString());
                MyUtils.showToast(MyDataActivity.this, "网络请求超时，请重试！");
            }

            @Override
            public void onResponse(Data response) {
                dialog.dismiss();
                KLog.e(TAG, "请求成功=" + response.toString());
                if (response.getCode() == 1) {
                    MyUtils.showToast(MyDataActivity.this, "保存成功！");
                    // On success the screen closes; any other code shows the server's message and
                    // keeps the screen open for another try.
                    finish();
                } else {
                    MyUtils.showToast(MyDataActivity.this, response.getMsg());
                }
            }
        });

    }

    /**
     * 选择照片
     */
    private void selectPhoto() {
        ImageLoader loader = new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        };

        // Picks one image only, cropped to a 1:1 aspect at 200 by 200 pixels, with camera capture
        // offered.
        ImgSelConfig config = new ImgSelConfig.Builder(this, loader)
                .multiSelect(false)
                .rememberSelected(true)
                .btnBgColor(Color.GRAY)
                .btnTextColor(Color.BLUE)
                .statusBarColor(Color.parseColor("#3F51B5"))
                .backResId(R.mipmap.left)
                .title("图片")
                .titleColor(Color.WHITE)
                .titleBgColor(Color.parseColor("#3F51B5"))
                .cropSize(1, 1, 200, 200)
                .needCrop(true)
                .needCamera(true)
                .maxNum(1)
                .build();

        // The picked path comes back to onActivityResult under HEAD_IMAGE.
        ImgSelActivity.startActivity(this, config, Constant.HEAD_IMAGE);
    }

    @Override
    public void ToolBarLeftListener() {
        super.ToolBarLeftListener();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The head-image branch needs a non-null intent because the picked paths are read from its
        // "result" list.
        if (requestCode == Constant.HEAD_IMAGE && resultCode == RESULT_OK && data != null) {
            List<String> pathList = data.getStringArrayListExtra("result");
            // Fresh arrays replace any earlier pick. Every pass of the loop writes index 0, so if
            // several paths arrived the last one would win; with multiSelect false there is one.
            fileName = new String[1];
            file = new File[1];
            for (String path : pathList) {
                Glide.with(MyDataActivity.this).load(path).into(ivHeadImage);
                fileName[0] = "headimg";
                file[0] = new File(path);
            }
        } else if (requestCode == Constant.MODIFICATION_PHONE && resultCode == RESULT_OK) {
            // The new number comes back under the "tel" extra.
            tvTel.setText(data.getStringExtra("tel"));
        }
    }
}
