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
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixrelin.xbsc.MyApplication;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.guoyuan.adapter.ShengZhangJiLuAdapter;
import com.ixrelin.xbsc.activity.guoyuan.adapter.WeiTuoChuShouJiLuAdapter;
import com.ixrelin.xbsc.activity.guoyuan.adapter.ZhongZiZhuanPanTaoJiLuAdapter;
import com.ixrelin.xbsc.activity.guoyuan.bean.ConvertRateBean;
import com.ixrelin.xbsc.activity.guoyuan.bean.DefaultBean;
import com.ixrelin.xbsc.activity.guoyuan.bean.DelegateTransactionRecordBean;
import com.ixrelin.xbsc.activity.guoyuan.bean.SeedConvertRecordBean;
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

    private WeiTuoChuShouJiLuAdapter delegateTransactionRecordAdapter;
    private int position;
    
    private String[] jiaoyizhongxin;
    private ZhongZiZhuanPanTaoJiLuAdapter seedConvertRecordAdapter;
    private Map<String, String> map;

    private List<SeedConvertRecordBean.ResultBean> seedConvertRecordBean;
    private int seedConvertRecordPageNo;
    private List<DelegateTransactionRecordBean.ResultBean> delegateTransactionRecordBean;
    private int delegateTransactionRecordPageNo;

    private void showJiaoYiZhongXinDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_jiao_yi_zhong_xin, null);
        final Dialog dialog = MyDialogUtils.showChosedDialog(this, view, Float.parseFloat("0.5"), Float.parseFloat("0.8"));

        TextView title = (TextView) view.findViewById(R.id.tv_title);
        title.setTypeface(MyApplication.hwhp);
        title.setText("交易中心");

        ImageView close = (ImageView) view.findViewById(R.id.iv_close);
        ListView lv_jiaoyizhongxin = (ListView) view.findViewById(R.id.lv_jiaoyizhongxin);
        lv_jiaoyizhongxin.setAdapter(new ShengZhangJiLuAdapter(this,jiaoyizhongxin));
        lv_jiaoyizhongxin.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position){
                    case 0:
                        showChuShouPanTaoDialog();
                        break;
                    case 1:
                        showChuShouJiLuDialog();
                        break;
                    case 2:
                        showGouMaiJiLuDialog();
                        break;
                    case 3:
                        showGouMaiJiaoYiMaDialog();
                        break;
                    case 4:
                        showWeiTuoChuShouDialog();
                        break;
                    case 5:
                        showWeiTuoChuShouJiLuDialog();
                        break;
                    case 6:
                        showZhongZiZhuanPanTaoDialog();
                        break;
                    case 7:
                        showZhongZiZhuanPanTaoJiLuDialog();
                        break;
                }
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


    }

    private void showZhongZiZhuanPanTaoJiLuDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_zhong_zi_zhuan_pan_tao_ji_lu, null);
        final Dialog dialog = MyDialogUtils.showChosedDialog(this, view, Float.parseFloat("0.6"), Float.parseFloat("0.8"));

        TextView title = (TextView) view.findViewById(R.id.tv_title);
        title.setTypeface(MyApplication.hwhp);
        title.setText("种子转换蟠桃记录");

        ImageView close = (ImageView) view.findViewById(R.id.iv_close);
        PullToRefreshListView lv_zhongzizhuanpantaojilu= (PullToRefreshListView) view.findViewById(R.id.lv_zhongzizhuanpantaojilu);
        MyUtils.initListViewTipText( lv_zhongzizhuanpantaojilu,getApplication());
        seedConvertRecordPageNo = 1;
        getSeedConvertRecordList(lv_zhongzizhuanpantaojilu,seedConvertRecordPageNo);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void getSeedConvertRecordList(final PullToRefreshListView lv_zhongzizhuanpantaojilu, final int pageNo) {
        String token = SPrefUtil.getString(this, "token", "111");
        if (!token.equals("111")) {
            KLog.e("Main2Activity", "当前用户的token：***");

            final Dialog loading = LoadingUtils.createLoadingDialog(this, "正在加载...");
                OKHttp3Util.getAsyn("http://dev.example/api/Transaction/GetSeedConvertRecordList?pageNo="+pageNo, token, new OKHttp3Util.ResultCallback<JsonElement>() {
                @Override
                public void onError(Request request, Exception e) {
                    KLog.e("Main2Activity", "请求失败=" + e.toString());
                    MyUtils.showToast(Main2Activity.this, "网络请求超时，请重试！");


                    loading.dismiss();
                    lv_zhongzizhuanpantaojilu.onRefreshComplete();

                }

                @Override
                public void onResponse(JsonElement response) {
                    KLog.e("Main2Activity", "请求成功=" + response.toString());
                    loading.dismiss();
                    lv_zhongzizhuanpantaojilu.onRefreshComplete();
                    Gson gson = new Gson();
                    SeedConvertRecordBean data = gson.fromJson(response.toString(), SeedConvertRecordBean.class);
                    if (data.getCode() == 1) {
                        if (pageNo==1) {
                            seedConvertRecordBean.clear();
                            seedConvertRecordBean = data.getResult();
                            initSeedConbertRecord(lv_zhongzizhuanpantaojilu, seedConvertRecordBean);
                        } else {
                            seedConvertRecordBean.addAll(data.getResult());
                            seedConvertRecordAdapter.notifyDataSetChanged();
                        }

                    } else if (data.getCode() == 3) {
                        MyUtils.showToast(Main2Activity.this, "登录过期，请重新登录。");
                        SPrefUtil.setString(Main2Activity.this, "token", "111");
                        MyUtils.skipActivity(Main2Activity.this, LoginActivity.class, null);
                    } else {
                        MyUtils.showToast(Main2Activity.this, data.getMessage());
                    }
                }
            });
        }
    }
    private void initSeedConbertRecord(final PullToRefreshListView lv_zhongzizhuanpantaojilu, List<SeedConvertRecordBean.ResultBean> seedConvertRecordBean) {
        seedConvertRecordAdapter = new ZhongZiZhuanPanTaoJiLuAdapter(this, seedConvertRecordBean);
        lv_zhongzizhuanpantaojilu.setAdapter(seedConvertRecordAdapter);
        lv_zhongzizhuanpantaojilu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Toast.makeText(Main2Activity.this, "种子转换蟠桃记录1", Toast.LENGTH_SHORT).show();

            }
        });
        lv_zhongzizhuanpantaojilu.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

                seedConvertRecordPageNo =1;
                getSeedConvertRecordList(lv_zhongzizhuanpantaojilu,seedConvertRecordPageNo);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                seedConvertRecordPageNo++;
                getSeedConvertRecordList(lv_zhongzizhuanpantaojilu,seedConvertRecordPageNo);
            }
        });
    }

    private void showZhongZiZhuanPanTaoDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_zhong_zi_zhuan_pan_tao, null);
        final Dialog dialog = MyDialogUtils.showChosedDialog(this, view, Float.parseFloat("0.45"), Float.parseFloat("0.85"));
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        tv_sure.setTypeface(MyApplication.hwhp);

        ImageView close = (ImageView) view.findViewById(R.id.iv_close);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        final EditText et_count = (EditText) view.findViewById(R.id.et_count);
        final EditText et_taozino = (EditText) view.findViewById(R.id.et_taozino);
        final EditText et_rate = (EditText) view.findViewById(R.id.et_rate);

        // Load the conversion rate and compute the converted amount as the seed count is typed
        String token = SPrefUtil.getString(this, "token", "111");
        if (!token.equals("111")) {
            KLog.e("Main2Activity", "当前用户的token：***");

            final Dialog loading = LoadingUtils.createLoadingDialog(this, "正在加载...");
            OKHttp3Util.getAsyn("http://dev.example/api/Transaction/SeedConvertView", token, new OKHttp3Util.ResultCallback<ConvertRateBean>() {
                @Override
                public void onError(Request request, Exception e) {
                    KLog.e("Main2Activity", "请求失败=" + e.toString());
                    MyUtils.showToast(Main2Activity.this, "网络请求超时，请重试！");
                    loading.dismiss();
                }

                @Override
                public void onResponse(final ConvertRateBean response) {
                    KLog.e("Main2Activity", "请求成功=" + response.toString());
                    loading.dismiss();
                    if (response.getCode() == 1) {
                        et_rate.setText(MyUtils.percent(response.getResult()));
                        et_count.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                double ZhongziCount = Double.parseDouble(TextUtils.isEmpty(et_count.getText().toString().trim())?"0":et_count.getText().toString().trim());
                                double pantao = MyUtils.mul(ZhongziCount, 1 - response.getResult());
                                et_taozino.setText(String.valueOf(DoubleTwo.formatDouble2(pantao)));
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
            public void onClick(View v) {
                if (TextUtils.isEmpty(et_count.getText().toString().trim())) {
                    MyUtils.showToast(Main2Activity.this, "请输入种子数量！");
                } else {
                    map.clear();
                    map.put("count", et_count.getText().toString().trim());
                    String token = SPrefUtil.getString(Main2Activity.this, "token", "111");
                    if (!token.equals("111")) {
                        KLog.e("Main2Activity", "当前用户的token：***");

                        final Dialog loading = LoadingUtils.createLoadingDialog(Main2Activity.this, "正在加载...");
                        OKHttp3Util.postAsyn("http://dev.example/api/Transaction/SeedConvert", token, map, new OKHttp3Util.ResultCallback<DefaultBean>() {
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

    private void showWeiTuoChuShouJiLuDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_wei_tuo_chu_shou_ji_lu, null);
        final Dialog dialog = MyDialogUtils.showChosedDialog(this, view, Float.parseFloat("0.6"), Float.parseFloat("0.8"));

        TextView title = (TextView) view.findViewById(R.id.tv_title);
        title.setTypeface(MyApplication.hwhp);
        title.setText("委托出售记录");

        ImageView close = (ImageView) view.findViewById(R.id.iv_close);

        PullToRefreshListView lv_weituochushoujilu= (PullToRefreshListView) view.findViewById(R.id.lv_weituochushoujilu);
        MyUtils.initListViewTipText( lv_weituochushoujilu,getApplication());
        delegateTransactionRecordPageNo = 1;
        getDelegateTransactionRecord(lv_weituochushoujilu,delegateTransactionRecordPageNo );


        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void getDelegateTransactionRecord(final PullToRefreshListView lv_weituochushoujilu, final int pageNo) {
        String token = SPrefUtil.getString(this, "token", "111");
        if (!token.equals("111")) {
            KLog.e("Main2Activity", "当前用户的token：***");

            final Dialog loading = LoadingUtils.createLoadingDialog(this, "正在加载...");

            OKHttp3Util.getAsyn("http://dev.example/api/Transaction/GetDelegateTransactionRecordList?pageNo="+pageNo, token, new OKHttp3Util.ResultCallback<JsonElement>() {
                @Override
                public void onError(Request request, Exception e) {
                    KLog.e("Main2Activity", "请求失败=" + e.toString());
                    MyUtils.showToast(Main2Activity.this, "网络请求超时，请重试！");
                    loading.dismiss();
                    lv_weituochushoujilu.onRefreshComplete();
                }

                @Override
                public void onResponse(JsonElement response) {
                    KLog.e("Main2Activity", "请求成功=" + response.toString());
                    loading.dismiss();
                    lv_weituochushoujilu.onRefreshComplete();


                    Gson gson = new Gson();
                    DelegateTransactionRecordBean data = gson.fromJson(response, DelegateTransactionRecordBean.class);
                    if (data.getCode() == 1) {
                        if (pageNo==1) {
                            delegateTransactionRecordBean.clear();

                            delegateTransactionRecordBean = data.getResult();
                            initDelegateTransactionRecord(lv_weituochushoujilu,delegateTransactionRecordBean);

                        } else {
                            delegateTransactionRecordBean.addAll(data.getResult());
                            delegateTransactionRecordAdapter.notifyDataSetChanged();
                        }
                    } else if (data.getCode() == 3) {
                        MyUtils.showToast(Main2Activity.this, "登录过期，请重新登录。");
                        SPrefUtil.setString(Main2Activity.this, "token", "111");
                        MyUtils.skipActivity(Main2Activity.this, LoginActivity.class, null);
                    } else {
                        MyUtils.showToast(Main2Activity.this, data.getMessage());
                    }
                }
            });
        }
    }
    private void initDelegateTransactionRecord(final PullToRefreshListView lv_weituochushoujilu,List<DelegateTransactionRecordBean.ResultBean> delegateTransactionRecordBean) {
        delegateTransactionRecordAdapter = new WeiTuoChuShouJiLuAdapter(this,delegateTransactionRecordBean);
        lv_weituochushoujilu.setAdapter(delegateTransactionRecordAdapter);

        lv_weituochushoujilu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Toast.makeText(Main2Activity.this, "委托出售记录1", Toast.LENGTH_SHORT).show();
            }
        });
        lv_weituochushoujilu.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                delegateTransactionRecordPageNo =1;
                getDelegateTransactionRecord(lv_weituochushoujilu,delegateTransactionRecordPageNo );

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                delegateTransactionRecordPageNo++;

                getDelegateTransactionRecord(lv_weituochushoujilu,delegateTransactionRecordPageNo);
            }
        });
    }


}
