/*
 * Lists the member's reviews in two tabs as a paged pull-to-refresh list: pending (type 0) and
 * reviewed (type 1). The fields type and pageNo are shared state. Tab taps and a successful return
 * from GO_EVALUATION reset pageNo to 1 and reload, pull-down also resets to page 1, and pull-up
 * advances one page. Each getEvaluateList call posts uid, type and page. A page-1 response
 * replaces data and a later page appends to it, and the adapter is handed the same list with the
 * requested type. Tapping a row opens the goods or collage detail screen chosen by that row's own
 * type.
 */
package com.ixrelin.xbsc.activity.mine;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.collage.CollageDetailActivity;
import com.ixrelin.xbsc.activity.home.BaseActivity;
import com.ixrelin.xbsc.activity.sercivedetail.GoodsDetailActivity;
import com.ixrelin.xbsc.adapter.MyEvaluationAdapter;
import com.ixrelin.xbsc.bean.EvaluateListData;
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

/**
 * 我的评论
 */
public class MyEvaluationActivity extends BaseActivity {

    private static final String TAG = "MyEvaluationActivity";
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_wait_evaluation)
    TextView tvWaitEvaluation;
    @Bind(R.id.v_wait_evaluation)
    View vWaitEvaluation;
    @Bind(R.id.rl_wait_evaluation)
    RelativeLayout rlWaitEvaluation;
    @Bind(R.id.tv_evaluationed)
    TextView tvEvaluationed;
    @Bind(R.id.v_evaluationed)
    View vEvaluationed;
    @Bind(R.id.rl_evaluationed)
    RelativeLayout rlEvaluationed;
    @Bind(R.id.lv_my_evaluation)
    PullToRefreshListView lvMyEvaluation;

    /**
     * Current tab: 0 for pending reviews and 1 for reviewed, per the labels in onClick. It is sent
     * as the request's type field.
     */
    private int type = 0;
    /**
     * 1-based page number; it returns to 1 only through pull-down, a tab switch or a successful
     * return from GO_EVALUATION.
     */
    private int pageNo = 1;
    private SharedPreferencesUtil sp;
    private String uid;
    private Map map;
    private MyEvaluationAdapter adapter;
    /**
     * The list the adapter shows. Page 1 results replace it and later pages are appended, so click
     * positions index straight into it.
     */
    private List<EvaluateListData.InfoBean> data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_evaluation);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        toolbar(toolbar, "我的评论", R.mipmap.left);

        map = new HashMap();

        sp = new SharedPreferencesUtil(this);
        uid = sp.getUser().getUid();

        adapter = new MyEvaluationAdapter(this);
        lvMyEvaluation.setAdapter(adapter);
        lvMyEvaluation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // PullToRefreshListView puts its header row at position 0, so the data index is
                // position - 1. For example, the first item arrives as position 1 and reads
                // data.get(0). Row type 0 opens goods detail, 1 opens collage detail, and any
                // other value does nothing.
                switch (data.get(position - 1).getType()) {
                    case 0:
                        Intent intent = new Intent(MyEvaluationActivity.this, GoodsDetailActivity.class);
                        intent.putExtra("goods_id", data.get(position - 1).getGoods_id());
                        startActivity(intent);
                        break;
                    case 1:
                        Intent intent1 = new Intent(MyEvaluationActivity.this, CollageDetailActivity.class);
                        intent1.putExtra("goods_id", data.get(position - 1).getGoods_id());
                        // Collage detail also receives the row's order goods id under the
                        // collage_goods_id key.
                        intent1.putExtra("collage_goods_id", data.get(position - 1).getOrder_goods_id());
                        startActivity(intent1);
                        break;
                }
            }
        });
        // 下拉刷新、上拉加载
        lvMyEvaluation.setMode(PullToRefreshBase.Mode.BOTH);
        lvMyEvaluation.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNo = 1;
                getEvaluateList(type);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page is advanced before the request is sent; onError steps it back if the
                // request fails.
                pageNo += 1;
                getEvaluateList(type);
            }
        });

        // The first load uses tab 0 and page 1.
        getEvaluateList(type);
    }

    /**
     * 获取评论列表
     */
    private void getEvaluateList(final int type) {
        // The map is cleared and refilled on each call. pageno goes in as an Integer while uid and
        // type go in as Strings, which the raw Map allows.
        map.clear();
        map.put("uid", uid);
        map.put("type", type + "");
        map.put("pageno", pageNo);
        final Dialog dialog = MyDialogUtils.createLoadingDialog(this, "正在加载...");
        OKHttp3Util.postAsyn("https://app.shop.example/api/Public/app/?service=Member.GetEvaluateList", map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                // The refresh indicator and dialog are closed first in both callbacks, so the list
                // can be pulled again.
                lvMyEvaluation.onRefreshComplete();
                dialog.dismiss();
                // Undoes the pull-up increment so a retry asks for the same page. For example, a
                // failed request for page 3 leaves pageNo at 2, and the next pull-up requests 3
                // again. Page 1 is never lowered.
                if (pageNo > 1) {
                    pageNo -= 1;
                }
                KLog.e(TAG, "请求失败:" + e.toString());
                MyUtils.showToast(MyEvaluationActivity.this, "网络请求超时，请重试！");
            }

            @Override
            public void onResponse(Data response) {
                lvMyEvaluation.onRefreshComplete();
                dialog.dismiss();
                KLog.e(TAG, "请求成功，-->" + response.toString());
                if (response.getCode() == 1) {
                    // infoData is parsed as a JSON array of InfoBean rows.
                    List<EvaluateListData.InfoBean> list = GsonUtil.jsonToList(response.getInfoData(),
                            EvaluateListData.InfoBean.class);
                    // Here type is the method parameter, which shadows the field and holds the tab
                    // that was requested.
                    if (pageNo == 1) { // 刷新
                        data.clear();
                        if (list.size() == 0) {
                            switch (type) {
                                case 0: // 待评论
                                    break;
                                case 1: // 已评论

                                    break;
                            }
                        } else {
                            data.addAll(list);
                        }
                    } else { // 加载
                        if (list.size() == 0) {
                            // An empty later page shows a tip and leaves the loaded rows
                            // unchanged.
                            showTips("暂无更多数据");
                        } else {
                            data.addAll(list);
                        }
                    }
                    // The adapter is given the type before the data, and it is refreshed even when
                    // nothing was added.
                    adapter.setType(type);
                    adapter.setData(data);
                    adapter.notifyDataSetChanged();
                } else {
                    // Any code other than 1 empties the list on page 1; later pages keep the loaded rows.
                    if (pageNo == 1) {
                        data.clear();
                    }
                    adapter.setType(type);
                    adapter.setData(data);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @OnClick({R.id.rl_wait_evaluation, R.id.rl_evaluationed})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_wait_evaluation: // 待评论
                // Highlights the tapped tab's text and underline and dims the other one, then
                // reloads page 1 of that tab.
                tvWaitEvaluation.setTextColor(getResources().getColor(R.color.xbsc2));
                vWaitEvaluation.setVisibility(View.VISIBLE);
                tvEvaluationed.setTextColor(getResources().getColor(R.color.evaluationed));
                vEvaluationed.setVisibility(View.GONE);
                type = 0;
                pageNo = 1;
                getEvaluateList(type);
                break;
            case R.id.rl_evaluationed: // 已评论
                tvEvaluationed.setTextColor(getResources().getColor(R.color.xbsc2));
                vEvaluationed.setVisibility(View.VISIBLE);
                tvWaitEvaluation.setTextColor(getResources().getColor(R.color.evaluationed));
                vWaitEvaluation.setVisibility(View.GONE);
                type = 1;
                pageNo = 1;
                getEvaluateList(type);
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
        // Returning from a review with RESULT_OK reloads page 1 of the current tab, so the list
        // reflects the change.
        if (requestCode == Constant.GO_EVALUATION && resultCode == RESULT_OK) {
            pageNo = 1;
            getEvaluateList(type);
        }
    }
}
