/*
 * Third step of merchant sign-up: it collects the legal representative's ID card photos (front and
 * back), name and ID number, uploads them, and then opens MerchantIn4Activity. On start, if the
 * stored user has reached this step, or the "shop_process" preference is "0", it loads previously
 * saved data into the form. Each photo picked through the image selector is compressed and kept in
 * a per-side list of upload field names and files. flagZm and flagFm record whether each side has
 * an image, either picked or shown from saved data. Save validates the form first and then posts a
 * multipart request.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.nanchen.compresshelper.CompressHelper;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.home.BaseActivity;
import com.ixrelin.xbsc.bean.GetShopInfoById;
import com.ixrelin.xbsc.bean.PostEnterShopFirst;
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
import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 商家支付流程第3步-->上传身份证照
 */
public class MerchantIn3Activity extends BaseActivity {
    private static final String TAG = "MerchantIn3Activity";
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.iv_fr_zm)//正面照
            ImageView ivFrZm;
    @Bind(R.id.rl_upload_zm)
    RelativeLayout rlUploadZm;
    @Bind(R.id.iv_fr_fm)//反面照
            ImageView ivFrFm;
    @Bind(R.id.rl_upload_fm)
    RelativeLayout rlUploadFm;
    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.et_fr_name)
    EditText etFrName;
    @Bind(R.id.et_fr_card_num)
    EditText etFrCardNum;

    @Bind(R.id.iv)
    ImageView iv;
    @Bind(R.id.tv)
    TextView tv;
    @Bind(R.id.iv2)
    ImageView iv2;
    @Bind(R.id.tv2)
    TextView tv2;

    private SharedPreferencesUtil sp;
    /**
     * Holds the parameters for both requests; each request clears it before filling it, so no keys
     * carry over from one request to the other.
     */
    private Map map;
    /**
     * Two pairs of parallel lists, one pair per side: the name at index i is the upload field for
     * the file at the same index. Keeping the sides apart means re-picking one side never drops
     * the other.
     */
    private List<String> fileNameList = new ArrayList<>();
    private List<String> fileNameList2 = new ArrayList<>();
    private List<File> fileList = new ArrayList<>();
    private List<File> fileList2 = new ArrayList<>();
    /**
     * Request codes passed to the image selector and checked in onActivityResult to tell which
     * side the result belongs to.
     */
    private static final int ZM_IMAGE = 1;
    private static final int FM_IMAGE = 2;
    /**
     * Both flags start false and become true only when a photo is picked or saved data gives a
     * non-empty URL. checkout blocks submission until both are true.
     */
    private boolean flagZm = false;
    private boolean flagFm = false;
    /**
     * Read from the launching intent and sent on submit; the prefill request uses the stored
     * user's shop id instead.
     */
    private String shop_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_in3);
        // Views must be bound before init, because init sets up the toolbar and may fill the form.
        ButterKnife.bind(this);
        ActivityUtil2.add(this);
        SoftHideKeyBoardUtil.assistActivity(this);

        init();
    }

    private void init() {
        toolbar(toolbar, "上传身份证照", R.mipmap.left);
        sp = new SharedPreferencesUtil(this);
        map = new HashMap();

        Intent intent = getIntent();
        if (intent != null) {
            shop_id = intent.getStringExtra("shop_id");
        }

        // Statuses are compared as strings, character by character, so "3" or "4" triggers the
        // prefill and "2" does not, unless shop_process is "0".
        if (!TextUtils.isEmpty(sp.getUser().getShop_status())) {
            if (sp.getUser().getShop_status().compareTo("3") >= 0 || "0".equals(sp.get("shop_process", ""))) {
                KLog.e(TAG, "当前支付流程走到哪一步了---->" + sp.getUser().getShop_status());
                getShopInfoById();
            }
        }

    }

    @Override
    public void ToolBarLeftListener() {
        super.ToolBarLeftListener();
        finish();
    }

    /**
     * 回显商家信息
     */
    private void getShopInfoById() {
        // The step value "3" asks the server for the data saved at this step.
        map.clear();
        map.put("shop_id", sp.getUser().getShop_id());
        map.put("uid", sp.getUser().getUid());
        map.put("step", "3");
        final Dialog dialog = MyDialogUtils.createLoadingDialog(this, "正在加载...");
        OKHttp3Util.postAsyn("https://shop.example/ymapi/Public/yimei/?service=Shop.GetShopInfoById", map, new OKHttp3Util.ResultCallback<Data<Object>>() {
            @Override
            public void onError(Request request, Exception e) {
                dialog.dismiss();
                KLog.e(TAG, "请求失败:" + e.toString());
                MyUtils.showToast(MerchantIn3Activity.this, "网络请求超时，请重试！");
            }

            @Override
            public void onResponse(Data<Object> response) {
                dialog.dismiss();
                KLog.e(TAG, "请求成功，-->" + response.toString());

                // Only code 1 fills the form; other codes just close the dialog and leave the form
                // empty.
                if (response.getCode() == 1) {
                    GetShopInfoById.InfoBean infoBean = GsonUtil.GsonToBean(response.getInfoData(), GetShopInfoById.InfoBean.class);

                    //身份证正面
                    iv.setVisibility(View.GONE);
                    tv.setVisibility(View.GONE);
                    ivFrZm.setVisibility(View.VISIBLE);
                    // The saved image is loaded even when its URL is empty, but the flag below is
                    // set only for a non-empty URL. A side with no saved image still needs a new
                    // pick.
                    Glide.with(MerchantIn3Activity.this)
                            .load(infoBean.getId_card_z())
                            .into(ivFrZm);
                    if (!TextUtils.isEmpty(infoBean.getId_card_z()))
                        flagZm = true;

                    //身份证反面
                    iv2.setVisibility(View.GONE);
                    tv2.setVisibility(View.GONE);
                    ivFrFm.setVisibility(View.VISIBLE);
                    Glide.with(MerchantIn3Activity.this)
                            .load(infoBean.getId_card_f())
                            .into(ivFrFm);
                    if (!TextUtils.isEmpty(infoBean.getId_card_f()))
                        flagFm = true;

                    // Name and ID number are filled from saved data, so checkout can pass without
                    // the user typing them again.
                    etFrName.setText(infoBean.getShop_username());
                    etFrCardNum.setText(infoBean.getId_card_no());
                }
            }
        });
    }

    /**
     * One handler serves all three views and dispatches on the clicked view's id.
     */
    @OnClick({R.id.tv_save, R.id.rl_upload_zm, R.id.rl_upload_fm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_save://完成
                // The upload starts only if every check passes; checkout has already shown the
                // reason for any failure.
                if (checkout()) {
                    postEnterShopThird();
                }
                break;
            case R.id.rl_upload_zm:
                selectPhoto(ZM_IMAGE);
                break;
            case R.id.rl_upload_fm:
                selectPhoto(FM_IMAGE);
                break;
        }
    }

    /**
     * 添加商家-->第三步-->当前操作步为：3
     */
    private void postEnterShopThird() {
        // Sent as plain form fields next to the files; the name and ID number are trimmed exactly
        // as checkout trimmed them.
        map.clear();
        map.put("shop_id", shop_id);
        map.put("uid", sp.getUser().getUid());
        map.put("shop_username", etFrName.getText().toString().trim());
        map.put("id_card_no", etFrCardNum.getText().toString().trim());

        // Front files come first, then back files, with names in the same order. Both sides picked
        // gives files [front, back] and names ["id_card_z", "id_card_f"]. If only the back was
        // re-picked after a prefill, each array holds one entry and the front is not uploaded
        // again.
        File[] files = new File[fileList.size() + fileList2.size()];
        List<File> allFiles = new ArrayList<>(fileList);
        allFiles.addAll(fileList2);
        for (int i = 0; i < allFiles.size(); i++) {
            files[i] = allFiles.get(i);
        }
        String[] fileName = new String[fileNameList.size() + fileNameList2.size()];
        List<String> allNames = new ArrayList<>(fileNameList);
        allNames.addAll(fileNameList2);
        for (int i = 0; i < allNames.size(); i++) {
            fileName[i] = allNames.get(i);
            KLog.e(TAG, "fileNameList--->" + fileName[i]);
        }
        final Dialog dialog = MyDialogUtils.createLoadingDialog(this, "正在加载...");
        // The name at each index of fileName is sent as the upload field for the file at the same
        // index of files.
        OKHttp3Util.getUploadDelegate().postAsyn("https://shop.example/ymapi/Public/yimei/?service=Shop.PostEnterShopThird", fileName, files, map,
                new OKHttp3Util.ResultCallback<Data<Object>>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        dialog.dismiss();
                        KLog.e(TAG, "请求失败:" + e.toString());
                        MyUtils.showToast(MerchantIn3Activity.this, "网络请求超时，请重试！");
                    }

                    @Override
                    public void onResponse(Data<Object> response) {
                        dialog.dismiss();
                        KLog.e(TAG, "请求成功，-->" + response.toString());
                        // On success the stored status moves forward only when the server's
                        // shop_process compares greater as a string, so it never moves backward.
                        if (response.getCode() == 1) {
                            PostEnterShopFirst.InfoBean infoBean = GsonUtil.GsonToBean(response.getInfoData(), PostEnterShopFirst.InfoBean.class);
                            String shop_process = infoBean.getShop_process();
                            if (shop_process.compareTo(sp.getUser().getShop_status()) > 0) {
                                User.InfoBean userInfo = sp.getUser();
                                userInfo.setShop_status(shop_process);
                                sp.onLoginSuccess(userInfo);
                            }

                            // The next step is given the shop id returned by the server, not the
                            // one this activity received.
                            String shop_id = infoBean.getShop_id();
                            Intent intent = new Intent();
                            intent.setClass(MerchantIn3Activity.this, MerchantIn4Activity.class);
                            intent.putExtra("shop_id", shop_id);
                            startActivity(intent);
                        } else {
                            showTips(response.getMsg());
                        }
                    }
                });
    }

    /**
     * 提交检查
     */
    private boolean checkout() {
        // Checks run in order (front photo, back photo, name, ID number, ID format) and stop at
        // the first failure, so only one tip is shown at a time.
        boolean isSuccess = false;

        if (!flagZm) {
            showTips("请上传法人代表手持身份证正面照");
            return isSuccess;
        }

        if (!flagFm) {
            showTips("请上传法人代表手持身份证反面照");
            return isSuccess;
        }

        if (TextUtils.isEmpty(etFrName.getText().toString().trim())) {
            showTips("请输入姓名");
            return isSuccess;
        }

        if (TextUtils.isEmpty(etFrCardNum.getText().toString().trim())) {
            showTips("请输入身份证号");
            return isSuccess;
        }

        // The number must be non-empty before it is matched against the ID card pattern, so an
        // empty field gets the more specific tip.
        if (!etFrCardNum.getText().toString().trim().matches(Constants.ID_CARD_REGEX)) {
            showTips("请输入正确的身份证号");
            return isSuccess;
        }

        isSuccess = true;
        return isSuccess;
    }

    /**
     * 选择照片
     */
    private void selectPhoto(int requestCode) {
        // The selector draws its thumbnails with this Glide-based loader.
        ImageLoader imageLoader = new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context)
                        .load(path)
                        .into(imageView);
            }
        };

        // Single selection of at most one image, camera allowed, cropping off. The crop size is
        // therefore not applied.
        ImgSelConfig config = new ImgSelConfig.Builder(this, imageLoader)
                // 是否多选
                .multiSelect(false)

                        // 是否记住上次选中记录
                .rememberSelected(false)

                        // "确定"按钮背景色
                .btnBgColor(Color.GRAY)

                        // "确定"按钮文字颜色
                .btnTextColor(Color.BLUE)

                        // 使用沉浸式状态栏
                .statusBarColor(Color.parseColor("#3F51B5"))

                        // 返回图标ResId
                .backResId(R.mipmap.left)

                        // 标题
                .title("图片")

                        // 标题文字颜色
                .titleColor(Color.WHITE)

                        // TitleBar背景色
                .titleBgColor(Color.parseColor("#3F51B5"))

                        // 裁剪大小
                .cropSize(1, 1, 200, 200)
                .needCrop(false)
                        // 是否显示相机
                .needCamera(true)
                        // 最大选择图片数量
                .maxNum(1)
                .build();

        // 跳转到图片选择器
        ImgSelActivity.startActivity(this, config, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // -1 is Activity.RESULT_OK, so a cancelled or failed pick changes nothing. The lists are
        // cleared so a new pick replaces the earlier one instead of adding to it.
        if (requestCode == ZM_IMAGE && resultCode == -1 && data != null) {
            fileNameList.clear();
            fileList.clear();

            //返回已选择的图片数据
            List<String> pathList = data.getStringArrayListExtra("result");
            // Each returned path is shown, its placeholder icon and text are hidden, and a
            // compressed copy is queued under "id_card_z". Since maxNum is 1, this normally runs
            // once.
            for (String path : pathList) {
                Glide.with(this)
                        .load(path)
                        .into(ivFrZm);
                ivFrZm.setVisibility(View.VISIBLE);
                iv.setVisibility(View.GONE);
                tv.setVisibility(View.GONE);

                fileNameList.add("id_card_z");//正面照
                File oldFile3 = new File(path);
                KLog.e("大小---->oldFile3---正---->" + oldFile3.length());
                // The compressed copy is uploaded in place of the original file; the two sizes are
                // logged for comparison.
                File newFile3 = CompressHelper.getDefault(this).compressToFile(oldFile3);
                KLog.e("大小---->newFile3---正---->" + newFile3.length());
                fileList.add(newFile3);
            }

            // Setting the flag after the loop lets checkout accept this side even though no
            // network upload has happened yet.
            flagZm = true;
        } else if (requestCode == FM_IMAGE && resultCode == -1 && data != null) {
            fileNameList2.clear();
            fileList2.clear();

            //         返回已选择的图片数据
            List<String> pathList = data.getStringArrayListExtra("result");
            for (String path : pathList) {
                Glide.with(this)
                        .load(path)
                        .into(ivFrFm);
                ivFrFm.setVisibility(View.VISIBLE);
                iv2.setVisibility(View.GONE);
                tv2.setVisibility(View.GONE);

                fileNameList2.add("id_card_f");//反面照
                File oldFile4 = new File(path);
                KLog.e("大小---->oldFile3---反---->" + oldFile4.length());
                File newFile4 = CompressHelper.getDefault(this).compressToFile(oldFile4);
                KLog.e("大小---->newFile3---反---->" + newFile4.length());
                fileList2.add(newFile4);
            }

            // Marks the back side as done, so checkout now passes its second photo check.
            flagFm = true;
        }
    }
}
