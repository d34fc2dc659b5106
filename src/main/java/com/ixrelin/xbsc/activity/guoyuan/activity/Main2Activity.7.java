package com.ixrelin.xbsc.activity.guoyuan.activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixrelin.xbsc.MyApplication;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.guoyuan.adapter.GeRenZhongXinAdapter;
import com.ixrelin.xbsc.activity.guoyuan.adapter.TouTaoAdapter;
import com.ixrelin.xbsc.activity.guoyuan.bean.CaiMiFriendsBean;
import com.ixrelin.xbsc.activity.guoyuan.bean.DefaultBean;
import com.ixrelin.xbsc.activity.guoyuan.bean.MainBean;
import com.ixrelin.xbsc.activity.guoyuan.utils.DoubleTwo;
import com.ixrelin.xbsc.activity.guoyuan.utils.LoadingUtils;
import com.ixrelin.xbsc.activity.guoyuan.utils.MyDialogUtils;
import com.ixrelin.xbsc.activity.guoyuan.utils.MyUtils;
import com.ixrelin.xbsc.activity.guoyuan.utils.OKHttp3Util;
import com.ixrelin.xbsc.activity.guoyuan.utils.SPrefUtil;
import com.ixrelin.xbsc.activity.home.BaseActivity;
import com.ixrelin.xbsc.utils.KLog;
import java.util.Map;

import okhttp3.Request;

public class Main2Activity extends BaseActivity implements View.OnTouchListener,View.OnClickListener{
    private ImageView iv_dapeng;
    private ImageView iv_dog;
    private int position;
    private MainBean.ResultBean.StoreBean storeBean;
    private String userNo;
    private String[] gerenzhongxin;
    private int isExistXn1;
    private int isExistXn2;
    private int isExistXn3;
    private int isExistXn4;
    private Map<String, String> map;
    private int myFriendsPageNo;

    private void caiMi(final TouTaoAdapter touTaoAdapter, final CaiMiFriendsBean.ResultBean response1) {
        map.clear();
        map.put("friendId",String.valueOf(response1.getUserId()));
        map.put("count",String.valueOf(response1.getValidCount()));
        map.put("manureId", String.valueOf(response1.getManureId()));
        //token不为空就调用接口获取值
        String token = SPrefUtil.getString(this, "token", "111");
        if (!token.equals("111")) {
            KLog.e("Main2Activity", "当前用户的token：***");
            final Dialog dialog = LoadingUtils.createLoadingDialog(this, "正在加载...");
            OKHttp3Util.postAsyn("http://dev.orchard.example/api/HomePage/CaiMi", token, map, new OKHttp3Util.ResultCallback<DefaultBean>() {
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
                        response1.setValidCount(Double.parseDouble("0"));
                        touTaoAdapter.notifyDataSetChanged();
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
     * 点击我的仓库的dialog
     **/
    private void showWoDeCangKuDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_wo_de_cang_ku, null);
        Dialog dialog = MyDialogUtils.showChosedDialog(this, view, Float.parseFloat("0.4"), Float.parseFloat("0.8"));
        TextView title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_yulu = (TextView) view.findViewById(R.id.tv_yulu);
        TextView tv_houzi = (TextView) view.findViewById(R.id.tv_houzi);
        TextView tv_xiannv = (TextView) view.findViewById(R.id.tv_xiannv);
        TextView tv_pantao = (TextView) view.findViewById(R.id.tv_pantao);
        TextView tv_dapeng = (TextView) view.findViewById(R.id.tv_dapeng);
        TextView tv_zhongzi = (TextView) view.findViewById(R.id.tv_zhongzi);
        ImageView iv_dog = (ImageView) view.findViewById(R.id.iv_dog);
        ImageView iv_xiannv = (ImageView) view.findViewById(R.id.iv_xiannv);
        ImageView iv_dapeng = (ImageView) view.findViewById(R.id.iv_dapeng);

        iv_dapeng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showPutEquipmentDialog(3, 1);
            }
        });
        iv_dog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showPutEquipmentDialog(2, 1);
            }
        });
        iv_xiannv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (isExistXn1 == 0) {
                    showPutEquipmentDialog(1, 1);
                } else if (isExistXn2 == 0) {
                    showPutEquipmentDialog(1, 2);
                } else if (isExistXn3 == 0) {
                    showPutEquipmentDialog(1, 3);
                } else if (isExistXn4 == 0) {
                    showPutEquipmentDialog(1, 4);
                } else {
                    showPutEquipmentDialog(1, 1);
                }
            }
        });
        Typeface face = Typeface.createFromAsset(getAssets(), "fonts/华文琥珀.ttf");
        title.setTypeface(face);
        tv_yulu.setTypeface(face);
        tv_houzi.setTypeface(face);
        tv_xiannv.setTypeface(face);
        tv_pantao.setTypeface(face);
        tv_dapeng.setTypeface(face);
        tv_zhongzi.setTypeface(face);
        //雨露
        KLog.e("雨露数量：" + storeBean.getManure());
        tv_yulu.setText("雨露-" + DoubleTwo.formatDouble2(storeBean.getManure()));
        //蟠桃
        KLog.e("蟠桃数量：" + storeBean.getPeachCount());
        tv_pantao.setText("蟠桃-" + DoubleTwo.formatDouble2(storeBean.getPeachCount()));
        //种子
        tv_zhongzi.setText("种子-" + DoubleTwo.formatDouble2(storeBean.getSeed()));
        for (int i = 0; i < storeBean.getEquipments().size(); i++) {
            switch (storeBean.getEquipments().get(i).getEquipment()) {
                case 1://仙女
                    tv_xiannv.setText("小仙女-" + storeBean.getEquipments().get(i).getCount());
                    break;
                case 2://哮天犬
                    tv_houzi.setText("哮天犬-" + storeBean.getEquipments().get(i).getCount());
                    break;
                case 3://大鹏
                    tv_dapeng.setText("大鹏-" + storeBean.getEquipments().get(i).getCount());
                    break;
            }
        }
        title.setText("我的仓库");
        ImageView close = (ImageView) view.findViewById(R.id.iv_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    /**
     * 放置装备的dialog
     **/

    private void showPutEquipmentDialog(final int type, final int positin) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_put_equipment, null);
        final Dialog dialog = MyDialogUtils.showChosedDialog(this, view, Float.parseFloat("0.27"), Float.parseFloat("0.85"));
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        tv_sure.setTypeface(MyApplication.hwhp);
        ImageView close = (ImageView) view.findViewById(R.id.iv_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //token不为空就调用接口获取值
                String token = SPrefUtil.getString(Main2Activity.this, "token", "111");
                if (!token.equals("111")) {
                    KLog.e("Main2Activity", "当前用户的token：***");
                    final Dialog loading = LoadingUtils.createLoadingDialog(Main2Activity.this, "正在加载...");
                    OKHttp3Util.getAsyn("http://dev.orchard.example/api/HomePage/GardenEquipmentPlaced?userNo=" + userNo + "&type=" + type + "&position=" + positin, token, new OKHttp3Util.ResultCallback<DefaultBean>() {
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
                                dialog.dismiss();
                                getMain(0, null, null);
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
        });
    }

    /**
     * 显示右侧popwindow
     **/

    private void showRightMenu(View v) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_right_menu, null);
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView tv_sheng_zhang_ji_lu = (TextView) view.findViewById(R.id.tv_sheng_zhang_ji_lu);
        tv_sheng_zhang_ji_lu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShengZhangJiLuDialog();
            }
        });
        TextView tv_jiao_yi_zhong_xin = (TextView) view.findViewById(R.id.tv_jiao_yi_zhong_xin);
        tv_jiao_yi_zhong_xin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShuRuErJiMiMaDialog();
            }
        });
        TextView tv_ge_ren_zhong_xin = (TextView) view.findViewById(R.id.tv_ge_ren_zhong_xin);
        tv_ge_ren_zhong_xin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGeRenZhongXinDialog();
            }
        });
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        popupWindow.showAsDropDown(v, 0, -600);


    }

    /**
     * 显示个人中心的dialog
     **/

    private void showGeRenZhongXinDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_ge_ren_zhong_xin, null);
        Dialog dialog = MyDialogUtils.showChosedDialog(this, view, Float.parseFloat("0.5"), Float.parseFloat("0.8"));
        TextView title = (TextView) view.findViewById(R.id.tv_title);
        title.setTypeface(MyApplication.hwhp);
        title.setText("个人中心");
        final Dialog finalDialog = dialog;
        ImageView close = (ImageView) view.findViewById(R.id.iv_close);
        ListView lv_gerenzhongxin = (ListView) view.findViewById(R.id.lv_gerenzhongxin);
        lv_gerenzhongxin.setAdapter(new GeRenZhongXinAdapter(getApplicationContext(), gerenzhongxin));
        lv_gerenzhongxin.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0://个人资料
                        showGeRenZiLiaoDialog();
                        break;
                    case 1://修改登录密码
                        showXiuGaiDengLuMiMaDialog();
                        break;
                    case 2://修改二级密码
                        showXiuGaiErJiMiMaDialog();
                        break;
                    case 3://修改手机号
                        showXiuGaiShouJiHaoDialog();
                        break;
                    case 4://个人申请成为开发新会员
                        showKaiFaXinHuiYuanDialog();
                        break;
                    case 5://我的好友
                        showWoDeHaoYouDialog();
                        break;
                    case 6://退出登录
                        SPrefUtil.setString(Main2Activity.this, "token", "111");
                        Intent intent = new Intent(Main2Activity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                        break;
                }
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalDialog.dismiss();
            }
        });
    }

    /**
     * 显示修改手机号的dialog
     **/
    private void showXiuGaiShouJiHaoDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_xiu_gai_shou_ji_hao, null);
        final Dialog dialog = MyDialogUtils.showChosedDialog(this, view, Float.parseFloat("0.45"), Float.parseFloat("0.85"));
        TextView title = (TextView) view.findViewById(R.id.tv_title);
        title.setTypeface(MyApplication.hwhp);
        title.setText("修改手机号");
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        tv_sure.setTypeface(MyApplication.hwhp);
        ImageView close = (ImageView) view.findViewById(R.id.iv_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        final EditText et_mobile = (EditText) view.findViewById(R.id.et_mobile);
        final EditText et_verify_code = (EditText) view.findViewById(R.id.et_verify_code);
        TextView tv_getCode = (TextView) view.findViewById(R.id.tv_getCode);
        tv_getCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(et_mobile.getText().toString().trim())) {
                    MyUtils.showToast(Main2Activity.this, "请输入手机号！");
                    return;
                }
                MyUtils.getverification(Main2Activity.this, (TextView) v, et_mobile.getText().toString().trim());
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(et_mobile.getText().toString().trim())) {
                    MyUtils.showToast(Main2Activity.this, "请输入手机号！");
                    return;
                } else if (TextUtils.isEmpty(et_verify_code.getText().toString().trim())) {
                    MyUtils.showToast(Main2Activity.this, "请输入手机验证码！");
                    return;
                }
                map.clear();
                map.put("mobile", et_mobile.getText().toString().trim());
                map.put("verifyCode", et_verify_code.getText().toString().trim());
                String token = SPrefUtil.getString(Main2Activity.this, "token", "111");
                if (!token.equals("111")) {
                    KLog.e("Main2Activity", "当前用户的token：***");
                    final Dialog loading = LoadingUtils.createLoadingDialog(Main2Activity.this, "正在加载...");
                    OKHttp3Util.postAsyn("http://dev.orchard.example/api/User/ModifyMobile", token, map, new OKHttp3Util.ResultCallback<DefaultBean>() {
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
        });


    }


    /**
     * 显示我的好友dialog
     **/
    private void showWoDeHaoYouDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_wo_de_hao_you, null);
        Dialog dialog = MyDialogUtils.showChosedDialog(this, view, Float.parseFloat("0.5"), Float.parseFloat("0.8"));
        TextView title = (TextView) view.findViewById(R.id.tv_title);
        title.setTypeface(MyApplication.hwhp);
        title.setText("我的好友");
        final PullToRefreshListView lv_wodehaoyou = (PullToRefreshListView) view.findViewById(R.id.lv_wodehaoyou);
        MyUtils.initListViewTipText(lv_wodehaoyou, getApplication());//界面一刷新的提示语
        myFriendsPageNo = 1;
        getMyFriends(lv_wodehaoyou, myFriendsPageNo);
        final Dialog finalDialog = dialog;
        ImageView close = (ImageView) view.findViewById(R.id.iv_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalDialog.dismiss();
            }
        });

    }


}
