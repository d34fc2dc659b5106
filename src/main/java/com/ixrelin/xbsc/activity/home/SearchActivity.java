/*
 * Runs a paged keyword search screen. The user submits a keyword from the keyboard, picks a result
 * category from three tabs, and pulls the list down to restart or up to load the next page. Each
 * of these paths leads to intelligentSearch, which posts keyword, city, category, page and an
 * optional user id to the search service. On success it replaces or extends the shared data list
 * behind SearchLvAdapter. The fields keyword, type and pageno hold the current query so refreshes
 * repeat it, replies for an outdated keyword or type are dropped, and tapping a result opens a
 * detail screen chosen by the result's type.
 */
package com.ixrelin.xbsc.activity.home;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixrelin.xbsc.MyApplication;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.collage.CollageDetailActivity;
import com.ixrelin.xbsc.activity.seckill.SecKillGoodsDetailActivity;
import com.ixrelin.xbsc.activity.sercivedetail.GoodsDetailActivity;
import com.ixrelin.xbsc.activity.sercivedetail.ShopDetailActivity;
import com.ixrelin.xbsc.adapter.SearchLvAdapter;
import com.ixrelin.xbsc.bean.Search;
import com.ixrelin.xbsc.utils.Data;
import com.ixrelin.xbsc.utils.DensityUtil;
import com.ixrelin.xbsc.utils.GsonUtil;
import com.ixrelin.xbsc.utils.KLog;
import com.ixrelin.xbsc.utils.MyDialogUtils;
import com.ixrelin.xbsc.utils.OKHttp3Util;
import com.ixrelin.xbsc.utils.SharedPreferencesUtil;
import com.ixrelin.xbsc.view.ClearEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class SearchActivity extends BaseActivity {
    private static final String TAG = "SearchActivity";
    @Bind(R.id.toolbar_iv_left)
    ImageView homeIvBack;
    @Bind(R.id.search_tab)
    TabLayout searchTab;
    @Bind(R.id.search_lv)
    PullToRefreshListView searchLv;
    @Bind(R.id.home_et_search)
    ClearEditText mHomeEtSearch;
    @Bind(R.id.search_ll)
    LinearLayout mSearchLl;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    private String from_type;
    /**
     * Category code sent as "type". It starts at "0" to match the first tab, and onTabSelected
     * changes it.
     */
    private String type = "0";
    private SharedPreferencesUtil sp;
    private MyApplication app;
    private Map map;
    private List<Search.InfoBean> infoBeen;
    /**
     * Results accumulated across pages. This same list is handed to the adapter and indexed by
     * item clicks, so it must match what the list shows.
     */
    private List<Search.InfoBean> data = new ArrayList<>();
    private SearchLvAdapter adapter;
    private String city_id = "";
    /**
     * Page being requested. It is reset to 1 for a new search, incremented by pull-up and rolled
     * back when a request fails.
     */
    private int pageno = 1;
    /**
     * Last submitted keyword. Pull-to-refresh reuses it instead of rereading the edit box, and
     * onResponse compares against it to drop stale replies.
     */
    private String keyword = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        app = (MyApplication) getApplication();
        // On API 21 and later the toolbar covers the status bar area. It is padded by the status
        // bar height and made 56dp plus that height, e.g. 168px plus 72px gives 240px at density
        // 3.
        if (Build.VERSION.SDK_INT >= 21) {
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            int statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            toolbar.setPadding(0, statusBarHeight, 0, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (DensityUtil.dip2px(this, 56) + statusBarHeight));
            toolbar.setLayoutParams(params);
        }
        init();
    }

    private void init() {
        map = new HashMap();
        sp = new SharedPreferencesUtil(this);
        // Always "0" on this screen and sent with every request.
        from_type = "0";
        searchTab.addTab(searchTab.newTab().setText("全部"));
        searchTab.addTab(searchTab.newTab().setText("商家店铺"));
        searchTab.addTab(searchTab.newTab().setText("商家商品"));
        searchTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab positions map to type codes 0→"0", 1→"2", 2→"1", so the second tab requests
                // "2", the code the item click treats as a shop. type is updated even when the box
                // is empty and no search runs, so the next submit uses the new tab.
                if (tab.getPosition() == 0) {
                    type = "0";
                } else if (tab.getPosition() == 1) {
                    type = "2";
                } else if (tab.getPosition() == 2) {
                    type = "1";
                }
                keyword = mHomeEtSearch.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    showTips("请输入关键字");
                } else {
                    pageno = 1;
                    intelligentSearch(keyword, type, pageno);
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        adapter = new SearchLvAdapter(this);
        searchLv.setAdapter(adapter);
        // BOTH enables pull-down (restart at page 1) and pull-up (next page).
        searchLv.setMode(PullToRefreshBase.Mode.BOTH);
        searchLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageno = 1;
                intelligentSearch(keyword, type, pageno);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageno++;
                intelligentSearch(keyword, type, pageno);
            }
        });
        searchLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions from the refresh list are offset by one header row, so position 1 maps
                // to data index 0.
                Search.InfoBean infoBean = data.get(position - 1);
                String id1 = infoBean.getId();
                String about_id = infoBean.getAbout_id();
                String type = infoBean.getType();
                // The result's own type picks the detail screen; a type other than "1" to "4"
                // opens nothing.
                if ("1".equals(type)) {//获取商品信息, id为商品id
                    Intent intent = new Intent();
                    intent.setClass(SearchActivity.this, GoodsDetailActivity.class);
                    intent.putExtra("goods_id", id1);
                    startActivity(intent);
                } else if ("2".equals(type)) {//获取店铺信息, id为店铺id
                    Intent intent = new Intent();
                    intent.setClass(SearchActivity.this, ShopDetailActivity.class);
                    intent.putExtra("shop_id", id1);
                    startActivity(intent);
                } else if ("3".equals(type)) {//获取拼团信息
                    Intent intent = new Intent(SearchActivity.this, CollageDetailActivity.class);
                    intent.putExtra("goods_id", id1);
                    intent.putExtra("collage_goods_id", about_id);
                    startActivity(intent);
                }
                if ("4".equals(type)) {//获取秒杀信息
                    Intent intent = new Intent(SearchActivity.this, SecKillGoodsDetailActivity.class);
                    intent.putExtra("goods_id", id1);
                    intent.putExtra("sid", about_id);
                    startActivity(intent);
                }
            }
        });
        mHomeEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // event is null for plain IME actions, hence the null check; a hardware Enter
                // counts only on its key-down.
                if (actionId == 4 || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    if (!TextUtils.isEmpty(mHomeEtSearch.getText().toString().trim())) {
                        keyword = mHomeEtSearch.getText().toString().trim();
                        pageno = 1;
                        intelligentSearch(keyword, type, pageno);
                    } else {
                        showTips("请输入关键字");
                    }

                }
                // Returning false leaves the editor's default handling of the action in place.
                return false;
            }
        });
    }

    private void intelligentSearch(String keyword, String type, int pageno) {
        // A missing current city is sent as an empty city_id.
        if (app.getCurrentCityId() != null) {
            city_id = app.getCurrentCityId();
        } else {
            city_id = "";
        }
        // The map is reused across requests. Clearing it stops a uid from an earlier logged-in
        // request from lingering after logout.
        map.clear();
        map.put("keyword", keyword);
        map.put("city_id", city_id);
        map.put("type", type);
        map.put("from_type", from_type);
        map.put("pageno", pageno);
        map.put("pagesize", "10");
        if (sp.isLogin()) {
            map.put("uid", sp.getUser().getUid());
        }
        // A new loading dialog is created for each request, and both callbacks dismiss it.
        final Dialog dialog = MyDialogUtils.createLoadingDialog(SearchActivity.this, "正在加载...");
        OKHttp3Util.postAsyn("https://app.shop.example/ymapi/Public/yimei/?service=Index.IntelligentSearch", map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                dialog.dismiss();
                searchLv.onRefreshComplete();
                KLog.e(TAG, "请求失败:" + e.toString());
                showTips("网络请求超时，请重试！");
                // The parameter pageno is the page this request asked for. If page 3 fails while
                // the field is still 3, the field drops to 2 and the next pull-up asks for 3
                // again. A failed page 1 is never rolled back.
                if (pageno > 1 && SearchActivity.this.pageno == pageno) {
                    SearchActivity.this.pageno--;
                }
            }

            @Override
            public void onResponse(Data response) {
                // The spinner and dialog are stopped before the stale check, so a dropped reply
                // still ends the loading state.
                mSearchLl.setVisibility(View.VISIBLE);
                searchLv.onRefreshComplete();
                dialog.dismiss();
                // Drops replies for a query that is no longer current. For example, searching "a"
                // then switching to the shop tab makes a late "a"/"0" reply be ignored. The page
                // number is not compared.
                if (!keyword.equals(SearchActivity.this.keyword) || !type.equals(SearchActivity.this.type)) {
                    return;
                }
                if (response.getCode() == 1) {
                    infoBeen = GsonUtil.jsonToList(response.getInfoData(), Search.InfoBean.class);
                    // Page 1 replaces the list and later pages append to it. An empty page only
                    // shows a tip and leaves the current results in place.
                    if (pageno == 1) {
                        data.clear();
                        if (infoBeen.size() == 0) {
                            showTips("暂无搜索数据");
                        } else {
                            data.addAll(infoBeen);
                        }
                    } else {
                        if (infoBeen.size() == 0) {
                            showTips("没有更多数据喽");
                        } else {
                            data.addAll(infoBeen);
                        }
                    }
                    // The same data instance is passed every time, so the adapter always sees the
                    // accumulated list.
                    adapter.setData(data);
                    adapter.notifyDataSetChanged();
                } else {
                    // Any code other than 1 shows the server's message, and the list stays
                    // unchanged.
                    showTips(response.getMsg());
                }
            }
        });
    }

    @OnClick(R.id.toolbar_iv_left)
    public void onClick() {
        finish();
    }
}
