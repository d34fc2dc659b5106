/*
 * Shows the user's total balance in a list header above a paged list of balance records loaded
 * from the GetBalance service. ButterKnife fills llFundDetails, and the inflated header supplies
 * the withdraw button, the balance text and the toolbar, so the header must be built before the
 * toolbar is set up. getBalance posts the uid and the page number. Page 1 replaces the shared
 * record list, later pages pulled up from the end append to it, and the adapter gets the list and
 * is refreshed after each success. The screen reloads page 1 on every resume and after a
 * successful withdraw.
 */
package com.ixrelin.xbsc.activity.money;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.home.BaseActivity;
import com.ixrelin.xbsc.adapter.YuERecordAdapter;
import com.ixrelin.xbsc.bean.MyBalanceData;
import com.ixrelin.xbsc.utils.Data;
import com.ixrelin.xbsc.utils.GsonUtil;
import com.ixrelin.xbsc.utils.KLog;
import com.ixrelin.xbsc.utils.MyDialogUtils;
import com.ixrelin.xbsc.utils.MyUtils;
import com.ixrelin.xbsc.utils.OKHttp3Util;
import com.ixrelin.xbsc.utils.SharedPreferencesUtil;
import com.ixrelin.xbsc.utils.Constant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class MyYuEActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "MyYuEActivity";
    @Bind(R.id.ll_fund_details)
    PullToRefreshListView llFundDetails;
    /**
     * These three views are not bound by ButterKnife; initHeadView takes them from the header
     * layout.
     */
    TextView tvWithdraw;
    Toolbar toolbar;
    TextView tvBalance;
    private String uid;
    private Map map;
    private YuERecordAdapter adapter;
    private int pageNo = 1;
    /**
     * This is the same list object handed to the adapter through setData after each successful
     * load.
     */
    private List<MyBalanceData.InfoBean.ListBean> data = new ArrayList<>();
    /**
     * money and balance stay "" until a response carries them, and are passed to the withdraw
     * screen exactly as held.
     */
    private String money = "";//可提现金额
    private String balance = "";//总金额

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_yu_e);
        // bind must run before initHeadView, which adds the header and the adapter to
        // llFundDetails.
        ButterKnife.bind(this);

        // toolbar is only assigned inside initHeadView, so the toolbar setup below depends on this
        // call coming first.
        initHeadView();

        //设置标题栏和返回键
        toolbar(toolbar,"我的余额",R.mipmap.left);

        SharedPreferencesUtil sp = new SharedPreferencesUtil(this);
        uid = sp.getUser().getUid();
        map = new HashMap();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from the first page every time the screen returns to the foreground.
        pageNo = 1;
        getBalance();
    }

    //初始化ListView的HeadView
    private void initHeadView() {
        // The header scrolls with the list and holds the balance, the withdraw button and the
        // toolbar.
        View view = LayoutInflater.from(this).inflate(R.layout.item_head_my_yu_e, null);

        //初始化控件
        tvWithdraw = (TextView) view.findViewById(R.id.tv_withdraw);
        tvBalance = (TextView) view.findViewById(R.id.tv_balance);
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);

        //设置监听
        tvWithdraw.setOnClickListener(this);

        //添加入ListView
        llFundDetails.getRefreshableView().addHeaderView(view);

        //初始化刷新控件
        llFundDetails.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        llFundDetails.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Each pull asks for the next page; onError steps pageNo back, while an empty page
                // keeps the advanced number.
                pageNo++;
                getBalance();
            }
        });

        //设置适配器
        adapter = new YuERecordAdapter(this);
        // The adapter exists from creation, so any page can refresh it.
        llFundDetails.setAdapter(adapter);

    }

    //获取余额信息
    private void getBalance() {
        // The map is reused, so it is cleared first; only uid and pageno are sent.
        map.clear();
        map.put("uid", uid);
        map.put("pageno", pageNo);
        final Dialog dialog = MyDialogUtils.createLoadingDialog(this, "正在加载...");
        OKHttp3Util.postAsyn("https://app.shop.example/ymapi/Public/yimei/?service=Member.GetBalance", map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                llFundDetails.onRefreshComplete();
                dialog.dismiss();
                // Keeps the failed page for the next pull; pageNo never drops below 1.
                if (pageNo > 1) {
                    pageNo--;
                }
                KLog.e(TAG, "请求失败:" + e.toString());
                MyUtils.showToast(MyYuEActivity.this,
                        "网络请求超时，请重试！");
            }

            @Override
            public void onResponse(Data response) {
                llFundDetails.onRefreshComplete();
                dialog.dismiss();
                KLog.e(TAG, "请求成功，-->" + response.toString());
                // For any code other than 1, only the refresh and dialog cleanup above takes
                // effect.
                if (response.getCode() == 1) {
                    MyBalanceData.InfoBean infoBean = GsonUtil.GsonToBean(response.getInfoData(), MyBalanceData.InfoBean.class);
                    // Each value is updated only when its object is present; a missing one keeps
                    // the previous value, or "" before any load.
                    if (infoBean.getMoney()!=null){
                        money = infoBean.getMoney().getMoney();
                    }
                    if (infoBean.getBalance() != null) {
                        balance = infoBean.getBalance().getBalance();
                        tvBalance.setText(balance);
                    }
                    List<MyBalanceData.InfoBean.ListBean> list = infoBean.getList();
                    // An empty page 1 just empties the list, while an empty later page shows a tip
                    // and keeps the current records.
                    if (pageNo==1){
                        data.clear();
                        if (list.size()!=0){
                            data.addAll(list);
                        }
                    }else {
                        if (list.size()==0){
                            showTips("暂无更多数据");
                        }else {
                            data.addAll(list);
                        }
                    }
                    // The same data list is passed on every success, so the adapter reflects both
                    // clears and appends.
                    adapter.setData(data);
                    adapter.notifyDataSetChanged();
                }

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_withdraw:
                //去往提现页面
                Intent intent = new Intent(this,YuEWithdrawActivity.class);
                intent.putExtra("balance",balance);
                intent.putExtra("money",money);
                startActivityForResult(intent,Constant.YUE);
                break;
            default:
                break;
        }
    }

    @Override
    public void ToolBarLeftListener() {
        super.ToolBarLeftListener();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so only a completed withdraw reloads from page 1.
        if (requestCode==Constant.YUE&&resultCode==-1){
            pageNo = 1;
            getBalance();
        }
    }
}
