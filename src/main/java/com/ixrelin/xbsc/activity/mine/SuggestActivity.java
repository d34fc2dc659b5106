/*
 * Collects a feedback message, a contact phone or email and up to three pictures, then sends them
 * with the stored user id as one multipart upload. Pictures come back from an image selector
 * screen in onActivityResult and are appended to parallel lists. fileList is shared with the grid
 * adapter and the preview banner, so the grid redraws after each change. The grid's last cell
 * opens the selector, and every other cell opens a full-screen preview dialog. A reply with code 1
 * closes the screen, while any other reply or a network error only shows a message.
 */
package com.ixrelin.xbsc.activity.mine;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.home.BaseActivity;
import com.ixrelin.xbsc.adapter.SuggestPicAdapter;
import com.ixrelin.xbsc.utils.Data;
import com.ixrelin.xbsc.utils.KLog;
import com.ixrelin.xbsc.utils.MyDialogUtils;
import com.ixrelin.xbsc.utils.MyUtils;
import com.ixrelin.xbsc.utils.OKHttp3Util;
import com.ixrelin.xbsc.utils.SharedPreferencesUtil;
import com.ixrelin.xbsc.utils.SoftHideKeyBoardUtil;
import com.ixrelin.xbsc.utils.Constant;
import com.ixrelin.xbsc.view.MyGridView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerClickListener;
import com.youth.banner.loader.ImageLoader;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

//意见反馈
public class SuggestActivity extends BaseActivity implements SuggestPicAdapter.onPicDeleteListener {
    private static final String TAG = "SuggestActivity";
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.et_suggest_content)
    EditText etSuggestContent;
    @Bind(R.id.et_phonenum)
    EditText etPhonenum;
    @Bind(R.id.tv_suggest_submit)
    TextView tvSuggestSubmit;
    @Bind(R.id.suggest_grid)
    MyGridView suggestGrid;
    private SuggestPicAdapter adapter;
    private ImgSelConfig config;
    private String uid;
    /**
     * Form fields for the upload; it is cleared and refilled on each submit, so a retry sends the
     * current text rather than an earlier attempt's.
     */
    private Map map = new HashMap();
    /**
     * Paths of the picked pictures; selectPhoto subtracts its size from the three-picture limit.
     */
    private List<String> imageUrl = new ArrayList<>();
    /**
     * The same list object is handed to SuggestPicAdapter and to the preview banner, so additions
     * here show in both after notifyDataSetChanged.
     */
    private List<File> fileList = new ArrayList<>();
    private List<String> fileNameList = new ArrayList<>();
    /**
     * Counter for the names added in onActivityResult; it only grows, so names keep counting up
     * after deletions.
     */
    private int fileNameIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggest);
        // Binding must happen before the toolbar and edit fields below are used, since they are
        // null until then.
        ButterKnife.bind(this);
        SoftHideKeyBoardUtil.assistActivity(this);
        toolbar(toolbar, "意见反馈", R.mipmap.left);
        //存储
        SharedPreferencesUtil sp = new SharedPreferencesUtil(this);
        // The user id comes from saved preferences and is sent with every submission, and the
        // contact field starts prefilled from the same saved user.
        uid = sp.getUser().getUid();
        etPhonenum.setText(sp.getUser().getUser_tel());
        adapter = new SuggestPicAdapter(this, fileList);
        adapter.setOnPicDeleteListener(this);
        suggestGrid.setAdapter(adapter);
        suggestGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                int count = parent.getCount();
                KLog.e(TAG, "count---->" + count);
                // The grid's last cell acts as the add-picture button. With a count of 3, a tap on
                // position 2 opens the selector, and positions 0 and 1 open the preview.
                if (position == count - 1) {   //最后一个为添加图片（作为借口）
                    //添加或更换图片
                    selectPhoto();
                } else {
                    //点击图片在弹框展示查看
                    final Dialog dialog = new Dialog(SuggestActivity.this, R.style.My_dialog2);
                    View v = LayoutInflater.from(SuggestActivity.this).inflate(R.layout.dialog_comment_pic, null);
                    Banner banner = (Banner) v.findViewById(R.id.dialog_comment_pic_banner);
                    // The banner pages through every picked file, not only the tapped one;
                    // auto-play is off, so the user swipes by hand.
                    banner.setImages(fileList);
                    banner.setImageLoader(new ImageLoader() {
                        @Override
                        public void displayImage(Context context, Object path, ImageView imageView) {
                            imageView.setScaleType(ImageView.ScaleType.CENTER);
                            Glide.with(SuggestActivity.this)
                                    .load(path)
                                    .into(imageView);
                        }
                    });
                    banner.setBannerStyle(1);
                    banner.setIndicatorGravity(5);
                    banner.isAutoPlay(false);
                    banner.start();
                    //点击图片销毁对话框
                    banner.setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            // Tapping any page closes the preview.
                            dialog.dismiss();
                        }
                    });
                    //设置dialog显示在底部
                    dialog.setContentView(v);
                    Window diaWindow = dialog.getWindow();
                    WindowManager.LayoutParams lp = diaWindow.getAttributes();
                    diaWindow.setGravity(Gravity.BOTTOM);
                    WindowManager wm = (WindowManager) SuggestActivity.this.getSystemService(Context.WINDOW_SERVICE);
                    wm.getDefaultDisplay();
                    // Together with bottom gravity, full width and height make the preview cover
                    // the screen.
                    lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    diaWindow.setAttributes(lp);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                }
            }
        });
    }

    @OnClick(R.id.tv_suggest_submit)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_suggest_submit:
                // The check reads the untrimmed text; trimming happens only when postView builds
                // the request.
                if (TextUtils.isEmpty(etSuggestContent.getText().toString())) {
                    MyUtils.showToast(this, "请输入您要反馈的问题或建议！");
                } else if (TextUtils.isEmpty(etPhonenum.getText().toString())) {
                    MyUtils.showToast(this, "请输入您的电话或邮箱！");
                } else {
                    postView();
                }
                break;
        }
    }

    private void postView() {
        map.clear();
        map.put("uid", uid);
        map.put("content", etSuggestContent.getText().toString().trim());
        map.put("contacts", etPhonenum.getText().toString().trim());

        // Copies the picked files into an array for the uploader; the fileName array below is
        // matched to files by index.
        File[] files = new File[fileList.size()];
        for (int i = 0; i < fileList.size(); i++) {
            files[i] = fileList.get(i);
        }
        String[] fileName = new String[fileNameList.size()];
        for (int i = 0; i < fileNameList.size(); i++) {
            // Part names are rebuilt from the list size rather than taken from fileNameList, so
            // two pictures are always sent as pic1 and pic2, even after earlier deletions.
            fileName[i] = "pic" + (i + 1);
            KLog.e(TAG, "fileNameList--->" + fileName[i]);
        }

        // Both callbacks dismiss this loading dialog, so it does not stay up after a reply or an
        // error.
        final Dialog dialog = MyDialogUtils.createLoadingDialog(this, "正在加载...");
        OKHttp3Util.getUploadDelegate().postAsyn(
                "https://app.shop.example/ymapi/Public/yimei/?service=Member.PostView",
                fileName,
                files,
                map,
                new OKHttp3Util.ResultCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        dialog.dismiss();
                        KLog.e(TAG, "请求失败," + e.toString());
                        MyUtils.showToast(SuggestActivity.this, "网络请求超时，请重试！");
                    }

                    @Override
                    public void onResponse(Data response) {
                        dialog.dismiss();
                        KLog.e(TAG, "请求成功=" + response.toString());
                        // Code 1 means the server accepted the feedback, and only then is the
                        // screen closed; in both branches the server's message is shown.
                        if (response.getCode() == 1) {
                            MyUtils.showToast(SuggestActivity.this, response.getMsg());
                            finish();
                        } else {
                            MyUtils.showToast(SuggestActivity.this, response.getMsg());
                        }
                    }
                });
    }

    private void selectPhoto() {
        com.yuyh.library.imgsel.ImageLoader loader = new com.yuyh.library.imgsel.ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        };
        config = new ImgSelConfig.Builder(this, loader)
                // 是否多选
                .multiSelect(true)
                // 记住上次的选中记录
                .rememberSelected(false)
                .btnBgColor(Color.GRAY)
                .btnTextColor(Color.BLUE)
                // 使用沉浸式状态栏
                .statusBarColor(Color.parseColor("#3F51B5"))
                // 返回图标ResId
                .backResId(R.mipmap.left)
                .title("图片")
                .titleColor(Color.WHITE)
                .titleBgColor(Color.parseColor("#3F51B5"))
                .cropSize(1, 1, 200, 200)// 裁剪大小。needCrop为true的时候配置
                .needCrop(true)
                // 使用相机
                .needCamera(true)
                // 最大选择图片数量
                .maxNum(3)
                .build();
        if (imageUrl.size() != 0) {
            // Limits a new selection to the remaining slots: with 2 pictures already picked,
            // maxNum becomes 3 - 2 = 1.
            config.maxNum = config.maxNum - imageUrl.size();
        }
        // When all three slots are used, maxNum is 0 and the selector is not opened.
        if (config.maxNum != 0) {
            ImgSelActivity.startActivity(this, config, Constant.SELECT_PHOTO_SUGGEST);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; a cancelled selection or missing data leaves all lists
        // unchanged.
        if (requestCode == Constant.SELECT_PHOTO_SUGGEST && resultCode == -1 && data != null) {
            // Get image path list
            List<String> pathList = data.getStringArrayListExtra("result");     //返回的多个图片地址为路径
            for (int i = 0; i < pathList.size(); i++) {//添加到fileList中
                // Each returned path is appended to all three lists, which keeps them aligned by
                // index.
                fileNameList.add("pic" + fileNameIndex++);
                fileList.add(new File(pathList.get(i)));
                imageUrl.add(pathList.get(i));
            }
            // The adapter reads fileList directly, so this refresh is all it needs to show the new
            // pictures.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void ToolBarLeftListener() {
        super.ToolBarLeftListener();
        // The toolbar's back arrow closes the screen after the base class handles the click.
        finish();
    }


    @Override
    public void onPicDelete(int position) {
        // Called through the listener registered in onCreate with the grid position of the removed
        // picture. It drops that index from the name and path lists, and the shorter path list
        // frees a slot for the next selection.
        KLog.e("TAG", "所删除的图片的position----->" + position);
        fileNameList.remove(position);
        imageUrl.remove(position);
    }
}
