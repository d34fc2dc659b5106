/*
 * Pages through the common-question articles for the category id passed in the Intent. init wires
 * the list and then loads page 1. Each pull from the end of the list raises pageNo and loads the
 * next page. A tap on a row opens the detail screen with that article's id. Results build up in
 * data and are handed to the adapter after each successful page: page 1 replaces the list and
 * later pages append. A failed request steps the page counter back, so the next pull asks for the
 * same page again.
 */
package com.ixrelin.xbsc.activity.mine;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.home.BaseActivity;
import com.ixrelin.xbsc.adapter.CommonQuestionListAdapter;
import com.ixrelin.xbsc.bean.ArticleList;
import com.ixrelin.xbsc.utils.Data;
import com.ixrelin.xbsc.utils.GsonUtil;
import com.ixrelin.xbsc.utils.KLog;
import com.ixrelin.xbsc.utils.MyDialogUtils;
import com.ixrelin.xbsc.utils.OKHttp3Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 常见问题列表
 */
public class CommonQuestionListActivity extends BaseActivity {
    private static final String TAG = "CommonQuestionListActiv";
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.lv_question)
    PullToRefreshListView lvQuestion;
    private Map map;
    /**
     * Next page to request. Pulls raise it by one, and a failed later page lowers it by one again.
     */
    private int pageNo = 1;//起始页数
    /**
     * Every article loaded so far, in page order; row positions in the list map into this list.
     */
    private List<ArticleList.InfoBean> data = new ArrayList<>();
    private CommonQuestionListAdapter adapter;
    private String a_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_question_list);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        a_id = getIntent().getStringExtra("a_id");
        String name = getIntent().getStringExtra("name");
        toolbar(toolbar, "帮助中心", R.mipmap.left);
        map = new HashMap();
        // Only pull-up from the bottom is enabled, so a refresh always means "load more" and never
        // reloads page 1.
        lvQuestion.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        lvQuestion.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Example: with pages 1 and 2 shown, pageNo is 2; a pull sets it to 3 and requests
                // page 3.
                pageNo++;
                getArticleList(pageNo);
            }
        });
        lvQuestion.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicked positions are one higher than indexes in data, so position 1 maps to
                // data.get(0).
                ArticleList.InfoBean infoBean = data.get(position-1);
                String a_id = infoBean.getId();
                Intent intent = new Intent();
                intent.setClass(CommonQuestionListActivity.this,CommonQuestionDetailActivity.class);
                intent.putExtra("a_id",a_id);
                startActivity(intent);
            }
        });
        adapter = new CommonQuestionListAdapter(this);
        lvQuestion.setAdapter(adapter);
        getArticleList(pageNo);
    }

    /**
     * 常见问题获取列表
     */
    private void getArticleList(final int pageNo) {
        map.clear();
        map.put("pageno",pageNo);
        map.put("a_id",a_id);
        final Dialog dialog = MyDialogUtils.createLoadingDialog(this, "正在加载...");
        OKHttp3Util.postAsyn("https://app.shop-api.example/ymapi/Public/yimei/?service=Chart.GetArticleList", map, new OKHttp3Util.ResultCallback<Data>() {
            @Override
            public void onError(Request request, Exception e) {
                KLog.e(TAG, e.getMessage());
                showTips("网络请求超时，请重试！");
                // Example: a failed page 3 leaves the field at 2, so the next pull asks for 3
                // again. A failure on page 1 leaves the counter at 1.
                if (pageNo > 1) {
                    CommonQuestionListActivity.this.pageNo = pageNo - 1;
                }
                dialog.dismiss();
                // The refresh must be completed on both paths so the list leaves its refreshing
                // state.
                lvQuestion.onRefreshComplete();
            }

            @Override
            public void onResponse(Data response) {
                dialog.dismiss();
                lvQuestion.onRefreshComplete();
                if (response.getCode() == 1) {
                    List<ArticleList.InfoBean> infoBeans = GsonUtil.jsonToList(response.getInfoData(), ArticleList.InfoBean.class);
                    // Page 1 replaces whatever data holds. A later page appends, and an empty
                    // later page only shows a no-more-data tip.
                    if (pageNo==1) {
                        data.clear();
                        data.addAll(infoBeans);
                    } else {
                        if (infoBeans.size() == 0) {
                            showTips("暂无更多数据");
                        } else {
                            data.addAll(infoBeans);
                        }
                    }
                    // The same list instance is passed each time, and notifyDataSetChanged makes
                    // the list redraw from it.
                    adapter.setData(data);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void ToolBarLeftListener() {
        super.ToolBarLeftListener();
        finish();
    }
}
