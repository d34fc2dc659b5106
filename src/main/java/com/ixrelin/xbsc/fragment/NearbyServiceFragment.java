/*
 * Shows nearby services either as goods in a pull-to-refresh grid or as shops in a pull-to-refresh
 * list, and a title toggle switches between the two modes. Industry tab strips, a category drawer,
 * sort buttons and a city picker each reset the active list to page 1 and request it again, and
 * pulling up asks for the next page. Every request goes through OKHttp3Util.postAsyn with a
 * parameter map built from fields (city, industry_id, category_id, sort type, page). Its callback
 * fills goods_list, shop_list or industryListBeans and then rebuilds or notifies the matching
 * adapter. The chosen industry tab is kept in MyApplication and SharedPreferencesUtil, so the
 * selection is restored when the fragment is shown again or the tab strips are rebuilt.
 */
package com.ixrelin.xbsc.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixrelin.xbsc.MyApplication;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.home.CityListActivity;
import com.ixrelin.xbsc.activity.home.MainActivity;
import com.ixrelin.xbsc.activity.sercivedetail.GoodsDetailActivity;
import com.ixrelin.xbsc.activity.sercivedetail.ShopDetailActivity;
import com.ixrelin.xbsc.bean.IndustryListBean;
import com.ixrelin.xbsc.bean.Service;
import com.ixrelin.xbsc.bean.ServiceCategoryList;
import com.ixrelin.xbsc.bean.ServiceShopData;
import com.ixrelin.xbsc.utils.Data;
import com.ixrelin.xbsc.utils.GlideUtils;
import com.ixrelin.xbsc.utils.GsonUtil;
import com.ixrelin.xbsc.utils.KLog;
import com.ixrelin.xbsc.utils.MyDialogUtils;
import com.ixrelin.xbsc.utils.OKHttp3Util;
import com.ixrelin.xbsc.utils.SharedPreferencesUtil;
import com.ixrelin.xbsc.utils.StatusBarUtil;
import com.ixrelin.xbsc.view.MyGridView;
import com.ixrelin.xbsc.view.StarBarView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 附近服务
 */

public class NearbyServiceFragment extends Fragment implements View.OnClickListener {

    /**
     * Request code for CityListActivity. onActivityResult acts only on this code together with
     * RESULT_OK.
     */
    private static final int REQUEST_CODE_YM_SERVICE = 2;

    /**
     * Holds the category drawer. iv_service_fl opens it, and the listener set in initView locks it
     * closed whenever it closes and unlocks it while it is open.
     */
    private DrawerLayout drawerLayout;

    private TextView tv_service_city;
    private LinearLayout ll_service_city;
    private ImageView iv_service_fl;
    private TextView tv_service_title;
    private TextView tv_service_right;
    /**
     * Horizontal industry tab strip shown above the goods grid. initIndustry fills it from the
     * same industry list it uses for rec_service_shop.
     */
    private RecyclerView rec_service_goods;
    /**
     * Horizontal industry tab strip shown above the shop list, built from the same industry list
     * as rec_service_goods.
     */
    private RecyclerView rec_service_shop;

    /**
     * Four goods sort buttons. onClick highlights the pressed one in xbsc2, turns the other three
     * white and sets goods_sort_type to 0, 1, 2 or 3.
     */
    private TextView tv_service_goods_screen;
    private TextView tv_service_goods_xlzg;
    private TextView tv_service_goods_jlzj;
    private TextView tv_service_goods_yxzx;

    /**
     * Four shop sort buttons. onClick highlights the pressed one and sets sort_type to 0 through
     * 3, and sort_type 2 makes getServiceShop also send coordinates.
     */
    private TextView tv_service_shop_screen;
    private TextView tv_service_shop_xlzg;
    private TextView tv_service_shop_jlzj;
    private TextView tv_service_shop_yxzx;

    private PullToRefreshListView lv_service_shop;
    private LinearLayout ll_service_shop;
    private PullToRefreshGridView gv_service_goods;

    /**
     * Drawer list of category groups. initElvAdapter gives it a fresh MyLvServiceGroupAdapter
     * after every category reply.
     */
    private ListView service_classify_elv;

    /**
     * Both tab strip adapters stay null until the first industry reply reaches initIndustry, so
     * onHiddenChanged checks them before use.
     */
    private MyServiceGoodsRecAdapter myServiceGoodsRecAdapter;
    private MyServiceShopRecAdapter myServiceShopRecAdapter;

    /**
     * Log tag used by the request callbacks.
     */
    private String TAG = "NearbyServiceFragment";

    /**
     * Shared by the category, industry and goods requests, each of which clears it first. Shop
     * requests use shopMap instead.
     */
    private Map map;

    /**
     * Current goods page, counted from 1. Every filter change sets it back to 1, pull-up
     * increments it before the request, and a failed later page rolls it back.
     */
    private int pageno = 1;
    /**
     * Grows by one for each page-1 goods request. A later-page reply is applied only while this
     * still equals the value it had when that page was sent. Example: page 2 goes out while the
     * counter is 3, then a sort change sends page 1 and raises it to 4, so the late page-2 reply
     * sees 3 != 4 and is dropped.
     */
    private int goodsRequestSeq = 0;
    /**
     * Number of goods requested per page.
     */
    private int pagesize = 10;
    /**
     * City sent with both goods and shop requests. It changes when the application reports a
     * current city name or when the city picker returns one.
     */
    private String city = "北京";
    /**
     * Category filter for goods. "0" is sent when no category is chosen, a drawer child click sets
     * a real id, and a goods industry tab click resets it to "0".
     */
    private String category_id = "0";

    /**
     * Current shop page, counted from 1. It is reset to 1 on every filter change and incremented
     * on pull-up.
     */
    private int shopPageno = 1;
    /**
     * Number of shops requested per page.
     */
    private int shopPagesize = 10;

    /**
     * Shop sort type, sent as a string.
     */
    private int sort_type = 0;
    /**
     * Goods sort type, sent to the server as an integer.
     */
    private int goods_sort_type = 0;

    /**
     * Host activity, cast once in onCreateView. It is used for tips, loading dialogs, inflation
     * and status bar styling.
     */
    private MainActivity activity;
    /**
     * false while the goods grid is shown and true while the shop list is shown. onHiddenChanged
     * and onActivityResult use it to decide which list to reload.
     */
    private boolean isShop = false;
    /**
     * Backing list for the goods grid. Both MyServiceGoodsAdapter and the grid click listener
     * index it directly, so positions must line up with the adapter.
     */
    private List<Service.InfoBean> goods_list = new ArrayList<>();
    private MyServiceGoodsAdapter myServiceGoodsAdapter;
    /**
     * Backing list for the shop list. MyServiceShopAdapter and the list click listener both read
     * it.
     */
    private List<ServiceShopData.InfoBean> shop_list = new ArrayList<>();
    private MyServiceShopAdapter myServiceShopAdapter;
    /**
     * Parameter map used only by getServiceShop, which clears it before each request.
     */
    private Map shopMap;
    private RelativeLayout rl_service_goods;
    /**
     * Read from preferences with "0" as the default. While it is "0", the goods cells and shop
     * goods cells hide their peach number row.
     */
    private String if_seen_peach;
    /**
     * Industry filter sent with goods and shop requests, and sent as industry_type with the
     * category request.
     */
    private String industry_id = "0";
    /**
     * Category groups for the drawer. Each category reply replaces this list.
     * MyLvServiceGroupAdapter reads the field itself rather than a copy, so it always sees the
     * latest reference.
     */
    private List<ServiceCategoryList.InfoBean> industryListBeans = new ArrayList<>();
    /**
     * Top bar that onCreateView pushes below the status bar.
     */
    private RelativeLayout rl_top;

    /**
     * Preference store. init creates it, and onResume, the requests and the tab clicks all read
     * it, so init must run before any of them.
     */
    private SharedPreferencesUtil sp;
    private MyApplication app;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views must be looked up before anything touches them, so initView runs here, before
        // onViewCreated calls init.
        View view = inflater.inflate(R.layout.fragment_nearby_service, container, false);
        // The cast throws ClassCastException unless the host is a MainActivity.
        activity = (MainActivity) getActivity();
        app = (MyApplication) activity.getApplication();
        // The status bar is made transparent, so the top bar needs the margin added below.
        StatusBarUtil.setStatusBarColor(activity, R.color.transparency);
        StatusBarUtil.setLightStatusBar(activity, false);
        initView(view);

        // On Lollipop and later the top bar gets a top margin equal to the status bar height plus
        // 10 px, so it sits below the bar. Example: a status bar of 63 px gives a margin of 73 px.
        // The new LayoutParams replace whatever width, height and margins rl_top had before.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, getStatusBarHeight(activity) + 10, 0, 0);
            rl_top.setLayoutParams(lp);
        }
        return view;
    }

    /**
     * Looks up the platform dimension status_bar_height by name. getIdentifier returns 0 when it
     * is not found, and then the method returns 0 and no extra margin is added.
     */
    private int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        KLog.e("状态栏高度--->" + result);
        return result;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init runs here, after onCreateView has bound the views through initView.
        init();
    }

    /**
     * Only the city label and the peach flag are refreshed here, and no list is requested again. A
     * city change made elsewhere takes effect in the lists on the next reload.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (app.getCurrentCityName() != null) {
            if_seen_peach = sp.get("if_seen_peach", "0");
            city = app.getCurrentCityName();
            tv_service_city.setText(city);
        }
    }

    /**
     * Called when the host shows or hides this fragment. The status bar style is reapplied in both
     * cases. On show, the industry and peach flag are reloaded and the active list is requested
     * again from page 1.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        KLog.e("TAG", "nearby可见状态发生变化---->" + hidden);
        StatusBarUtil.setStatusBarColor(activity, R.color.transparency);
        StatusBarUtil.setLightStatusBar(activity, false);
        if (hidden == false) {
            if_seen_peach = sp.get("if_seen_peach", "0");
            // Falls back to "0" when the application has no stored industry. init uses "1" in the
            // same case.
            if (app.getIndustry_id() != null) {
                industry_id = app.getIndustry_id();
            } else {
                industry_id = "0";
            }
            // Copies the application's category only when that stored value is "0". Any other
            // stored value leaves category_id as it was.
            if ("0".equals(app.getCategory_id())) {
                category_id = app.getCategory_id();
            }
            // Restores the highlighted tab from the application's scroll position before
            // reloading, but only once initIndustry has created the adapter.
            if (isShop) {
                if (myServiceShopRecAdapter != null) {
                    rec_service_shop.scrollToPosition(app.getScrollTo());
                    myServiceShopRecAdapter.setSelectPosition(app.getScrollTo());
                    myServiceShopRecAdapter.notifyDataSetChanged();
                }
                shopPageno = 1;
                getServiceShop(shopPageno);
            } else {
                // The category list is reloaded only in goods mode, because the drawer button
                // iv_service_fl is hidden in shop mode.
                getCategoryList();
                if (myServiceGoodsRecAdapter != null) {
                    rec_service_goods.scrollToPosition(app.getScrollTo());
                    myServiceGoodsRecAdapter.setSelectPosition(app.getScrollTo());
                    myServiceGoodsRecAdapter.notifyDataSetChanged();
                }
                pageno = 1;
                getServiceGoods(pageno);
            }
        }
    }

    /**
     * Must run after initView, since it sets listeners on views bound there, and before any
     * request, since it creates sp and both parameter maps.
     */
    private void init() {
        sp = new SharedPreferencesUtil(activity);
        if_seen_peach = sp.get("if_seen_peach", "0");
        if (app.getCurrentCityName() != null) {
            city = app.getCurrentCityName();
            tv_service_city.setText(city);
        }
        // Falls back to "1" when the application has no stored industry. onHiddenChanged uses "0"
        // in the same case.
        if (app.getIndustry_id() != null) {
            industry_id = app.getIndustry_id();
        } else {
            industry_id = "1";
        }
        // Both maps are created here, before the first requests at the end of this method, because
        // the request methods clear and reuse them.
        shopMap = new HashMap();
        map = new HashMap();
        // Mode.BOTH enables pull-down, which reloads page 1, and pull-up, which loads the next
        // page.
        lv_service_shop.setMode(PullToRefreshBase.Mode.BOTH);
        lv_service_shop.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                shopPageno = 1;
                getServiceShop(shopPageno);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page is advanced before the request. Unlike goods, a failed shop page is not
                // rolled back.
                shopPageno++;
                getServiceShop(shopPageno);
            }
        });
        lv_service_shop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(activity, ShopDetailActivity.class);
                // The pull-to-refresh list counts the header row it adds, so the first shop
                // arrives as position 1. The goods grid below adds none and uses position
                // directly.
                intent.putExtra("shop_id", shop_list.get(position - 1).getShop_id());
                startActivity(intent);
            }
        });

        gv_service_goods.setMode(PullToRefreshBase.Mode.BOTH);
        gv_service_goods.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                pageno = 1;
                getServiceGoods(pageno);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                // The page is advanced before the request, and the error callback of
                // getServiceGoods steps it back if this page fails.
                pageno++;
                getServiceGoods(pageno);
            }
        });
        gv_service_goods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(activity, GoodsDetailActivity.class);
                intent.putExtra("goods_id", goods_list.get(position).getGoods_id());
                startActivity(intent);
            }
        });

        // Three independent asynchronous requests start here. Industries feed both tab strips,
        // categories feed the drawer, and the first goods page fills the grid, since the fragment
        // starts in goods mode.
        getIndustryList();

        getCategoryList();

        getServiceGoods(pageno);
    }

    /**
     * Posts industry_type set to the current industry_id. On any reply the old groups are cleared
     * and the drawer adapter is rebuilt, so a reply with a code other than 1 leaves the drawer
     * empty. A network error leaves the drawer as it was.
     */
    private void getCategoryList() {
        map.clear();
        map.put("industry_type", industry_id);
        OKHttp3Util.postAsyn("https://app.service.example/ymapi/Public/yimei/?service=Beauty.GetCategoryList", map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                KLog.e(TAG, e.getMessage());
                // Only a tip is shown on error, and industryListBeans and the drawer keep their
                // previous contents.
                activity.showTips("网络请求超时，请重试！");
            }

            @Override
            public void onResponse(Data response) {
                industryListBeans.clear();
                // A code of 1 marks success in every reply handled here. Any other code leaves the
                // list empty.
                if (response.getCode() == 1) {
                    industryListBeans = GsonUtil.jsonToList(response.getInfoData(), ServiceCategoryList.InfoBean.class);
                }
                initElvAdapter();
            }
        });
    }

    /**
     * Posts with an empty map under a loading dialog. A successful reply rebuilds both tab strips
     * through initIndustry. init calls this once, and every mode toggle calls it again.
     */
    private void getIndustryList() {
        map.clear();
        final Dialog dialog = MyDialogUtils.createLoadingDialog(activity, "正在加载...");
        OKHttp3Util.postAsyn("https://app.service.example/ymapi/Public/yimei/?service=Beauty.GetIndustryList", map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                KLog.e(TAG, e.getMessage());
                // The dialog is dismissed in both callbacks, so it never stays on screen after the
                // request ends.
                dialog.dismiss();
                activity.showTips("网络请求超时，请重试！");
            }

            @Override
            public void onResponse(Data response) {
                dialog.dismiss();
                if (response.getCode() == 1) {
                    // This local list shadows the industryListBeans field, which has a different
                    // element type and is left untouched here.
                    List<IndustryListBean.InfoBean> industryListBeans = GsonUtil.jsonToList(response.getInfoData(), IndustryListBean.InfoBean.class);
                    initIndustry(industryListBeans);
                } else {
                    activity.showTips(response.getMsg());
                }
            }
        });
    }

    /**
     * Builds both tab strips from one industry list and restores the selected tab. A nonzero saved
     * "scrollto" preference overrides the application's value. A saved 0 leaves the application's
     * value in place. Example: a saved 3 sets the application's scroll position to 3, then tab 3
     * is highlighted and scrolled into view in both strips.
     */
    private void initIndustry(List<IndustryListBean.InfoBean> infoBean) {
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rec_service_goods.setLayoutManager(manager);
        myServiceGoodsRecAdapter = new MyServiceGoodsRecAdapter(infoBean);
        if (sp.getInt("scrollto", 0) != 0) {
            app.setScrollTo(sp.getInt("scrollto", 0));
        }
        myServiceGoodsRecAdapter.setSelectPosition(app.getScrollTo());
        rec_service_goods.setAdapter(myServiceGoodsRecAdapter);
        rec_service_goods.scrollToPosition(app.getScrollTo());

        LinearLayoutManager manager2 = new LinearLayoutManager(activity);
        manager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        rec_service_shop.setLayoutManager(manager2);
        myServiceShopRecAdapter = new MyServiceShopRecAdapter(infoBean);
        // Repeats the preference check so the shop strip gets the same selection as the goods
        // strip.
        if (sp.getInt("scrollto", 0) != 0) {
            app.setScrollTo(sp.getInt("scrollto", 0));
        }
        myServiceShopRecAdapter.setSelectPosition(app.getScrollTo());
        rec_service_shop.setAdapter(myServiceShopRecAdapter);
        rec_service_shop.scrollToPosition(app.getScrollTo());
    }

    /**
     * The parameter shadows the pageno field, so each callback compares and reports the page it
     * asked for, while the field tracks the newest page. uid is added only for a logged-in user,
     * and each call shows its own loading dialog.
     */
    private void getServiceGoods(final int pageno) {
        map.clear();
        map.put("pageno", pageno);
        map.put("pagesize", pagesize);
        map.put("city", city);
        map.put("sort_type", goods_sort_type);
        map.put("category_id", category_id);
        map.put("industry_id", industry_id);
        if (sp.isLogin()) {
            map.put("uid", sp.getUser().getUid());
        }
        final Dialog dialog = MyDialogUtils.createLoadingDialog(activity, "正在加载...");
        // Only page-1 requests advance the counter, so pull-up pages share the value of the page-1
        // load they extend.
        if (pageno == 1) {
            goodsRequestSeq++;
        }
        final int requestSeq = goodsRequestSeq;
        OKHttp3Util.postAsyn("https://app.service.example/ymapi/Public/yimei/?service=Beauty.ServiceIndex", map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                KLog.e(TAG, e.getMessage());
                dialog.dismiss();
                // The refresh animation is stopped on both error and reply, or the pull indicator
                // would stay visible.
                gv_service_goods.onRefreshComplete();
                // The field is stepped back only when a later page failed and no newer pull-up or
                // reset has moved the field since. Example: the field is 3 and page 3 fails, so
                // the field becomes 2 and the next pull-up asks for page 3 again. If a reset had
                // set the field to 1 in the meantime, it is left at 1.
                if (pageno > 1 && NearbyServiceFragment.this.pageno == pageno) {
                    NearbyServiceFragment.this.pageno--;
                }
                activity.showTips("网络请求超时，请重试！");
            }

            @Override
            public void onResponse(Data response) {
                dialog.dismiss();
                gv_service_goods.onRefreshComplete();
                if (response.getCode() == 1) {
                    List<Service.InfoBean> infoBean = GsonUtil.jsonToList(response.getInfoData(), Service.InfoBean.class);
                    // Page 1 clears goods_list and builds a new adapter even when the reply is
                    // empty, so the grid empties instead of showing old results. Later pages
                    // append only if no page-1 request has started since they were sent.
                    if (pageno == 1) {
                        goods_list.clear();
                        if (infoBean.size() == 0) {
                            activity.showTips("暂无数据哟");
                        } else {
                            goods_list.addAll(infoBean);
                        }
                        initServiceGoods();
                    } else if (requestSeq == goodsRequestSeq) {
                        if (infoBean.size() == 0) {
                            activity.showTips("没有更多数据嘞");
                        } else {
                            goods_list.addAll(infoBean);
                            // Builds myServiceGoodsAdapter here if no page-1 reply has created
                            // it yet.
                            if (myServiceGoodsAdapter == null) {
                                initServiceGoods();
                            } else {
                                myServiceGoodsAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                } else {
                    // A reply with any code other than 1 shows the server message and leaves
                    // goods_list and the grid unchanged.
                    activity.showTips(response.getMsg());
                }
            }
        });
    }

    /**
     * A new adapter is set on every page-1 reply. It reads goods_list directly, so the grid shows
     * whatever the list holds at that moment.
     */
    private void initServiceGoods() {
        myServiceGoodsAdapter = new MyServiceGoodsAdapter();
        gv_service_goods.setAdapter(myServiceGoodsAdapter);
    }

    /**
     * The parameter shadows the shopPageno field, so each callback keeps the page it asked for.
     */
    private void getServiceShop(final int shopPageno) {
        // Every value except the coordinates is put as a string, whereas the goods map puts the
        // page and sort values as integers.
        shopMap.clear();
        shopMap.put("city", city);
        shopMap.put("sort_type", String.valueOf(sort_type));
        shopMap.put("pageno", String.valueOf(shopPageno));
        shopMap.put("pagesize", String.valueOf(shopPagesize));
        shopMap.put("industry_id", industry_id);
        // Sort type 2 adds the application's longitude and latitude to the request, and the other
        // sort types send no location.
        if (sort_type == 2) {
            shopMap.put("lng", app.getLongitude());
            shopMap.put("lat", app.getLatitude());
        }
        if (sp.isLogin()) {
            shopMap.put("uid", sp.getUser().getUid());
        }
        final Dialog dialog = MyDialogUtils.createLoadingDialog(activity, "正在加载...");
        OKHttp3Util.postAsyn("https://app.service.example/ymapi/Public/yimei/?service=Beauty.ServiceShop", shopMap, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                dialog.dismiss();
                lv_service_shop.onRefreshComplete();
                KLog.e(TAG, "请求失败:" + e.toString());
                activity.showTips("网络请求超时，请重试！");
            }

            @Override
            public void onResponse(Data response) {
                dialog.dismiss();
                lv_service_shop.onRefreshComplete();
                KLog.e(TAG, "请求成功，-->" + response.toString());
                if (response.getCode() == 1) {
                    List<ServiceShopData.InfoBean> infoBeans = GsonUtil.jsonToList(response.getInfoData(), ServiceShopData.InfoBean.class);
                    // Page 1 clears shop_list and sets a new adapter even when the reply is empty,
                    // so the list does not keep showing old shops. Later pages append and notify
                    // the existing adapter, which assumes a page-1 reply has already created it.
                    if (shopPageno == 1) {
                        shop_list.clear();
                        if (infoBeans.size() == 0) {
                            activity.showTips("暂无数据哟");
                        } else {
                            shop_list.addAll(infoBeans);
                        }
                        initServiceShop();
                    } else {
                        if (infoBeans.size() == 0) {
                            activity.showTips("没有更多数据嘞");
                        } else {
                            shop_list.addAll(infoBeans);
                            myServiceShopAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // A reply with any code other than 1 shows the server message and leaves
                    // shop_list unchanged.
                    activity.showTips(response.getMsg());
                }
            }
        });
    }

    /**
     * A new adapter that reads shop_list directly, set after every page-1 shop reply.
     */
    private void initServiceShop() {
        myServiceShopAdapter = new MyServiceShopAdapter();
        lv_service_shop.setAdapter(myServiceShopAdapter);
    }

    /**
     * Every clickable view registered in initView is handled here, dispatched by view id.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_service_fl: //商品分类
                showClassify();
                break;
            case R.id.ll_service_city:
                startActivityForResult(new Intent(getActivity(), CityListActivity.class), REQUEST_CODE_YM_SERVICE);
                break;
            // Switches modes. The title and right labels swap texts, so pressing the toggle again
            // swaps them back. The category button is visible only in goods mode. The industry
            // tabs are reloaded, and the newly visible list restarts from page 1.
            case R.id.tv_service_right: //门店切换
                title = tv_service_title.getText().toString();
                right = tv_service_right.getText().toString();
                if (isShop) {
                    iv_service_fl.setVisibility(View.VISIBLE);
                    isShop = false;
                    tv_service_title.setText(right);
                    tv_service_right.setText(title);
                    rl_service_goods.setVisibility(View.VISIBLE);
                    ll_service_shop.setVisibility(View.GONE);
                    pageno = 1;
                    title = tv_service_title.getText().toString();
                    right = tv_service_right.getText().toString();
                    getIndustryList();
                    getServiceGoods(pageno);
                } else {
                    iv_service_fl.setVisibility(View.GONE);
                    isShop = true;
                    tv_service_title.setText(right);
                    tv_service_right.setText(title);
                    rl_service_goods.setVisibility(View.GONE);
                    ll_service_shop.setVisibility(View.VISIBLE);
                    shopPageno = 1;
                    title = tv_service_title.getText().toString();
                    right = tv_service_right.getText().toString();
                    getIndustryList();
                    getServiceShop(shopPageno);
                }
                break;
            // Each goods sort button follows the same steps: highlight itself, whiten the other
            // three, set goods_sort_type and reload from page 1.
            case R.id.tv_service_goods_screen:
                tv_service_goods_screen.setTextColor(getResources().getColor(R.color.xbsc2));
                tv_service_goods_xlzg.setTextColor(getResources().getColor(R.color.white));
                tv_service_goods_jlzj.setTextColor(getResources().getColor(R.color.white));
                tv_service_goods_yxzx.setTextColor(getResources().getColor(R.color.white));
                goods_sort_type = 0;
                pageno = 1;
                getServiceGoods(pageno);
                break;
            case R.id.tv_service_goods_xlzg:
                tv_service_goods_screen.setTextColor(getResources().getColor(R.color.white));
                tv_service_goods_xlzg.setTextColor(getResources().getColor(R.color.xbsc2));
                tv_service_goods_jlzj.setTextColor(getResources().getColor(R.color.white));
                tv_service_goods_yxzx.setTextColor(getResources().getColor(R.color.white));
                goods_sort_type = 1;
                pageno = 1;
                getServiceGoods(pageno);
                break;
            case R.id.tv_service_goods_jlzj:
                tv_service_goods_screen.setTextColor(getResources().getColor(R.color.white));
                tv_service_goods_xlzg.setTextColor(getResources().getColor(R.color.white));
                tv_service_goods_jlzj.setTextColor(getResources().getColor(R.color.xbsc2));
                tv_service_goods_yxzx.setTextColor(getResources().getColor(R.color.white));
                goods_sort_type = 2;
                pageno = 1;
                getServiceGoods(pageno);
                break;
            case R.id.tv_service_goods_yxzx:
                tv_service_goods_screen.setTextColor(getResources().getColor(R.color.white));
                tv_service_goods_xlzg.setTextColor(getResources().getColor(R.color.white));
                tv_service_goods_jlzj.setTextColor(getResources().getColor(R.color.white));
                tv_service_goods_yxzx.setTextColor(getResources().getColor(R.color.xbsc2));
                goods_sort_type = 3;
                pageno = 1;
                getServiceGoods(pageno);
                break;
            // Each shop sort button highlights itself in home_pt_goods_money, resets the others to
            // service_shop_type, sets sort_type and reloads shops from page 1.
            case R.id.tv_service_shop_screen:
                tv_service_shop_screen.setTextColor(getResources().getColor(R.color.home_pt_goods_money));
                tv_service_shop_xlzg.setTextColor(getResources().getColor(R.color.service_shop_type));
                tv_service_shop_jlzj.setTextColor(getResources().getColor(R.color.service_shop_type));
                tv_service_shop_yxzx.setTextColor(getResources().getColor(R.color.service_shop_type));
                sort_type = 0;
                shopPageno = 1;
                getServiceShop(shopPageno);
                break;
            case R.id.tv_service_shop_xlzg:
                tv_service_shop_screen.setTextColor(getResources().getColor(R.color.service_shop_type));
                tv_service_shop_xlzg.setTextColor(getResources().getColor(R.color.home_pt_goods_money));
                tv_service_shop_jlzj.setTextColor(getResources().getColor(R.color.service_shop_type));
                tv_service_shop_yxzx.setTextColor(getResources().getColor(R.color.service_shop_type));
                sort_type = 1;
                shopPageno = 1;
                getServiceShop(shopPageno);
                break;
            case R.id.tv_service_shop_jlzj:
                tv_service_shop_screen.setTextColor(getResources().getColor(R.color.service_shop_type));
                tv_service_shop_xlzg.setTextColor(getResources().getColor(R.color.service_shop_type));
                tv_service_shop_jlzj.setTextColor(getResources().getColor(R.color.home_pt_goods_money));
                tv_service_shop_yxzx.setTextColor(getResources().getColor(R.color.service_shop_type));
                sort_type = 2;
                shopPageno = 1;
                getServiceShop(shopPageno);
                break;
            case R.id.tv_service_shop_yxzx:
                tv_service_shop_screen.setTextColor(getResources().getColor(R.color.service_shop_type));
                tv_service_shop_xlzg.setTextColor(getResources().getColor(R.color.service_shop_type));
                tv_service_shop_jlzj.setTextColor(getResources().getColor(R.color.service_shop_type));
                tv_service_shop_yxzx.setTextColor(getResources().getColor(R.color.home_pt_goods_money));
                sort_type = 3;
                shopPageno = 1;
                getServiceShop(shopPageno);
                break;
        }
    }

    /**
     * Label texts read during the mode toggle in onClick before the two labels swap.
     */
    private String title;
    private String right;

    /**
     * The drawer's own listener unlocks it while it is open.
     */
    private void showClassify() {
        drawerLayout.openDrawer(Gravity.LEFT);
    }

    /**
     * Uses the "city" extra returned by CityListActivity and reloads only the list that is
     * visible. A cancelled picker or another request code changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_YM_SERVICE && resultCode == Activity.RESULT_OK) {
            // data is read without a null check, relying on CityListActivity to return an Intent
            // whenever the result is RESULT_OK.
            city = data.getStringExtra("city");
            tv_service_city.setText(city);
            if (isShop) {
                shopPageno = 1;
                getServiceShop(shopPageno);
            } else {
                pageno = 1;
                getServiceGoods(pageno);
            }
        }
    }

    /**
     * Binds every view field and registers click handling. It must run before init, which sets
     * listeners on lv_service_shop and gv_service_goods.
     */
    private void initView(View view) {
        drawerLayout = (DrawerLayout) view.findViewById(R.id.drawerLayout);
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                // Unlocked while open so the user can swipe the drawer shut.
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                // Locked shut once closed, so only iv_service_fl can open it again, through
                // showClassify.
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
        tv_service_city = (TextView) view.findViewById(R.id.tv_service_city);
        iv_service_fl = (ImageView) view.findViewById(R.id.iv_service_fl);
        ll_service_city = (LinearLayout) view.findViewById(R.id.ll_service_city);
        tv_service_title = (TextView) view.findViewById(R.id.tv_service_title);
        tv_service_right = (TextView) view.findViewById(R.id.tv_service_right);
        rl_top = (RelativeLayout) view.findViewById(R.id.rl_top);
        rec_service_goods = (RecyclerView) view.findViewById(R.id.rec_service_goods);
        tv_service_goods_screen = (TextView) view.findViewById(R.id.tv_service_goods_screen);
        tv_service_goods_xlzg = (TextView) view.findViewById(R.id.tv_service_goods_xlzg);
        tv_service_goods_jlzj = (TextView) view.findViewById(R.id.tv_service_goods_jlzj);
        tv_service_goods_yxzx = (TextView) view.findViewById(R.id.tv_service_goods_yxzx);
        gv_service_goods = (PullToRefreshGridView) view.findViewById(R.id.gv_service_goods);
        rl_service_goods = (RelativeLayout) view.findViewById(R.id.rl_service_goods);
        rec_service_shop = (RecyclerView) view.findViewById(R.id.rec_service_shop);
        tv_service_shop_screen = (TextView) view.findViewById(R.id.tv_service_shop_screen);
        tv_service_shop_xlzg = (TextView) view.findViewById(R.id.tv_service_shop_xlzg);
        tv_service_shop_jlzj = (TextView) view.findViewById(R.id.tv_service_shop_jlzj);
        tv_service_shop_yxzx = (TextView) view.findViewById(R.id.tv_service_shop_yxzx);
        lv_service_shop = (PullToRefreshListView) view.findViewById(R.id.lv_service_shop);
        ll_service_shop = (LinearLayout) view.findViewById(R.id.ll_service_shop);
        service_classify_elv = (ListView) view.findViewById(R.id.service_classify_elv);

        // All of these route to onClick, which picks the action by view id.
        ll_service_city.setOnClickListener(this);
        iv_service_fl.setOnClickListener(this);
        tv_service_right.setOnClickListener(this);
        tv_service_goods_screen.setOnClickListener(this);
        tv_service_goods_xlzg.setOnClickListener(this);
        tv_service_goods_jlzj.setOnClickListener(this);
        tv_service_goods_yxzx.setOnClickListener(this);
        tv_service_shop_screen.setOnClickListener(this);
        tv_service_shop_xlzg.setOnClickListener(this);
        tv_service_shop_jlzj.setOnClickListener(this);
        tv_service_shop_yxzx.setOnClickListener(this);

    }

    /**
     * A new adapter is built after each category reply, so the drawer shows the current
     * industryListBeans.
     */
    private void initElvAdapter() {
        MyLvServiceGroupAdapter myLvServiceGroupAdapter = new MyLvServiceGroupAdapter();
        service_classify_elv.setAdapter(myLvServiceGroupAdapter);
    }

    /**
     * Each drawer row shows a category group name above a nested grid of its child categories,
     * read from the industryListBeans field.
     */
    class MyLvServiceGroupAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return industryListBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * The ViewHolder is stored in the row's tag, so recycled rows skip findViewById.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.service_classify_group_view, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv_service_group_name.setText(industryListBeans.get(position).getCategory_name());
            // A fresh child adapter and listener are set on every bind, because a recycled row may
            // have held a different group.
            MyGvServiceChildrenAdapter myGvServiceChildrenAdapter = new MyGvServiceChildrenAdapter(industryListBeans.get(position).getChild_list());
            holder.gv_service_children.setAdapter(myGvServiceChildrenAdapter);
            holder.gv_service_children.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                    // position picks the group and position1 picks the child within it. The chosen
                    // child's category filters the goods from page 1, and the drawer then closes.
                    category_id = industryListBeans.get(position).getChild_list().get(position1).getCategory_id();
                    pageno = 1;
                    getServiceGoods(pageno);
                    drawerLayout.closeDrawers();
                }
            });
            return convertView;
        }

        public class ViewHolder {
            public View rootView;
            public TextView tv_service_group_name;
            public MyGridView gv_service_children;

            public ViewHolder(View rootView) {
                this.rootView = rootView;
                this.tv_service_group_name = (TextView) rootView.findViewById(R.id.tv_service_group_name);
                this.gv_service_children = (MyGridView) rootView.findViewById(R.id.gv_service_children);
            }

        }
    }

    /**
     * Fills a group's nested grid with child category names and pictures from the list passed in.
     */
    class MyGvServiceChildrenAdapter extends BaseAdapter {

        private List<ServiceCategoryList.InfoBean.ChildListBean> infoBean;

        public MyGvServiceChildrenAdapter(List<ServiceCategoryList.InfoBean.ChildListBean> infoBean) {

            this.infoBean = infoBean;
        }

        @Override
        public int getCount() {
            return infoBean.size();
        }

        @Override
        public Object getItem(int position) {
            return infoBean.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.service_classify_children_view_item, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            String category_name = infoBean.get(position).getCategory_name();
            holder.item_ym_org_tv_name.setText(category_name);
            // Glide shows the zwt placeholder until the category picture loads.
            Glide.with(activity).load(infoBean.get(position).getCategory_pic()).placeholder(R.mipmap.zwt).into(holder.item_iv_img);
            return convertView;

        }

        public class ViewHolder {
            public View rootView;
            public ImageView item_iv_img;
            public TextView item_ym_org_tv_name;

            public ViewHolder(View rootView) {
                this.rootView = rootView;
                this.item_iv_img = (ImageView) rootView.findViewById(R.id.item_iv_img);
                this.item_ym_org_tv_name = (TextView) rootView.findViewById(R.id.item_ym_org_tv_name);
            }

        }
    }

    /**
     * Adapter for the goods industry tabs. The tab at selectPos is drawn in xbsc2 with a colored
     * underline, and all other tabs are white with a transparent line.
     */
    class MyServiceGoodsRecAdapter extends RecyclerView.Adapter {

        List<IndustryListBean.InfoBean> industryListBeans;

        public MyServiceGoodsRecAdapter(List<IndustryListBean.InfoBean> industryListBeans) {
            this.industryListBeans = industryListBeans;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_service_goods_rec, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ViewHolder vh = (ViewHolder) holder;
            vh.tv_service_goods_rec_name.setText(industryListBeans.get(position).getIndustry_name());
            // Both branches set the text and line colors, because a recycled holder may still
            // carry the highlight from another tab.
            if (selectPos == position) {
                vh.tv_service_goods_rec_name.setTextColor(activity.getResources().getColor(R.color.xbsc2));
                vh.service_goods_rec_line.setBackgroundColor(activity.getResources().getColor(R.color.xbsc2));
            } else {
                vh.tv_service_goods_rec_name.setTextColor(activity.getResources().getColor(R.color.white));
                vh.service_goods_rec_line.setBackgroundColor(activity.getResources().getColor(R.color.transparency));
            }
            vh.tv_service_goods_rec_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Scrolls the strip horizontally by half the difference between the left edges
                    // of two visible children. Example: left edges of 300 and 100 scroll the strip
                    // by 100 px.
                    RecyclerView.LayoutManager layoutManager = rec_service_goods.getLayoutManager();
                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                    int firstPosition = linearManager.findFirstVisibleItemPosition();
                    int lastPosition = linearManager.findLastVisibleItemPosition();
                    View left = rec_service_goods.getChildAt(position - firstPosition);
                    int left1 = left.getLeft();
                    View right = rec_service_goods.getChildAt(lastPosition - position);
                    int left2 = right.getLeft();
                    rec_service_goods.scrollBy((left1 - left2) / 2, 0);
                    myServiceGoodsRecAdapter.setSelectPosition(position);
                    myServiceGoodsRecAdapter.notifyDataSetChanged();
                    // The new industry is set before both requests so they carry it. category_id
                    // is reset to "0" before the goods request so the old category filter is not
                    // sent with the new industry.
                    industry_id = industryListBeans.get(position).getIndustry_id();
                    getCategoryList();
                    category_id = "0";
                    app.setCategory_id(category_id);
                    pageno = 1;
                    getServiceGoods(pageno);
                    // Stored in the application and in preferences so that onHiddenChanged and
                    // initIndustry restore this tab later.
                    app.setIndustry_id(industry_id);
                    app.setScrollTo(position);
                    sp.put("industry_id", industryListBeans.get(position).getIndustry_id());
                    sp.putInt("scrollto", position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return industryListBeans.size();
        }

        /**
         * Defaults to 0, so the first tab is highlighted until setSelectPosition is called.
         */
        private int selectPos;

        public void setSelectPosition(int position) {
            this.selectPos = position;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public View rootView;
            public TextView tv_service_goods_rec_name;
            public View service_goods_rec_line;

            public ViewHolder(View rootView) {
                super(rootView);
                this.rootView = rootView;
                this.tv_service_goods_rec_name = (TextView) rootView.findViewById(R.id.tv_service_goods_rec_name);
                this.service_goods_rec_line = rootView.findViewById(R.id.service_goods_rec_line);
            }

        }
    }

    /**
     * Adapter for the shop industry tabs, laid out like the goods tabs but with different colors.
     * A click here does not touch category_id or the category list.
     */
    class MyServiceShopRecAdapter extends RecyclerView.Adapter {

        List<IndustryListBean.InfoBean> industryListBeans;

        public MyServiceShopRecAdapter(List<IndustryListBean.InfoBean> industryListBeans) {
            this.industryListBeans = industryListBeans;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_service_shop_rec, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ViewHolder vh = (ViewHolder) holder;
            vh.tv_service_shop_rec_name.setText(industryListBeans.get(position).getIndustry_name());
            if (selectPos == position) {
                vh.tv_service_shop_rec_name.setTextColor(activity.getResources().getColor(R.color.home_pt_goods_money));
                vh.service_shop_rec_line.setBackgroundColor(activity.getResources().getColor(R.color.home_pt_goods_money));
            } else {
                vh.tv_service_shop_rec_name.setTextColor(activity.getResources().getColor(R.color.taobijian));
                vh.service_shop_rec_line.setBackgroundColor(activity.getResources().getColor(R.color.transparency));
            }
            vh.tv_service_shop_rec_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RecyclerView.LayoutManager layoutManager = rec_service_shop.getLayoutManager();
                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                    int firstPosition = linearManager.findFirstVisibleItemPosition();
                    int lastPosition = linearManager.findLastVisibleItemPosition();
                    View left = rec_service_shop.getChildAt(position - firstPosition);
                    int left1 = left.getLeft();
                    View right = rec_service_shop.getChildAt(lastPosition - position);
                    int left2 = right.getLeft();
                    rec_service_shop.scrollBy((left1 - left2) / 2, 0);
                    myServiceShopRecAdapter.setSelectPosition(position);
                    myServiceShopRecAdapter.notifyDataSetChanged();
                    // Only the shop list is reloaded here. The goods grid and the drawer keep
                    // their current filters until goods mode reloads them.
                    industry_id = industryListBeans.get(position).getIndustry_id();
                    shopPageno = 1;
                    getServiceShop(shopPageno);
                    app.setIndustry_id(industry_id);
                    app.setScrollTo(position);
                    sp.put("industry_id", industryListBeans.get(position).getIndustry_id());
                    sp.putInt("scrollto", position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return industryListBeans.size();
        }

        private int selectPos;

        public void setSelectPosition(int position) {
            this.selectPos = position;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public View rootView;
            public TextView tv_service_shop_rec_name;
            public View service_shop_rec_line;

            public ViewHolder(View rootView) {
                super(rootView);
                this.rootView = rootView;
                this.tv_service_shop_rec_name = (TextView) rootView.findViewById(R.id.tv_service_shop_rec_name);
                this.service_shop_rec_line = rootView.findViewById(R.id.service_shop_rec_line);
            }

        }
    }

    /**
     * Goods grid adapter reading goods_list. getItem and getItemId return placeholders, and the
     * grid click listener reads goods_list by position instead.
     */
    class MyServiceGoodsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return goods_list.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.item_service_goods, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Loads the goods logo with corners rounded to 10, showing the zwt placeholder until
            // it arrives.
            GlideUtils.GlideToAngle(activity, goods_list.get(position).getLogo(), R.mipmap.zwt, holder.iv_service_item_goods_img, 10);

            // goods_tab "0" hides the badge, "1" shows the new badge and "2" shows the hot badge.
            switch (goods_list.get(position).getGoods_tab()) {
                case "0":
                    holder.iv_service_item_goods_type.setVisibility(View.GONE);
                    break;
                case "1":
                    holder.iv_service_item_goods_type.setVisibility(View.VISIBLE);
                    holder.iv_service_item_goods_type.setImageResource(R.mipmap.service_item_goods_new);
                    break;
                case "2":
                    holder.iv_service_item_goods_type.setVisibility(View.VISIBLE);
                    holder.iv_service_item_goods_type.setImageResource(R.mipmap.service_item_goods_hot);
                    break;
            }

            holder.tv_service_item_goods_name.setText(goods_list.get(position).getGoods_name());
            holder.tv_service_item_goods_money.setText("¥" + goods_list.get(position).getPrice());
            holder.tv_service_item_goods_xl.setText("销量：" + goods_list.get(position).getSales());
            // The peach row is hidden when the flag is "0" or the number is 0. Otherwise it shows
            // the number with two decimals, for example 12.5 as "12.50". This grid uses GONE,
            // while the shop goods cells use INVISIBLE.
            if ("0".equals(if_seen_peach)) {
                holder.ll_service_goods_rsg.setVisibility(View.GONE);
            } else {
                if (goods_list.get(position).getPeach_num() == 0.00) {
                    holder.ll_service_goods_rsg.setVisibility(View.GONE);
                } else {
                    holder.ll_service_goods_rsg.setVisibility(View.VISIBLE);
                    DecimalFormat df = new DecimalFormat("0.00");
                    holder.tv_service_item_goods_rsg.setText(df.format(goods_list.get(position).getPeach_num()));
                }
            }
            return convertView;
        }

        public class ViewHolder {
            public View rootView;
            public ImageView iv_service_item_goods_img;
            public TextView tv_service_item_goods_name;
            public TextView tv_service_item_goods_money;
            public TextView tv_service_item_goods_xl;
            public TextView tv_service_item_goods_rsg;
            public LinearLayout ll_service_goods_rsg;
            public ImageView iv_service_item_goods_type;

            public ViewHolder(View rootView) {
                this.rootView = rootView;
                this.iv_service_item_goods_img = (ImageView) rootView.findViewById(R.id.iv_service_item_goods_img);
                this.iv_service_item_goods_type = (ImageView) rootView.findViewById(R.id.iv_service_item_goods_type);
                this.tv_service_item_goods_name = (TextView) rootView.findViewById(R.id.tv_service_item_goods_name);
                this.tv_service_item_goods_money = (TextView) rootView.findViewById(R.id.tv_service_item_goods_money);
                this.tv_service_item_goods_xl = (TextView) rootView.findViewById(R.id.tv_service_item_goods_xl);
                this.tv_service_item_goods_rsg = (TextView) rootView.findViewById(R.id.tv_service_item_goods_rsg);
                this.ll_service_goods_rsg = (LinearLayout) rootView.findViewById(R.id.ll_service_goods_rsg);
            }

        }
    }

    /**
     * Shop list adapter reading shop_list. Each row shows the shop images, name, credit, address
     * and a nested grid of that shop's goods.
     */
    class MyServiceShopAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return shop_list.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.item_service_shop, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The environment image fills the row background and the logo sits in its own view,
            // both with the zwt placeholder.
            GlideUtils.GlideForUrl(activity, shop_list.get(position).getShop_environment(), R.mipmap.zwt, holder.iv_service_item_shop_bg);
            GlideUtils.GlideForUrl(activity, shop_list.get(position).getShop_logo(), R.mipmap.zwt, holder.iv_service_item_shop_logo);

            holder.tv_service_item_shop_name.setText(shop_list.get(position).getShop_name());
            // The credit string is parsed into a star rating, for example "4.5" gives 4.5 stars. A
            // non-numeric credit throws NumberFormatException during binding.
            holder.sbv_service_item_shop_star.setStarRating(Float.parseFloat(shop_list.get(position).getShop_credit()));
            holder.tv_service_item_shop_pf.setText(shop_list.get(position).getShop_credit());
            holder.tv_service_item_shop_location.setText(shop_list.get(position).getShop_address());
            final List<ServiceShopData.InfoBean.GoodsListBean> shop_goods_list = shop_list.get(position).getGoods_list();
            // An empty goods list hides the nested grid without replacing its adapter.
            if (shop_goods_list.size() == 0) {
                holder.gv_service_item_shop_goods.setVisibility(View.GONE);
            } else {
                holder.gv_service_item_shop_goods.setVisibility(View.VISIBLE);
                holder.gv_service_item_shop_goods.setAdapter(new MyServiceShopGoodsAdapter(shop_goods_list));
            }

            // The listener captures this bind's final shop_goods_list, so the goods opened always
            // come from the shop shown in this row.
            holder.gv_service_item_shop_goods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(activity, GoodsDetailActivity.class);
                    intent.putExtra("goods_id", shop_goods_list.get(position).getGoods_id());
                    startActivity(intent);
                }
            });
            return convertView;
        }

        public class ViewHolder {
            public View rootView;
            public ImageView iv_service_item_shop_bg;
            public ImageView iv_service_item_shop_logo;
            public TextView tv_service_item_shop_name;
            public StarBarView sbv_service_item_shop_star;
            public TextView tv_service_item_shop_pf;
            public TextView tv_service_item_shop_location;
            public MyGridView gv_service_item_shop_goods;

            public ViewHolder(View rootView) {
                this.rootView = rootView;
                this.iv_service_item_shop_bg = (ImageView) rootView.findViewById(R.id.iv_service_item_shop_bg);
                this.iv_service_item_shop_logo = (ImageView) rootView.findViewById(R.id.iv_service_item_shop_logo);
                this.tv_service_item_shop_name = (TextView) rootView.findViewById(R.id.tv_service_item_shop_name);
                this.sbv_service_item_shop_star = (StarBarView) rootView.findViewById(R.id.sbv_service_item_shop_star);
                this.tv_service_item_shop_pf = (TextView) rootView.findViewById(R.id.tv_service_item_shop_pf);
                this.tv_service_item_shop_location = (TextView) rootView.findViewById(R.id.tv_service_item_shop_location);
                this.gv_service_item_shop_goods = (MyGridView) rootView.findViewById(R.id.gv_service_item_shop_goods);
            }

        }
    }

    /**
     * Fills a shop's nested goods grid from the list passed in, showing the current price next to
     * a struck-through market price.
     */
    class MyServiceShopGoodsAdapter extends BaseAdapter {

        List<ServiceShopData.InfoBean.GoodsListBean> shop_goods_list;

        public MyServiceShopGoodsAdapter(List<ServiceShopData.InfoBean.GoodsListBean> shop_goods_list) {
            this.shop_goods_list = shop_goods_list;
        }

        @Override
        public int getCount() {
            return shop_goods_list.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.item_service_shop_goods, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            GlideUtils.GlideForUrl(activity, shop_goods_list.get(position).getGoods_logo(), R.mipmap.zwt, holder.iv_service_item_shop_goods_img);
            holder.tv_service_item_shop_goods_name.setText(shop_goods_list.get(position).getGoods_name());
            holder.tv_service_item_shop_goods_money.setText("¥" + shop_goods_list.get(position).getPrice());
            holder.tv_service_item_shop_goods_old_money.setText("¥" + shop_goods_list.get(position).getMarket_price());
            // setFlags replaces all of the paint's flags with strike-through and anti-aliasing. It
            // runs on every bind, so recycled views stay struck through.
            holder.tv_service_item_shop_goods_old_money.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            // INVISIBLE keeps the row's space so the nested goods cells stay the same height. The
            // row is hidden when the flag is "0" or the number is 0, and otherwise the number is
            // shown with two decimals.
            if ("0".equals(if_seen_peach)) {
                holder.ll_service_shop_goods_rsg.setVisibility(View.INVISIBLE);
            } else {
                if (shop_goods_list.get(position).getPeach_num() == 0.00) {
                    holder.ll_service_shop_goods_rsg.setVisibility(View.INVISIBLE);
                } else {
                    holder.ll_service_shop_goods_rsg.setVisibility(View.VISIBLE);
                    DecimalFormat df = new DecimalFormat("0.00");
                    holder.tv_service_item_shop_goods_rsg.setText(df.format(shop_goods_list.get(position).getPeach_num()));
                }
            }
            return convertView;
        }

        public class ViewHolder {
            public View rootView;
            public ImageView iv_service_item_shop_goods_img;
            public TextView tv_service_item_shop_goods_name;
            public TextView tv_service_item_shop_goods_money;
            public TextView tv_service_item_shop_goods_old_money;
            public TextView tv_service_item_shop_goods_rsg;
            public LinearLayout ll_service_shop_goods_rsg;

            public ViewHolder(View rootView) {
                this.rootView = rootView;
                this.iv_service_item_shop_goods_img = (ImageView) rootView.findViewById(R.id.iv_service_item_shop_goods_img);
                this.tv_service_item_shop_goods_name = (TextView) rootView.findViewById(R.id.tv_service_item_shop_goods_name);
                this.tv_service_item_shop_goods_money = (TextView) rootView.findViewById(R.id.tv_service_item_shop_goods_money);
                this.tv_service_item_shop_goods_old_money = (TextView) rootView.findViewById(R.id.tv_service_item_shop_goods_old_money);
                this.tv_service_item_shop_goods_rsg = (TextView) rootView.findViewById(R.id.tv_service_item_shop_goods_rsg);
                this.ll_service_shop_goods_rsg = (LinearLayout) rootView.findViewById(R.id.ll_service_shop_goods_rsg);
            }

        }
    }
}
