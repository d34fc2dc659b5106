package com.ixrelin.xbsc.activity.guoyuan.activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixrelin.xbsc.MyApplication;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.guoyuan.adapter.BoZhongJiLuAdapter;
import com.ixrelin.xbsc.activity.guoyuan.adapter.ShiFeiJiLuAdapter;
import com.ixrelin.xbsc.activity.guoyuan.adapter.ShouYiJiLuAdapter;
import com.ixrelin.xbsc.activity.guoyuan.adapter.ZhuangBeiJiLuAdapter;
import com.ixrelin.xbsc.activity.guoyuan.bean.EquipmentRewardRecordBean;
import com.ixrelin.xbsc.activity.guoyuan.bean.GrowRecordListBean;
import com.ixrelin.xbsc.activity.guoyuan.bean.ManureRecordBean;
import com.ixrelin.xbsc.activity.guoyuan.bean.PlantAndPickRecordBean;
import com.ixrelin.xbsc.activity.guoyuan.utils.LoadingUtils;
import com.ixrelin.xbsc.activity.guoyuan.utils.MyDialogUtils;
import com.ixrelin.xbsc.activity.guoyuan.utils.MyUtils;
import com.ixrelin.xbsc.activity.guoyuan.utils.OKHttp3Util;
import com.ixrelin.xbsc.activity.guoyuan.utils.SPrefUtil;
import com.ixrelin.xbsc.activity.home.BaseActivity;
import com.ixrelin.xbsc.utils.KLog;
import java.util.List;

import okhttp3.Request;

public class Main2Activity extends BaseActivity implements View.OnTouchListener, View.OnClickListener {
    private int shiFeiPageNo;
    private List<ManureRecordBean.ResultBean> shiFeiBean;
    private ShiFeiJiLuAdapter shiFeiJiLuAdapter;
    private int boZhongPageNo;
    private List<PlantAndPickRecordBean.ResultBean> boZhongBean;
    private BoZhongJiLuAdapter boZhongJiLuAdapter;
    private int shouYiJiLuListPageNo;
    private List<GrowRecordListBean.ResultBean> growRecordListBean;
    private ShouYiJiLuAdapter shouYiJiLuAdapter;
    private int equipmentRewardRecordPageNo;
    private List<EquipmentRewardRecordBean.ResultBean> equipmentRewardRecordBean;
    private ZhuangBeiJiLuAdapter zhuangBeiJiLuAdapter;

    /**
     * 装备奖励记录
     */
    private void showZhuangBeiJiLuDialog() {
        View view = LayoutInflater.from(Main2Activity.this).inflate(R.layout.layout_zhuang_bei_ji_lu, null);
        final Dialog dialog = MyDialogUtils.showChosedDialog(Main2Activity.this, view, Float.parseFloat("0.5"), Float.parseFloat("0.8"));
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setTypeface(MyApplication.hwhp);
        tv_title.setText("装备奖励记录");
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
        PullToRefreshListView lv_zhuangbeijilu = (PullToRefreshListView) view.findViewById(R.id.lv_zhuangbeijilu);
        MyUtils.initListViewTipText(lv_zhuangbeijilu, getApplication());
        equipmentRewardRecordPageNo = 1;
        getEquipmentRewardRecord(lv_zhuangbeijilu, equipmentRewardRecordPageNo);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
    /**
     * 获取装备奖励记录列表数据
     * @param lv_zhuangbeijilu
     * @param pageNo
     */
    private void getEquipmentRewardRecord(final PullToRefreshListView lv_zhuangbeijilu, final int pageNo) {
        String token = SPrefUtil.getString(Main2Activity.this, "token", "111");
        if (!token.equals("111")) {
            KLog.e("Main2Activity", "当前用户的token：***");
            final Dialog startMyDialog = LoadingUtils.createLoadingDialog(Main2Activity.this, "正在加载...");
            String zhuangBeiUrl = "http://api.example/api/Record/EquipmentRewardRecord?pageNo=" + pageNo;
            OKHttp3Util.getAsyn(zhuangBeiUrl, token, new OKHttp3Util.ResultCallback<EquipmentRewardRecordBean>() {
                @Override
                public void onError(Request request, Exception e) {
                    KLog.e("Main2Activity", "请求失败="+e.toString());
                    MyUtils.showToast(Main2Activity.this, "网络请求超时，请重试！");
                    startMyDialog.dismiss();
                    lv_zhuangbeijilu.onRefreshComplete();
                }

                @Override
                public void onResponse(EquipmentRewardRecordBean response) {
                    KLog.e("Main2Activity", "请求成功="+response.toString());
                    startMyDialog.dismiss();
                    lv_zhuangbeijilu.onRefreshComplete();
                    if (response.getCode() == 1) {
                        if (pageNo==1){
                            equipmentRewardRecordBean.clear();
                            equipmentRewardRecordBean = response.getResult();
                            initEquipmentRewardRecord(lv_zhuangbeijilu, equipmentRewardRecordBean);
                        }else {
                            equipmentRewardRecordBean.addAll(response.getResult());
                            zhuangBeiJiLuAdapter.notifyDataSetChanged();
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

    private void initEquipmentRewardRecord(final PullToRefreshListView lv_zhuangbeijilu, final List<EquipmentRewardRecordBean.ResultBean> equipmentRewardRecordBean) {
        zhuangBeiJiLuAdapter = new ZhuangBeiJiLuAdapter(Main2Activity.this, equipmentRewardRecordBean);
        lv_zhuangbeijilu.setAdapter(zhuangBeiJiLuAdapter);
        lv_zhuangbeijilu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Toast.makeText(Main2Activity.this, "装备奖励记录1", Toast.LENGTH_SHORT).show();
            }
        });
        lv_zhuangbeijilu.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                equipmentRewardRecordPageNo = 1;
                getEquipmentRewardRecord(lv_zhuangbeijilu, equipmentRewardRecordPageNo);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                equipmentRewardRecordPageNo = equipmentRewardRecordPageNo + 1;
                getEquipmentRewardRecord(lv_zhuangbeijilu, equipmentRewardRecordPageNo);
            }
        });
    }

    /**
     * 收益记录
     */
    private void showShouYiJiLuDialog() {
        View view = LayoutInflater.from(Main2Activity.this).inflate(R.layout.layout_shou_yi_ji_lu, null);
        final Dialog dialog = MyDialogUtils.showChosedDialog(Main2Activity.this, view, Float.parseFloat("0.5"), Float.parseFloat("0.8"));
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setTypeface(MyApplication.hwhp);
        tv_title.setText("收益记录");
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        PullToRefreshListView lv_shouyijilu = (PullToRefreshListView) view.findViewById(R.id.lv_shouyijilu);
        MyUtils.initListViewTipText(lv_shouyijilu, getApplication());
        shouYiJiLuListPageNo = 1;
        getGrowRecordList(lv_shouyijilu, shouYiJiLuListPageNo);
    }
    /**
     * 获取收益记录数据
     * @param lv_shouyijilu
     * @param pageNo
     */
    private void getGrowRecordList(final PullToRefreshListView lv_shouyijilu, final int pageNo) {
        String token = SPrefUtil.getString(Main2Activity.this, "token", "111");
        if (!token.equals("111")) {
            KLog.e("Main2Activity", "当前用户的token：***");
            final Dialog startMyDialog = LoadingUtils.createLoadingDialog(Main2Activity.this, "正在加载...");
            String url = "http://api.example/api/Record/GetGrowRecordList?pageNo="+pageNo;
            OKHttp3Util.getAsyn(url, token, new OKHttp3Util.ResultCallback<GrowRecordListBean>() {
                @Override
                public void onError(Request request, Exception e) {
                    KLog.e("Main2Activity", "请求失败="+e.toString());
                    MyUtils.showToast(Main2Activity.this, "网络请求超时，请重试！");
                    startMyDialog.dismiss();
                    lv_shouyijilu.onRefreshComplete();
                }

                @Override
                public void onResponse(GrowRecordListBean response) {
                    KLog.e("Main2Activity", "请求成功="+response.toString());
                    startMyDialog.dismiss();
                    lv_shouyijilu.onRefreshComplete();
                    if (response.getCode()==1){
                        if (pageNo==1){
                            growRecordListBean.clear();
                            growRecordListBean = response.getResult();
                            initGrowRecordList(lv_shouyijilu, growRecordListBean);
                        }else {
                            growRecordListBean.addAll(response.getResult());
                            shouYiJiLuAdapter.notifyDataSetChanged();
                        }
                    }else if (response.getCode()==3){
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
    /**
     * 初始化收益记录数据显示
     * @param lv_shouyijilu
     * @param growRecordListBean
     */
    private void initGrowRecordList(final PullToRefreshListView lv_shouyijilu, final List<GrowRecordListBean.ResultBean> growRecordListBean) {
        shouYiJiLuAdapter = new ShouYiJiLuAdapter(Main2Activity.this, growRecordListBean);
        lv_shouyijilu.setAdapter(shouYiJiLuAdapter);
        lv_shouyijilu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Toast.makeText(Main2Activity.this, "收益记录1", Toast.LENGTH_SHORT).show();
            }
        });
        lv_shouyijilu.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                shouYiJiLuListPageNo = 1;
                getGrowRecordList(lv_shouyijilu, shouYiJiLuListPageNo);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                shouYiJiLuListPageNo = shouYiJiLuListPageNo + 1;
                getGrowRecordList(lv_shouyijilu, shouYiJiLuListPageNo);
            }
        });
    }
    /**
     * 播种记录
     */
    private void showBoZhongJiLuDialog() {
        View view = LayoutInflater.from(Main2Activity.this).inflate(R.layout.layout_bo_zhong_ji_lu, null);
        final Dialog dialog = MyDialogUtils.showChosedDialog(Main2Activity.this, view, Float.parseFloat("0.5"), Float.parseFloat("0.8"));
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setTypeface(MyApplication.hwhp);
        tv_title.setText("播种记录");
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
        PullToRefreshListView lv_bozhongjilu = (PullToRefreshListView) view.findViewById(R.id.lv_bozhongjilu);
        MyUtils.initListViewTipText(lv_bozhongjilu, getApplication());
        boZhongPageNo = 1;
        getBoZhongJiLu(lv_bozhongjilu, boZhongPageNo);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
    /**
     * 获取播种记录列表数据
     * @param lv_bozhongjilu
     * @param pageNo
     */
    private void getBoZhongJiLu(final PullToRefreshListView lv_bozhongjilu, final int pageNo) {
        String token = SPrefUtil.getString(Main2Activity.this, "token", "111");
        if (!token.equals("111")) {
            KLog.e("Main2Activity", "当前用户的token：***");
            final Dialog startMyDialog = LoadingUtils.createLoadingDialog(Main2Activity.this, "正在加载...");
            String boZhongUrl = "http://api.example/api/Record/PlantAndPickRecord?actionType=" + 2 + "&pageNo=" + pageNo;
            OKHttp3Util.getAsyn(boZhongUrl, token, new OKHttp3Util.ResultCallback<PlantAndPickRecordBean>() {
                @Override
                public void onError(Request request, Exception e) {
                    KLog.e("Main2Activity", "请求失败="+e.toString());
                    MyUtils.showToast(Main2Activity.this, "网络请求超时，请重试！");
                    startMyDialog.dismiss();
                    lv_bozhongjilu.onRefreshComplete();
                }

                @Override
                public void onResponse(PlantAndPickRecordBean response) {
                    KLog.e("Main2Activity", "请求成功="+response.getResult().toString());
                    startMyDialog.dismiss();
                    lv_bozhongjilu.onRefreshComplete();
                    if (response.getCode() == 1) {
                        if (pageNo==1){
                            boZhongBean.clear();
                            boZhongBean = response.getResult();
                            initBoZhongJiLu(lv_bozhongjilu, boZhongBean);
                        }else {
                            boZhongBean.addAll(response.getResult());
                            boZhongJiLuAdapter.notifyDataSetChanged();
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
     * 初始化播种记录列表
     * @param lv_bozhongjilu
     * @param boZhongJiLu
     */
    private void initBoZhongJiLu(final PullToRefreshListView lv_bozhongjilu, final List<PlantAndPickRecordBean.ResultBean> boZhongJiLu) {
        boZhongJiLuAdapter = new BoZhongJiLuAdapter(this, boZhongJiLu);
        lv_bozhongjilu.setAdapter(boZhongJiLuAdapter);
        lv_bozhongjilu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Toast.makeText(Main2Activity.this, "播种记录1", Toast.LENGTH_SHORT).show();
            }
        });
        lv_bozhongjilu.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                boZhongPageNo = 1;
                getBoZhongJiLu(lv_bozhongjilu,boZhongPageNo);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                boZhongPageNo = boZhongPageNo + 1;
                getBoZhongJiLu(lv_bozhongjilu,boZhongPageNo);
            }
        });
    }
    /**
     * 施肥记录
     */
    private void showShiFeiJiLuDialog() {
        View view = LayoutInflater.from(Main2Activity.this).inflate(R.layout.layout_shi_fei_ji_lu, null);
        final Dialog dialog = MyDialogUtils.showChosedDialog(Main2Activity.this, view, Float.parseFloat("0.5"), Float.parseFloat("0.8"));
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setTypeface(MyApplication.hwhp);
        tv_title.setText("施肥记录");
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
        PullToRefreshListView lv_shifeijilu = (PullToRefreshListView) view.findViewById(R.id.lv_shifeijilu);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        MyUtils.initListViewTipText(lv_shifeijilu, getApplication());
        shiFeiPageNo = 1;
        getManureRecord(lv_shifeijilu, shiFeiPageNo);

    }
    /**
     * 获取施肥记录列表数据
     * @param lv_shifeijilu
     * @param pageNo
     */
    private void getManureRecord(final PullToRefreshListView lv_shifeijilu, final int pageNo) {
        String token = SPrefUtil.getString(Main2Activity.this, "token", "111");
        if (!token.equals("111")) {
            KLog.e("Main2Activity", "当前用户的token：***");
            final Dialog startMyDialog = LoadingUtils.createLoadingDialog(Main2Activity.this, "正在加载...");
            String zhuangBeiUrl = "http://api.example/api/Record/ManureRecord?pageNo=" + pageNo;
            OKHttp3Util.getAsyn(zhuangBeiUrl, token, new OKHttp3Util.ResultCallback<ManureRecordBean>() {
                @Override
                public void onError(Request request, Exception e) {
                    KLog.e("Main2Activity", "请求失败="+e.toString());
                    MyUtils.showToast(Main2Activity.this, "网络请求超时，请重试！");
                    startMyDialog.dismiss();
                    lv_shifeijilu.onRefreshComplete();
                }

                @Override
                public void onResponse(ManureRecordBean response) {
                    KLog.e("Main2Activity", "请求成功="+response.toString());
                    startMyDialog.dismiss();
                    lv_shifeijilu.onRefreshComplete();
                    if (response.getCode() == 1) {
                        if (pageNo==1){
                            shiFeiBean.clear();
                            shiFeiBean = response.getResult();
                            initShiFeiJiLu(lv_shifeijilu, shiFeiBean);
                        }else {
                            shiFeiBean.addAll(response.getResult());
                            shiFeiJiLuAdapter.notifyDataSetChanged();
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
}
