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
import com.ixrelin.xbsc.activity.guoyuan.adapter.ChuShouJiLuAdapter;
import com.ixrelin.xbsc.activity.guoyuan.adapter.KaiKenJiLuAdapter;
import com.ixrelin.xbsc.activity.guoyuan.adapter.ShengZhangJiLuAdapter;
import com.ixrelin.xbsc.activity.guoyuan.bean.ConvertRateBean;
import com.ixrelin.xbsc.activity.guoyuan.bean.DefaultBean;
import com.ixrelin.xbsc.activity.guoyuan.bean.PlantAndPickRecordBean;
import com.ixrelin.xbsc.activity.guoyuan.bean.SellPeachRecordBean;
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

/**
 * Hosts the pop-up dialogs for selling peaches and for viewing sell and land-clearing records. A
 * stored token of "111" means no user is logged in.
 */
public class Main2Activity extends BaseActivity implements View.OnTouchListener, View.OnClickListener {

    private int position;
    private Map<String, String> map;

    /**
     * Builds the sell dialog. It fetches the current rate first, then posts the sale when the
     * confirm button is pressed.
     */
    private void showChuShouPanTaoDialog() {
        View view =  LayoutInflater.from(this).inflate(R.layout.layout_chu_shou_pan_tao, null);
        final Dialog dialog=MyDialogUtils.showChosedDialog(this, view, Float.parseFloat("0.45"),Float.parseFloat("0.85"));

        TextView tv_sure= (TextView) view.findViewById(R.id.tv_sure);
        tv_sure.setTypeface(MyApplication.hwhp);

        ImageView close= (ImageView) view.findViewById(R.id.iv_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        final EditText et_count = (EditText) view.findViewById(R.id.et_count);
        final EditText et_buyerNo = (EditText) view.findViewById(R.id.et_buyerNo);
        final EditText et_buyerName = (EditText) view.findViewById(R.id.et_buyerName);
        final EditText et_rate = (EditText) view.findViewById(R.id.et_rate);
        final EditText et_realNo = (EditText) view.findViewById(R.id.et_realNo);


        // "111" is the logged-out value. With it no request is sent, so the rate field stays empty
        // and the net amount is never computed.
        String token = SPrefUtil.getString(this, "token", "111");
        if (!token.equals("111")) {
            KLog.e("Main2Activity", "当前用户的token：***");
            final Dialog loading = LoadingUtils.createLoadingDialog(this, "正在加载...");
            OKHttp3Util.getAsyn("https://dev.peach.example/api/Transaction/SellPeachView", token, new OKHttp3Util.ResultCallback<ConvertRateBean>() {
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
                    // Code 1 is success, 3 means the login has expired, and any other code shows
                    // the server message. Every request in this class follows the same rule.
                    if (response.getCode() == 1) {
                        et_rate.setText(MyUtils.percent(response.getResult()));
                        // The watcher is attached only after the rate arrives. If that request
                        // fails, typing a count never fills et_realNo.
                        et_count.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                // The net amount is count × (1 − rate), and an empty count counts
                                // as 0. For example, with a rate of 0.05, a count of 100 gives 95.
                                double realNo = MyUtils.mul(Double.parseDouble(TextUtils.isEmpty(et_count.getText().toString().trim()) ? "0" : et_count.getText().toString().trim()), 1 - response.getResult());
                                et_realNo.setText(String.valueOf(DoubleTwo.formatDouble2(realNo)));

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
                // Checks run in field order and only the first empty field is reported. The net
                // amount and the rate are not sent.
                if (TextUtils.isEmpty(et_count.getText().toString().trim())) {
                    MyUtils.showToast(Main2Activity.this, "请输入蟠桃数量！");
                } else if (TextUtils.isEmpty(et_buyerNo.getText().toString().trim())) {
                    MyUtils.showToast(Main2Activity.this, "请输入买方账号！");
                } else if (TextUtils.isEmpty(et_buyerName.getText().toString().trim())) {
                    MyUtils.showToast(Main2Activity.this, "请输入买方姓名！");
                } else {
                    // map is a shared field reused for every submit. Clearing it first keeps
                    // values from an earlier attempt out of this request.
                    map.clear();
                    map.put("count", et_count.getText().toString().trim());
                    map.put("buyerNo", et_buyerNo.getText().toString().trim());
                    map.put("buyerName", et_buyerName.getText().toString().trim());

                    // The token is read again at click time because a code 3 response may have
                    // reset it since the dialog opened.
                    String token = SPrefUtil.getString(Main2Activity.this, "token", "111");
                    if (!token.equals("111")) {
                        KLog.e("Main2Activity", "当前用户的token：***");
                        final Dialog loading = LoadingUtils.createLoadingDialog(Main2Activity.this, "正在加载...");
                        OKHttp3Util.postAsyn("https://dev.peach.example/api/Transaction/SellPeach", token, map, new OKHttp3Util.ResultCallback<DefaultBean>() {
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
                                // The dialog closes only on success. On any other result it stays
                                // open with its inputs, so the user can retry.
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

    /**
     * Every time the record dialog opens, it restarts from page 1.
     */
    private void showChuShouJiLuDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_chu_shou_ji_lu, null);

        final Dialog dialog = MyDialogUtils.showChosedDialog(this, view, Float.parseFloat("0.6"), Float.parseFloat("0.8"));

        TextView title = (TextView) view.findViewById(R.id.tv_title);
        title.setTypeface(MyApplication.hwhp);
        title.setText("出售记录");

        ImageView close = (ImageView) view.findViewById(R.id.iv_close);
        final PullToRefreshListView lv_chushoujilu = (PullToRefreshListView) view.findViewById(R.id.lv_chushoujilu);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //初始化listview提示语
        MyUtils.initListViewTipText(lv_chushoujilu, getApplication());
        sellPeachRecordPageNo = 1;
        getSellPeachRecord(lv_chushoujilu, sellPeachRecordPageNo);
    }

    private int sellPeachRecordPageNo;
    private List<SellPeachRecordBean.ResultBean> sellPeachRecordBean;
    private ChuShouJiLuAdapter sellPeachRecordAdapter;

    /**
     * Loads one page of sell records. Page 1 replaces the list and rebuilds the adapter; later
     * pages append to it.
     */
    private void getSellPeachRecord(final PullToRefreshListView lv_chushoujilu, final int pageNo) {
        String token = SPrefUtil.getString(this, "token", "111");
        if (!token.equals("111")) {
            KLog.e("Main2Activity", "当前用户的token：***");
            final Dialog loading = LoadingUtils.createLoadingDialog(this, "正在加载...");
            OKHttp3Util.getAsyn("https://dev.peach.example/api/Transaction/GetSellPeachRecordList?pageNo=" + pageNo, token, new OKHttp3Util.ResultCallback<SellPeachRecordBean>() {

                @Override
                public void onError(Request request, Exception e) {
                    KLog.e("Main2Activity", "请求失败=" + e.toString());
                    MyUtils.showToast(Main2Activity.this, "网络请求超时，请重试！");
                    // onRefreshComplete is called on both error and success, so the pull indicator
                    // always stops.
                    loading.dismiss();
                    lv_chushoujilu.onRefreshComplete();
                }

                @Override
                public void onResponse(SellPeachRecordBean response) {
                    KLog.e("Main2Activity", "请求成功=" + response.toString());
                    loading.dismiss();
                    lv_chushoujilu.onRefreshComplete();
                    if (response.getCode() == 1) {
                        if (pageNo == 1) {
                            sellPeachRecordBean.clear();
                            // The field now points to the new list. The old adapter still holds
                            // the previous list, so a new adapter is built instead of calling
                            // notifyDataSetChanged.
                            sellPeachRecordBean = response.getResult();
                            initSellPeachRecord(lv_chushoujilu, sellPeachRecordBean);
                        } else {
                            // This appends to the same list the adapter was built with, so
                            // notifying it is enough.
                            sellPeachRecordBean.addAll(response.getResult());
                            sellPeachRecordAdapter.notifyDataSetChanged();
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

    /**
     * Sets the adapter and the pull listeners. These exist only after page 1 has loaded
     * successfully, and each page-1 load registers them again.
     */
    private void initSellPeachRecord(final PullToRefreshListView lv_chushoujilu, List<SellPeachRecordBean.ResultBean> sellPeachRecordBean) {
        sellPeachRecordAdapter = new ChuShouJiLuAdapter(this, sellPeachRecordBean);
        lv_chushoujilu.setAdapter(sellPeachRecordAdapter);
        lv_chushoujilu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Toast.makeText(Main2Activity.this, "出售记录1", Toast.LENGTH_SHORT).show();
            }
        });
        lv_chushoujilu.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                //下拉刷新
                sellPeachRecordPageNo = 1;
                getSellPeachRecord(lv_chushoujilu, sellPeachRecordPageNo);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //上拉加载
                sellPeachRecordPageNo++;
                getSellPeachRecord(lv_chushoujilu, sellPeachRecordPageNo);
            }
        });
    }

    private String[] shengzhangjilu;

    private void showShengZhangJiLuDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_sheng_zhang_ji_lu, null);
        final Dialog dialog = MyDialogUtils.showChosedDialog(this, view, Float.parseFloat("0.5"), Float.parseFloat("0.8"));

        TextView title = (TextView) view.findViewById(R.id.tv_title);
        title.setTypeface(MyApplication.hwhp);
        title.setText("生长记录");

        ImageView close = (ImageView) view.findViewById(R.id.iv_close);

        ListView lv_shengzhangjilu = (ListView) view.findViewById(R.id.lv_shengzhangjilu);

        // The rows come from shengzhangjilu, and the switch below relies on their order.
        lv_shengzhangjilu.setAdapter(new ShengZhangJiLuAdapter(this, shengzhangjilu));
        lv_shengzhangjilu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each position opens the matching record dialog. Positions above 7 do nothing.
                switch (position) {
                    case 0:
                        //生长趋势
                        showShengZhangQuShiDialog();
                        break;
                    case 1:
                        showShouYiJiLuDialog();
                        //收益记录
                        break;
                    case 2:
                        //采摘记录
                        showCaiZhaiJiLuDialog();
                        break;
                    case 3:
                        //播种记录
                        showBoZhongJiLuDialog();
                        break;
                    case 4:
                        //开垦记录
                        showKaiKenJiLuDialog();
                        break;
                    case 5:
                        //投桃记录
                        showTouTaoJiLuDialog();
                        break;
                    case 6:
                        //施肥记录
                        showShiFeiJiLuDialog();
                        break;
                    case 7:
                        //装备记录
                        showZhuangBeiJiLuDialog();
                        break;
                }
            }
        });

        final Dialog finalDialog = dialog;
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalDialog.dismiss();
            }
        });

    }

    private void showKaiKenJiLuDialog() {
        // This reuses the sowing-record layout and its list id for the land-clearing records.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_bo_zhong_ji_lu, null);
        final Dialog dialog = MyDialogUtils.showChosedDialog(this, view, Float.parseFloat("0.5"), Float.parseFloat("0.8"));

        TextView title = (TextView) view.findViewById(R.id.tv_title);
        title.setTypeface(MyApplication.hwhp);
        title.setText("开垦记录");

        ImageView close = (ImageView) view.findViewById(R.id.iv_close);

        final PullToRefreshListView lv_bozhongjilu = (PullToRefreshListView) view.findViewById(R.id.lv_bozhongjilu);
        //初始化listview提示语
        MyUtils.initListViewTipText(lv_bozhongjilu, getApplication());
        kaiKenPageNo = 1;
        getKaikenJiLuz(lv_bozhongjilu, kaiKenPageNo);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private KaiKenJiLuAdapter kaiKenJiLuAdapter;

    private int kaiKenPageNo;
    private List<PlantAndPickRecordBean.ResultBean> kaikenBean;

    /**
     * Same paging rules as getSellPeachRecord, applied to kaikenBean and kaiKenJiLuAdapter.
     */
    private void getKaikenJiLuz(final PullToRefreshListView lv_bozhongjilu, final int pageNo) {
        String token = SPrefUtil.getString(this, "token", "111");
        if (!token.equals("111")) {
            KLog.e("Main2Activity", "当前用户的token：***");
            final Dialog loading = LoadingUtils.createLoadingDialog(this, "正在加载...");
            // The query fixes actionType to 1 for this list, and only pageNo varies.
            OKHttp3Util.getAsyn("https://dev.peach.example/api/Record/PlantAndPickRecord?actionType=1&pageNo=" + pageNo, token, new OKHttp3Util.ResultCallback<PlantAndPickRecordBean>() {

                @Override
                public void onError(Request request, Exception e) {
                    KLog.e("Main2Activity", "请求失败=" + e.toString());
                    MyUtils.showToast(Main2Activity.this, "网络请求超时，请重试！");
                    loading.dismiss();
                    lv_bozhongjilu.onRefreshComplete();
                }

                @Override
                public void onResponse(PlantAndPickRecordBean response) {
                    KLog.e("Main2Activity", "请求成功=" + response.getResult().toString());
                    loading.dismiss();
                    lv_bozhongjilu.onRefreshComplete();
                    if (response.getCode() == 1) {
                        if (pageNo == 1) {
                            kaikenBean.clear();
                            // The list is replaced, so the adapter is rebuilt to point at it.
                            kaikenBean = response.getResult();
                            initKaiKenJiLu(lv_bozhongjilu, kaikenBean);
                        } else {
                            // Later pages append to the list the current adapter holds.
                            kaikenBean.addAll(response.getResult());
                            kaiKenJiLuAdapter.notifyDataSetChanged();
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

    private void initKaiKenJiLu(final PullToRefreshListView lv_bozhongjilu, List<PlantAndPickRecordBean.ResultBean> bozhongjilu) {
        kaiKenJiLuAdapter = new KaiKenJiLuAdapter(this, bozhongjilu);
        lv_bozhongjilu.setAdapter(kaiKenJiLuAdapter);
        lv_bozhongjilu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Toast.makeText(Main2Activity.this, "开垦记录1", Toast.LENGTH_SHORT).show();
            }
        });
        lv_bozhongjilu.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                //下拉刷新
                kaiKenPageNo = 1;
                getKaikenJiLuz(lv_bozhongjilu, kaiKenPageNo);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //上拉加载
                kaiKenPageNo++;
                getKaikenJiLuz(lv_bozhongjilu, kaiKenPageNo);
            }
        });
    }
}
