package com.ixrelin.xbsc.activity.guoyuan.activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.ixrelin.xbsc.MyApplication;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.guoyuan.bean.DefaultBean;
import com.ixrelin.xbsc.activity.guoyuan.bean.RecommendViewBean;
import com.ixrelin.xbsc.activity.guoyuan.utils.LoadingUtils;
import com.ixrelin.xbsc.activity.guoyuan.utils.MyDialogUtils;
import com.ixrelin.xbsc.activity.guoyuan.utils.MyUtils;
import com.ixrelin.xbsc.activity.guoyuan.utils.OKHttp3Util;
import com.ixrelin.xbsc.activity.guoyuan.utils.SPrefUtil;
import com.ixrelin.xbsc.activity.home.BaseActivity;
import com.ixrelin.xbsc.utils.KLog;
import java.util.Map;

import okhttp3.Request;

public class Main2Activity extends BaseActivity implements View.OnTouchListener, View.OnClickListener {

    private Map<String, String> map;
    private String userNo;

    private void showXiuGaiGeRenZiLiaoDialog() {
        View view = LayoutInflater.from(Main2Activity.this).inflate(R.layout.layout_xiu_gai_ge_ren_zi_liao, null);
        float width = Float.parseFloat("0.45");
        float height = Float.parseFloat("0.85");
        final Dialog dialog = MyDialogUtils.showChosedDialog(Main2Activity.this, view, width, height);

        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        tv_sure.setTypeface(MyApplication.hwhp);

        ImageView close = (ImageView) view.findViewById(R.id.iv_close);
        close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        //昵称
        final EditText et_nickName = (EditText) view.findViewById(R.id.et_nickName);
        //微信号
        final EditText et_weChatNo = (EditText) view.findViewById(R.id.et_weChatNo);
        //支付宝
        final EditText et_aliPayNo = (EditText) view.findViewById(R.id.et_aliPayNo);

        final ImageView iv_nv = (ImageView) view.findViewById(R.id.iv_nv);
        final ImageView iv_nan = (ImageView) view.findViewById(R.id.iv_nan);
        LinearLayout ll_nv = (LinearLayout) view.findViewById(R.id.ll_nv);
        LinearLayout ll_nan = (LinearLayout) view.findViewById(R.id.ll_nan);
        final int[] sextype = {10};
        ll_nv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_nv.setImageResource(R.mipmap.ptgynv);
                iv_nan.setImageResource(R.mipmap.ptgyn);
                sextype[0] = 20;
            }
        });
        ll_nan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_nv.setImageResource(R.mipmap.ptgyn);
                iv_nan.setImageResource(R.mipmap.ptgynv);
                sextype[0] = 10;
            }
        });

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(et_nickName.getText().toString().trim())) {
                    MyUtils.showToast(Main2Activity.this, "请输入昵称！");
                } else if (TextUtils.isEmpty(et_weChatNo.getText().toString().trim())) {
                    MyUtils.showToast(Main2Activity.this, "请输入微信！");
                } else if (TextUtils.isEmpty(et_aliPayNo.getText().toString().trim())) {
                    MyUtils.showToast(Main2Activity.this, "请输入支付宝！");
                } else {

                    map.clear();
                    map.put("userNo", userNo);
                    map.put("nickName", et_nickName.getText().toString().trim());
                    map.put("sexType", String.valueOf(sextype[0]));
                    map.put("weChatNo", et_weChatNo.getText().toString().trim());
                    map.put("alipayNo", et_aliPayNo.getText().toString().trim());

                    String token = SPrefUtil.getString(Main2Activity.this, "token", "111");
                    if (!token.equals("111")) {

                        final Dialog loading = LoadingUtils.createLoadingDialog(Main2Activity.this, "正在加载...");
                        OKHttp3Util.postAsyn("https://dev.shop.example/api/User/ModifyUser", token, map, new OKHttp3Util.ResultCallback<DefaultBean>() {
                            @Override
                            public void onError(Request request, Exception e) {
                                KLog.e("Main2Activity","请求失败=" + e.toString());
                                MyUtils.showToast(Main2Activity.this, "网络请求超时，请重试！");
                                loading.dismiss();
                            }

                            @Override
                            public void onResponse(DefaultBean response) {
                                KLog.e("Main2Activity","请求成功=" + response.toString());

                                loading.dismiss();
                                if (response.getCode() == 1) {
                                    dialog.dismiss();
                                } else if (response.getCode() == 3) {
                                    // 3：登录过期，需重新登录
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
        });

    }

    private void showXiuGaiDengLuMiMaDialog() {
        View view = LayoutInflater.from(Main2Activity.this).inflate(R.layout.layout_xiu_gai_deng_lu_mi_ma, null);
        float width = Float.parseFloat("0.65");
        float height = Float.parseFloat("0.85");
        final Dialog dialog = MyDialogUtils.showChosedDialog(Main2Activity.this, view, width, height);

        TextView title = (TextView) view.findViewById(R.id.tv_title);
        title.setTypeface(MyApplication.hwhp);
        title.setText("修改登录密码");

        //用户名
        final EditText et_username = (EditText) view.findViewById(R.id.et_username);
        //手机号
        final EditText et_phone = (EditText) view.findViewById(R.id.et_phone);
        //验证码
        final EditText et_verify_code = (EditText) view.findViewById(R.id.et_verify_code);
        //密码
        final EditText et_password = (EditText) view.findViewById(R.id.et_password);
        //确认密码
        final EditText et_password2 = (EditText) view.findViewById(R.id.et_password2);


        TextView tv_verify_code = (TextView) view.findViewById(R.id.tv_verify_code);
        tv_verify_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(et_phone.getText().toString().trim())) {
                    MyUtils.showToast(Main2Activity.this, "请输入手机号！");
                } else {
                    MyUtils.getverification(Main2Activity.this, tv_verify_code, et_phone.getText().toString().trim());
                }
            }
        });


        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        tv_sure.setTypeface(MyApplication.hwhp);


        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(et_username.getText().toString().trim())) {
                    MyUtils.showToast(Main2Activity.this, "请输入用户名！");
                } else if (TextUtils.isEmpty(et_phone.getText().toString().trim())) {
                    MyUtils.showToast(Main2Activity.this, "请输入手机号！");
                } else if (TextUtils.isEmpty(et_verify_code.getText().toString().trim())) {
                    MyUtils.showToast(Main2Activity.this, "请输入手机验证码！");
                } else if (TextUtils.isEmpty(et_password.getText().toString().trim())) {
                    MyUtils.showToast(Main2Activity.this, "请输入密码！");
                } else if (TextUtils.isEmpty(et_password2.getText().toString().trim())) {
                    MyUtils.showToast(Main2Activity.this, "请再次输入密码！");
                } else if (!et_password.getText().toString().trim().equals(et_password2.getText().toString().trim())) {
                    MyUtils.showToast(Main2Activity.this, "两次密码不一样！");
                } else {
                    String md5Pass = MyUtils.get32MD5Str(et_password.getText().toString().trim());

                    map.clear();
                    map.put("userNo", et_username.getText().toString());
                    map.put("password", md5Pass);
                    map.put("mobile", et_phone.getText().toString().trim());
                    map.put("verifyCode", et_verify_code.getText().toString());

                    final Dialog loading = LoadingUtils.createLoadingDialog(Main2Activity.this, "正在加载...");
                    OKHttp3Util.postAsyn("https://dev.shop.example/api/Account/ModifyLoginPassword", map, new OKHttp3Util.ResultCallback<DefaultBean>() {
                        @Override
                        public void onError(Request request, Exception e) {
                            KLog.e("Main2Activity","请求失败=" + e.toString());
                            MyUtils.showToast(Main2Activity.this, "网络请求超时，请重试！");
                            loading.dismiss();
                        }

                        @Override
                        public void onResponse(DefaultBean response) {
                            KLog.e("Main2Activity","请求成功=" + response.toString());

                            loading.dismiss();

                            if (response.getCode() == 1) {
                                dialog.dismiss();

                                MyUtils.showToast(Main2Activity.this, response.getMessage());

                            } else if (response.getCode() == 3) {
                                // 3：登录过期，需重新登录
                                MyUtils.showToast(Main2Activity.this, "登录过期，请重新登录。");
                                SPrefUtil.setString(Main2Activity.this, "token", "111");
                                MyUtils.skipActivity(Main2Activity.this, LoginActivity.class, null);
                            }else {
                                MyUtils.showToast(Main2Activity.this, response.getMessage());
                            }
                        }
                    });

                }
            }
        });

        ImageView close = (ImageView) view.findViewById(R.id.iv_close);
        close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void showKaiFaXinHuiYuanDialog() {
        View view = LayoutInflater.from(Main2Activity.this).inflate(R.layout.layout_kai_fa_xin_hui_yuan, null);
        float width = Float.parseFloat("0.65");
        float height = Float.parseFloat("0.85");
        final Dialog dialog = MyDialogUtils.showChosedDialog(Main2Activity.this, view, width, height);

        TextView title = (TextView) view.findViewById(R.id.tv_title);
        title.setTypeface(MyApplication.hwhp);
        title.setText("开发新会员");

        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        tv_sure.setTypeface(MyApplication.hwhp);

        ImageView close = (ImageView) view.findViewById(R.id.iv_close);
        close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        final EditText et_recommendNo = (EditText) view.findViewById(R.id.et_recommendNo);
        final EditText et_userName = (EditText) view.findViewById(R.id.et_userName);
        final EditText et_realName = (EditText) view.findViewById(R.id.et_realName);
        final EditText et_monile = (EditText) view.findViewById(R.id.et_monile);
        final EditText et_alipayNo = (EditText) view.findViewById(R.id.et_alipayNo);
        final EditText et_wechatNo = (EditText) view.findViewById(R.id.et_wechatNo);
        TextView tv_operateRecommendCost = (TextView) view.findViewById(R.id.tv_operateRecommendCost);

        LinearLayout ll_nv = (LinearLayout) view.findViewById(R.id.ll_nv);
        LinearLayout ll_nan = (LinearLayout) view.findViewById(R.id.ll_nan);

        final ImageView iv_nv = (ImageView) view.findViewById(R.id.iv_nv);
        final ImageView iv_nan = (ImageView) view.findViewById(R.id.iv_nan);

        final String[] operateId = {""};

        String token = SPrefUtil.getString(Main2Activity.this, "token", "111");
        if (!token.equals("111")) {
            final Dialog loading = LoadingUtils.createLoadingDialog(Main2Activity.this, "正在加载...");
            OKHttp3Util.getAsyn("https://dev.shop.example/api/User/RecommendView", token, new OKHttp3Util.ResultCallback<RecommendViewBean>() {
                @Override
                public void onError(Request request, Exception e) {
                    KLog.e("Main2Activity","请求失败=" + e.toString());
                    MyUtils.showToast(Main2Activity.this, "网络请求超时，请重试！");
                    loading.dismiss();
                }

                @Override
                public void onResponse(RecommendViewBean response) {
                    KLog.e("Main2Activity","请求成功=" + response.toString());

                    loading.dismiss();

                    if (response.getCode() == 1) {

                        operateId[0] = String.valueOf(response.getResult().getOperateId());
                        et_recommendNo.setText(response.getResult().getRecommendNo());
                        tv_operateRecommendCost.setText(String.valueOf(response.getResult().getOperateRecommendCost()) + "个");

                        if (!response.getResult().isIsModifyRecommend()) {
                            et_recommendNo.setEnabled(false);
                        } else {
                            et_recommendNo.setEnabled(true);
                        }

                    } else if (response.getCode() == 3) {
                        // 3：登录过期，需重新登录
                        MyUtils.showToast(Main2Activity.this, "登录过期，请重新登录。");
                        SPrefUtil.setString(Main2Activity.this, "token", "111");
                        MyUtils.skipActivity(Main2Activity.this, LoginActivity.class, null);
                    } else {
                        MyUtils.showToast(Main2Activity.this, response.getMessage());
                    }
                }
            });
        }


        final int[] sexType = new int[1];
        sexType[0] = 10;
        ll_nan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_nan.setImageResource(R.mipmap.ptgynv);
                iv_nv.setImageResource(R.mipmap.ptgyn);
                sexType[0] = 10;
            }
        });
        ll_nv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_nan.setImageResource(R.mipmap.ptgyn);
                iv_nv.setImageResource(R.mipmap.ptgynv);
                sexType[0] = 20;
            }
        });


        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (TextUtils.isEmpty(et_recommendNo.getText().toString().trim())) {
                    MyUtils.showToast(Main2Activity.this, "请输入推荐人！");
                } else if (TextUtils.isEmpty(et_userName.getText().toString().trim())) {
                    MyUtils.showToast(Main2Activity.this, "请输入新会员！");
                } else if (TextUtils.isEmpty(et_realName.getText().toString().trim())) {
                    MyUtils.showToast(Main2Activity.this, "请输入姓名！");
                } else if (TextUtils.isEmpty(et_monile.getText().toString().trim())) {
                    MyUtils.showToast(Main2Activity.this, "请输入手机号！");
                } else if (TextUtils.isEmpty(et_alipayNo.getText().toString().trim())) {
                    MyUtils.showToast(Main2Activity.this, "请输入支付宝！");
                } else if (TextUtils.isEmpty(et_wechatNo.getText().toString().trim())) {
                    MyUtils.showToast(Main2Activity.this, "请输入微信！");
                } else {

                    map.clear();
                    map.put("operatorId", String.valueOf(operateId[0]));
                    map.put("recommendNo", et_recommendNo.getText().toString().trim());
                    map.put("userName", et_userName.getText().toString().trim());
                    map.put("realName", et_realName.getText().toString().trim());
                    map.put("mobile", et_monile.getText().toString().trim());
                    map.put("sexType", String.valueOf(sexType[0]));
                    map.put("weChatNo", et_wechatNo.getText().toString().trim());
                    map.put("alipayNo", et_alipayNo.getText().toString().trim());

                    String token = SPrefUtil.getString(Main2Activity.this, "token", "111");
                    if (!token.equals("111")) {

                        final Dialog loading = LoadingUtils.createLoadingDialog(Main2Activity.this, "正在加载...");
                        OKHttp3Util.postAsyn("https://dev.shop.example/api/User/Recommend", token, map, new OKHttp3Util.ResultCallback<DefaultBean>() {
                            @Override
                            public void onError(Request request, Exception e) {
                                KLog.e("Main2Activity","请求失败=" + e.toString());
                                MyUtils.showToast(Main2Activity.this, "网络请求超时，请重试！");
                                loading.dismiss();
                            }

                            @Override
                            public void onResponse(DefaultBean response) {
                                KLog.e("Main2Activity","请求成功=" + response.toString());

                                loading.dismiss();
                                if (response.getCode() == 1) {
                                    MyUtils.showToast(Main2Activity.this, response.getMessage());
                                    dialog.dismiss();
                                } else if (response.getCode() == 3) {
                                    // 3：登录过期，需重新登录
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
        });



    }

}
