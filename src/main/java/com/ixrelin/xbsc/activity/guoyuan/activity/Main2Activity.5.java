package com.ixrelin.xbsc.activity.guoyuan.activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixrelin.xbsc.MyApplication;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.guoyuan.bean.AddFeedbackViewBean;
import com.ixrelin.xbsc.activity.guoyuan.bean.DefaultBean;
import com.ixrelin.xbsc.activity.guoyuan.bean.FeedbackListBean;
import com.ixrelin.xbsc.activity.guoyuan.bean.ZnxImageBean;
import com.ixrelin.xbsc.activity.guoyuan.utils.ImagPagerUtil;
import com.ixrelin.xbsc.activity.guoyuan.utils.LoadingUtils;
import com.ixrelin.xbsc.activity.guoyuan.utils.MyDialogUtils;
import com.ixrelin.xbsc.activity.guoyuan.utils.MyUtils;
import com.ixrelin.xbsc.activity.guoyuan.utils.OKHttp3Util;
import com.ixrelin.xbsc.activity.guoyuan.utils.ReadImgToBinary2;
import com.ixrelin.xbsc.activity.guoyuan.utils.SPrefUtil;
import com.ixrelin.xbsc.activity.home.BaseActivity;
import com.ixrelin.xbsc.utils.KLog;
import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;
import java.util.Map;

import okhttp3.Request;

public class Main2Activity extends BaseActivity implements View.OnTouchListener, View.OnClickListener {

    private ImageView iv_znx_image1;
    private ImageView iv_znx_image2;
    private ImageView iv_znx_image3;
    private Map znxImageBase64;
    private EditText et_znx_title;
    private EditText et_znx_content;
    private String imagePic1;
    private String imagePic2;
    private String imagePic3;
    private int isSelectPic;
    private int isSelectPic1;
    private int isSelectPic2;

    private Map<String, String> map;
    private ImageLoader loader;

    /**
     * 展示站内信详情Dialog
     *
     * @param resultBean 站内信信息
     */
    private void showZhanNeiXinXiangQingDialog(final FeedbackListBean.ResultBean resultBean) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_zhan_nei_xin_xiang_qing, null);
        final Dialog dialog = MyDialogUtils.showChosedDialog(this, view, Float.parseFloat("0.6"), Float.parseFloat("0.8"));
        TextView title = (TextView) view.findViewById(R.id.tv_title);
        title.setTypeface(MyApplication.hwhp);
        title.setText("站内信详情");
        TextView tv_znx_title = (TextView) view.findViewById(R.id.tv_znx_title);
        TextView tv_znx_body = (TextView) view.findViewById(R.id.tv_znx_body);
        ImageView iv_znx_image1 = (ImageView) view.findViewById(R.id.iv_znx_image1);
        ImageView iv_znx_image2 = (ImageView) view.findViewById(R.id.iv_znx_image2);
        ImageView iv_znx_image3 = (ImageView) view.findViewById(R.id.iv_znx_image3);
        tv_znx_title.setText(resultBean.getTitle());
        tv_znx_body.setText(resultBean.getBody());
        switch (resultBean.getImagePaths().size()) {
            case 1:
                Glide.with(this).load("" + resultBean.getImagePaths().get(0)).into(iv_znx_image1);
                iv_znx_image1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImagPagerUtil imagPagerUtil = new ImagPagerUtil(Main2Activity.this, resultBean.getImagePaths());
                        imagPagerUtil.show();
                    }
                });
                break;
            case 2:
                Glide.with(this).load("" + resultBean.getImagePaths().get(0)).into(iv_znx_image1);
                Glide.with(this).load("" + resultBean.getImagePaths().get(1)).into(iv_znx_image2);
                iv_znx_image1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImagPagerUtil imagPagerUtil = new ImagPagerUtil(Main2Activity.this, resultBean.getImagePaths());
                        imagPagerUtil.show();
                    }
                });
                iv_znx_image2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImagPagerUtil imagPagerUtil = new ImagPagerUtil(Main2Activity.this, resultBean.getImagePaths());
                        imagPagerUtil.show();
                    }
                });
                break;
            case 3:
                Glide.with(this).load("" + resultBean.getImagePaths().get(0)).into(iv_znx_image1);
                Glide.with(this).load("" + resultBean.getImagePaths().get(1)).into(iv_znx_image2);
                Glide.with(this).load("" + resultBean.getImagePaths().get(2)).into(iv_znx_image3);
                iv_znx_image1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImagPagerUtil imagPagerUtil = new ImagPagerUtil(Main2Activity.this, resultBean.getImagePaths());
                        imagPagerUtil.show();
                    }
                });
                iv_znx_image2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImagPagerUtil imagPagerUtil = new ImagPagerUtil(Main2Activity.this, resultBean.getImagePaths());
                        imagPagerUtil.show();
                    }
                });
                iv_znx_image3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImagPagerUtil imagPagerUtil = new ImagPagerUtil(Main2Activity.this, resultBean.getImagePaths());
                        imagPagerUtil.show();
                    }
                });
                break;

        }

        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        tv_sure.setTypeface(MyApplication.hwhp);
        if (resultBean.getStatus() != 1) {
            tv_sure.setVisibility(View.GONE);
        } else {
            tv_sure.setVisibility(View.VISIBLE);
        }
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                cancleFeedback(resultBean.getFeedbackId());

            }
        });
        ImageView close = (ImageView) view.findViewById(R.id.iv_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    /**
     * 撤销反馈
     */
    private void cancleFeedback(int feedbackId) {

        map.clear();
        map.put("feedbackId", String.valueOf(feedbackId));
        String token = SPrefUtil.getString(this, "token", "111");
        if (!token.equals("111")) {
            KLog.e("Main2Activity", "当前用户的token：" + "***");
            final Dialog dialog = LoadingUtils.createLoadingDialog(this, "正在提交...");
            OKHttp3Util.postAsyn("http://dev.shop.example/api/Feedback/CancleFeedback", token, map, new OKHttp3Util.ResultCallback<DefaultBean>() {
                @Override
                public void onError(Request request, Exception e) {
                    KLog.e("Main2Activity", "请求失败=" + e.toString());
                    MyUtils.showToast(Main2Activity.this, "网络请求超时，请重试！");
                    dialog.dismiss();
                }

                @Override
                public void onResponse(DefaultBean response) {
                    KLog.e("Main2Activity", "请求成功=" + response.toString());
                    dialog.dismiss();
                    if (response.getCode() == 1) {
                        MyUtils.showToast(Main2Activity.this, response.getMessage());

                    } else if (response.getCode() == 3) {
                        MyUtils.showToast(Main2Activity.this, "登录过期，请重新登录。");
                        SPrefUtil.setString(Main2Activity.this, "token", "111");
                        MyUtils.skipActivity(Main2Activity.this, LoginActivity.class, null);
                    } else {
                        MyUtils.showToast(Main2Activity.this, response.getMessage());
                    }
                }
            });
        }
    }


    /**
     * 展示新增站内信dialog
     */
    private void showXinZengZhanNeiXinDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_xin_zeng_zhan_nei_xin, null);
        final Dialog dialog = MyDialogUtils.showChosedDialog(this, view, Float.parseFloat("0.65"), Float.parseFloat("0.85"));
        TextView title = (TextView) view.findViewById(R.id.tv_title);
        iv_znx_image1 = (ImageView) view.findViewById(R.id.iv_znx_image1);
        iv_znx_image2 = (ImageView) view.findViewById(R.id.iv_znx_image2);
        iv_znx_image3 = (ImageView) view.findViewById(R.id.iv_znx_image3);
        et_znx_title = (EditText) view.findViewById(R.id.et_znx_title);
        et_znx_content = (EditText) view.findViewById(R.id.et_znx_content);
        final TextView tv_content = (TextView) view.findViewById(R.id.tv_content);

        title.setTypeface(MyApplication.hwhp);
        title.setText("新增站内信");

        String token = SPrefUtil.getString(this, "token", "111");
        if (!token.equals("111")) {
            KLog.e("Main2Activity", "当前用户的token：" + "***");
            final Dialog loading = LoadingUtils.createLoadingDialog(this, "正在加载...");
            OKHttp3Util.getAsyn("http://dev.shop.example/api/Feedback/AddFeedbackView", token, new OKHttp3Util.ResultCallback<AddFeedbackViewBean>() {
                @Override
                public void onError(Request request, Exception e) {
                    KLog.e("Main2Activity", "请求失败=" + e.toString());
                    MyUtils.showToast(Main2Activity.this, "网络请求超时，请重试！");
                    loading.dismiss();
                }

                @Override
                public void onResponse(AddFeedbackViewBean response) {
                    KLog.e("Main2Activity", "请求成功=" + response.toString());
                    loading.dismiss();
                    if (response.getCode() == 1) {
                        response.getResult().getTips().replace("\\n", "\n");
                        tv_content.setText(response.getResult().getTips().replace("\\n", "\n"));
                    } else if (response.getCode() == 3) {
                        MyUtils.showToast(Main2Activity.this, "登录过期，请重新登录。");
                        SPrefUtil.setString(Main2Activity.this, "token", "111");
                        MyUtils.skipActivity(Main2Activity.this, LoginActivity.class, null);
                    } else {
                        MyUtils.showToast(Main2Activity.this, response.getMessage());
                    }
                }
            });
        }
        final ImgSelConfig config = new ImgSelConfig.Builder(this, loader)
                .multiSelect(false)
                .rememberSelected(false)
                .btnBgColor(Color.GRAY)
                .btnTextColor(Color.BLUE)
                .statusBarColor(Color.parseColor("#3F51B5"))
                .backResId(R.mipmap.left)
                .title("图片")
                .titleColor(Color.WHITE)
                .titleBgColor(Color.parseColor("#3F51B5"))
                .needCrop(false)
                .cropSize(1, 1, 200, 200)
                .needCamera(true)
                .maxNum(1)
                .build();


        iv_znx_image1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSelectPic == 0) {
                    ImgSelActivity.startActivity(Main2Activity.this, config, 0);
                } else if (TextUtils.isEmpty(imagePic3)) {
                    if (TextUtils.isEmpty(imagePic2)) {
                        imagePic1 = "";
                        iv_znx_image1.setImageResource(R.mipmap.ptgyaddimg);
                        iv_znx_image2.setVisibility(View.INVISIBLE);
                        isSelectPic = 0;
                        znxImageBase64.remove(1);
                    } else {
                        imagePic1 = imagePic2;
                        imagePic2 = "";
                        Glide.with(Main2Activity.this).load(imagePic1).into(iv_znx_image1);
                        iv_znx_image2.setImageResource(R.mipmap.ptgyaddimg);
                        iv_znx_image3.setVisibility(View.INVISIBLE);
                        isSelectPic1 = 0;
                        znxImageBase64.put(1, ReadImgToBinary2.imgToBase64(imagePic1));
                        znxImageBase64.remove(2);

                    }
                } else {
                    imagePic1 = imagePic2;
                    imagePic2 = imagePic3;
                    imagePic3 = "";
                    Glide.with(Main2Activity.this).load(imagePic1).into(iv_znx_image1);
                    Glide.with(Main2Activity.this).load(imagePic2).into(iv_znx_image2);
                    iv_znx_image3.setImageResource(R.mipmap.ptgyaddimg);
                    isSelectPic2 = 0;

                    znxImageBase64.put(1, ReadImgToBinary2.imgToBase64(imagePic1));
                    znxImageBase64.put(2, ReadImgToBinary2.imgToBase64(imagePic2));
                    znxImageBase64.remove(3);
                }


            }
        });


        iv_znx_image2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSelectPic1 == 0) {
                    ImgSelActivity.startActivity(Main2Activity.this, config, 1);
                } else if (TextUtils.isEmpty(imagePic3)) {
                    imagePic2 = "";
                    iv_znx_image3.setVisibility(View.INVISIBLE);
                    iv_znx_image2.setImageResource(R.mipmap.ptgyaddimg);
                    isSelectPic1 = 0;
                    znxImageBase64.remove(2);
                } else {
                    imagePic2 = imagePic3;
                    imagePic3 = "";
                    Glide.with(Main2Activity.this).load(imagePic2).into(iv_znx_image2);
                    iv_znx_image3.setImageResource(R.mipmap.ptgyaddimg);
                    isSelectPic2 = 0;
                    znxImageBase64.put(2, ReadImgToBinary2.imgToBase64(imagePic2));
                    znxImageBase64.remove(3);
                }

            }
        });
        iv_znx_image3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSelectPic2 == 0) {
                    ImgSelActivity.startActivity(Main2Activity.this, config, 2);
                } else {
                    imagePic3 = "";
                    iv_znx_image3.setImageResource(R.mipmap.ptgyaddimg);
                    isSelectPic2 = 0;
                    znxImageBase64.remove(3);
                }
            }
        });


        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        tv_sure.setTypeface(MyApplication.hwhp);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(et_znx_title.getText().toString().trim())) {
                    MyUtils.showToast(Main2Activity.this, "请输入标题!");
                } else if (TextUtils.isEmpty(et_znx_content.getText().toString().trim())) {
                    MyUtils.showToast(Main2Activity.this, "请输入内容!");
                } else {
                    dialog.dismiss();
                    feedbackImage();
                }

            }
        });
        ImageView close = (ImageView) view.findViewById(R.id.iv_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    /**
     * 反馈图片
     */
    private void feedbackImage() {
        String imagePaths = "";

        switch (znxImageBase64.size()) {
            case 1:
                imagePaths = (String) znxImageBase64.get(1);
                break;
            case 2:
                imagePaths = znxImageBase64.get(1) + "*****" + znxImageBase64.get(2);
                break;
            case 3:
                imagePaths = znxImageBase64.get(1) + "*****" + znxImageBase64.get(2) + "*****" + znxImageBase64.get(3);
                break;
        }
        map.clear();
        map.put("imagePaths", imagePaths);
        String token = SPrefUtil.getString(this, "token", "111");
        if (!token.equals("111")) {
            KLog.e("Main2Activity", "当前用户的token：" + "***");
            final Dialog dialog = LoadingUtils.createLoadingDialog(this, "正在提交...");
            OKHttp3Util.postAsyn("http://dev.shop.example/api/Feedback/FeedbackImage", token, map, new OKHttp3Util.ResultCallback<ZnxImageBean>() {
                @Override
                public void onError(Request request, Exception e) {
                    KLog.e("Main2Activity", "请求失败=" + e.toString());
                    MyUtils.showToast(Main2Activity.this, "网络请求超时，请重试！");
                    dialog.dismiss();
                    clearZnxImg();
                }

                @Override
                public void onResponse(ZnxImageBean response) {
                    KLog.e("Main2Activity", "请求成功=" + response.toString());
                    dialog.dismiss();
                    if (response.getCode() == 1) {
                        addFeedBack(response.getResult());

                    } else if (response.getCode() == 3) {
                        MyUtils.showToast(Main2Activity.this, "登录过期，请重新登录。");
                        SPrefUtil.setString(Main2Activity.this, "token", "111");
                        MyUtils.skipActivity(Main2Activity.this, LoginActivity.class, null);
                    } else {
                        MyUtils.showToast(Main2Activity.this, response.getMessage());
                    }
                }
            });
        }
    }


}
