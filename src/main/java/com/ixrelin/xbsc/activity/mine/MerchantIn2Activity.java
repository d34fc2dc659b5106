/*
 * Second step of a merchant sign-up: it gathers business licence details and a licence photo,
 * submits them, then opens the third step. onCreate binds the views and calls init, which reads
 * shop_id from the intent and, when the stored shop status shows this step was reached before,
 * fetches the saved licence data to prefill the form. onViewClicked dispatches the taps. The photo
 * picker's result arrives in onActivityResult, which fills fileName and file and sets flag. The
 * deadline view opens a wheel date picker, and the check icon toggles long-term validity. Save
 * runs checkout, then postEnterShopSecond sends the fields together with the photo. The shared map
 * is cleared and refilled by each request.
 */
package com.ixrelin.xbsc.activity.mine;

import android.app.Activity;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.nanchen.compresshelper.CompressHelper;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.home.BaseActivity;
import com.ixrelin.xbsc.bean.GetShopInfoById;
import com.ixrelin.xbsc.bean.PostEnterShopFirst;
import com.ixrelin.xbsc.bean.User;
import com.ixrelin.xbsc.utils.ActivityUtil2;
import com.ixrelin.xbsc.utils.Data;
import com.ixrelin.xbsc.utils.GsonUtil;
import com.ixrelin.xbsc.utils.KLog;
import com.ixrelin.xbsc.utils.MyUtils;
import com.ixrelin.xbsc.utils.OKHttp3Util;
import com.ixrelin.xbsc.utils.SharedPreferencesUtil;
import com.ixrelin.xbsc.utils.SoftHideKeyBoardUtil;
import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 商家入驻2
 */

public class MerchantIn2Activity extends BaseActivity {

    private static final String TAG = "MerchantIn2Activity";
    /**
     * Request code that links the selector launched in selectPhoto to its result in
     * onActivityResult.
     */
    private static final int ZZ_IMAGE = 1;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.et_zz_name)
    EditText etZzName;
    @Bind(R.id.et_fr_name)
    EditText etFrName;
    @Bind(R.id.et_zz_num)
    EditText etZzNum;
    @Bind(R.id.et_zz_address)
    EditText etZzAddress;
    @Bind(R.id.tv_dead_line)
    TextView tvDeadLine;
    @Bind(R.id.iv_check)
    ImageView ivCheck;
    @Bind(R.id.tv_save)
    TextView tvSave;
    //营业执照
    @Bind(R.id.iv_zz)
    ImageView ivZz;
    private SharedPreferencesUtil sp;
    /**
     * Parameter map shared by both requests; each one clears it before filling it.
     */
    private Map map = new HashMap<String, String>();
    /**
     * Parallel arrays handed to the upload call; they stay null until a photo is picked on this
     * screen, and each pick creates one new slot in each.
     */
    private String[] fileName;
    private File[] file;
    /**
     * True once a licence photo exists, either picked here or already on the server; checkout
     * refuses to submit while it is false.
     */
    private boolean flag = false;
    /**
     * When true, the deadline sent is fixed at 2099/12/31 whatever the text view shows.
     */
    private boolean isForever = false;
    private String chosedTime = "";
    /**
     * Shop id from the launching intent, sent with the submit; the prefill request uses the stored
     * user's shop id instead.
     */
    private String shop_id;
    @Bind(R.id.rl_upload)
    RelativeLayout rlUpload;
    @Bind(R.id.iv4)
    ImageView iv4;
    @Bind(R.id.tv4)
    TextView tv4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_in2);
        ButterKnife.bind(this);
        ActivityUtil2.add(this);
        //解决底部输入框遮挡的问题
        SoftHideKeyBoardUtil.assistActivity(this);
        // Must run after ButterKnife.bind, because init uses toolbar and the bound fields.
        init();
    }

    private void init() {
        toolbar(toolbar, "上传营业执照", R.mipmap.left);
        sp = new SharedPreferencesUtil(this);
        //取出intent里的数据
        Intent intent = getIntent();
        if (intent != null) {
            shop_id = intent.getStringExtra("shop_id");
        }
        // The status strings are compared as text: "2" or "3" pass the ">= 2" test and "1" fails.
        // A stored shop_process of "0" also triggers the fetch. An empty status skips the fetch in
        // every case.
        if (!TextUtils.isEmpty(sp.getUser().getShop_status()) && (sp.getUser().getShop_status().compareTo("2") >= 0 || "0".equals(sp.get("shop_process", "")))) {
            KLog.e(TAG, "当前支付流程走到哪一步了---->" + sp.getUser().getShop_status());
            getShopInfoById();
        }
    }

    @Override
    public void ToolBarLeftListener() {
        super.ToolBarLeftListener();
        finish();
    }

    /**
     * Loads the licence data already saved for step 2 and fills the form; if the request fails,
     * the user only sees a toast and the form stays empty.
     */
    private void getShopInfoById() {
        /**
         * 获取商家信息详情
         */
        map.clear();
        map.put("shop_id", sp.getUser().getShop_id());
        map.put("uid", sp.getUser().getUid());
        map.put("step", "2");
        // The loading dialog is dismissed in both callbacks, so it never stays open after the
        // request ends.
        final Dialog dialog = com.ixrelin.xbsc.utils.MyDialogUtils.createLoadingDialog(this, "正在加载...");
        OKHttp3Util.postAsyn("https://api.shop.example/ymapi/Public/yimei/?service=Shop.GetShopInfoById", map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                dialog.dismiss();
                KLog.e(TAG, "请求失败:" + e.toString());
                MyUtils.showToast(MerchantIn2Activity.this, "网络请求超时，请重试！");
            }

            @Override
            public void onResponse(Data response) {
                dialog.dismiss();
                KLog.e(TAG, "请求成功，-->" + response.toString());
                //请求成功
                if (response.getCode() == 1) {
                    GetShopInfoById.InfoBean infoBean = GsonUtil.GsonToBean(response.getInfoData(), GetShopInfoById.InfoBean.class);
                    // Hides the placeholder icon and label, so the loaded image takes their place.
                    iv4.setVisibility(View.GONE);
                    tv4.setVisibility(View.GONE);
                    //营业执照
                    ivZz.setVisibility(View.VISIBLE);
                    Glide.with(MerchantIn2Activity.this).load(infoBean.getShop_licence_img()).into(ivZz);
                    // An existing server image counts as uploaded, so checkout accepts the form
                    // without a new pick.
                    if (!TextUtils.isEmpty(infoBean.getShop_licence_img())) {
                        flag = true;
                    }
                    //执照名称
                    etZzName.setText(infoBean.getShop_licence_name());
                    //法人姓名
                    etFrName.setText(infoBean.getShop_licence_username());
                    //执照编号
                    etZzNum.setText(infoBean.getShop_licence_code());
                    //执照地址
                    etZzAddress.setText(infoBean.getShop_mangement_place());
                    //执照有效期
                    tvDeadLine.setText(infoBean.getShop_licence_effective_time().substring(0, 10));
                    // A 2099 year marks long-term validity, the same value this screen sends when
                    // the check is on.
                    if (infoBean.getShop_licence_effective_time().startsWith("2099")) {
                        isForever = true;
                        ivCheck.setBackgroundResource(R.mipmap.check3);
                    } else {
                        isForever = false;
                        ivCheck.setBackgroundResource(R.mipmap.jux);
                    }
                }
            }
        });
    }


    @OnClick({R.id.tv_save, R.id.rl_upload, R.id.iv_zz, R.id.tv_dead_line, R.id.iv_check})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_save://保存，下一步
                if (checkout()) {
                    postEnterShopSecond();
                }
                break;
            case R.id.rl_upload://上传营业执照照片
                selectPhoto();
                break;
            case R.id.iv_zz://上传营业执照照片
                selectPhoto();
                break;
            case R.id.tv_dead_line://营业执照截至日期
                pickWheelTime(MerchantIn2Activity.this, tvDeadLine);
                break;
            case R.id.iv_check://是否长期有效
                // Turning the check on writes 2099/12/31 into the deadline text; turning it off
                // leaves that text where it is.
                if (isForever) {
                    isForever = false;
                    ivCheck.setBackgroundResource(R.mipmap.jux);
                } else {
                    isForever = true;
                    ivCheck.setBackgroundResource(R.mipmap.check3);
                    tvDeadLine.setText("2099/12/31");
                }
                break;
        }
    }

    /**
     * 提交营业执照信息
     */
    private void postEnterShopSecond() {
        // Uses shop_id from the intent rather than the stored user's shop id.
        map.clear();
        map.put("shop_id", shop_id);
        map.put("uid", sp.getUser().getUid());
        map.put("shop_licence_name", etZzName.getText().toString().trim());//营业执照名称
        map.put("shop_licence_username", etFrName.getText().toString().trim());//法人名字
        map.put("shop_licence_code", etZzNum.getText().toString().trim());//营业执照号
        map.put("shop_mangement_place", etZzAddress.getText().toString().trim());//经营地址
        // isForever overrides any date picked in the wheel.
        if (isForever) {
            map.put("shop_licence_effective_time", "2099/12/31");//营业执照有效期
        } else {
            map.put("shop_licence_effective_time", tvDeadLine.getText().toString().trim());
        }
        final Dialog dialog = com.ixrelin.xbsc.utils.MyDialogUtils.createLoadingDialog(this, "正在加载...");
        // fileName and file are sent with the fields and stay null when no photo was picked on
        // this screen.
        OKHttp3Util.getUploadDelegate().postAsyn("https://api.shop.example/ymapi/Public/yimei/?service=Shop.PostEnterShopSecond", fileName, file, map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                dialog.dismiss();
                KLog.e(TAG, "请求失败:" + e.toString());
                MyUtils.showToast(MerchantIn2Activity.this, "网络请求超时，请重试！");
            }

            @Override
            public void onResponse(Data response) {
                dialog.dismiss();
                KLog.e(TAG, "请求成功，-->" + response.toString());
                //请求成功
                if (response.getCode() == 1) {
                    PostEnterShopFirst.InfoBean infoBean = GsonUtil.GsonToBean(response.getInfoData(), PostEnterShopFirst.InfoBean.class);
                    String shop_process = infoBean.getShop_process();
                    // The text comparison only moves the stored status forward. For example,
                    // stored "2" with returned "3" saves "3", while a returned "2" changes
                    // nothing.
                    if (shop_process.compareTo(sp.getUser().getShop_status()) > 0) {
                        User.InfoBean user = sp.getUser();
                        user.setShop_status(shop_process);
                        sp.onLoginSuccess(user);
                    }
                    // This local shop_id hides the field, so the next screen receives the id
                    // returned by the server.
                    String shop_id = infoBean.getShop_id();
                    Intent intent = new Intent();
                    intent.setClass(MerchantIn2Activity.this, MerchantIn3Activity.class);
                    intent.putExtra("shop_id", shop_id);
                    startActivity(intent);
                } else {
                    // On any non-success code the server's own message is shown and the screen
                    // stays open.
                    showTips(response.getMsg());
                }
            }
        });
    }


    //选择图片
    private void selectPhoto() {
        ImageLoader loader = new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {//On the basis of your choice of picture loader
                Glide.with(context).load(path).into(imageView);
            }
        };
        // Single selection with at most one image, the camera allowed and no crop, so the crop
        // size has no effect and the result list holds at most one path.
        ImgSelConfig config = new ImgSelConfig.Builder(this, loader)
                // 是否多选
                .multiSelect(false)
                // 是否记住上次选中记录
                .rememberSelected(true)
                // "确定"按钮背景色
                .btnBgColor(Color.GRAY)
                // "确定"按钮文字颜色
                .btnTextColor(Color.BLUE)
                // 使用沉浸式状态栏
                .statusBarColor(Color.parseColor("#3F51B5"))
                // 返回图标ResId
                .backResId(R.mipmap.left)
                .title("图片")
                .titleColor(Color.WHITE)
                .titleBgColor(Color.parseColor("#3F51B5"))
                .cropSize(1, 1, 200, 200)
                .needCrop(false)
                .needCamera(true)
                .maxNum(1)
                .build();
        ImgSelActivity.startActivity(this, config, ZZ_IMAGE);
    }

    /**
     * 选择日期并显示到tv_name
     */
    public void pickWheelTime(Activity activity, TextView tv_name) {
        // Calendar months count from zero, so 0 below is January and 11 is December, and the range
        // runs from the first day of 2018 to the last day of 2888.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.set(2018, 0, 1);
        endDate.set(2888, 11, 31);
        final SimpleDateFormat fmtDate1;
        // yyyy/MM/dd gives exactly ten characters for four-digit years, so the later substring(0,
        // 10) keeps the whole string.
        fmtDate1 = new SimpleDateFormat("yyyy/MM/dd");
        //时间选择器

        TimePickerView pvTime = new TimePickerBuilder(activity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Picking a date does not clear isForever, so with the check on the submit still
                // sends 2099/12/31.
                chosedTime = fmtDate1.format(date);
                String replace = chosedTime.substring(0, 10);
                tv_name.setText(replace);
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setTitleSize(20)//标题文字大小
                .setTitleText("")//标题文字
                .setRangDate(startDate, endDate)
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setSubmitColor(Color.parseColor("#2f9fff"))//确定按钮文字颜色
                .setCancelColor(Color.parseColor("#2f9fff"))//取消按钮文字颜色
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(false)//是否显示为对话框样式
                .build();
        pvTime.show();
    }

    /**
     * Checks the fields in a fixed order, shows a tip for the first one that fails and returns
     * false; it returns true only when every check passes.
     */
    private boolean checkout() {
        boolean flag1 = false;
        //请上传营业执照
        if (!flag) {
            showTips("请上传营业执照");
            //执照名称
        } else if (TextUtils.isEmpty(etZzName.getText().toString().trim())) {
            showTips("请输入执照名称");
            //法人代表姓名
        } else if (TextUtils.isEmpty(etFrName.getText().toString().trim())) {
            showTips("请输入法人代表姓名");
            //执照注册号
        } else if (TextUtils.isEmpty(etZzNum.getText().toString().trim())) {
            showTips("请输入执照注册号");
            //执照所在地
        } else if (TextUtils.isEmpty(etZzAddress.getText().toString().trim())) {
            showTips("请输入执照所在地");
            //营业执照有效期
        } else if (TextUtils.isEmpty(tvDeadLine.getText().toString().trim()) && !isForever) {
            showTips("请选择执照有效期");
        } else {
            flag1 = true;
        }

        return flag1;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only ZZ_IMAGE is handled; a cancelled pick or null data keeps the earlier photo and flag
        // unchanged.
        switch (requestCode) {
            case ZZ_IMAGE:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        List<String> pathList = data.getStringArrayListExtra("result");
                        // New arrays on each pick replace the previous choice entirely.
                        fileName = new String[1];
                        file = new File[1];

                        // With maxNum 1 the loop runs once; extra paths would overwrite slot 0.
                        for (String path : pathList) {
                            Glide.with(this).load(path).into(ivZz);
                            ivZz.setVisibility(View.VISIBLE);
                            iv4.setVisibility(View.GONE);
                            tv4.setVisibility(View.GONE);
                            fileName[0] = "shop_licence_img";
                            File oldFile2 = new File(path);
                            KLog.e("大小---->oldFile2---->"+oldFile2.length());
                            // The compressed copy, not the original, is what gets uploaded.
                            File newFile2 = CompressHelper.getDefault(this).compressToFile(oldFile2);
                            KLog.e("大小---->newFile2---->"+newFile2.length());
                            file[0] = newFile2;
                        }

                        // Set after the loop, so checkout now lets the submit proceed.
                        flag = true;
                    }
                }

                break;
            default:
                break;
        }
    }
}
