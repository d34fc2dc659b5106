package com.ixrelin.xbsc.activity.guoyuan.activity;
import android.app.Dialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixrelin.xbsc.MyApplication;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.guoyuan.adapter.GouMaiJiLuAdapter;
import com.ixrelin.xbsc.activity.guoyuan.bean.BuyPeachRecordBean;
import com.ixrelin.xbsc.activity.guoyuan.bean.BuyTransactionCode;
import com.ixrelin.xbsc.activity.guoyuan.bean.BuyTransactionCodeBean;
import com.ixrelin.xbsc.activity.guoyuan.bean.ConvertRateBean;
import com.ixrelin.xbsc.activity.guoyuan.bean.DefaultBean;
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

public class Main2Activity extends BaseActivity implements View.OnTouchListener,View.OnClickListener{

    private Map<String, String> map;

    private int buyPeachRecordPageNo;
    private GouMaiJiLuAdapter buyPeachRecordAdapter;
    private List<BuyPeachRecordBean.ResultBean> buyPeachRecordBean;

    /**
     * 显示委托出售界面
     * */
    private void showWeiTuoChuShouDialog() {
        View weituochushou = LayoutInflater.from(this).inflate(R.layout.layout_wei_tuo_chu_shou, null);
        Dialog dialog = MyDialogUtils.showChosedDialog(this, weituochushou, Float.parseFloat("0.45"), Float.parseFloat("0.85"));
        TextView tv_sure = (TextView) weituochushou.findViewById(R.id.tv_sure);
        tv_sure.setTypeface(MyApplication.hwhp);
        ImageView close = (ImageView) weituochushou.findViewById(R.id.iv_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        TextView tv_rate = (TextView) weituochushou.findViewById(R.id.tv_rate);
        EditText et_count = (EditText) weituochushou.findViewById(R.id.et_count);
        EditText et_realNum = (EditText) weituochushou.findViewById(R.id.et_realNum);
        String token = SPrefUtil.getString(this, "token", "111");
        if (!token.equals("111")) {
            KLog.e("Main2Activity", "当前用户的token：***");
            final Dialog loading = LoadingUtils.createLoadingDialog(this, "正在加载...");
            OKHttp3Util.getAsyn("http://dev.peachapi.example/api/Transaction/DelegateTransactionView", token, new OKHttp3Util.ResultCallback<ConvertRateBean>() {
                @Override
                public void onError(Request request, Exception e) {
                    KLog.e("Main2Activity", "请求失败=" + e.toString());

                    // 加载失败时的操作
                    MyUtils.showToast(Main2Activity.this, "网络请求超时，请重试！");

                    // 加载失败时让dialog消失
                    loading.dismiss();
                }

                @Override
                public void onResponse(final ConvertRateBean response) {
                    KLog.e("Main2Activity", "请求成功=" + response.toString());
                    loading.dismiss();

                    if (response.getCode() == 1) {
                        tv_rate.setText(MyUtils.percent(response.getResult()));
                        et_count.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                String ZhongziCount_Str = et_count.getText().toString().trim();
                                ZhongziCount_Str = TextUtils.isEmpty(ZhongziCount_Str) ? "0" : ZhongziCount_Str;
                                double ZhongziCount = Double.parseDouble(ZhongziCount_Str);
                                double pantao = MyUtils.mul(ZhongziCount, 1.0 - response.getResult());
                                et_realNum.setText(String.valueOf(DoubleTwo.formatDouble2(pantao)));
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });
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
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {        // 点击委托出售按钮
                if (TextUtils.isEmpty(et_count.getText().toString().trim())) {
                    MyUtils.showToast(Main2Activity.this, "请输入蟠桃数量！");
                } else {
                    map.clear();
                    map.put("count", et_count.getText().toString().trim());
                    String token = SPrefUtil.getString(Main2Activity.this, "token", "111");
                    if (!token.equals("111")) {
                        KLog.e("Main2Activity", "当前用户的token：***");
                        final Dialog loading = LoadingUtils.createLoadingDialog(Main2Activity.this, "正在加载...");
                        OKHttp3Util.postAsyn("http://dev.peachapi.example/api/Transaction/DelegateTransaction", token, map, new OKHttp3Util.ResultCallback<DefaultBean>() {
                            @Override
                            public void onError(Request request, Exception e) {
                                KLog.e("Main2Activity", "请求失败=" + e.toString());

                                // 加载失败时的操作
                                MyUtils.showToast(Main2Activity.this, "网络请求超时，请重试！");

                                // 加载失败时让dialog消失
                                loading.dismiss();
                            }

                            @Override
                            public void onResponse(DefaultBean response) {
                                KLog.e("Main2Activity", "请求成功=" + response.toString());
                                loading.dismiss();

                                if (response.getCode() == 1) {
                                    dialog.dismiss();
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
            }
        });
    }

    private void showGouMaiJiLuDialog() {
        View gouMaiJiLu = LayoutInflater.from(this).inflate(R.layout.layout_gou_mai_ji_lu, null);
        Dialog dialog = MyDialogUtils.showChosedDialog(this, gouMaiJiLu, Float.parseFloat("0.6"), Float.parseFloat("0.8"));
        TextView tv_title = (TextView) gouMaiJiLu.findViewById(R.id.tv_title);
        tv_title.setTypeface(MyApplication.hwhp);
        tv_title.setText("购买记录");
        ImageView close = (ImageView) gouMaiJiLu.findViewById(R.id.iv_close);
        PullToRefreshListView lv_goumaijilu = (PullToRefreshListView) gouMaiJiLu.findViewById(R.id.lv_goumaijilu);
        MyUtils.initListViewTipText(lv_goumaijilu, getApplication());
        buyPeachRecordPageNo = 1;
        getBuyPeachRecord(lv_goumaijilu, buyPeachRecordPageNo);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    private void getBuyPeachRecord(final PullToRefreshListView lv_goumaijilu, final int pageNum) {
        String token = SPrefUtil.getString(this, "token", "111");
        if (!token.equals("111")) {
            KLog.e("Main2Activity", "当前用户的token：***");
            final Dialog loading = LoadingUtils.createLoadingDialog(this, "正在加载...");
            OKHttp3Util.getAsyn("http://dev.peachapi.example/api/Transaction/GetBuyPeachRecordList?pageNo=" + pageNum, token, new OKHttp3Util.ResultCallback<BuyPeachRecordBean>() {
                @Override
                public void onError(Request request, Exception e) {
                    KLog.e("Main2Activity", "请求失败=" + e.toString());

                    // 加载失败时的操作
                    MyUtils.showToast(Main2Activity.this, "网络请求超时，请重试！");

                    // 加载失败时让dialog消失
                    loading.dismiss();
                    lv_goumaijilu.onRefreshComplete();
                }

                @Override
                public void onResponse(BuyPeachRecordBean response) {
                    KLog.e("Main2Activity", "请求成功=" + response.toString());
                    loading.dismiss();
                    lv_goumaijilu.onRefreshComplete();

                    if (response.getCode() == 1) {
                        if (pageNum == 1) {
                            buyPeachRecordBean.clear();
                            buyPeachRecordBean = response.getResult();
                            initBuyPeachRecordList(lv_goumaijilu, buyPeachRecordBean);
                        } else {
                            buyPeachRecordBean.addAll(response.getResult());
                            buyPeachRecordAdapter.notifyDataSetChanged();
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

    private void initBuyPeachRecordList(PullToRefreshListView lv_goumaijilu, List<BuyPeachRecordBean.ResultBean> buyPeachRecordBean) {
        buyPeachRecordAdapter = new GouMaiJiLuAdapter(this, buyPeachRecordBean);
        lv_goumaijilu.setAdapter(buyPeachRecordAdapter);
        lv_goumaijilu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Toast.makeText(Main2Activity.this, "购买记录1", Toast.LENGTH_SHORT).show();
            }
        });
        lv_goumaijilu.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                buyPeachRecordPageNo = 1;
                getBuyPeachRecord(lv_goumaijilu, buyPeachRecordPageNo);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                buyPeachRecordPageNo++;
                getBuyPeachRecord(lv_goumaijilu, buyPeachRecordPageNo);
            }
        });
    }

    private void showGouMaiJiaoYiMaDialog() {
        View gouMaiJiaoYiMa = LayoutInflater.from(this).inflate(R.layout.layout_gou_mai_jiao_yi_ma, null);
        Dialog dialog = MyDialogUtils.showChosedDialog(this, gouMaiJiaoYiMa, Float.parseFloat("0.4"), Float.parseFloat("0.8"));
        TextView tv_sure = (TextView) gouMaiJiaoYiMa.findViewById(R.id.tv_sure);
        TextView tv_content = (TextView) gouMaiJiaoYiMa.findViewById(R.id.tv_content);
        String token = SPrefUtil.getString(this, "token", "111");
        if (!token.equals("111")) {
            KLog.e("Main2Activity", "当前用户的token：***");
            final Dialog loading = LoadingUtils.createLoadingDialog(this, "正在加载...");
            OKHttp3Util.getAsyn("http://dev.peachapi.example/api/Transaction/BuyTransactionCodeView", token, new OKHttp3Util.ResultCallback<BuyTransactionCodeBean>() {
                @Override
                public void onError(Request request, Exception e) {
                    KLog.e("Main2Activity", "请求失败=" + e.toString());

                    // 加载失败时的操作
                    MyUtils.showToast(Main2Activity.this, "网络请求超时，请重试！");

                    // 加载失败时让dialog消失
                    loading.dismiss();
                }

                @Override
                public void onResponse(BuyTransactionCodeBean response) {
                    KLog.e("Main2Activity", "请求成功=" + response.toString());
                    loading.dismiss();

                    if (response.getCode() == 1) {
                        String tip = "提示：购买交易验证码需要" + DoubleTwo.formatDouble2(response.getResult().getTransactionCodeCost()) + "个蟠桃手续费，有效期" + response.getResult().getTransactionCodeDays() + "天。";
                        tv_content.setText(tip);
                    } else if (response.getCode() == 3) {
                        MyUtils.showToast(Main2Activity.this, "登录过期，请重新登录。");
                        MyUtils.skipActivity(Main2Activity.this, LoginActivity.class, null);
                    } else {
                        MyUtils.showToast(Main2Activity.this, response.getMessage());
                    }
                }
            });
        }
        tv_sure.setTypeface(MyApplication.hwhp);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String token = SPrefUtil.getString(Main2Activity.this, "token", "111");
                if (!token.equals("111")) {
                    KLog.e("Main2Activity", "当前用户的token：***");
                    final Dialog loading = LoadingUtils.createLoadingDialog(Main2Activity.this, "正在加载...");
                    OKHttp3Util.getAsyn("http://dev.peachapi.example/api/Transaction/BuyTransactionCode", token, new OKHttp3Util.ResultCallback<BuyTransactionCode>() {
                        @Override
                        public void onError(Request request, Exception e) {
                            KLog.e("Main2Activity", "请求失败=" + e.toString());

                            // 加载失败时的操作
                            MyUtils.showToast(Main2Activity.this, "网络请求超时，请重试！");

                            // 加载失败时让dialog消失
                            loading.dismiss();
                        }

                        @Override
                        public void onResponse(BuyTransactionCode response) {
                            KLog.e("Main2Activity", "请求成功=" + response.toString());
                            loading.dismiss();

                            if (response.getCode() == 1) {
                                dialog.dismiss();
                                showWoDeJiaoYiMaDialog(response.getResult());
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
        ImageView close = (ImageView) gouMaiJiaoYiMa.findViewById(R.id.iv_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    private void showWoDeJiaoYiMaDialog(BuyTransactionCode.ResultBean bean) {
        View woDeJiaoYiMa = LayoutInflater.from(this).inflate(R.layout.layout_wo_de_jiao_yi_ma, null);
        Dialog dialog = MyDialogUtils.showChosedDialog(this, woDeJiaoYiMa, Float.parseFloat("0.4"), Float.parseFloat("0.8"));
        ImageView close = (ImageView) woDeJiaoYiMa.findViewById(R.id.iv_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        TextView tv_time = (TextView) woDeJiaoYiMa.findViewById(R.id.tv_time);
        tv_time.setText("有效期：" + bean.getBeginTransaction() + "至" + bean.getEndTransaction());
    }

}
