/*
 * Lets the user rate a purchased item with stars, text, an anonymity toggle and up to nine photos,
 * or shows an already saved review read-only, depending on the "tag" extra. init reads the ids and
 * the mode from the intent. In write mode, the toolbar's right button validates the input and
 * posts a multipart request whose endpoint is chosen by the "type" extra; a response code of 1
 * returns RESULT_OK and closes the screen. In view mode, getEvaluateInfo fetches the stored review
 * and fills the second grid. Picked photos live in three parallel lists (files, form names,
 * paths): onActivityResult appends to them and the adapter's delete icon removes from them at the
 * same index.
 */
package com.ixrelin.xbsc.activity.order;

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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.home.BaseActivity;
import com.ixrelin.xbsc.adapter.EvaluatePicAdapter2;
import com.ixrelin.xbsc.bean.EvaluateDetail;
import com.ixrelin.xbsc.utils.Data;
import com.ixrelin.xbsc.utils.GsonUtil;
import com.ixrelin.xbsc.utils.KLog;
import com.ixrelin.xbsc.utils.MyDialogUtils;
import com.ixrelin.xbsc.utils.MyUtils;
import com.ixrelin.xbsc.utils.OKHttp3Util;
import com.ixrelin.xbsc.utils.SharedPreferencesUtil;
import com.ixrelin.xbsc.utils.SoftHideKeyBoardUtil;
import com.ixrelin.xbsc.utils.Constant;
import com.ixrelin.xbsc.view.MyGridView;
import com.ixrelin.xbsc.view.StarBarView;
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

/**
 * 订单评价
 */
public class OrderEvaluationActivity extends BaseActivity {

    private static final String TAG = "OrderEvaluationActivity";
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.ll_is_anonymity)
    LinearLayout llIsAnonymity;
    @Bind(R.id.iv_is_anonymity)
    ImageView ivIsAnonymity;
    @Bind(R.id.iv_pic)
    ImageView ivPic;
    @Bind(R.id.sbv_score)
    StarBarView sbvScore;
    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.evaluation_grid)
    MyGridView evaluationGrid;
    @Bind(R.id.evaluation_grid2)
    MyGridView evaluationGrid2;
    private String uid;
    /**
     * One map is reused for every request, so each request method clears it before filling in its
     * own keys.
     */
    private Map map;
    /**
     * Selects the endpoint on submit ("1" or "0") and is sent as-is when loading a saved review.
     */
    private String type;
    private String order_id;
    private String order_goods_id;
    private String goods_id;

    private int width;
    private EvaluatePicAdapter adapter;
    /**
     * Toggled between 0 and 1 by onClick and sent as is_anonymous in both submit requests.
     */
    private int isAnonymity = 0;//是否匿名

    /**
     * Paths of the picked photos; its size is what selectPhoto subtracts from the nine-photo
     * limit.
     */
    private List<String> imageUrl = new ArrayList<>();
    /**
     * Copy of the saved review's image list, read by the full-screen viewer at tap time; it stays
     * empty until getEvaluateInfo succeeds.
     */
    private List<String> imgs2 = new ArrayList<>();
    private String imageUrl1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView and ButterKnife.bind must run before init, because init writes to the
        // bound views at once.
        super.onCreate(savedInstanceState);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_order_evaluation);
        ButterKnife.bind(this);

        //获取手机宽度
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        width = wm.getDefaultDisplay().getWidth();
        //初始化
        init();
        SoftHideKeyBoardUtil.assistActivity(this);
    }


    /**
     * Kept index-aligned with fileNameList and imageUrl: every add and every delete touches all
     * three lists at the same position.
     */
    private List<File> fileList = new ArrayList<>();
    private List<String> fileNameList = new ArrayList<>();

    private void init() {
        // Created here, before either mode branch, because getEvaluateInfo below clears and fills
        // it straight away.
        map = new HashMap();
        SharedPreferencesUtil sp = new SharedPreferencesUtil(this);
        uid = sp.getUser().getUid();
        type = getIntent().getStringExtra("type");
        // Three caller tags open the writable form with the upload grid, and "Evaluationed" opens
        // the read-only view; any other tag, or none, sets up neither mode.
        if ("MyOrderList".equals(getIntent().getStringExtra("tag"))
                || "OrderDetails".equals(getIntent().getStringExtra("tag"))
                || "WaitEvaluation".equals(getIntent().getStringExtra("tag"))) {//根据不同条件 展示不同的View
            Intent intent = getIntent();
            order_id = intent.getStringExtra("order_id");
            order_goods_id = intent.getStringExtra("order_goods_id");
            imageUrl1 = intent.getStringExtra("imageUrl");
            KLog.e(TAG, imageUrl1);
            Glide.with(OrderEvaluationActivity.this).load(imageUrl1).placeholder(R.mipmap.zwt).into(ivPic);

            evaluationGrid.setVisibility(View.VISIBLE);
            evaluationGrid2.setVisibility(View.GONE);

            // The fourth argument gives the toolbar a right-side "publish" action that leads to
            // ToolBarRightListener; the view-mode call below passes no such text.
            toolbar(toolbar, "订单评价", R.mipmap.left, "发布");
        } else if ("Evaluationed".equals(getIntent().getStringExtra("tag"))) {
            order_goods_id = getIntent().getStringExtra("order_goods_id");
            evaluationGrid.setVisibility(View.GONE);
            evaluationGrid2.setVisibility(View.VISIBLE);
            // In view mode the text box is disabled, and the rating is frozen once the saved
            // review arrives.
            etContent.setEnabled(false);
            toolbar(toolbar, "订单评价", R.mipmap.left);


            getEvaluateInfo();

        }

        // Registered in both modes, but evaluationGrid2 is only visible in view mode. Every tap
        // opens the same full-screen pager over imgs2, whatever position was tapped.
        evaluationGrid2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int count = parent.getCount();
                KLog.e(TAG, "count---->" + count);

                final Dialog dialog = new Dialog(OrderEvaluationActivity.this, R.style.My_dialog2);
                View v = LayoutInflater.from(OrderEvaluationActivity.this).inflate(R.layout.dialog_comment_pic, null);
                Banner banner = (Banner) v.findViewById(R.id.dialog_comment_pic_banner);
                banner.setImages(imgs2);
                banner.setImageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        Glide.with(OrderEvaluationActivity.this).load(path).into(imageView);
                    }
                });
                banner.setBannerStyle(1);
                banner.setIndicatorGravity(5);
                banner.isAutoPlay(false);
                banner.start();
                banner.setOnBannerClickListener(new OnBannerClickListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        dialog.dismiss();
                    }
                });

                dialog.setContentView(v);
                Window diaWindow = dialog.getWindow();
                WindowManager.LayoutParams lp = diaWindow.getAttributes();
                // Bottom gravity combined with MATCH_PARENT in both directions makes the dialog
                // cover the whole screen; tapping any page, or outside the dialog, dismisses it.
                diaWindow.setGravity(Gravity.BOTTOM);
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;

                diaWindow.setAttributes(lp);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }
        });

        // The adapter reads fileList directly, so every change to that list must be followed by
        // notifyDataSetChanged to resize the grid.
        adapter = new EvaluatePicAdapter(this);
        evaluationGrid.setAdapter(adapter);
    }

    @Override
    public void ToolBarRightListener() {
        super.ToolBarRightListener();
        // Checks run in order and only the first failure shows a tip: for example, a zero rating
        // with empty text reports only the missing score.
        if (sbvScore.getStarRating() <= 0) {
            showTips("请打分！");
        } else if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
            showTips("请输入评价内容！");
        } else {
            // Submitting only happens outside view mode, and only for type "1" or "0"; any other
            // type passes validation but sends nothing.
            if (!"Evaluationed".equals(getIntent().getStringExtra("tag"))) {
                if ("1".equals(type)) {
                    postCollageEvaluate();
                } else if ("0".equals(type)) {
                    postEvaluate();
                }

            }
        }
    }

    /**
     * 提交评价（type 为 1）
     */
    private void postCollageEvaluate() {
        map.clear();
        map.put("user_id", uid);
        map.put("order_id", order_id);
        map.put("scores", String.valueOf(sbvScore.getStarRating()));
        map.put("content", etContent.getText().toString().trim());
        // The value is 0 or 1, stored as an Integer, while the other values in the map are
        // strings.
        map.put("is_anonymous", isAnonymity);

        // Copies the picked files into an array in pick order, so files[i] pairs with fileName[i]
        // in the upload.
        File[] files = new File[fileList.size()];
        for (int i = 0; i < fileList.size(); i++) {
            files[i] = fileList.get(i);
            KLog.e("上传的图片---->", "files--->" + files[i]);
        }

        String[] fileName = new String[fileNameList.size()];
        for (int i = 0; i < fileNameList.size(); i++) {
            // Part names are rebuilt from each slot's index: with three photos the parts are pic1,
            // pic2 and pic3, whatever names fileNameList holds.
            fileName[i] = "pic" + (i + 1);
            KLog.e(TAG, "fileNameList--->" + fileName[i]);
        }
        KLog.e("上传的图片---->", "fileName--->" + fileName.length + ",fileList---->" + files.length);

        final Dialog dialog = MyDialogUtils.createLoadingDialog(OrderEvaluationActivity.this, "正在提交...");
        // postAsyn sends the map fields together with each file under its paired part name. Both
        // callbacks dismiss the loading dialog before doing anything else.
        OKHttp3Util.getUploadDelegate().postAsyn("https://app.shop.example/ymapi/Public/yimei/?service=Beauty.PostCollageEvaluate", fileName, files, map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                dialog.dismiss();
                KLog.e(TAG, "请求失败:" + e.toString());
                MyUtils.showToast(OrderEvaluationActivity.this, "网络请求超时，请重试！");
            }

            @Override
            public void onResponse(Data response) {
                dialog.dismiss();
                KLog.e(TAG, "请求成功，-->" + response.toString());
                // A code of 1 means success: the server message is shown, RESULT_OK is set for the
                // calling activity, and the screen closes. Any other code shows the message and
                // keeps the form so the user can retry.
                if (response.getCode() == 1) {
                    MyUtils.showToast(OrderEvaluationActivity.this, response.getMsg());
                    setResult(RESULT_OK);
                    finish();
                } else {
                    MyUtils.showToast(OrderEvaluationActivity.this, response.getMsg());
                }
            }
        });
    }

    /**
     * 提交评价（type 为 0）
     */
    private void postEvaluate() {
        // Unlike postCollageEvaluate, this request sends the user as "uid" rather than "user_id"
        // and also includes order_goods_id.
        map.clear();
        map.put("uid", uid);
        map.put("order_id", order_id);
        map.put("order_goods_id", order_goods_id);
        map.put("scores", String.valueOf(sbvScore.getStarRating()));
        map.put("content", etContent.getText().toString().trim());
        map.put("is_anonymous", isAnonymity);

        File[] files = new File[fileList.size()];
        for (int i = 0; i < fileList.size(); i++) {
            files[i] = fileList.get(i);
            KLog.e("上传的图片---->", "files--->" + files[i]);
        }

        String[] fileName = new String[fileNameList.size()];
        for (int i = 0; i < fileNameList.size(); i++) {
            fileName[i] = "pic" + (i + 1);
            KLog.e(TAG, "fileNameList--->" + fileName[i]);
        }
        KLog.e("上传的图片---->", "fileName--->" + fileName.length + ",fileList---->" + files.length);

        final Dialog dialog = MyDialogUtils.createLoadingDialog(OrderEvaluationActivity.this, "正在提交...");
        OKHttp3Util.getUploadDelegate().postAsyn("https://app.shop.example/ymapi/Public/yimei/?service=Member.PostEvaluate", fileName, files, map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                dialog.dismiss();
                KLog.e(TAG, "请求失败:" + e.toString());
                MyUtils.showToast(OrderEvaluationActivity.this, "网络请求超时，请重试！");
            }

            @Override
            public void onResponse(Data response) {
                dialog.dismiss();
                KLog.e(TAG, "请求成功，-->" + response.toString());
                if (response.getCode() == 1) {
                    MyUtils.showToast(OrderEvaluationActivity.this, response.getMsg());
                    setResult(RESULT_OK);
                    finish();
                } else {
                    MyUtils.showToast(OrderEvaluationActivity.this, response.getMsg());
                }
            }
        });
    }

    /**
     * Loads the saved review for view mode using uid, type and order_goods_id, all set in init
     * before this is called.
     */
    public void getEvaluateInfo() {
        map.clear();
        map.put("uid", uid);
        map.put("type", type);
        map.put("order_goods_id", order_goods_id);

        final Dialog dialog = MyDialogUtils.createLoadingDialog(OrderEvaluationActivity.this, "正在加载...");
        OKHttp3Util.postAsyn("https://app.shop.example/ymapi/Public/yimei/?service=Member.GetEvaluateInfo", map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                dialog.dismiss();
                KLog.e(TAG, "请求失败:" + e.toString());
                MyUtils.showToast(OrderEvaluationActivity.this, "网络请求超时，请重试！");
            }

            @Override
            public void onResponse(Data response) {
                dialog.dismiss();
                KLog.e(TAG, "请求成功，-->" + response.toString());
                if (response.getCode() == 1) {
                    // Parses the info payload into an InfoBean. On a code other than 1 nothing is
                    // filled in and no message is shown.
                    EvaluateDetail.InfoBean infoBean = GsonUtil.GsonToBean(response.getInfoData(), EvaluateDetail.InfoBean.class);
                    Glide.with(OrderEvaluationActivity.this).load(infoBean.getGoods_image()).placeholder(R.mipmap.zwt).into(ivPic);

                    // A null or blank score leaves the star bar at its default instead of being
                    // parsed.
                    if (infoBean.getScores() != null && !TextUtils.isEmpty(infoBean.getScores())) {
                        sbvScore.setStarRating(Float.parseFloat(infoBean.getScores()));
                    }
                    sbvScore.setIsIndicator(true);
                    etContent.setText(infoBean.getContent());


                    List<String> imgs = infoBean.getImage();
                    
                    // Cleared before refilling, so calling this again replaces the pager's images
                    // rather than adding duplicates.
                    imgs2.clear();
                    for (int i = 0; i < imgs.size(); i++) {
                        imgs2.add(imgs.get(i));
                    }

                    // The grid's adapter gets the list from the response itself, while the click
                    // dialog reads the imgs2 copy.
                    EvaluatePicAdapter2 adapter2 = new EvaluatePicAdapter2(OrderEvaluationActivity.this, imgs);
                    evaluationGrid2.setAdapter(adapter2);


                }
            }
        });
    }

    @OnClick({R.id.ll_is_anonymity})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_is_anonymity://是否使用匿名
                // Each tap flips the flag and swaps the icon between the anonymous and named
                // images, so the icon always matches the value that will be sent.
                if (isAnonymity == 0) {
                    isAnonymity = 1;
                    ivIsAnonymity.setImageResource(R.mipmap.evaluation_niming);
                } else {
                    isAnonymity = 0;
                    ivIsAnonymity.setImageResource(R.mipmap.evaluation_shiming);
                }
                break;
        }
    }

    /**
     * 选择图片
     */
    private void selectPhoto() {

        // Used by the picker to draw its thumbnails through Glide.
        com.yuyh.library.imgsel.ImageLoader loader = new com.yuyh.library.imgsel.ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        };
        // Multi-select picker with camera, a 1:1 crop at 200 by 200, and a cap of nine images,
        // reduced below by the photos already picked.
        ImgSelConfig config = new ImgSelConfig.Builder(this, loader)
                // 是否多选
                .multiSelect(true)
                // 是否记住上次选中记录
                .rememberSelected(false)
                // 确定按钮背景色
                .btnBgColor(Color.GRAY)
                // 确定按钮文字颜色
                .btnTextColor(Color.BLUE)
                // 状态栏颜色
                .statusBarColor(Color.parseColor("#3F51B5"))
                // 返回图标ResId
                .backResId(R.mipmap.left)
                .title("图片")
                .titleColor(Color.WHITE)
                .titleBgColor(Color.parseColor("#3F51B5"))
                .cropSize(1, 1, 200, 200)
                .needCrop(true)
                .needCamera(true)
                .maxNum(9)
                .build();

        // The cap is lowered by the photos already chosen: with 4 picked, maxNum becomes 9 - 4 =
        // 5.
        if (imageUrl.size() != 0) {
            config.maxNum -= imageUrl.size();
        }
        // With 9 already picked, maxNum is 0 and the picker is not opened at all.
        if (config.maxNum != 0) {
            ImgSelActivity.startActivity(this, config,Constant.SELECT_PHOTO_ORDER_COMMENT);
        }
    }

    /**
     * Keeps counting up across picks and is never reduced on delete, so names in fileNameList can
     * skip numbers; the upload methods number their parts by position instead.
     */
    private int fileNameIndex = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only this screen's picker request with RESULT_OK; a cancelled pick leaves all
        // three lists unchanged.
        if (requestCode == Constant.SELECT_PHOTO_ORDER_COMMENT && resultCode == RESULT_OK) {
            if (data != null) {
                List<String> pathList = data.getStringArrayListExtra("result");
                // Each returned path is appended to all three lists at the same index, keeping
                // them aligned for delete and upload.
                for (int i = 0; i < pathList.size(); i++) {
                    fileNameList.add("pic" + (fileNameIndex++));
                    fileList.add(new File(pathList.get(i)));
                    imageUrl.add(pathList.get(i));
                }
                adapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void ToolBarLeftListener() {
        super.ToolBarLeftListener();
        finish();
    }

    /**
     * Shows the picked photos followed by a trailing "add photo" cell, reading the outer fileList
     * directly instead of holding a copy.
     */
    public class EvaluatePicAdapter extends BaseAdapter {

        private Context mContext;

        public EvaluatePicAdapter(Context context) {
            mContext = context;
        }

        @Override
        public int getCount() {
            // With 0 files the count is 1 (only the add cell), with 3 files it is 4 (three photos
            // plus the add cell), and with 9 files it is 9 (no add cell).
            return fileList.size() == 0 ? 1 : fileList.size() == 9 ? fileList.size() : fileList.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return fileList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Reuses a recycled cell's holder from its tag, so the id lookups run only when a cell
            // is inflated.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_gv_evaluate_pic, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            if (fileList.size() == 0) {
                Glide.with(mContext).load(R.mipmap.add_photo).placeholder(R.mipmap.zwt).into(holder.itemGvSuggestIvPic);
            } else {
                // Positions below the file count show the file itself; the one position past the
                // end shows the add-photo icon.
                if (position < fileList.size()) {
                    File file = fileList.get(position);
                    Glide.with(mContext).load(file).placeholder(R.mipmap.zwt).into(holder.itemGvSuggestIvPic);

                } else {
                    Glide.with(mContext).load(R.mipmap.add_photo).placeholder(R.mipmap.zwt).into(holder.itemGvSuggestIvPic);
                }
            }

            if (position == 9) {
                holder.itemGvSuggestIvPic.setVisibility(View.VISIBLE);
                holder.itemGvSuggestIvDel.setVisibility(View.GONE);
            } else if (fileList.size() == 0 || position == fileList.size()) {
                holder.itemGvSuggestIvDel.setVisibility(View.GONE);
                holder.itemGvSuggestIvPic.setVisibility(View.VISIBLE);
            } else {
                holder.itemGvSuggestIvDel.setVisibility(View.VISIBLE);
                holder.itemGvSuggestIvPic.setVisibility(View.VISIBLE);
            }

            // The listener is set again on every getView call, capturing the position this cell is
            // drawn at now.
            holder.itemGvSuggestIvDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    KLog.e("点击删除了");

                    // Removes the same index from all three lists so they stay aligned. Deleting
                    // from nine photos brings the add cell back: count goes from 9 to 8 + 1 = 9.
                    fileList.remove(position);
                    fileNameList.remove(position);
                    imageUrl.remove(position);
                    notifyDataSetChanged();
                }
            });

            // The add cell opens the picker; a photo cell opens a full-screen pager over the
            // picked files.
            holder.itemGvSuggestIvPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    KLog.e("图片点击了");
                    if (fileList.size() == 0) {//没有图片，刚进入界面
                        selectPhoto();
                    } else if (position == fileList.size()) {//点击添加事件
                        selectPhoto();
                    } else {//点击查看事件
                        final Dialog dialog = new Dialog(OrderEvaluationActivity.this, R.style.My_dialog2);
                        View v = LayoutInflater.from(OrderEvaluationActivity.this).inflate(R.layout.dialog_comment_pic, null);
                        Banner banner = (Banner) v.findViewById(R.id.dialog_comment_pic_banner);
                        // The pager receives File objects, which Glide loads through the Object
                        // path in displayImage.
                        banner.setImages(fileList);
                        banner.setImageLoader(new ImageLoader() {
                            @Override
                            public void displayImage(Context context, Object path, ImageView imageView) {
                                imageView.setScaleType(ImageView.ScaleType.CENTER);
                                Glide.with(OrderEvaluationActivity.this).load(path).into(imageView);
                            }
                        });
                        banner.setBannerStyle(1);
                        banner.setIndicatorGravity(5);
                        banner.isAutoPlay(false);
                        banner.start();
                        banner.setOnBannerClickListener(new OnBannerClickListener() {
                            @Override
                            public void OnBannerClick(int position) {
                                dialog.dismiss();
                            }
                        });

                        dialog.setContentView(v);
                        Window diaWindow = dialog.getWindow();
                        WindowManager.LayoutParams lp = diaWindow.getAttributes();
                        diaWindow.setGravity(Gravity.BOTTOM);
                        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                        wm.getDefaultDisplay();
                        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;

                        diaWindow.setAttributes(lp);
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.show();
                    }
                }
            });

            return convertView;

        }

        /**
         * Holds a cell's two image views, bound from the inflated cell layout and cached in the
         * view's tag by getView.
         */
        class ViewHolder {
            @Bind(R.id.item_gv_suggest_iv_pic)
            ImageView itemGvSuggestIvPic;
            @Bind(R.id.item_gv_suggest_iv_delete)
            ImageView itemGvSuggestIvDel;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }


}
