/*
 * Collects a shop's banner, logo and environment photos and uploads them in one multipart request,
 * then opens MerchantIn5Activity. On start it may fetch the shop's saved images and show them. The
 * user picks images through ImgSelActivity, and onActivityResult compresses each pick and files it
 * into per-category lists. Saving checks that all three kinds exist, merges the category lists
 * into one File array with matching part names, and posts it with the shop and user ids. Each file
 * list has a parallel name list, and imageUrl and fileNameList22 are indexed by grid position.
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
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.nanchen.compresshelper.CompressHelper;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.home.BaseActivity;
import com.ixrelin.xbsc.adapter.UploadEnvironmentPicAdapter;
import com.ixrelin.xbsc.bean.GetShopInfoById;
import com.ixrelin.xbsc.bean.PostEnterShopFirst;
import com.ixrelin.xbsc.bean.User;
import com.ixrelin.xbsc.utils.ActivityUtil2;
import com.ixrelin.xbsc.utils.Data;
import com.ixrelin.xbsc.utils.GsonUtil;
import com.ixrelin.xbsc.utils.KLog;
import com.ixrelin.xbsc.utils.MyDialogUtils;
import com.ixrelin.xbsc.utils.MyUtils;
import com.ixrelin.xbsc.utils.OKHttp3Util;
import com.ixrelin.xbsc.utils.SharedPreferencesUtil;
import com.ixrelin.xbsc.utils.SoftHideKeyBoardUtil;
import com.ixrelin.xbsc.view.MyGridView;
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
 * 提交资料第四步
 */
public class MerchantIn4Activity extends BaseActivity implements UploadEnvironmentPicAdapter.onPicDeleteListener {
    private static final String TAG = "MerchantIn4Activity";
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.iv_ml)
    ImageView ivMl;
    @Bind(R.id.tv_upload_ml)
    TextView tvUploadMl;
    @Bind(R.id.grid_environment)
    MyGridView gridEnvironment;
    @Bind(R.id.iv_logo)
    ImageView ivLogo;
    @Bind(R.id.tv_upload_logo)
    TextView tvUploadLogo;
    @Bind(R.id.toolbar_right)
    TextView toolbarRight;
    @Bind(R.id.tv_save)
    TextView tvSave;
    /**
     * Combined upload list, rebuilt on every save from fileList1, then fileList2, then fileList3,
     * so banner, environment and logo files come in that order.
     */
    private List<Object> fileList = new ArrayList<>();
    /**
     * Banner pick, cleared on each new pick, so it holds at most the files of the latest
     * selection.
     */
    private List<Object> fileList1 = new ArrayList<>();
    /**
     * Environment entries for upload. It holds server entries (non-File objects) plus compressed
     * local Files, and a save strips the non-File ones for good.
     */
    private List<Object> fileList2 = new ArrayList<>();
    /**
     * Backing list of the grid adapter. It mirrors fileList2 but is never filtered by a save, so
     * server images stay shown.
     */
    private List<Object> fileList22 = new ArrayList<>();
    /**
     * Logo pick, cleared on each new pick, like the banner list.
     */
    private List<Object> fileList3 = new ArrayList<>();

    /**
     * The name lists run parallel to the file lists. On save only their combined size matters,
     * because the part names are regenerated from the Modify flags.
     */
    private List<String> fileNameList = new ArrayList<>();
    private List<String> fileNameList1 = new ArrayList<>();

    private List<String> fileNameList22 = new ArrayList<>();
    private List<String> fileNameList2 = new ArrayList<>();

    private List<String> fileNameList3 = new ArrayList<>();
    private SharedPreferencesUtil sp;
    /**
     * One map, cleared before each request, carries the form fields for both the info lookup and
     * the upload.
     */
    private Map map;
    private ImgSelConfig config;
    /**
     * Request codes passed to ImgSelActivity and matched again in onActivityResult to tell which
     * picker returned.
     */
    private static final int UPLOAD_ML = 4;
    private static final int UPLOAD_LOGO = 5;
    private static final int UPLOAD_ENVIRONMENT = 6;
    private int fileNameIndex = 1;//附加给文件名编号

    /**
     * These three flags mean an image of that kind exists, whether from the server or picked here.
     * checkout requires all three.
     */
    private boolean flagMl = false;
    private boolean flagLogo = false;
    private boolean flagEnvironment = false;
    /**
     * These two flags are set only by a local pick. They decide whether part names start with
     * shop_banner and end with shop_logo.
     */
    private boolean flagMlModify = false;
    private boolean flagLogoModify = false;
    private String shop_id;
    private UploadEnvironmentPicAdapter adapter;
    /**
     * Has one entry per environment image in the grid: a numeric placeholder for a server image or
     * a path for a local pick. Its size counts against the three-image limit.
     */
    private List<String> imageUrl = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_in4);
        ButterKnife.bind(this);
        ActivityUtil2.add(this);
        SoftHideKeyBoardUtil.assistActivity(this);
        init();
    }

    /**
     * The grid, the listener and the optional server fetch are set up here, so ButterKnife.bind
     * must already have run.
     */
    private void init() {
        toolbar(toolbar, "上传店铺照片", R.mipmap.left);
        map = new HashMap();
        sp = new SharedPreferencesUtil(this);
        Intent intent = getIntent();
        if (intent != null) {
            shop_id = intent.getStringExtra("shop_id");
        }
        // The adapter is given fileList22 itself, so adding to that list and then calling
        // notifyDataSetChanged updates the grid.
        adapter = new UploadEnvironmentPicAdapter(this, fileList22);
        adapter.setOnPicDeleteListener(this);
        gridEnvironment.setAdapter(adapter);
        gridEnvironment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int count = parent.getCount();
                KLog.e(TAG, "count---->" + count);
                // Only a tap on the last grid cell opens the picker. Taps on other cells do
                // nothing here.
                if (position == (count - 1)) {
                    selectPhoto(UPLOAD_ENVIRONMENT);
                }
            }
        });
//        当前支付流程走到哪一步了
        if (!TextUtils.isEmpty(sp.getUser().getShop_status()) && (sp.getUser().getShop_status().compareTo("4") >= 0 || "0".equals(sp.get("shop_process", "")))) {
            KLog.e(TAG, "当前支付流程走到哪一步了---->" + sp.getUser().getShop_status());
            getShopInfoById();
        }
    }

    @Override
    public void ToolBarLeftListener() {
        super.ToolBarLeftListener();
        finish();
    }

    //    根据商家id查询商家信息
    private void getShopInfoById() {
        // Step 4 tells the server which page's data to return. The shop id comes from the stored
        // user, not from the intent extra.
        map.clear();
        map.put("shop_id", sp.getUser().getShop_id());
        map.put("uid", sp.getUser().getUid());
        map.put("step", "4");
        final Dialog dialog = MyDialogUtils.createLoadingDialog(MerchantIn4Activity.this, "正在加载...");
        OKHttp3Util.postAsyn("https://app.example/ymapi/Public/yimei/?service=Shop.GetShopInfoById", map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                dialog.dismiss();
                KLog.e(TAG, "请求失败:" + e.toString());
                MyUtils.showToast(MerchantIn4Activity.this, "网络请求超时，请重试！");
            }

            @Override
            public void onResponse(Data response) {
                dialog.dismiss();
                KLog.e(TAG, "请求成功，-->" + response.toString());
                // Only code 1 counts as success. Any other code just closes the dialog.
                if (response.getCode() == 1) {
                    // Later saves post this stored shop id, replacing any value taken from the
                    // intent.
                    shop_id = sp.getUser().getShop_id();
                    GetShopInfoById.InfoBean infoBean = GsonUtil.GsonToBean(response.getInfoData(), GetShopInfoById.InfoBean.class);
                    Glide.with(MerchantIn4Activity.this).load(infoBean.getShop_banner()).into(ivMl);
                    Glide.with(MerchantIn4Activity.this).load(infoBean.getShop_logo()).into(ivLogo);
                    if (!TextUtils.isEmpty(infoBean.getShop_banner())) {
                        flagMl = true;
                    }
                    if (!TextUtils.isEmpty(infoBean.getShop_logo())) {
                        flagLogo = true;
                    }
                    // Server images are added to both the upload and display lists. Their names
                    // are plain indexes like "0" and "1", which contain no "pic", so a save
                    // filters them out and only new local files are uploaded. The imageUrl
                    // placeholders make them count toward the limit.
                    if (infoBean.getShop_environment_img() != null) {
                        flagEnvironment = true;
                        fileList2.addAll(infoBean.getShop_environment_img());
                        fileList22.addAll(infoBean.getShop_environment_img());
                        for (int i = 0; i < infoBean.getShop_environment_img().size(); i++) {
                            fileNameList2.add(i + "");
                            fileNameList22.add(i + "");
                            imageUrl.add(i+"");
                        }
                        adapter.setShopId(sp.getUser().getShop_id());
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    //    选择图片
    private void selectPhoto(int code) {
        ImageLoader loader = new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        };

        // The builder's maxNum of 3 is only a default. It is overwritten below for each request
        // code.
        config = new ImgSelConfig.Builder(MerchantIn4Activity.this, loader)
                .multiSelect(true)
                .rememberSelected(false)// 不记住已选图片
                .btnBgColor(Color.GRAY)
                .btnTextColor(Color.BLUE)
                .statusBarColor(Color.parseColor("#3F51B5"))
                .backResId(R.mipmap.left)
                .title("图片")
                .titleColor(Color.WHITE)
                .titleBgColor(Color.parseColor("#3F51B5"))
                .cropSize(1, 1, 200, 200)
                .needCrop(false)
                .needCamera(true)
                .maxNum(3)
                .build();

        // Banner and logo allow a single image.
        if (code == UPLOAD_ML || code == UPLOAD_LOGO) {
            config.maxNum = 1;
            ImgSelActivity.startActivity(this, config, code);
        } else {
            // Environment slots are three minus the images already shown. With two shown, one more
            // may be picked; with three, the picker is not opened at all.
            config.maxNum = 3;
            if (imageUrl.size() != 0) {
                config.maxNum = config.maxNum - imageUrl.size();
            }
            if (config.maxNum != 0) {
                ImgSelActivity.startActivity(this, config, code);
            }
        }
    }

    @OnClick({R.id.tv_upload_ml, R.id.tv_upload_logo, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_upload_ml:
                selectPhoto(UPLOAD_ML);
                break;
            case R.id.tv_upload_logo:
                selectPhoto(UPLOAD_LOGO);
                break;
            case R.id.tv_save:
                // The upload starts only after checkout passes.
                if (checkout()) {
                    postEnterShopFour();
                }
                break;
        }
    }


    private void postEnterShopFour() {
        // The form carries the field shop_id, which may come from the intent or from the server
        // lookup, plus the stored uid.
        map.clear();
        map.put("shop_id", shop_id);
        map.put("uid", sp.getUser().getUid());

        // Server entries in fileList2 are not Files and cannot be cast below, so they are removed.
        // The removal changes fileList2 itself, which onPicDelete allows for.
        List<Object> fileDel = new ArrayList<>();
        for (int i = 0; i < fileList2.size(); i++) {
            KLog.e("TAG", "需要上传得文件2---》" + fileList2.get(i));
            if (!(fileList2.get(i) instanceof File)) {
                fileDel.add(fileList2.get(i));
            }
        }
        fileList2.removeAll(fileDel);
        fileList.clear();
        fileList.addAll(fileList1);
        fileList.addAll(fileList2);
        fileList.addAll(fileList3);
        KLog.e("TAG", "fileList---->" + fileList.size());
        KLog.e("TAG", "fileList1---->" + fileList1.size());
        KLog.e("TAG", "fileList2---->" + fileList2.size());
        KLog.e("TAG", "fileList3---->" + fileList3.size());
        // The cast is valid because only File objects remain in the three merged lists.
        File[] files = new File[fileList.size()];
        for (int i = 0; i < fileList.size(); i++) {
            files[i] = (File) fileList.get(i);
        }
        List<String> fileNameDel = new ArrayList<>();
        for (int i = 0; i < fileNameList2.size(); i++) {
            // Server names are bare indexes without "pic", so this keeps the name count equal to
            // the remaining local files.
            if (!fileNameList2.get(i).contains("pic")) {
                fileNameDel.add(fileNameList2.get(i));
            }
        }
        fileNameList2.removeAll(fileNameDel);
        fileNameList.clear();
        fileNameList.addAll(fileNameList1);
        fileNameList.addAll(fileNameList2);
        fileNameList.addAll(fileNameList3);
        // Only the array length comes from fileNameList. Each slot is filled by the branches
        // below, and their layout follows the merge order of files. Example: banner changed, two
        // new environment images and logo changed gives shop_banner, pic1, pic2, shop_logo. With
        // only two environment images it gives pic1, pic2.
        String[] fileName = new String[fileNameList.size()];
        if (flagMlModify) {
            fileName[0] = "shop_banner";
            if (flagLogoModify) {
                // Pictures sit between the banner slot and the logo slot, so the index i doubles
                // as the picture number.
                for (int i = 1; i < fileNameList.size() - 1; i++) {
                    fileName[i] = "pic" + i;
                    KLog.e(TAG, "fileNameList1--->" + fileName[i]);
                }
                fileName[fileNameList.size() - 1] = "shop_logo";
            } else {
                for (int i = 1; i < fileNameList.size(); i++) {
                    fileName[i] = "pic" + i;
                    KLog.e(TAG, "fileNameList1--->" + fileName[i]);
                }
            }

        } else {
            if (flagLogoModify) {
                // With no banner slot, pictures start at index 0, so the number is i + 1.
                for (int i = 0; i < fileNameList.size() - 1; i++) {
                    fileName[i] = "pic" + (i + 1);
                    KLog.e(TAG, "fileNameList1--->" + fileName[i]);
                }
                fileName[fileNameList.size() - 1] = "shop_logo";
            } else {
                for (int i = 0; i < fileNameList.size(); i++) {
                    fileName[i] = "pic" + (i + 1);
                    KLog.e(TAG, "fileNameList1--->" + fileName[i]);
                }
            }
        }
        for (int i = 0; i < fileName.length; i++) {
            KLog.e("TAG", "需要上传得文件名---》" + fileName[i]);
        }
        for (int i = 0; i < files.length; i++) {
            KLog.e("TAG", "需要上传得文件1---》" + files[i]);
        }
        final Dialog dialog = MyDialogUtils.createLoadingDialog(MerchantIn4Activity.this, "正在加载...");
        // The names and files arrays line up by index, so each file is sent under the part name at
        // the same position.
        OKHttp3Util.getUploadDelegate().postAsyn("https://app.example/ymapi/Public/yimei/?service=Shop.PostEnterShopFour", fileName, files, map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                dialog.dismiss();
                KLog.e(TAG, "请求失败:" + e.toString());
                MyUtils.showToast(MerchantIn4Activity.this, "网络请求超时，请重试！");
                // Clearing here is harmless, because the next save rebuilds both combined lists
                // from the category lists.
                fileList.clear();
                fileNameList.clear();
            }

            @Override
            public void onResponse(Data response) {
                dialog.dismiss();
                KLog.e(TAG, "请求成功，-->" + response.toString());
                if (response.getCode() == 1) {
                    PostEnterShopFirst.InfoBean infoBean = GsonUtil.GsonToBean(response.getInfoData(), PostEnterShopFirst.InfoBean.class);
                    String shop_process = infoBean.getShop_process();//商家入驻流程进度
                    // The progress strings are compared as text. The stored user is updated only
                    // when the server reports a later step.
                    if (shop_process.compareTo(sp.getUser().getShop_status()) > 0) {
                        User.InfoBean user = sp.getUser();
                        user.setShop_status(shop_process);
                        sp.onLoginSuccess(user);
                    }
                    // This local variable shadows the field. The next screen gets the id from the
                    // response.
                    String shop_id = infoBean.getShop_id();//商家id
                    Intent intent = new Intent();
                    intent.setClass(MerchantIn4Activity.this, MerchantIn5Activity.class);
                    intent.putExtra("shop_id", shop_id);
                    startActivity(intent);
                } else {
                    showTips(response.getMsg());
                }
            }
        });
    }

    //    检查必填选项的填写
    private boolean checkout() {
        // Fields are checked in order: banner, then environment, then logo. Only the first missing
        // one is reported.
        boolean c = false;

        if (!flagMl) {
            showTips("请上传门脸图");
            return c;
        }

        if (!flagEnvironment) {
            showTips("请上传店内环境图");
            return c;
        }
        if (!flagLogo) {
            showTips("请上传门店LOGO");
            return c;
        }

        c = true;
        return c;
    }

    @Override
    public void onPicDelete(int position) {
        KLog.e("TAG", "所删除的图片的position----->" + position);
        // Server entries already dropped from fileList2 by a save shift its positions.
        int offset = imageUrl.size() - fileList2.size();
        if (position >= offset) {
            fileList2.remove(position - offset);
            fileNameList2.remove(position - offset);
        }
        fileNameList22.remove(position);
        imageUrl.remove(position);
        // Once every image is gone, checkout again asks for an environment image.
        if (imageUrl.isEmpty()) {
            flagEnvironment = false;
        }
    }

    //    接收数据，得到图片并显示
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == UPLOAD_ENVIRONMENT && resultCode == RESULT_OK && data != null) {
            // Each pick is compressed, and the compressed file goes into both the upload and
            // display lists, while imageUrl keeps the original path.
            List<String> pathList = data.getStringArrayListExtra("result");
            for (int i = 0; i < pathList.size(); i++) {
                // fileNameIndex is bumped twice per image, so the first two picks get pic1 and
                // pic3 here and pic2 and pic4 in fileNameList22. Only the "pic" substring is used
                // later.
                fileNameList2.add("pic" + fileNameIndex++);
                fileNameList22.add("pic" + fileNameIndex++);
                imageUrl.add(pathList.get(i));
                File oldFile = new File(pathList.get(i));//选择的原始图片
                KLog.e("大小---->oldFile4---环境+" + i + "---->" + oldFile.length());
                File newFile = CompressHelper.getDefault(this).compressToFile(oldFile);//压缩后的图片
                KLog.e("大小---->newFile4---环境+" + i + "---->" + newFile.length());
                fileList2.add(newFile);
                fileList22.add(newFile);
            }
            flagEnvironment = true;
            adapter.notifyDataSetChanged();

        } else if (requestCode == UPLOAD_ML && resultCode == RESULT_OK && data != null) {
            // A new banner pick replaces the earlier one instead of adding to it. The shown image
            // loads from the original path, not the compressed file.
            flagMlModify = true;
            fileNameList1.clear();
            fileList1.clear();
            List<String> pathList = data.getStringArrayListExtra("result");
            for (int i = 0; i < pathList.size(); i++) {
                fileNameList1.add("shop_banner");
                Glide.with(this).load(pathList.get(i)).into(ivMl);
                File oldFile = new File(pathList.get(i));//选择的原始图片
                KLog.e("大小---->oldFile4---门脸+" + i + "---->" + oldFile.length());
                File newFile = CompressHelper.getDefault(this).compressToFile(oldFile);//压缩后的图片
                KLog.e("大小---->newFile4---门脸+" + i + "---->" + newFile.length());
                fileList1.add(newFile);
            }
            flagMl = true;
        } else if (requestCode == UPLOAD_LOGO && resultCode == RESULT_OK && data != null) {
            // The logo follows the same replace-and-compress steps as the banner, and its single
            // part is placed last in the upload.
            flagLogoModify = true;
            fileNameList3.clear();
            fileList3.clear();
            List<String> pathList = data.getStringArrayListExtra("result");
            for (int i = 0; i < pathList.size(); i++) {
                fileNameList3.add("shop_logo");
                Glide.with(this).load(pathList.get(i)).into(ivLogo);
                File oldFile = new File(pathList.get(i));//选择的原始图片
                KLog.e("大小---->oldFile4---logo+" + i + "---->" + oldFile.length());
                File newFile = CompressHelper.getDefault(this).compressToFile(oldFile);//压缩后的图片
                KLog.e("大小---->newFile4---logo+" + i + "---->" + newFile.length());
                fileList3.add(newFile);
            }
            flagLogo = true;
        }
    }


}
