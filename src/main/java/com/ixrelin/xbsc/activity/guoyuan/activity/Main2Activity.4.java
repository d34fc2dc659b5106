package com.ixrelin.xbsc.activity.guoyuan.activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixrelin.xbsc.MyApplication;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.guoyuan.adapter.ZhanNeiXinAdapter;
import com.ixrelin.xbsc.activity.guoyuan.bean.DefaultBean;
import com.ixrelin.xbsc.activity.guoyuan.bean.FeedbackListBean;
import com.ixrelin.xbsc.activity.guoyuan.bean.ZhuangBeiBean;
import com.ixrelin.xbsc.activity.guoyuan.utils.DoubleTwo;
import com.ixrelin.xbsc.activity.guoyuan.utils.LoadingUtils;
import com.ixrelin.xbsc.activity.guoyuan.utils.MyDialogUtils;
import com.ixrelin.xbsc.activity.guoyuan.utils.MyUtils;
import com.ixrelin.xbsc.activity.guoyuan.utils.OKHttp3Util;
import com.ixrelin.xbsc.activity.guoyuan.utils.SPrefUtil;
import com.ixrelin.xbsc.activity.home.BaseActivity;
import com.ixrelin.xbsc.utils.KLog;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class Main2Activity extends BaseActivity implements View.OnTouchListener, View.OnClickListener {

    private ImageView iv_dapeng;
    private int position;
    private String userNo;

    private Map<String,String> map;

    private int feedbacksListPageNo;
    private List<FeedbackListBean.ResultBean> feedbackListBean;//站内信集合
    private ZhanNeiXinAdapter zhanNeiXinAdapter;

    //回收装备的接口
    private void takeEquipment(int type,int position) {
        String token = SPrefUtil.getString(this, "token", "111");
        if (!token.equals("111")) {
            //弹出正在加载的对话框
            final Dialog loading = LoadingUtils.createLoadingDialog(this, "正在加载...");
            String url = "http://dev.app.example/api/HomePage/GardenEquipmentRecycling?userNo="+userNo+"&type="+type+"&position="+position;
            OKHttp3Util.getAsyn(url, token, new OKHttp3Util.ResultCallback<DefaultBean>() {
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

                        getMain(0,null,null);
                    } else if (response.getCode() == 3) {//返回码为3代表登录过期，需要重新登录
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


    //输入二级密码的对话框
    private void showShuRuErJiMiMaDialog1() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_shu_ru_er_ji_mi_ma, null);
        final Dialog dialog = MyDialogUtils.showChosedDialog(this, inflate, Float.parseFloat("0.27"), Float.parseFloat("0.85"));
        //初始化控件
        TextView tv_sure = (TextView) inflate.findViewById(R.id.tv_sure);
        tv_sure.setTypeface(MyApplication.hwhp);

        ImageView close = (ImageView) inflate.findViewById(R.id.iv_close);
        //关闭
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        final EditText et_password = (EditText) inflate.findViewById(R.id.et_password);

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断密码是否为空
                if (TextUtils.isEmpty(et_password.getText().toString().trim())) {
                    MyUtils.showToast(Main2Activity.this, "请输入二级密码！");
                }else {
                    String md5Pass = MyUtils.get32MD5Str(et_password.getText().toString().trim());

                    map.clear();
                    map.put("payPassword",md5Pass);
                    //开始联网请求，二级密码是否正确
                    String token = SPrefUtil.getString(Main2Activity.this, "token", "111");
                    if (!token.equals("111")) {
                        //弹出正在加载的对话框
                        final Dialog loading = LoadingUtils.createLoadingDialog(Main2Activity.this, "正在加载...");
                        String url = "http://dev.app.example/api/Transaction/CheckPayPassword";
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

                                    dialog.dismiss();
                                    //显示装备商城的对话框
                                    showZhuangBeiShangChengDialog();
                                } else if (response.getCode() == 3) {//返回码为3代表登录过期，需要重新登录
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

    //装备商城的对话框的布局
    private void showZhuangBeiShangChengDialog() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_zhuang_bei_shang_cheng, null);
        final Dialog dialog = MyDialogUtils.showChosedDialog(this, inflate, Float.parseFloat("0.35"), Float.parseFloat("0.8"));
        //初始化控件
        TextView title = (TextView) inflate.findViewById(R.id.tv_title);
        final TextView tv_dapeng = (TextView) inflate.findViewById(R.id.tv_dapeng);
        final TextView tv_xiannv = (TextView) inflate.findViewById(R.id.tv_xiannv);
        final TextView tv_xiaotianquan = (TextView) inflate.findViewById(R.id.tv_xiaotianquan);

        final TextView tv_dapeng_price = (TextView) inflate.findViewById(R.id.tv_dapeng_price);
        final TextView tv_xiannv_price = (TextView) inflate.findViewById(R.id.tv_xiannv_price);
        final TextView tv_xiaotianquan_price = (TextView) inflate.findViewById(R.id.tv_xiaotianquan_price);

        final ImageView iv_dapeng = (ImageView) inflate.findViewById(R.id.iv_dapeng);
        ImageView iv_xiannv = (ImageView) inflate.findViewById(R.id.iv_xiannv);
        ImageView iv_xiaotianquan = (ImageView) inflate.findViewById(R.id.iv_xiaotianquan);

        //购买大鹏装备
        iv_dapeng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyEquipment(3);

            }
        });

        //仙女
        iv_xiannv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyEquipment(1);
            }
        });

        //购买小天犬装备
        iv_xiaotianquan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyEquipment(2);
            }
        });

        //关闭
        ImageView close = (ImageView) inflate.findViewById(R.id.iv_close);
        Typeface hwxz = Typeface.createFromAsset(getAssets(), "fonts/华文琥珀.ttf");
        title.setTypeface(hwxz);
        tv_dapeng.setTypeface(hwxz);
        tv_xiannv.setTypeface(hwxz);
        tv_xiaotianquan.setTypeface(hwxz);

        title.setText("装备商城");
        //关闭
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        String token = SPrefUtil.getString(this, "token", "111");
        if (!token.equals("111")) {
            //弹出正在加载的对话框
            final Dialog loading = LoadingUtils.createLoadingDialog(this, "正在加载...");
            String url = "http://dev.app.example/api/HomePage/GetEquipmentShop";
            OKHttp3Util.getAsyn(url, token, new OKHttp3Util.ResultCallback<ZhuangBeiBean>() {
                @Override
                public void onError(Request request, Exception e) {
                    KLog.e("Main2Activity", "请求失败=" + e.toString());
                    MyUtils.showToast(Main2Activity.this, "网络请求超时，请重试！");
                    loading.dismiss();
                }

                @Override
                public void onResponse(ZhuangBeiBean response) {
                    KLog.e("Main2Activity", "请求成功=" + response.toString());
                    loading.dismiss();
                    if (response.getCode() == 1) {
                        for (int i = 0; i < response.getResult().size(); i++) {
                            switch (response.getResult().get(i).getEquipment()) {
                                case 1:
                                    tv_xiannv.setText("拆分率:"+MyUtils.percent(response.getResult().get(i).getGrowUpPercent()));
                                    tv_xiannv_price.setText(String.valueOf(DoubleTwo.formatDouble2(response.getResult().get(i).getPrice())));
                                    break;
                                case 2:
                                    tv_xiaotianquan.setText("拆分率:"+MyUtils.percent(response.getResult().get(i).getGrowUpPercent()));
                                    tv_xiaotianquan_price.setText(String.valueOf(DoubleTwo.formatDouble2(response.getResult().get(i).getPrice())));
                                    break;
                                case 3:
                                    tv_dapeng.setText("拆分率:"+MyUtils.percent(response.getResult().get(i).getGrowUpPercent()));
                                    tv_dapeng_price.setText(String.valueOf(DoubleTwo.formatDouble2(response.getResult().get(i).getPrice())));
                                    break;
                            }
                        }

                    } else if (response.getCode() == 3) {//返回码为3代表登录过期，需要重新登录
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

    //购买装备的接口
    private void buyEquipment(int equipmentId) {
        map.clear();
        map.put("equipmentId", String.valueOf(equipmentId));
        String token = SPrefUtil.getString(this, "token", "111");
        if (!token.equals("111")) {
            //弹出正在加载的对话框
            final Dialog loading = LoadingUtils.createLoadingDialog(this, "正在加载...");
            String url = "http://dev.app.example/api/HomePage/BuyEquipment";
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
                    } else if (response.getCode() == 3) {//返回码为3代表登录过期，需要重新登录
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


    //站内信的对话框
    private void showZhanNeiXinDialog() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_zhan_nei_xin, null);
        final Dialog dialog = MyDialogUtils.showChosedDialog(this, inflate, Float.parseFloat("0.5"), Float.parseFloat("0.8"));
        TextView title = (TextView) inflate.findViewById(R.id.tv_title);
        title.setTypeface(MyApplication.hwhp);
        title.setText("站内信");
        TextView tv_sure = (TextView) inflate.findViewById(R.id.tv_sure);
        tv_sure.setTypeface(MyApplication.hwhp);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showXinZengZhanNeiXinDialog();
            }
        });
        final PullToRefreshListView lv_zhanneixin = (PullToRefreshListView) inflate.findViewById(R.id.lv_zhanneixin);

        ImageView close = (ImageView) inflate.findViewById(R.id.iv_close);
        //取消
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        MyUtils.initListViewTipText(lv_zhanneixin,getApplication());
        feedbacksListPageNo = 1;
        getFeedBacks(lv_zhanneixin,feedbacksListPageNo);
    }

    //站内信接口请求
    private void getFeedBacks(final PullToRefreshListView lv_zhanneixin,final int pageNo) {
        String token = SPrefUtil.getString(this, "token", "111");
        if (!token.equals("111")) {
            //弹出正在加载的对话框
            final Dialog loading = LoadingUtils.createLoadingDialog(this, "正在加载...");
            String url = "http://dev.app.example/api/Feedback/GetFeedbacks?pageNo="+pageNo;
            OKHttp3Util.getAsyn(url, token, new OKHttp3Util.ResultCallback<FeedbackListBean>() {
                @Override
                public void onError(Request request, Exception e) {
                    KLog.e("Main2Activity", "请求失败=" + e.toString());
                    MyUtils.showToast(Main2Activity.this, "网络请求超时，请重试！");
                    loading.dismiss();
                    //停止刷新
                    lv_zhanneixin.onRefreshComplete();
                }

                @Override
                public void onResponse(FeedbackListBean response) {
                    KLog.e("Main2Activity", "请求成功=" + response.toString());
                    loading.dismiss();
                    //停止刷新
                    lv_zhanneixin.onRefreshComplete();
                    if (response.getCode() == 1) {
                        //1表示请求成功
                        if (pageNo == 1) {//表示请求第一页的内容
                            feedbackListBean.clear();
                            feedbackListBean = response.getResult();
                            initFeedBacksList(lv_zhanneixin,feedbackListBean);
                        }else {
                            feedbackListBean.addAll(response.getResult());
                            zhanNeiXinAdapter.notifyDataSetChanged();
                        }

                    } else if (response.getCode() == 3) {//返回码为3代表登录过期，需要重新登录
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

    //站内信适配器显示
    private void initFeedBacksList(final PullToRefreshListView lv_zhanneixin, final List<FeedbackListBean.ResultBean> result) {
        zhanNeiXinAdapter = new ZhanNeiXinAdapter(Main2Activity.this,result);
        lv_zhanneixin.setAdapter(zhanNeiXinAdapter);
        lv_zhanneixin.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //弹出站内信详情的对话框
                showZhanNeiXinXiangQingDialog(result.get(position-1));
            }
        });
        lv_zhanneixin.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                //刷新第一页的数据
                feedbacksListPageNo = 1;
                getFeedBacks(lv_zhanneixin,feedbacksListPageNo);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //刷新下一页的数据
                feedbacksListPageNo += 1;
                getFeedBacks(lv_zhanneixin,feedbacksListPageNo);
            }
        });
    }

}
