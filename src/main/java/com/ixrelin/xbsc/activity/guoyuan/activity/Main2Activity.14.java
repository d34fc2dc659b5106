package com.ixrelin.xbsc.activity.guoyuan.activity;
import android.app.Dialog;
import android.text.TextUtils;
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
import com.ixrelin.xbsc.activity.guoyuan.adapter.CaiZhaiJiLuAdapter;
import com.ixrelin.xbsc.activity.guoyuan.adapter.ShiFeiJiLuAdapter;
import com.ixrelin.xbsc.activity.guoyuan.adapter.TouTaoJiLuAdapter;
import com.ixrelin.xbsc.activity.guoyuan.bean.DefaultBean;
import com.ixrelin.xbsc.activity.guoyuan.bean.GrowRecord;
import com.ixrelin.xbsc.activity.guoyuan.bean.ManureRecordBean;
import com.ixrelin.xbsc.activity.guoyuan.bean.PlantAndPickRecordBean;
import com.ixrelin.xbsc.activity.guoyuan.bean.TouTaoBean;
import com.ixrelin.xbsc.activity.guoyuan.utils.LoadingUtils;
import com.ixrelin.xbsc.activity.guoyuan.utils.MyDialogUtils;
import com.ixrelin.xbsc.activity.guoyuan.utils.MyUtils;
import com.ixrelin.xbsc.activity.guoyuan.utils.OKHttp3Util;
import com.ixrelin.xbsc.activity.guoyuan.utils.SPrefUtil;
import com.ixrelin.xbsc.activity.guoyuan.view.BaseFundChartView;
import com.ixrelin.xbsc.activity.home.BaseActivity;
import com.ixrelin.xbsc.utils.KLog;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class Main2Activity extends BaseActivity implements View.OnTouchListener, View.OnClickListener {
    private TouTaoJiLuAdapter touTaoJiLuAdapter;
    private ShiFeiJiLuAdapter shiFeiJiLuAdapter;
    private CaiZhaiJiLuAdapter caiZhaiJiLuAdapter;

    private int leftMove;


    private Map<String, String> map;

    private int shiFeiPageNo;
    private List<ManureRecordBean.ResultBean> shiFeiBean;

    private void initShiFeiJiLu(final PullToRefreshListView lv_shifeijilu, List<ManureRecordBean.ResultBean> shiFeiBean) {
        shiFeiJiLuAdapter = new ShiFeiJiLuAdapter(this, shiFeiBean);
        lv_shifeijilu.setAdapter(shiFeiJiLuAdapter);
        lv_shifeijilu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Toast.makeText(Main2Activity.this, "施肥记录1", Toast.LENGTH_SHORT).show();
            }
        });
        lv_shifeijilu.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                shiFeiPageNo = 1;
                getManureRecord(lv_shifeijilu, shiFeiPageNo);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                shiFeiPageNo++;
                getManureRecord(lv_shifeijilu, shiFeiPageNo);
            }
        });
    }

    /**
     * 显示生长趋势的dialog
     */
    private void showShengZhangQuShiDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_sheng_zhang_qu_shi, null);
        final Dialog dialog = MyDialogUtils.showChosedDialog(this, view, Float.parseFloat("0.4"),
                Float.parseFloat("0.8"));
        final BaseFundChartView qushi = (BaseFundChartView) view.findViewById(R.id.shengzhangqushi);
        ImageView close = (ImageView) view.findViewById(R.id.iv_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        final String token = SPrefUtil.getString(this, "token", "111");
        if (!token.equals("111")) {
            final Dialog loading = LoadingUtils.createLoadingDialog(this, "正在加载...");
            OKHttp3Util.getAsyn("http://dev.server.example/api/Record/GetGrowRecord", token, new OKHttp3Util.ResultCallback<GrowRecord>() {
                @Override
                public void onError(Request request, Exception e) {
                    KLog.e("Main2Activity", "请求失败=" + e.toString());
                    MyUtils.showToast(Main2Activity.this, "网络请求超时，请重试！");
                    loading.dismiss();
                }

                @Override
                public void onResponse(GrowRecord response) {
                    KLog.e("Main2Activity", "请求成功=" + response.toString());
                    loading.dismiss();
                    if (response.getCode() == 1) { // 成功
                        setXY(qushi, response.getResult());
                    } else if (response.getCode() == 3) { // token过期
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

    private void setXY(BaseFundChartView qushi, GrowRecord.ResultBean resultBean) {
        String[] x = new String[resultBean.getList().size() + 1];
        float[] y = new float[11];
        x[0] = String.valueOf("");
        for (int i = 0; i < resultBean.getList().size(); i++) {
            String date1 = resultBean.getList().get(i).getDate().substring(5, 10);
            x[i + 1] = date1;
        }
        double max = resultBean.getYTop();
        KLog.e("Main2Activity", "" + max);
        float interval = (float) (max / 10);
        KLog.e("Main2Activity", "" + interval);
        for (int i = 0; i <= 10; i++) {
            y[i] = i * interval;
        }
        qushi.setDateX(x);
        qushi.setDateY(y);
        List<float[]> data = new ArrayList<float[]>();
        float[] f = new float[resultBean.getList().size() + 1];
        f[0] = 0;
        for (int i = 0; i < resultBean.getList().size(); i++) {
            f[i + 1] = (float) resultBean.getList().get(i).getTotalManureCount();
        }
        data.add(f);
        qushi.setData(data);
    }

    /**
     * 显示偷桃记录的dialog
     */
    private void showTouTaoJiLuDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_tou_tao_ji_lu, null);
        final Dialog dialog = MyDialogUtils.showChosedDialog(this, view, Float.parseFloat("0.6"),
                Float.parseFloat("0.8"));
        TextView title = (TextView) view.findViewById(R.id.tv_title);
        title.setTypeface(MyApplication.hwhp);
        title.setText("偷桃记录");
        ImageView close = (ImageView) view.findViewById(R.id.iv_close);
        final PullToRefreshListView lv_toutaojilu = (PullToRefreshListView) view.findViewById(R.id.lv_toutaojilu);
        MyUtils.initListViewTipText(lv_toutaojilu, getApplication());
        // 获取偷桃记录第一页
        touTaoListPageNo = 1;
        getTouTaoJiLuList(lv_toutaojilu, touTaoListPageNo);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private int touTaoListPageNo;
    private List<TouTaoBean.ResultBean> touTaoListBean;

    private void getTouTaoJiLuList(final PullToRefreshListView lv_toutaojilu, final int pageNo) {
        final String token = SPrefUtil.getString(this, "token", "111");
        if (!token.equals("111")) {
            final Dialog loading = LoadingUtils.createLoadingDialog(this, "正在加载...");
            OKHttp3Util.getAsyn("http://dev.server.example/api/Record/ManagerCommissionRecord?pageNo=" + pageNo,
                    token, new OKHttp3Util.ResultCallback<TouTaoBean>() {
                        @Override
                        public void onError(Request request, Exception e) {
                            KLog.e("Main2Activity", "请求失败=" + e.toString());
                            MyUtils.showToast(Main2Activity.this, "网络请求超时，请重试！");
                            loading.dismiss();
                            lv_toutaojilu.onRefreshComplete();
                        }

                        @Override
                        public void onResponse(TouTaoBean response) {
                            KLog.e("Main2Activity", "请求成功=" + response.toString());
                            loading.dismiss();
                            lv_toutaojilu.onRefreshComplete();
                            if (response.getCode() == 1) { // 成功
                                if (pageNo == 1) {
                                    touTaoListBean.clear();
                                    touTaoListBean = response.getResult();
                                    initTouTaoList(lv_toutaojilu, response.getResult());
                                } else {
                                    touTaoListBean.addAll(response.getResult());
                                    touTaoJiLuAdapter.notifyDataSetChanged();
                                }
                            } else if (response.getCode() == 3) { // token过期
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

    private void initTouTaoList(final PullToRefreshListView lv_toutaojilu, List<TouTaoBean.ResultBean> result) {
        touTaoJiLuAdapter = new TouTaoJiLuAdapter(this, result);
        lv_toutaojilu.setAdapter(touTaoJiLuAdapter);
        lv_toutaojilu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Toast.makeText(Main2Activity.this, "偷桃记录1", Toast.LENGTH_SHORT).show();
            }
        });
        lv_toutaojilu.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                touTaoListPageNo = 1;
                getTouTaoJiLuList(lv_toutaojilu, touTaoListPageNo);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                touTaoListPageNo++;
                getTouTaoJiLuList(lv_toutaojilu, touTaoListPageNo);
            }
        });
    }

    /**
     * 显示采摘记录的dialog
     */
    private void showCaiZhaiJiLuDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_cai_zhai_ji_lu, null);
        final Dialog dialog = MyDialogUtils.showChosedDialog(this, view, Float.parseFloat("0.5"),
                Float.parseFloat("0.8"));
        TextView title = (TextView) view.findViewById(R.id.tv_title);
        title.setTypeface(MyApplication.hwhp);
        title.setText("采摘记录");
        ImageView close = (ImageView) view.findViewById(R.id.iv_close);
        final PullToRefreshListView lv_caizhaijilu = (PullToRefreshListView) view.findViewById(R.id.lv_caizhaijilu);
        MyUtils.initListViewTipText(lv_caizhaijilu, getApplication());
        caiZhaiPageNo = 1;
        getCaiZhaiJiLu(lv_caizhaijilu, caiZhaiPageNo);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private int caiZhaiPageNo;
    private List<PlantAndPickRecordBean.ResultBean> caiZhaiBean;

    private void getCaiZhaiJiLu(final PullToRefreshListView lv_caizhaijilu, final int pageNo) {
        final String token = SPrefUtil.getString(this, "token", "111");
        if (!token.equals("111")) {
            final Dialog loading = LoadingUtils.createLoadingDialog(this, "正在加载...");
            OKHttp3Util.getAsyn("http://dev.server.example/api/Record/PlantAndPickRecord?actionType=4&pageNo=" + pageNo,
                    token, new OKHttp3Util.ResultCallback<PlantAndPickRecordBean>() {
                        @Override
                        public void onError(Request request, Exception e) {
                            KLog.e("Main2Activity", "请求失败=" + e.toString());
                            MyUtils.showToast(Main2Activity.this, "网络请求超时，请重试！");
                            loading.dismiss();
                            lv_caizhaijilu.onRefreshComplete();
                        }

                        @Override
                        public void onResponse(PlantAndPickRecordBean response) {
                            KLog.e("Main2Activity", "请求成功=" + response.getResult().toString());
                            loading.dismiss();
                            lv_caizhaijilu.onRefreshComplete();
                            if (response.getCode() == 1) { // 成功
                                if (pageNo == 1) {
                                    caiZhaiBean.clear();
                                    caiZhaiBean = response.getResult();
                                    initCaiZhaiJiLu(lv_caizhaijilu, caiZhaiBean);
                                } else {
                                    caiZhaiBean.addAll(response.getResult());
                                    caiZhaiJiLuAdapter.notifyDataSetChanged();
                                }
                            } else if (response.getCode() == 3) { // token过期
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

    private void initCaiZhaiJiLu(final PullToRefreshListView lv_caizhaijilu, List<PlantAndPickRecordBean.ResultBean> caiZhaiBean) {
        caiZhaiJiLuAdapter = new CaiZhaiJiLuAdapter(this, caiZhaiBean);
        lv_caizhaijilu.setAdapter(caiZhaiJiLuAdapter);
        lv_caizhaijilu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Toast.makeText(Main2Activity.this, "采摘记录1", Toast.LENGTH_SHORT).show();
            }
        });
        lv_caizhaijilu.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                caiZhaiPageNo = 1;
                getCaiZhaiJiLu(lv_caizhaijilu, caiZhaiPageNo);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                caiZhaiPageNo++;
                getCaiZhaiJiLu(lv_caizhaijilu, caiZhaiPageNo);
            }
        });
    }

    /**
     * 显示输入二级密码的Dialog
     */
    private void showShuRuErJiMiMaDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout
                .layout_shu_ru_er_ji_mi_ma, null);
        final Dialog dialog = MyDialogUtils.showChosedDialog(this, view, Float
                        .parseFloat("0.27"),
                Float.parseFloat("0.85"));
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        tv_sure.setTypeface(MyApplication.hwhp);
        ImageView close = (ImageView) view.findViewById(R.id.iv_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        final EditText et_password = (EditText) view.findViewById(R.id
                .et_password);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(et_password.getText().toString().trim())) {
                    MyUtils.showToast(Main2Activity.this, "请输入二级密码！");
                } else {
                    String pass = MyUtils.get32MD5Str(et_password.getText()
                            .toString()
                            .trim());
                    map.clear();
                    map.put("payPassword", pass);
                    String token = SPrefUtil.getString(Main2Activity.this,
                            "token", "111");
                    if (!token.equals("111")) {
                        final Dialog loading = LoadingUtils.createLoadingDialog
                                (Main2Activity.this, "正在加载...");
                        OKHttp3Util.postAsyn("http://dev.server.example/api/Transaction/CheckPayPassword",
                                token, map, new OKHttp3Util.ResultCallback<DefaultBean>() {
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
                                        if (response.getCode() == 1) { // 成功
                                            dialog.dismiss();
                                            showJiaoYiZhongXinDialog();
                                        } else if (response.getCode() == 3) { // token过期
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

    /**
     * 显示密码错误的dialog
     */
    private void showMiMaCuoWuDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_mi_ma_cuo_wu, null);
        final Dialog dialog = MyDialogUtils.showChosedDialog(this, view, Float.parseFloat("0.4"),
                Float.parseFloat("0.8"));
        TextView title = (TextView) view.findViewById(R.id.tv_title);
        title.setTypeface(MyApplication.hwhp);
        title.setText("密码错误");
        ImageView close = (ImageView) view.findViewById(R.id.iv_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * x小于leftMove且y小于x时返回前一个位置，否则返回原位置
     */
    private int imageSelect(int x, int y, int positin) {
        int i = positin;
        if (x < leftMove) {
            if (y < x) {
                i = positin - 1;
            }
        }
        return i;
    }

}
