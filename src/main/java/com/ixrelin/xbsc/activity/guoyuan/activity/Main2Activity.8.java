package com.ixrelin.xbsc.activity.guoyuan.activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixrelin.xbsc.MyApplication;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.guoyuan.adapter.WoDeHaoYouAdapter;
import com.ixrelin.xbsc.activity.guoyuan.bean.DefaultBean;
import com.ixrelin.xbsc.activity.guoyuan.bean.GetFriendsBean;
import com.ixrelin.xbsc.activity.guoyuan.bean.UserInfoBean;
import com.ixrelin.xbsc.activity.guoyuan.utils.LoadingUtils;
import com.ixrelin.xbsc.activity.guoyuan.utils.MyDialogUtils;
import com.ixrelin.xbsc.activity.guoyuan.utils.MyUtils;
import com.ixrelin.xbsc.activity.guoyuan.utils.OKHttp3Util;
import com.ixrelin.xbsc.activity.guoyuan.utils.SPrefUtil;
import com.ixrelin.xbsc.activity.home.BaseActivity;
import com.ixrelin.xbsc.utils.KLog;
import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class Main2Activity extends BaseActivity implements View.OnTouchListener, View.OnClickListener {
    //我的好友适配器
    private WoDeHaoYouAdapter myFriendsAdapter;
    //我的好友返回数据
    private List<GetFriendsBean.ResultBean> myFriendsBean;
    //我的好友的页码
    private int myFriendsPageNo;
    private Map<String, String> map;
    //图片选择器
    private ImageLoader loader;
    private ImageView iv_imageUrl;

    private void getMyFriends(final PullToRefreshListView lv_wodehaoyou, final int pageNo) {       //获取我的好友列表
        String token = SPrefUtil.getString(Main2Activity.this, "token", "111");
        if (!token.equals("111")) {
            final Dialog dialog = LoadingUtils.createLoadingDialog(Main2Activity.this, "正在加载...");
            String url = "http://dev.api.example/api/User/GetFriends?pageNo=" + pageNo;
            OKHttp3Util.getAsyn(url, token, new OKHttp3Util.ResultCallback<GetFriendsBean>() {
                @Override
                public void onError(Request request, Exception e) {
                    KLog.e("Main2Activity", "请求失败=" + e.toString());
                    MyUtils.showToast(Main2Activity.this, "网络请求超时，请重试！");
                    dialog.dismiss();
                    lv_wodehaoyou.onRefreshComplete();
                }

                @Override
                public void onResponse(GetFriendsBean response) {
                    KLog.e("Main2Activity", "请求成功=" + response.toString());
                    dialog.dismiss();
                    lv_wodehaoyou.onRefreshComplete();
                    if (response.getCode() == 1) {
                        if (pageNo == 1) {
                            myFriendsBean.clear();
                            myFriendsBean = response.getResult();
                            initMyFriends(lv_wodehaoyou, myFriendsBean);
                        } else {
                            myFriendsBean.addAll(response.getResult());
                            myFriendsAdapter.notifyDataSetChanged();
                        }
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

    private void initMyFriends(PullToRefreshListView lv_wodehaoyou, List<GetFriendsBean.ResultBean> myFriendsBean) {    //我的好友列表的初始化
        myFriendsAdapter = new WoDeHaoYouAdapter(this, myFriendsBean);
        lv_wodehaoyou.setAdapter(myFriendsAdapter);
        lv_wodehaoyou.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        lv_wodehaoyou.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                myFriendsPageNo = 1;
                getMyFriends(lv_wodehaoyou, myFriendsPageNo);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                myFriendsPageNo++;
                getMyFriends(lv_wodehaoyou, myFriendsPageNo);
            }
        });
    }

    private void showXiuGaiErJiMiMaDialog() {       //我的   二级密码修改dialog
        View view = LayoutInflater.from(this).inflate(R.layout.layout_xiu_gai_er_ji_mi_ma, null);
        final Dialog dialog = MyDialogUtils.showChosedDialog(Main2Activity.this, view, Float.parseFloat("0.65"), Float.parseFloat("0.85"));

        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setTypeface(MyApplication.hwhp);
        tv_title.setText("修改二级密码");
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        tv_sure.setTypeface(MyApplication.hwhp);
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        final EditText et_userNo = (EditText) view.findViewById(R.id.et_userNo);
        final EditText et_mobile = (EditText) view.findViewById(R.id.et_mobile);
        final EditText et_verify_code = (EditText) view.findViewById(R.id.et_verify_code);
        final EditText et_password = (EditText) view.findViewById(R.id.et_password);
        final EditText et_password1 = (EditText) view.findViewById(R.id.et_password1);

        final TextView tv_getCode = (TextView) view.findViewById(R.id.tv_getCode);
        tv_getCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(et_mobile.getText().toString().trim())) {
                    MyUtils.showToast(Main2Activity.this, "请输入手机号！");
                } else {
                    MyUtils.getverification(Main2Activity.this, tv_getCode, et_mobile.getText().toString().trim());
                }
            }
        });

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(et_userNo.getText().toString().trim())) {
                    MyUtils.showToast(Main2Activity.this, "请输入用户名！");
                } else if (TextUtils.isEmpty(et_mobile.getText().toString().trim())) {
                    MyUtils.showToast(Main2Activity.this, "请输入手机号！");
                } else if (TextUtils.isEmpty(et_verify_code.getText().toString().trim())) {
                    MyUtils.showToast(Main2Activity.this, "请输入手机验证码！");
                } else if (TextUtils.isEmpty(et_password.getText().toString().trim())) {
                    MyUtils.showToast(Main2Activity.this, "请输入密码！");
                } else if (TextUtils.isEmpty(et_password1.getText().toString().trim())) {
                    MyUtils.showToast(Main2Activity.this, "请再次输入密码！");
                } else if (!et_password.getText().toString().trim().equals(et_password1.getText().toString().trim())) {
                    MyUtils.showToast(Main2Activity.this, "两次密码不一样！");
                } else {
                    String md5password = MyUtils.get32MD5Str(et_password.getText().toString().trim());
                    map.clear();
                    map.put("userNo", et_userNo.getText().toString().trim());
                    map.put("payPassword", md5password);
                    map.put("mobile", et_mobile.getText().toString().trim());
                    map.put("verifyCode", et_verify_code.getText().toString().trim());
                    String token = SPrefUtil.getString(Main2Activity.this, "token", "111");
                    if (!token.equals("111")) {
                        final Dialog loading = LoadingUtils.createLoadingDialog(Main2Activity.this, "正在加载...");
                        String url = "http://dev.api.example/api/User/ModifyPayPassword";
                        OKHttp3Util.postAsyn(url, token, map, new OKHttp3Util.ResultCallback<DefaultBean>() {
                            @Override
                            public void onError(Request request, Exception e) {
                                KLog.e("Main2Activity", "请求失败=" + e.toString());
                                MyUtils.showToast(Main2Activity.this, "网络请求超时，请重试！");
                                loading.dismiss();
                            }

                            @Override
                            public void onResponse(DefaultBean response) {
                                KLog.e("Main2Activity", "请求成功=" + response.toString());
                                loading.dismiss();
                                if (response.getCode() == 1) {
                                    MyUtils.showToast(Main2Activity.this, response.getMessage());
                                    dialog.dismiss();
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
        });
    }

    private void showGeRenZiLiaoDialog() {      //我的   个人资料Dialog
        View view = LayoutInflater.from(this).inflate(R.layout.layout_ge_ren_zi_liao, null);
        final Dialog dialog = MyDialogUtils.showChosedDialog(Main2Activity.this, view, Float.parseFloat("0.6"), Float.parseFloat("0.85"));

        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setTypeface(MyApplication.hwhp);
        tv_title.setText("个人资料");
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        iv_imageUrl = (ImageView) view.findViewById(R.id.iv_imageUrl);
        final TextView tv_userNo = (TextView) view.findViewById(R.id.tv_userNo);
        final TextView tv_realName = (TextView) view.findViewById(R.id.tv_realName);
        final TextView tv_nickName = (TextView) view.findViewById(R.id.tv_nickName);
        final TextView tv_roleName = (TextView) view.findViewById(R.id.tv_roleName);
        final ImageView iv_roleId = (ImageView) view.findViewById(R.id.iv_roleId);
        final TextView tv_sexTypeName = (TextView) view.findViewById(R.id.tv_sexTypeName);
        final TextView tv_mobile = (TextView) view.findViewById(R.id.tv_mobile);
        final TextView tv_weChatNo = (TextView) view.findViewById(R.id.tv_weChatNo);
        final TextView tv_alipayNo = (TextView) view.findViewById(R.id.tv_alipayNo);
        String token = SPrefUtil.getString(Main2Activity.this, "token", "111");
        if (!token.equals("111")) {
            final Dialog loading = LoadingUtils.createLoadingDialog(Main2Activity.this, "正在加载...");
            String url = "http://dev.api.example/api/User/UserInfo";
            OKHttp3Util.getAsyn(url, token, new OKHttp3Util.ResultCallback<UserInfoBean>() {
                @Override
                public void onError(Request request, Exception e) {
                    KLog.e("Main2Activity", "请求失败=" + e.toString());
                    MyUtils.showToast(Main2Activity.this, "网络请求超时，请重试！");
                    loading.dismiss();
                }

                @Override
                public void onResponse(UserInfoBean response) {
                    KLog.e("Main2Activity", "请求成功=" + response.toString());
                    loading.dismiss();
                    if (response.getCode() == 1) {
                        Glide.with(Main2Activity.this).load("" + response.getResult().getImageUrl()).into(iv_imageUrl);
                        tv_userNo.setText(response.getResult().getUserNo());
                        tv_realName.setText(response.getResult().getRealName());
                        tv_roleName.setText(response.getResult().getRoleName());
                        tv_sexTypeName.setText(response.getResult().getSexTypeName());
                        tv_mobile.setText(response.getResult().getMobile());
                        tv_weChatNo.setText(response.getResult().getWeChatNo());
                        tv_alipayNo.setText(response.getResult().getAlipayNo());
                        tv_nickName.setText(response.getResult().getNickName());
                        switch (response.getResult().getRoleId()) {
                            case 1:
                                iv_roleId.setImageResource(R.mipmap.ptgychushi);
                                break;
                            case 2:
                                iv_roleId.setImageResource(R.mipmap.ptgyfanren);
                                break;
                            case 3:
                                iv_roleId.setImageResource(R.mipmap.ptgybanxian);
                                break;
                            case 4:
                                iv_roleId.setImageResource(R.mipmap.ptgytbing);
                                break;
                            case 5:
                                iv_roleId.setImageResource(R.mipmap.ptgytjiang);
                                break;
                            case 6:
                                iv_roleId.setImageResource(R.mipmap.ptgytpeng);
                                break;
                            case 7:
                                iv_roleId.setImageResource(R.mipmap.ptgyrulai);
                                break;
                            case 8:
                                iv_roleId.setImageResource(R.mipmap.ptgyyhdd);
                                break;
                        }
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
        final ImgSelConfig config = new ImgSelConfig.Builder(Main2Activity.this, loader)
                // 是否多选
                .multiSelect(false)
                .rememberSelected(false)
                // 确定按钮背景色
                .btnBgColor(Color.GRAY)
                // 确定按钮文字颜色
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
                // 裁剪大小。needCrop为true的时候配置
                .cropSize(1, 1, 200, 200)
                .needCrop(false)
                // 第一个是否显示相机
                .needCamera(true)
                // 最大选择图片数量
                .maxNum(1)
                .build();
        iv_imageUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImgSelActivity.startActivity(Main2Activity.this, config, 3);// 3 为请求码
            }
        });
        ImageView iv_xiu_gai = (ImageView) view.findViewById(R.id.iv_xiu_gai);
        iv_xiu_gai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showXiuGaiGeRenZiLiaoDialog();
            }
        });
    }
}
