/*
 * Builds the home screen of a shopping app from a single POST request whose response carries every
 * section: banner, industry grid, lucky messages, new-user ad, seckill, promotion, group buying,
 * poverty aid, recommended goods and a paged recommend list. getIndexInfo is the only loader.
 * Lifecycle hooks, pull-down, the city picker result and the end of the seckill countdown all
 * reset pageno to 1 and call it, while pull-up raises pageno and only appends to the recommend
 * list. Shared fields such as currentCity, industry_id, pageno, isLuckMessage, if_seen_peach and
 * Recommend carry state between these paths. Inner adapters render each section and cap how many
 * items they show.
 */
package com.ixrelin.xbsc.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.taobao.library.VerticalBannerView;
import com.ixrelin.xbsc.MyApplication;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.collage.CollageDetailActivity;
import com.ixrelin.xbsc.activity.collage.CollageListActivity;
import com.ixrelin.xbsc.activity.home.BusinessActivity;
import com.ixrelin.xbsc.activity.home.CityListActivity;
import com.ixrelin.xbsc.activity.home.HelpPovertyListActivity;
import com.ixrelin.xbsc.activity.home.HomeBannerH5Activity;
import com.ixrelin.xbsc.activity.home.HomeVipListActivity;
import com.ixrelin.xbsc.activity.home.MainActivity;
import com.ixrelin.xbsc.activity.home.SearchActivity;
import com.ixrelin.xbsc.activity.home.SpreadListActivity;
import com.ixrelin.xbsc.activity.seckill.SecKillGoodsDetailActivity;
import com.ixrelin.xbsc.activity.seckill.SecKillListActivity;
import com.ixrelin.xbsc.activity.sercivedetail.GoodsDetailActivity;
import com.ixrelin.xbsc.activity.sercivedetail.ShopDetailActivity;
import com.ixrelin.xbsc.adapter.HomeGridAdapter;
import com.ixrelin.xbsc.adapter.LuckMessagAdapter;
import com.ixrelin.xbsc.bean.Home;
import com.ixrelin.xbsc.bean.LuckMessageMode;
import com.ixrelin.xbsc.utils.Data;
import com.ixrelin.xbsc.utils.GlideImageLoader;
import com.ixrelin.xbsc.utils.GlideUtils;
import com.ixrelin.xbsc.utils.GsonUtil;
import com.ixrelin.xbsc.utils.KLog;
import com.ixrelin.xbsc.utils.MyDialogUtils;
import com.ixrelin.xbsc.utils.OKHttp3Util;
import com.ixrelin.xbsc.utils.SharedPreferencesUtil;
import com.ixrelin.xbsc.utils.StatusBarUtil;
import com.ixrelin.xbsc.view.MyGridView;
import com.ixrelin.xbsc.view.MyListView;
import com.ixrelin.xbsc.view.ToTopImageView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerClickListener;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

//@formatter:off

/**
 * 首页
 */

public class HomeFragment extends Fragment implements View.OnClickListener {
    /**
     * Top carousel; configForBanner gives it a new image list, loader and click listener and
     * restarts it on every page-1 response.
     */
    Banner home_banner;
    /**
     * Request code for the city picker started in onClick; onActivityResult acts only when this
     * code comes back with RESULT_OK.
     */
    private static final int REQUEST_CODE_CURRENT_CITY = 1;
    private MainActivity activity;
    private static final String TAG = "HomeFragment";
    MyGridView home_grid;//九宫格
    /**
     * Sent as industry_id with every home request. It starts as "0" and is replaced by the stored
     * industry_id from SharedPreferences in onViewCreated, or by the application object's value
     * each time the fragment is shown again.
     */
    private String industry_id = "0";//行业id
    /**
     * Backing list of the 优选汇 adapter, which reads this field directly and keeps no copy of its
     * own. A page-1 response replaces the reference with the response's list, and later pages
     * append to whatever list the field then holds.
     */
    private List<Home.InfoBean.RecommendGoodsBean> Recommend = new ArrayList<>();//行星热推数据
    /**
     * Page currently requested. Every full refresh resets it to 1 and pull-up adds one. When a
     * later page fails or comes back empty it is stepped back, so the next pull-up asks for the
     * same page number again.
     */
    private int pageno = 1;//页码
    private int pagesize = 10;//每页条数
    /**
     * Only ever set to 0 in the shown code; it is passed through getIndexInfo into the sort_type
     * request parameter.
     */
    private int sort_type = 0;
    MyApplication app;
    VerticalBannerView vbv_chuizhi;
    private LuckMessagAdapter luckMessageAdapter;
    private LinearLayout ll_luck_message;
    /**
     * Parameter map reused by every request; getIndexInfo clears it before filling it, so values
     * from an earlier call are not carried over.
     */
    private Map map;
    /**
     * Formats peach amounts and good-evaluation rates with exactly two decimals, e.g. 5 becomes
     * "5.00" and 97.5 becomes "97.50".
     */
    DecimalFormat df;
    /**
     * City sent with each request. onViewCreated resolves it from the application object or
     * SharedPreferences, onResume takes a newer cached name, and the city picker result replaces
     * it directly.
     */
    private String currentCity;//当前定位城市
    private LinearLayout ll_home_new_buy;
    private ImageView iv_home_new_buy;
    private TextView tv_ms_hour, tv_ms_hour1;//小时
    private TextView tv_ms_minute, tv_ms_minute1;//分
    private TextView tv_ms_second, tv_ms_second1;//秒
    private TextView tv_home_ms_clock;//秒杀场次
    private LinearLayout ll_ms_time;
    private ImageView iv_home_msgo;
    MyGridView gv_home_ms;
    LinearLayout ll_home_ms;
    LinearLayout ll_home_tg;
    RecyclerView rlv_home_tg;
    private ImageView iv_home_ptgo;
    MyGridView gv_home_pt;
    MyListView lv_home_pt;
    LinearLayout ll_home_pt;
    private ImageView iv_home_fpgo;
    MyListView lv_home_fp;
    MyGridView gv_home_fp;
    LinearLayout ll_home_fp;
    ImageView iv_home_sptjbg;
    RecyclerView rlv_home_sptj;
    LinearLayout ll_home_sptj;
    MyListView lv_home_xbyhx;
    LinearLayout ll_home_xbyhx;
    private SharedPreferencesUtil sp;
    private PullToRefreshScrollView sv_home;
    private ToTopImageView iv_backtop;
    private TextView home_tv_city;//当前城市
    private LinearLayout home_ll_city;//选择城市
    private TextView home_tv_search;//搜索
    private ImageView home_iv_msg;//消息；
    /**
     * Null until configForYouXuanHui first runs with a non-empty Recommend. Load-more uses it to
     * choose between notifying an existing adapter and creating a new one.
     */
    private MyHomeListXBYHXAdapter adapterXbyhx;
    private int srcollhigh;//滑动的距离
    private RelativeLayout rl_top;//头部布局
    private LinearLayout ll_title;//顶部地址搜索栏
    /**
     * Server flag copied from each response and also saved to SharedPreferences. When it equals
     * "0", every adapter hides the peach deduction badge whatever the item's peach_num is.
     */
    private String if_seen_peach = "0";//是否查看桃子
    /**
     * At most one countdown runs at a time: startClock cancels the previous timer before creating
     * a new one, and onDestroyView cancels it when the view goes away.
     */
    private CountDownTimer timer;//秒杀倒计时
    View mView;
    /**
     * Fixed at true here. It picks fragment_home1 over fragment_home and switches the item
     * backgrounds and corner-tag icons in the list adapters to their new-year variants.
     */
    private boolean isNewYear = true;//是否需要新年的ui

    /**
     * Inflates one of the two layouts, binds the views, then sets up the fields that every later
     * callback relies on (activity, app, map, df, sp). The status-bar margin and the scroll
     * listener below use views found by initView, so initView has to run before them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (isNewYear) {
            mView = inflater.inflate(R.layout.fragment_home1, container, false);
        } else {
            mView = inflater.inflate(R.layout.fragment_home, container, false);
        }
        initView(mView);
        // The cast requires the host to be MainActivity; radioCheck and showTips are called on it
        // later.
        activity = (MainActivity) getActivity();
        app = (MyApplication) activity.getApplication();
        map = new HashMap<>();
        df = new DecimalFormat("0.00");
        sp = new SharedPreferencesUtil(activity);

        // On Lollipop and later the status bar is white with dark icons. The header is pushed down
        // by the status-bar height plus 10 pixels so it is not drawn under the bar; a 72-pixel
        // status bar, for example, gives an 82-pixel top margin.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarUtil.setStatusBarColor(activity, R.color.white);
            StatusBarUtil.setLightStatusBar(activity, true);
            //头部布局下移状态栏的高度
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, getStatusBarHeight(activity) + 10, 0, 0);
            rl_top.setLayoutParams(lp);
        }

        //获取内部的ScrollView
        ScrollView scrollView = sv_home.getRefreshableView();
        //监听scrollview滑动
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            // Each move event lets the back-to-top button check the inner ScrollView's position.
            // Returning false leaves the event to the ScrollView, so normal scrolling and pulling
            // still work.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        iv_backtop.tellMe(scrollView);
                        // 移动
                        break;
                    case MotionEvent.ACTION_UP:
                        // 抬起
                        break;
                }
                return false;
            }
        });
        //设置刷新和加载模式
        sv_home.setMode(PullToRefreshBase.Mode.BOTH);
        //添加刷新数据监控逻辑
        sv_home.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            // Pull-down reloads page 1 but clears isLuckMessage first, so the running
            // lucky-message scroller keeps its current items and is not rebuilt.
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // 下拉刷新
                isLuckMessage = false;//不刷新幸运滚动信息
                pageno = 1;
                getIndexInfo(pageno, sort_type);
            }

            // Pull-up requests the next page. getIndexInfo's callbacks step pageno back if that
            // page fails or returns no goods.
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // 上拉加载更多
                pageno++;
                getIndexInfo(pageno, sort_type);
            }
        });
        return mView;
    }

    /**
     * 获得状态栏高度
     *
     * @return
     */
    private int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the platform's status_bar_height dimension by name. An id of 0 means it was not
        // found; the method then returns 0, and only the fixed 10-pixel margin remains.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Starts true and is never set back to true in the shown code. Every later refresh path sets
     * it false, so configLuckMessage runs only for page-1 responses that arrive before the first
     * such refresh.
     */
    private boolean isLuckMessage = true;

    /**
     * Resolves the city and the stored industry before the first request. With no city name cached
     * in the application object, the city comes from its current location or, if that is empty,
     * from the "location" key in SharedPreferences; otherwise the cached name is used. Both
     * branches then copy a non-empty stored industry_id and a non-zero stored scroll position into
     * the application object and load page 1 with sort_type 0.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (app.getCurrentCityName() == null) {//app里面缓存的当前城市为null
            if (TextUtils.isEmpty(app.getCurrentLocation())) {//app为空  到sp中去取
                currentCity = sp.get("location", "");
            } else {//app不为空
                currentCity = app.getCurrentLocation();

            }
            if (!TextUtils.isEmpty(sp.get("industry_id", ""))) {//当sp中的industry_id不为空时，直接将值赋给industry_id
                industry_id = sp.get("industry_id", "");
                app.setIndustry_id(sp.get("industry_id", ""));
            }
            // A stored scroll position of 0 counts as unset here, so the application object keeps
            // whatever value it already had.
            if (sp.getInt("scrollto", 0) != 0) {//当sp中的scrollto不为0时，直接将值赋给app
                app.setScrollTo(sp.getInt("scrollto", 0));
            }
            pageno = 1;
            sort_type = 0;
            getIndexInfo(pageno, sort_type);
        } else {//当app不为null时 直接取app中保存的城市
            currentCity = app.getCurrentCityName();
            if (!TextUtils.isEmpty(sp.get("industry_id", ""))) {//当sp中的industry_id不为空时，直接将值赋给app
                // This branch runs only when the stored value is non-empty, so the "0" default
                // given here never takes effect.
                industry_id = sp.get("industry_id", "0");
                app.setIndustry_id(sp.get("industry_id", "0"));
            }
            if (sp.getInt("scrollto", 0) != 0) {//当sp中的scrollto不为0时，直接将值赋给app
                app.setScrollTo(sp.getInt("scrollto", 0));
            }
            pageno = 1;
            sort_type = 0;
            getIndexInfo(pageno, sort_type);
        }
    }

    /**
     * Picks up a city name cached by another screen. When the application's refresh flag is 1 and
     * a city is known, it reloads page 1. The flag is reset to 0 on every resume, so a flag raised
     * while currentCity is null is dropped without a reload.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (app.getCurrentCityName() != null) {
            currentCity = app.getCurrentCityName();
        }
        if (app.getNeedRefreshHome() == 1) {//需要刷新首页数据
            if (currentCity != null) {
                isLuckMessage = false;//不刷新幸运滚动信息
                pageno = 1;
                getIndexInfo(pageno, sort_type);
            }
        }
        app.setNeedRefreshHome(0);
    }

    /**
     * Called when the host shows or hides this fragment. The status bar is restyled in both cases.
     * On showing, industry_id follows the application object (falling back to "0"), the city label
     * is refreshed, and page 1 is reloaded without rebuilding the lucky messages.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {//当切换fragment时来响应事件
        super.onHiddenChanged(hidden);
        KLog.e("TAG", "home可见状态发生变化---->" + hidden);
        StatusBarUtil.setStatusBarColor(activity, R.color.white);
        StatusBarUtil.setLightStatusBar(activity, true);
        if (!hidden) {//显示
            if (app.getIndustry_id() != null) {
                industry_id = app.getIndustry_id();
            } else {
                industry_id = "0";
            }
            if (app.getCurrentCityName() != null) {
                home_tv_city.setText(app.getCurrentCityName());
            }
            isLuckMessage = false;//不刷新幸运滚动信息
            pageno = 1;
            getIndexInfo(pageno, sort_type);
        }
    }

    /**
     * 首页数据
     */
    private void getIndexInfo(final int pageno, int sort_type) {
        // Each call opens its own loading dialog, which both callbacks dismiss. The pageno
        // parameter shadows the field. The callbacks compare it with HomeFragment.this.pageno so
        // that only the newest request rolls the field back: after pulls for pages 2 and 3, a
        // failed page 2 finds the field at 3 and leaves it alone.
        final Dialog dialog = MyDialogUtils.createLoadingDialog(activity, "正在加载...");
        KLog.e("城市" + currentCity);
        // Clearing first matters because uid is added only when the user is logged in; without it,
        // a uid from an earlier logged-in call would stay in the map after logout.
        map.clear();
        map.put("city", currentCity);
        map.put("industry_id", industry_id);
        map.put("sort_type", sort_type);
        map.put("pageno", pageno);
        map.put("pagesize", pagesize);
        if (sp.isLogin()) {
            map.put("uid", sp.getUser().getUid());
        }

        OKHttp3Util.postAsyn("https://api.example/ymapi/Public/yimei/?service=Index.GetIndexInfo", map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                KLog.e(TAG, e.getMessage());
                dialog.dismiss();
                // Both callbacks end the pull-to-refresh state, so the indicator stops whether the
                // request succeeds or fails.
                sv_home.onRefreshComplete();
                // Only a failed load-more is undone; a failed page 1 leaves pageno at 1 and keeps
                // the content already on screen.
                if (pageno > 1 && HomeFragment.this.pageno == pageno) {
                    HomeFragment.this.pageno--;
                }
                activity.showTips("网络请求超时，请重试！");
            }

            @Override
            public void onResponse(Data response) {
                dialog.dismiss();
                sv_home.onRefreshComplete();
                KLog.e(TAG, "home---->" + response.getInfoData());
                // Any code other than 1 only dismisses the dialog and stops the refresh indicator;
                // nothing on screen changes.
                if (response.getCode() == 1) {
                    Home.InfoBean infoBean = GsonUtil.GsonToBean(response.getInfoData(), Home.InfoBean.class);
                    if_seen_peach = infoBean.getIf_seen_peach();
                    sp.put("if_seen_peach", if_seen_peach);
                    // Page 1, whether from a refresh or the first load, rebuilds every section
                    // from scratch; later pages only extend the 优选汇 list.
                    if (pageno == 1) {//刷新 或者刚进来时
                        String city = infoBean.getCity();
                        home_tv_city.setText(city);//设置当前城市
                        // The server's city seeds the current location only when none was set yet,
                        // while the current city name is overwritten on every page-1 response.
                        if (app.getCurrentLocation() == null) {
                            app.setCurrentLocation(city);
                        }
                        app.setCurrentCityName(city);//更新app中当前城市
                        //最新活动
                        List<Home.InfoBean.BannerBean> banner = infoBean.getBanner();
                        //首页九宫格
                        final List<Home.InfoBean.IndustryBean> industry = infoBean.getIndustry();
                        //幸运滚动
                        List<Home.InfoBean.PrizeListBean> prize_list = infoBean.getPrize_list();
                        //新人专区
                        List<Home.InfoBean.BannerAdvImgBean> banner_adv_img = infoBean.getBanner_adv_img();
                        //秒杀
                        Home.InfoBean.SeckillInfoBean seckill_info = infoBean.getSeckill_info();
                        //推广
                        List<Home.InfoBean.SpreadInfoBean> spread_info = infoBean.getSpread_info();
                        //拼团
                        Home.InfoBean.CollageInfoBean collage_info = infoBean.getCollage_info();
                        //扶贫
                        Home.InfoBean.PoorInfoBean poor_info = infoBean.getPoor_info();
                        //商品推荐
                        Home.InfoBean.GoodsRecommendInfoBean goods_recommend_info = infoBean.getGoods_recommend_info();
                        //行星热推
                        Recommend.clear();
                        // The old list is emptied and the field then points at the response's
                        // list. The 优选汇 adapter reads the field itself, so it sees the new items
                        // once configForYouXuanHui runs below.
                        Recommend = infoBean.getRecommend_goods();
                        // Each config method reads only its own part of the response.
                        // configForYouXuanHui takes no argument and relies on the Recommend
                        // assignment above, so it must stay after it.
                        configForBanner(banner);//轮播图
                        configForGrid(industry);//九宫格
                        configForBannerAdvImg(banner_adv_img);//新人专区
                        configForMS(seckill_info);//秒杀
                        configForTG(spread_info);//推广
                        configForPT(collage_info);//拼团
                        configForFP(poor_info);//扶贫
                        configForTJSP(goods_recommend_info);//推荐商品
                        configForYouXuanHui();//优选汇
                        if (isLuckMessage) {
                            configLuckMessage(prize_list);//幸运滚动
                        }
                    } else {//首页加载更多时只刷新优选汇
                        List<Home.InfoBean.RecommendGoodsBean> recommend_goods = infoBean.getRecommend_goods();
                        // An empty later page marks the end of the data. pageno is stepped back if
                        // no newer request has moved it, so the next pull-up retries the same page
                        // number rather than skipping ahead.
                        if (recommend_goods.size() == 0) {
                            if (HomeFragment.this.pageno == pageno) {
                                HomeFragment.this.pageno--;
                            }
                            activity.showTips("我是有底线的~");
                        } else {
                            Recommend.addAll(infoBean.getRecommend_goods());
                            // The adapter exists only if an earlier page 1 had recommend goods. If
                            // it does not, configForYouXuanHui creates it now that Recommend holds
                            // the appended items.
                            if (adapterXbyhx == null) {
                                configForYouXuanHui();
                            } else {
                                adapterXbyhx.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 新人专区
     *
     * @param banner_adv_img
     */
    private void configForBannerAdvImg(final List<Home.InfoBean.BannerAdvImgBean> banner_adv_img) {
        // Only the first entry of the new-user ad list is shown and used for the tap. An empty
        // list hides the section; the click listener is attached in either case.
        if (banner_adv_img.size() == 0) {
            ll_home_new_buy.setVisibility(View.GONE);
        } else {
            ll_home_new_buy.setVisibility(View.VISIBLE);
            GlideUtils.GlideForUrl(activity, banner_adv_img.get(0).getAdv_image(), R.mipmap.zwtheng, iv_home_new_buy);
        }
        // The listener reads entry 0 of the list captured by this call when the tap happens, and
        // passes its fields to the same dispatcher the banner uses.
        iv_home_new_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//图片资源：adv_image
                //广告图跳转：adv_url
                String type = banner_adv_img.get(0).getType();
                String adv_url = banner_adv_img.get(0).getAdv_url();
                String industry_type = banner_adv_img.get(0).getIndustry_type();
                String industry_index = banner_adv_img.get(0).getIndustry_index();
                String adv_title = banner_adv_img.get(0).getAdv_title();
                judgeAndSkip(type, adv_url, industry_type, industry_index, adv_title);
            }
        });
    }

    /**
     * 轮播图
     *
     * @param banner
     */
    private void configForBanner(final List<Home.InfoBean.BannerBean> banner) {
        //设置图片集合
        List<String> imgs = new ArrayList<>();
        // Image URLs are collected in response order, so carousel slides line up with list
        // entries; the click handler turns the reported position back into a list index.
        for (Home.InfoBean.BannerBean b : banner) {
            imgs.add(b.getAdv_image());
        }
        home_banner.setImages(imgs);
        //设置图片加载器
        home_banner.setImageLoader(new GlideImageLoader("HomeFragment"));
        //设置banner样式
        home_banner.setBannerStyle(1);
        //设置指示器位置（当banner模式中有指示器时）
        home_banner.setIndicatorGravity(6);
        // Auto-play, the 3000 ms delay and the style settings are all applied before start(),
        // which is called after the other setup calls.
        home_banner.startAutoPlay();
        //设置轮播时间
        home_banner.setDelayTime(3000);
        home_banner.start();//banner设置方法全部调用完毕时最后调用
        home_banner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
                // Subtracts one from the reported position before indexing, so a reported position
                // of 1 opens the first banner entry and a reported position of 3 opens the third.
                Home.InfoBean.BannerBean bannerBean = banner.get(position-1);
                //图片资源：adv_image
                //广告图跳转：adv_url
                String type = bannerBean.getType();
                String adv_url = bannerBean.getAdv_url();
                String industry_type = bannerBean.getIndustry_type();
                String industry_index = bannerBean.getIndustry_index();
                String adv_title = bannerBean.getAdv_title();
                judgeAndSkip(type, adv_url, industry_type, industry_index, adv_title);
                KLog.e(TAG, "选中的图片的pos---->" + position);
            }
        });
    }

    /**
     * 根据广告类型 0, 1, 2, 3, 4 跳转
     *
     * @param type
     * @param adv_url
     * @param industry_type
     * @param industry_index
     * @param adv_title
     */
    private void judgeAndSkip(String type, String adv_url, String industry_type, String industry_index, String adv_title) {
        // Dispatches on the ad type string; any value other than "0" to "4", including null, does
        // nothing. adv_url carries a goods id for type 0, a category id for type 1, a shop id for
        // type 2 and a web address for type 3; type 4 uses no extra.
        if ("0".equals(type)) {//跳转商品
            Intent intent = new Intent();
            intent.setClass(activity, GoodsDetailActivity.class);
            intent.putExtra("goods_id", adv_url);
            startActivity(intent);
        } else if ("1".equals(type)) {//跳转行业对应界面
            // Type 1 opens no activity. It stores the industry index as the scroll target in both
            // SharedPreferences and the application object, sets the industry and category, then
            // switches the host to tab index 2. A non-numeric industry_index makes
            // Integer.parseInt throw NumberFormatException.
            sp.putInt("scrollto", Integer.parseInt(industry_index));
            app.setScrollTo(Integer.parseInt(industry_index));
            app.setIndustry_id(industry_type);
            app.setCategory_id(adv_url);
            activity.radioCheck(2);
        } else if ("2".equals(type)) {//跳转商家
            Intent intent = new Intent();
            intent.setClass(activity, ShopDetailActivity.class);
            intent.putExtra("shop_id", adv_url);
            startActivity(intent);
        } else if ("3".equals(type)) {//跳转网页
            Intent intent = new Intent();
            intent.setClass(activity, HomeBannerH5Activity.class);
            intent.putExtra("adv_title", adv_title);
            intent.putExtra("adv_url", adv_url);
            startActivity(intent);
        } else if ("4".equals(type)) {//VIP
            Intent intent = new Intent();
            intent.setClass(activity, HomeVipListActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 首页九宫格
     *
     * @param industry
     */
    private void configForGrid(final List<Home.InfoBean.IndustryBean> industry) {
        // The grid adapter and the click handler share the same response list, so a tapped
        // position always maps to the entry shown in that cell.
        final HomeGridAdapter adapter = new HomeGridAdapter(activity, industry);
        home_grid.setAdapter(adapter);
        // Defaults the application's industry to the first grid entry only when none is set yet.
        // This requires the industry list to have at least one entry.
        if (app.getIndustry_id() == null) {//app为null  取第一个
            app.setIndustry_id(industry.get(0).getIndustry_id());
        }
        home_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap stores the chosen industry and its grid position in the application
                // object, resets the category to "0", and saves the industry and position to
                // SharedPreferences. It then switches to tab index 2. onViewCreated reads the
                // saved values the next time the view is created.
                app.setIndustry_id(industry.get(position).getIndustry_id());
                app.setScrollTo(position);
                app.setCategory_id("0");
                sp.put("industry_id", industry.get(position).getIndustry_id());
                sp.putInt("scrollto", position);

                activity.radioCheck(2);
            }
        });
    }

    /**
     * 幸运滚动消息
     *
     * @param prize_list
     */
    private void configLuckMessage(List<Home.InfoBean.PrizeListBean> prize_list) {
        // An empty prize list hides the scroller and leaves its previous adapter untouched.
        if (prize_list.size() == 0) {
            ll_luck_message.setVisibility(View.GONE);
        } else {
            ll_luck_message.setVisibility(View.VISIBLE);
            ArrayList<LuckMessageMode> luckMessages = new ArrayList<>();
            // A single prize is added twice so the vertical scroller has two items to alternate
            // between; with two or more prizes each one is copied once, in order.
            if (prize_list.size() == 1) {
                luckMessages.add(new LuckMessageMode(prize_list.get(0).getPr_id(), prize_list.get(0).getPrize_name(), prize_list.get(0).getMember_name()));
                luckMessages.add(new LuckMessageMode(prize_list.get(0).getPr_id(), prize_list.get(0).getPrize_name(), prize_list.get(0).getMember_name()));
            } else {
                for (int i = 0; i < prize_list.size(); i++) {
                    luckMessages.add(new LuckMessageMode(prize_list.get(i).getPr_id(), prize_list.get(i).getPrize_name(), prize_list.get(i).getMember_name()));
                }
            }

            if (luckMessages.size() <= 1) {
                vbv_chuizhi.setGravity(Gravity.CENTER);
            }
            // A fresh adapter is built on every call and the scroller is restarted with it.
            luckMessageAdapter = new LuckMessagAdapter(luckMessages);
            vbv_chuizhi.setAdapter(luckMessageAdapter);
            vbv_chuizhi.start();
        }
    }

    /**
     * 秒杀
     *
     * @param seckill_info
     */
    private void configForMS(Home.InfoBean.SeckillInfoBean seckill_info) {
        // An empty seckill list hides the section and starts no countdown, although the adapter
        // and click listener are still set. clock is the session's start hour as a string and is
        // shown as, for example, "10点场".
        final List<Home.InfoBean.SeckillInfoBean.SeckillGoodsBean> seckill_goods = seckill_info.getSeckill_goods();
        if (seckill_goods.size() == 0) {
            ll_home_ms.setVisibility(View.GONE);
        } else {
            ll_home_ms.setVisibility(View.VISIBLE);
            String clock = seckill_info.getClock();
            tv_home_ms_clock.setText(clock + "点场");
            startClock(clock);
        }
        MyHomeGridMSAdapter adapterSkill = new MyHomeGridMSAdapter(seckill_goods);
        gv_home_ms.setAdapter(adapterSkill);
        gv_home_ms.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(activity, SecKillGoodsDetailActivity.class);
                // Passes both the seckill record id ("sid") and the underlying goods id to the
                // detail screen.
                intent.putExtra("sid", seckill_goods.get(position).getId());
                intent.putExtra("goods_id", seckill_goods.get(position).getGoods_id());
                startActivity(intent);
            }
        });
    }

    /**
     * 设置秒杀专区倒计时
     *
     * @param clock
     */
    private void startClock(String clock) {
        //获取系统当前时间
        Date curDate = new Date(System.currentTimeMillis());
//        取得毫秒数
        long nowTime = curDate.getTime();
//        当前时间
        Calendar calendar = Calendar.getInstance();
        // Year, month and day are read and written back unchanged, so the calendar stays on today
        // and only the time fields set below change.
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DATE, day);
        /*截止时间为场次开始后一个小时的整点*/
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(clock) + 1);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
//        活动截止时间转成毫秒数
        long longDate = calendar.getTimeInMillis();
        // If that hour has already passed today, all six digits show 0 and no timer is started.
        if (longDate - nowTime <= 0) {
            tv_ms_hour.setText("0");
            tv_ms_hour1.setText("0");
            tv_ms_minute.setText("0");
            tv_ms_minute1.setText("0");
            tv_ms_second.setText("0");
            tv_ms_second1.setText("0");
        } else {
            // Cancelling first keeps only one timer ticking when a refresh arrives while a
            // countdown is still running.
            if (timer != null) {
                timer.cancel();
            }
            // Ticks once per second for the remaining milliseconds until the end hour.
            timer = new CountDownTimer(longDate - nowTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String str_hour = "", str_minute = "", str_second = "";
                    String str_hour1 = "", str_minute1 = "", str_second1 = "";
                    // Splits the remaining whole seconds into hours, minutes and seconds, each
                    // shown as two separate digits. Example: 3725000 ms is 3725 s, giving 5
                    // seconds; (3725 − 5) / 60 = 62 minutes, of which 2 remain after taking out 1
                    // hour, so the display reads 01:02:05.
                    long time_second = (millisUntilFinished / 1000) % 60;
                    //十位和个位分开显示
                    if (time_second < 10) {
                        // Values below 10 get a leading "0" digit; values from 10 to 59 are split
                        // into their first and second characters.
                        str_second = "0";
                        str_second1 += String.valueOf(time_second);
                    } else {
                        str_second = String.valueOf(time_second).substring(0, 1);
                        str_second1 = String.valueOf(time_second).substring(1);
                    }
                    long time_temp = ((millisUntilFinished / 1000 - time_second) / 60);
                    long time_minute = time_temp % 60;
                    if (time_minute < 10) {
                        str_minute = "0";
                        str_minute1 += String.valueOf(time_minute);
                    } else {
                        str_minute = String.valueOf(time_minute).substring(0, 1);
                        str_minute1 = String.valueOf(time_minute).substring(1);
                    }
                    time_temp = (time_temp - time_minute) / 60;
                    long time_hour = time_temp;
                    // Hours are not wrapped; a count of 10 or more splits into its first character
                    // and the rest, so 12 shows as "1" and "2".
                    if (time_hour < 10) {
                        str_hour = "0";
                        str_hour1 += String.valueOf(time_hour);
                    } else {
                        str_hour = String.valueOf(time_hour).substring(0, 1);
                        str_hour1 = String.valueOf(time_hour).substring(1);
                    }
                    tv_ms_hour.setText(str_hour);
                    tv_ms_hour1.setText(str_hour1);
                    tv_ms_minute.setText(str_minute);
                    tv_ms_minute1.setText(str_minute1);
                    tv_ms_second.setText(str_second);
                    tv_ms_second1.setText(str_second1);
                }

                @Override
                public void onFinish() {
                    //倒计时结束后刷新首页
                    pageno = 1;
                    // When the session ends, a page-1 reload fetches the next session. Through
                    // configForMS this starts a new countdown if the response has seckill goods.
                    isLuckMessage = false;//不刷新幸运滚动信息
                    getIndexInfo(pageno, sort_type);
                }
            };
            timer.start();
        }
    }

    /**
     * 推广
     *
     * @param spread_info
     */
    private void configForTG(List<Home.InfoBean.SpreadInfoBean> spread_info) {
        // A non-empty list is shown as a horizontal strip with a new adapter; an empty list hides
        // the section without changing its adapter.
        if (spread_info.size() == 0) {
            ll_home_tg.setVisibility(View.GONE);
        } else {
            ll_home_tg.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rlv_home_tg.setLayoutManager(linearLayoutManager);
            rlv_home_tg.setAdapter(new MyHomeRecTGAdapter(spread_info));
        }
    }

    /**
     * 拼团
     *
     * @param collage_info
     */
    private void configForPT(Home.InfoBean.CollageInfoBean collage_info) {
        // Two sub-lists feed a grid of hot goods and a list of recommended goods. The section is
        // hidden only when both are empty; otherwise each sub-view hides on its own when its list
        // is empty.
        final List<Home.InfoBean.CollageInfoBean.ThreeHotCollageGoodsBean> three_hot_collage_goods = collage_info.getThree_hot_collage_goods();
        final List<Home.InfoBean.CollageInfoBean.TwoRecommendCollageGoodsBean> two_recommend_collage_goods = collage_info.getTwo_recommend_collage_goods();
        if (three_hot_collage_goods.size() == 0 & two_recommend_collage_goods.size() == 0) {
            ll_home_pt.setVisibility(View.GONE);
        } else {
            ll_home_pt.setVisibility(View.VISIBLE);
            if (three_hot_collage_goods.size() == 0) {
                gv_home_pt.setVisibility(View.GONE);
            } else {
                gv_home_pt.setVisibility(View.VISIBLE);
                MyHomeGridPTAdapter adapterGvPt = new MyHomeGridPTAdapter(three_hot_collage_goods);
                gv_home_pt.setAdapter(adapterGvPt);
            }
            if (two_recommend_collage_goods.size() == 0) {
                lv_home_pt.setVisibility(View.GONE);
            } else {
                lv_home_pt.setVisibility(View.VISIBLE);
                MyHomeListPTAdapter adapterLvPt = new MyHomeListPTAdapter(two_recommend_collage_goods);
                lv_home_pt.setAdapter(adapterLvPt);
            }
        }
        // Both click listeners open the collage detail screen with the goods id and the collage
        // record id of the tapped item, each reading from the list captured for its own view.
        gv_home_pt.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String goods_id = three_hot_collage_goods.get(position).getGoods_id();
                String collage_goods_id = three_hot_collage_goods.get(position).getId();
                Intent intent = new Intent(activity, CollageDetailActivity.class);
                intent.putExtra("goods_id", goods_id);
                intent.putExtra("collage_goods_id", collage_goods_id);
                startActivity(intent);
            }
        });
        lv_home_pt.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String goods_id = two_recommend_collage_goods.get(position).getGoods_id();
                String collage_goods_id = two_recommend_collage_goods.get(position).getId();
                Intent intent = new Intent(activity, CollageDetailActivity.class);
                intent.putExtra("goods_id", goods_id);
                intent.putExtra("collage_goods_id", collage_goods_id);
                startActivity(intent);
            }
        });
    }

    /**
     * 扶贫
     *
     * @param poor_info
     */
    private void configForFP(Home.InfoBean.PoorInfoBean poor_info) {
        // Type-one entries feed the vertical list and type-two entries the grid. Visibility
        // follows the same both-empty or one-empty rules as the group-buying section, and a tap on
        // either opens the shop detail for that entry's shop_id.
        final List<Home.InfoBean.PoorInfoBean.PoorAdvTypeOneBean> poor_adv_type_one = poor_info.getPoor_adv_type_one();
        final List<Home.InfoBean.PoorInfoBean.PoorAdvTypeTwoBean> poor_adv_type_two = poor_info.getPoor_adv_type_two();
        if (poor_adv_type_one.size() == 0 & poor_adv_type_two.size() == 0) {
            ll_home_fp.setVisibility(View.GONE);
        } else {
            ll_home_fp.setVisibility(View.VISIBLE);
            if (poor_adv_type_one.size() == 0) {
                lv_home_fp.setVisibility(View.GONE);
            } else {
                lv_home_fp.setVisibility(View.VISIBLE);
                MyHomeListFPAdapter adapterLvFp = new MyHomeListFPAdapter(poor_adv_type_one);
                lv_home_fp.setAdapter(adapterLvFp);
            }
            if (poor_adv_type_two.size() == 0) {
                gv_home_fp.setVisibility(View.GONE);
            } else {
                gv_home_fp.setVisibility(View.VISIBLE);
                MyHomeGridFPAdapter adapterGvFp = new MyHomeGridFPAdapter(poor_adv_type_two);
                gv_home_fp.setAdapter(adapterGvFp);
            }
        }

        lv_home_fp.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(activity, ShopDetailActivity.class);
                intent.putExtra("shop_id", poor_adv_type_one.get(position).getShop_id());
                startActivity(intent);
            }
        });
        gv_home_fp.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(activity, ShopDetailActivity.class);
                intent.putExtra("shop_id", poor_adv_type_two.get(position).getShop_id());
                startActivity(intent);
            }
        });
    }

    /**
     * 推荐商品
     *
     * @param goods_recommend_info
     */
    private void configForTJSP(Home.InfoBean.GoodsRecommendInfoBean goods_recommend_info) {
        // Visibility depends only on the adv list. The bean's background image is loaded only when
        // the section is shown, with the placeholder used until it arrives.
        List<Home.InfoBean.GoodsRecommendInfoBean.GoodsRecommendAdvBean> goods_recommend_adv = goods_recommend_info.getGoods_recommend_adv();
        if (goods_recommend_adv.size() == 0) {
            ll_home_sptj.setVisibility(View.GONE);
        } else {
            ll_home_sptj.setVisibility(View.VISIBLE);
            GlideUtils.GlideForUrl(activity, goods_recommend_info.getBackground_img(), R.mipmap.zwt, iv_home_sptjbg);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rlv_home_sptj.setLayoutManager(linearLayoutManager);
            rlv_home_sptj.setAdapter(new MyHomeRecSPTJAdapter(goods_recommend_adv));
        }
    }

    /**
     * 优选汇
     */
    private void configForYouXuanHui() {
        // Reads the Recommend field rather than taking a parameter, so it must run after
        // getIndexInfo has set that field. A new adapter is created whenever the list is
        // non-empty, and adapterXbyhx keeps it so later pages can call notifyDataSetChanged.
        if (Recommend.size() == 0) {
            ll_home_xbyhx.setVisibility(View.GONE);
        } else {
            ll_home_xbyhx.setVisibility(View.VISIBLE);
            adapterXbyhx = new MyHomeListXBYHXAdapter();
            lv_home_xbyhx.setAdapter(adapterXbyhx);
        }

        lv_home_xbyhx.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(activity, GoodsDetailActivity.class);
                // The position indexes Recommend directly; because the adapter caps the list at 30
                // rows, no item past the thirtieth can be tapped.
                intent.putExtra("goods_id", Recommend.get(position).getGoods_id());
                startActivity(intent);
            }
        });
    }

    /**
     * Releases work tied to the view: back-to-top callbacks, ButterKnife bindings, and the
     * countdown, whose onFinish would otherwise start a request and update views after they are
     * gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        iv_backtop.clearCallBacks();
        ButterKnife.unbind(this);
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Handles the city picker launched from home_ll_city. The returned "city" extra replaces
     * currentCity and the label, then page 1 is reloaded without rebuilding the lucky messages.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CURRENT_CITY && resultCode == Activity.RESULT_OK) {
            String city = data.getStringExtra("city");
            home_tv_city.setText(city);
            currentCity = city;
            KLog.e(TAG, "CITY----->" + city);
            isLuckMessage = false;//不刷新幸运滚动信息
            pageno = 1;
            getIndexInfo(pageno, sort_type);
        }
    }

    /**
     * Looks up every section view in whichever layout was inflated, so both layout variants need
     * all of these ids. Seven views are wired to this fragment's onClick; list and grid taps are
     * wired separately by the config methods.
     */
    private void initView(View mView) {
        home_banner = mView.findViewById(R.id.home_banner);
        home_grid = mView.findViewById(R.id.home_grid);
        vbv_chuizhi = mView.findViewById(R.id.vbv_chuizhi);
        ll_luck_message = mView.findViewById(R.id.ll_luck_message);
        ll_home_new_buy = mView.findViewById(R.id.ll_home_new_buy);
        iv_home_new_buy = mView.findViewById(R.id.iv_home_new_buy);
        tv_ms_hour = mView.findViewById(R.id.tv_ms_hour);
        tv_ms_hour1 = mView.findViewById(R.id.tv_ms_hour1);
        tv_ms_minute = mView.findViewById(R.id.tv_ms_minute);
        tv_ms_minute1 = mView.findViewById(R.id.tv_ms_minute1);
        tv_ms_second = mView.findViewById(R.id.tv_ms_second);
        tv_ms_second1 = mView.findViewById(R.id.tv_ms_second1);
        tv_home_ms_clock = mView.findViewById(R.id.tv_home_ms_clock);
        ll_ms_time = mView.findViewById(R.id.ll_ms_time);
        iv_home_msgo = mView.findViewById(R.id.iv_home_msgo);
        gv_home_ms = mView.findViewById(R.id.gv_home_ms);
        ll_home_ms = mView.findViewById(R.id.ll_home_ms);
        ll_home_tg = mView.findViewById(R.id.ll_home_tg);
        rlv_home_tg = mView.findViewById(R.id.rlv_home_tg);
        iv_home_ptgo = mView.findViewById(R.id.iv_home_ptgo);
        gv_home_pt = mView.findViewById(R.id.gv_home_pt);
        lv_home_pt = mView.findViewById(R.id.lv_home_pt);
        ll_home_pt = mView.findViewById(R.id.ll_home_pt);
        iv_home_fpgo = mView.findViewById(R.id.iv_home_fpgo);
        lv_home_fp = mView.findViewById(R.id.lv_home_fp);
        gv_home_fp = mView.findViewById(R.id.gv_home_fp);
        ll_home_fp = mView.findViewById(R.id.ll_home_fp);
        iv_home_sptjbg = mView.findViewById(R.id.iv_home_sptjbg);
        rlv_home_sptj = mView.findViewById(R.id.rlv_home_sptj);
        ll_home_sptj = mView.findViewById(R.id.ll_home_sptj);
        lv_home_xbyhx = mView.findViewById(R.id.lv_home_xbyhx);
        ll_home_xbyhx = mView.findViewById(R.id.ll_home_xbyhx);
        sv_home = mView.findViewById(R.id.sv_home);
        iv_backtop = mView.findViewById(R.id.iv_backtop);
        home_tv_city = mView.findViewById(R.id.home_tv_city);
        home_ll_city = mView.findViewById(R.id.home_ll_city);
        home_tv_search = mView.findViewById(R.id.home_tv_search);
        home_iv_msg = mView.findViewById(R.id.home_iv_msg);
        rl_top = mView.findViewById(R.id.rl_top);
        ll_title = mView.findViewById(R.id.ll_title);

        home_ll_city.setOnClickListener(this);
        home_tv_search.setOnClickListener(this);
        home_iv_msg.setOnClickListener(this);
        iv_backtop.setOnClickListener(this);
        iv_home_msgo.setOnClickListener(this);
        iv_home_ptgo.setOnClickListener(this);
        iv_home_fpgo.setOnClickListener(this);
    }

    /**
     * Routes taps on the header and on the section "more" buttons. Only the city entry uses
     * startActivityForResult, passing the current city and the tag "home", so its result comes
     * back to onActivityResult under REQUEST_CODE_CURRENT_CITY. Views without a matching case,
     * such as iv_backtop, reach the default branch and do nothing here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_home_msgo:
                Intent intentIV_home_msgo = new Intent(activity, SecKillListActivity.class);
                startActivity(intentIV_home_msgo);
                break;
            case R.id.iv_home_ptgo:
                Intent intentIV_home_ptgo = new Intent(activity, CollageListActivity.class);
                startActivity(intentIV_home_ptgo);
                break;
            case R.id.iv_home_fpgo:
                Intent intentIV_home_fpgo = new Intent(activity, HelpPovertyListActivity.class);
                startActivity(intentIV_home_fpgo);
                break;
            case R.id.home_ll_city:
                Intent intent = new Intent(activity, CityListActivity.class);
                intent.putExtra("tag", "home");
                intent.putExtra("currentCity", currentCity);
                startActivityForResult(intent, REQUEST_CODE_CURRENT_CITY);
                break;
            case R.id.home_tv_search:
                Intent intentHome_tv_search = new Intent(activity, SearchActivity.class);
                startActivity(intentHome_tv_search);
                break;
            case R.id.home_iv_msg:
                Intent intentIv_home_msg = new Intent(activity, BusinessActivity.class);
                startActivity(intentIv_home_msg);
                break;
            default:
                break;
        }
    }

    //优选汇
    class MyHomeListXBYHXAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Shows at most 30 rows however many pages have been appended; 40 loaded items still
            // give 30 rows.
            return Recommend.size() <= 30 ? Recommend.size() : 30;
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;

            // A recycled row brings its holder back through the view tag, so the findViewById
            // lookups run only once per inflated row.
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.item_home_yhx_lv, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            //新年专用背景
            if (isNewYear) {
                holder.ll_item_home_yhx_lv.setBackgroundResource(R.drawable.shape_home_kuang);
            } else {
                holder.ll_item_home_yhx_lv.setBackgroundResource(R.drawable.shape_home_kuang2);
            }
            GlideUtils.GlideForUrl(activity, Recommend.get(position).getGoods_logo(), R.mipmap.zwt, holder.iv_home_item_lv_yhx_goods_img);
            holder.tv_home_item_lv_yhx_goods_name.setText(Recommend.get(position).getGoods_name());
            if (TextUtils.isEmpty(Recommend.get(position).getGoods_character())) {
                holder.tv_home_item_lv_yhx_goods_introduce.setVisibility(View.GONE);
            } else {
                holder.tv_home_item_lv_yhx_goods_introduce.setVisibility(View.VISIBLE);
                holder.tv_home_item_lv_yhx_goods_introduce.setText(Recommend.get(position).getGoods_character());
            }
            holder.tv_home_item_lv_yhx_goods_money.setText("\u00A5" + Recommend.get(position).getPrice());
            // The peach badge appears only when the server flag is not "0" and the item's
            // peach_num is non-zero. Every branch sets visibility explicitly because a recycled
            // row keeps whatever state the previous item left on it.
            if ("0".equals(if_seen_peach)) {
                holder.iv_home_item_lv_yhx_goods_rsg.setVisibility(View.GONE);
                holder.tv_home_item_lv_yhx_goods_rsg.setVisibility(View.GONE);
            } else {
                if (Recommend.get(position).getPeach_num() == 0) {//可抵现的值为0时 不显示桃子图标
                    holder.iv_home_item_lv_yhx_goods_rsg.setVisibility(View.GONE);
                    holder.tv_home_item_lv_yhx_goods_rsg.setVisibility(View.GONE);
                } else {
                    holder.iv_home_item_lv_yhx_goods_rsg.setVisibility(View.VISIBLE);
                    holder.tv_home_item_lv_yhx_goods_rsg.setVisibility(View.VISIBLE);
                    holder.tv_home_item_lv_yhx_goods_rsg.setText("可抵现" + df.format(Recommend.get(position).getPeach_num()));
                }
            }
            holder.tv_home_item_lv_yhx_goods_xl.setText("销量：" + Recommend.get(position).getTotal_sales() + "件");
            // The good-evaluation rate uses the two-decimal format, so 98 shows as "好评：98.00%".
            holder.tv_home_item_lv_yhx_goods_hp.setText("好评：" + df.format(Recommend.get(position).getGood_evaluate_rate()) + "%");
            return convertView;
        }

        public class ViewHolder {
            public View rootView;
            //            条目布局
            public LinearLayout ll_item_home_yhx_lv;
            //            商品图片
            public ImageView iv_home_item_lv_yhx_goods_img;
//            商品名称
            public TextView tv_home_item_lv_yhx_goods_name;
    //        描述
            public TextView tv_home_item_lv_yhx_goods_introduce;
    //        价格
            public TextView tv_home_item_lv_yhx_goods_money;
    //        可抵现标识
            public ImageView iv_home_item_lv_yhx_goods_rsg;
            //        可抵现
            public TextView tv_home_item_lv_yhx_goods_rsg;
            //        销量
            public TextView tv_home_item_lv_yhx_goods_xl;
            //        好评
            public TextView tv_home_item_lv_yhx_goods_hp;

            public ViewHolder(View rootView) {
                this.rootView = rootView;
//            商品图片
                this.iv_home_item_lv_yhx_goods_img = (ImageView) rootView.findViewById(R.id.iv_home_item_lv_yhx_goods_img);
                this.ll_item_home_yhx_lv = (LinearLayout) rootView.findViewById(R.id.ll_item_home_yhx_lv);
//            商品名称
                this.tv_home_item_lv_yhx_goods_name = (TextView) rootView.findViewById(R.id.tv_home_item_lv_yhx_goods_name);
//        描述
                this.tv_home_item_lv_yhx_goods_introduce = (TextView) rootView.findViewById(R.id.tv_home_item_lv_yhx_goods_introduce);
//        价格
                this.tv_home_item_lv_yhx_goods_money = (TextView) rootView.findViewById(R.id.tv_home_item_lv_yhx_goods_money);
//        可抵现标识
                this.iv_home_item_lv_yhx_goods_rsg = (ImageView) rootView.findViewById(R.id.iv_home_item_lv_yhx_goods_rsg);
                //        可抵现
                this.tv_home_item_lv_yhx_goods_rsg = (TextView) rootView.findViewById(R.id.tv_home_item_lv_yhx_goods_rsg);
                //        销量
                this.tv_home_item_lv_yhx_goods_xl = (TextView) rootView.findViewById(R.id.tv_home_item_lv_yhx_goods_xl);
                //        好评
                this.tv_home_item_lv_yhx_goods_hp = (TextView) rootView.findViewById(R.id.tv_home_item_lv_yhx_goods_hp);
            }
        }
    }

    //推荐商品Adapter
     class MyHomeRecSPTJAdapter extends RecyclerView.Adapter {
        /**
         * Holds the response list passed in; the item count is its full size, with no cap.
         */
        List<Home.InfoBean.GoodsRecommendInfoBean.GoodsRecommendAdvBean> goods_recommend_adv;

        public MyHomeRecSPTJAdapter(List<Home.InfoBean.GoodsRecommendInfoBean.GoodsRecommendAdvBean> goods_recommend_adv) {
            this.goods_recommend_adv = goods_recommend_adv;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_home_sptj_rec, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ViewHolder vh = (ViewHolder) holder;
            GlideUtils.GlideForUrl(activity, goods_recommend_adv.get(position).getAdv_goods_image(), R.mipmap.zwt, vh.iv_home_item_rec_sptj_goods_img);
            vh.tv_home_item_rec_sptj_goods_name.setText(goods_recommend_adv.get(position).getGoods_name());
            vh.tv_home_item_rec_sptj_goods_money.setText("\u00A5" + goods_recommend_adv.get(position).getGoods_price());
            // The same peach rule as the 优选汇 list, except that this row hides and shows a single
            // container holding the amount.
            if ("0".equals(if_seen_peach)) {
                vh.ll_home_item_rec_sptj_goods_rsg.setVisibility(View.GONE);
            } else {
                if (goods_recommend_adv.get(position).getPeach_num() == 0) {//可抵现的值为0时 不显示桃子图标
                    vh.ll_home_item_rec_sptj_goods_rsg.setVisibility(View.GONE);
                } else {
                    vh.ll_home_item_rec_sptj_goods_rsg.setVisibility(View.VISIBLE);
                    vh.tv_home_item_rec_sptj_goods_rsg.setText(df.format(goods_recommend_adv.get(position).getPeach_num()));
                }
            }
            // The listener is reattached on every bind and captures the current position, so a
            // recycled holder always opens the goods it now shows.
            vh.ll_home_item_rec_sptj.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, GoodsDetailActivity.class);
                    intent.putExtra("goods_id", goods_recommend_adv.get(position).getGoods_id());
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return goods_recommend_adv.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            //            主布局
            public LinearLayout ll_home_item_rec_sptj;
            //            可抵佣容器
            public LinearLayout ll_home_item_rec_sptj_goods_rsg;
            //            商品图片
            public ImageView iv_home_item_rec_sptj_goods_img;
            //            商品标题
            public TextView tv_home_item_rec_sptj_goods_name;
            //            商品价格
            public TextView tv_home_item_rec_sptj_goods_money;
            //            可抵佣
            public TextView tv_home_item_rec_sptj_goods_rsg;

            public ViewHolder(View itemView) {
                super(itemView);
                //            主布局
                this.ll_home_item_rec_sptj = (LinearLayout) itemView.findViewById(R.id.ll_home_item_rec_sptj);
                //            可抵佣容器
                this.ll_home_item_rec_sptj_goods_rsg = (LinearLayout) itemView.findViewById(R.id.ll_home_item_rec_sptj_goods_rsg);
                //            商品图片
                this.iv_home_item_rec_sptj_goods_img = (ImageView) itemView.findViewById(R.id.iv_home_item_rec_sptj_goods_img);
                //            商品标题
                this.tv_home_item_rec_sptj_goods_name = (TextView) itemView.findViewById(R.id.tv_home_item_rec_sptj_goods_name);
                //            商品价格
                this.tv_home_item_rec_sptj_goods_money = (TextView) itemView.findViewById(R.id.tv_home_item_rec_sptj_goods_money);
                //            可抵佣
                this.tv_home_item_rec_sptj_goods_rsg = (TextView) itemView.findViewById(R.id.tv_home_item_rec_sptj_goods_rsg);
            }
        }
    }

    //扶贫板块Gridview适配器
    class MyHomeGridFPAdapter extends BaseAdapter {
        List<Home.InfoBean.PoorInfoBean.PoorAdvTypeTwoBean> poor_adv_type_two;

        public MyHomeGridFPAdapter(List<Home.InfoBean.PoorInfoBean.PoorAdvTypeTwoBean> poor_adv_type_two) {
            this.poor_adv_type_two = poor_adv_type_two;
        }

        @Override
        public int getCount() {
            // Caps the grid at 4 cells, e.g. 6 entries show only the first 4.
            return poor_adv_type_two.size() <= 4 ? poor_adv_type_two.size() : 4;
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
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.item_home_fp_gv, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            GlideUtils.GlideForUrl(activity, poor_adv_type_two.get(position).getAdv_img_url(), R.mipmap.zwt, holder.iv_home_item_gv_fp_bg);
            // The shop logo is loaded as a circle, with the logo resource as its placeholder.
            GlideUtils.GlideToCircle(activity, poor_adv_type_two.get(position).getShop_logo(), R.mipmap.logo, holder.iv_home_item_gv_fp_shop_img);
            holder.tv_home_item_gv_fp_shop_name.setText(poor_adv_type_two.get(position).getShop_name());
            return convertView;
        }

        public class ViewHolder {
            public View rootView;
            //            背景图片
            public ImageView iv_home_item_gv_fp_bg;
            //            商铺logo
            public ImageView iv_home_item_gv_fp_shop_img;
            //            商铺名称
            public TextView tv_home_item_gv_fp_shop_name;

            public ViewHolder(View rootView) {
                this.rootView = rootView;
                //            背景图片
                this.iv_home_item_gv_fp_bg = (ImageView) rootView.findViewById(R.id.iv_home_item_gv_fp_bg);
                //            商铺logo
                this.iv_home_item_gv_fp_shop_img = (ImageView) rootView.findViewById(R.id.iv_home_item_gv_fp_shop_img);
                //            商铺名称
                this.tv_home_item_gv_fp_shop_name = (TextView) rootView.findViewById(R.id.tv_home_item_gv_fp_shop_name);
            }
        }
    }

    //扶贫板块ListView适配器
    class MyHomeListFPAdapter extends BaseAdapter {
        List<Home.InfoBean.PoorInfoBean.PoorAdvTypeOneBean> poor_adv_type_one;

        public MyHomeListFPAdapter(List<Home.InfoBean.PoorInfoBean.PoorAdvTypeOneBean> poor_adv_type_one) {
            this.poor_adv_type_one = poor_adv_type_one;
        }

        @Override
        public int getCount() {
            // Caps the list at 3 rows; each row shows only the ad image.
            return poor_adv_type_one.size() <= 3 ? poor_adv_type_one.size() : 3;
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
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.item_home_fp_lv, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            GlideUtils.GlideForUrl(activity, poor_adv_type_one.get(position).getAdv_img_url(), R.mipmap.zwt, holder.iv_home_item_lv_fp_img);
            return convertView;
        }

        public class ViewHolder {
            public View rootView;
            //            图片
            public ImageView iv_home_item_lv_fp_img;

            public ViewHolder(View rootView) {
                this.rootView = rootView;
                //            图片
                this.iv_home_item_lv_fp_img = (ImageView) rootView.findViewById(R.id.iv_home_item_lv_fp_img);
            }
        }
    }

    //拼团板块ListView适配器
    class MyHomeListPTAdapter extends BaseAdapter {
        List<Home.InfoBean.CollageInfoBean.TwoRecommendCollageGoodsBean> two_recommend_collage_goods;


        public MyHomeListPTAdapter(List<Home.InfoBean.CollageInfoBean.TwoRecommendCollageGoodsBean> two_recommend_collage_goods) {
            this.two_recommend_collage_goods = two_recommend_collage_goods;
        }

        @Override
        public int getCount() {
            // Caps the list at 2 rows.
            return two_recommend_collage_goods.size() <= 2 ? two_recommend_collage_goods.size() : 2;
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
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.item_home_pt_lv, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Row background and button background follow the new-year flag and are set on every
            // bind, so recycled rows never keep the other style.
            if (isNewYear) {
                holder.ll_item_home_pt_lv.setBackgroundResource(R.drawable.shape_home_kuang);
                holder.tv_home_item_lv_pt_go.setBackgroundResource(R.drawable.shape_home_lv_pt1);
            } else {
                holder.ll_item_home_pt_lv.setBackgroundResource(R.drawable.shape_home_kuang2);
                holder.tv_home_item_lv_pt_go.setBackgroundResource(R.drawable.shape_home_lv_pt);
            }
            //团单属性决定角标图标
            switch (two_recommend_collage_goods.get(position).getCollage_tab()) {
                case "0":
                    holder.iv_home_item_lv_pt_goods_type.setVisibility(View.GONE);
                    break;
                case "1":
                    holder.iv_home_item_lv_pt_goods_type.setVisibility(View.VISIBLE);
                    if (isNewYear) {
                        holder.iv_home_item_lv_pt_goods_type.setImageResource(R.mipmap.home_item_pt_sx1);
                    } else {
                        holder.iv_home_item_lv_pt_goods_type.setImageResource(R.mipmap.home_item_pt_sx);
                    }
                    break;
                case "2":
                    holder.iv_home_item_lv_pt_goods_type.setVisibility(View.VISIBLE);
                    if (isNewYear) {
                        holder.iv_home_item_lv_pt_goods_type.setImageResource(R.mipmap.home_item_pt_rx1);
                    } else {
                        holder.iv_home_item_lv_pt_goods_type.setImageResource(R.mipmap.home_item_pt_rx);
                    }
                    break;
                default:
                    break;
            }
            GlideUtils.GlideForUrl(activity, two_recommend_collage_goods.get(position).getGoods_logo(), R.mipmap.zwt, holder.iv_home_item_lv_pt_goods_img);
            holder.tv_home_item_lv_pt_goods_name.setText(two_recommend_collage_goods.get(position).getGoods_name());
            if (TextUtils.isEmpty(two_recommend_collage_goods.get(position).getGoods_character())) {
                holder.tv_home_item_lv_pt_goods_introduce.setVisibility(View.GONE);
            } else {
                holder.tv_home_item_lv_pt_goods_introduce.setVisibility(View.VISIBLE);
                holder.tv_home_item_lv_pt_goods_introduce.setText(two_recommend_collage_goods.get(position).getGoods_character());
            }
            holder.tv_home_item_lv_pt_goods_money.setText("\u00A5" + two_recommend_collage_goods.get(position).getCollage_price());
            if ("0".equals(if_seen_peach)) {
                holder.iv_home_item_lv_pt_goods_rsg.setVisibility(View.GONE);
                holder.tv_home_item_lv_pt_goods_rsg.setVisibility(View.GONE);
            } else {
                if (two_recommend_collage_goods.get(position).getPeach_num() == 0) {//可抵现的值为0时 不显示桃子图标
                    holder.iv_home_item_lv_pt_goods_rsg.setVisibility(View.GONE);
                    holder.tv_home_item_lv_pt_goods_rsg.setVisibility(View.GONE);
                } else {
                    holder.iv_home_item_lv_pt_goods_rsg.setVisibility(View.VISIBLE);
                    holder.tv_home_item_lv_pt_goods_rsg.setVisibility(View.VISIBLE);
                    holder.tv_home_item_lv_pt_goods_rsg.setText("可抵现" + df.format(two_recommend_collage_goods.get(position).getPeach_num()));
                }
            }
            holder.tv_home_item_lv_pt_goods_ctrs.setText(two_recommend_collage_goods.get(position).getGroup_num() + "人成团");
            holder.tv_home_item_lv_pt_goods_ypjs.setText("已拼：" + two_recommend_collage_goods.get(position).getSales() + "件");
            // Unlike the 优选汇 list, this rate is shown exactly as received, without two-decimal
            // formatting.
            holder.tv_home_item_lv_pt_goods_hp.setText("好评：" + two_recommend_collage_goods.get(position).getGood_evaluate_rate() + "%");
            return convertView;
        }

        public class ViewHolder {
            public View rootView;
            //            条目布局
            public LinearLayout ll_item_home_pt_lv;
            //            商品图片
            public ImageView iv_home_item_lv_pt_goods_img;
//            商品type
            public ImageView iv_home_item_lv_pt_goods_type;
            //            商品名称
            public TextView tv_home_item_lv_pt_goods_name;
//            描述
            public TextView tv_home_item_lv_pt_goods_introduce;
//            价格
            public TextView tv_home_item_lv_pt_goods_money;
//            可抵现标识
            public ImageView iv_home_item_lv_pt_goods_rsg;
            //        可抵现
            public TextView tv_home_item_lv_pt_goods_rsg;
            //        参人成团
            public TextView tv_home_item_lv_pt_goods_ctrs;
            //       已拼
            public TextView tv_home_item_lv_pt_goods_ypjs;
            //        好评
            public TextView tv_home_item_lv_pt_goods_hp;
            //        去拼团
            public TextView tv_home_item_lv_pt_go;

            public ViewHolder(View rootView) {
                this.rootView = rootView;
//            条目布局
                this.ll_item_home_pt_lv = (LinearLayout) rootView.findViewById(R.id.ll_item_home_pt_lv);
//            商品图片
                this.iv_home_item_lv_pt_goods_img = (ImageView) rootView.findViewById(R.id.iv_home_item_lv_pt_goods_img);
//            商品type
                this.iv_home_item_lv_pt_goods_type = (ImageView) rootView.findViewById(R.id.iv_home_item_lv_pt_goods_type);
//            商品名称
                this.tv_home_item_lv_pt_goods_name = (TextView) rootView.findViewById(R.id.tv_home_item_lv_pt_goods_name);
    //        描述
                this.tv_home_item_lv_pt_goods_introduce = (TextView) rootView.findViewById(R.id.tv_home_item_lv_pt_goods_introduce);
    //        价格
                this.tv_home_item_lv_pt_goods_money = (TextView) rootView.findViewById(R.id.tv_home_item_lv_pt_goods_money);
    //        可抵现标识
                this.iv_home_item_lv_pt_goods_rsg = (ImageView) rootView.findViewById(R.id.iv_home_item_lv_pt_goods_rsg);
                //        可抵现
                this.tv_home_item_lv_pt_goods_rsg = (TextView) rootView.findViewById(R.id.tv_home_item_lv_pt_goods_rsg);
                //        参人成团
                this.tv_home_item_lv_pt_goods_ctrs = (TextView) rootView.findViewById(R.id.tv_home_item_lv_pt_goods_ctrs);
                //       已拼
                this.tv_home_item_lv_pt_goods_ypjs = (TextView) rootView.findViewById(R.id.tv_home_item_lv_pt_goods_ypjs);
                //        好评
                this.tv_home_item_lv_pt_goods_hp = (TextView) rootView.findViewById(R.id.tv_home_item_lv_pt_goods_hp);
                //        去拼团
                this.tv_home_item_lv_pt_go = (TextView) rootView.findViewById(R.id.tv_home_item_lv_pt_go);
            }
        }
    }

    //拼团板块GridView适配器
    class MyHomeGridPTAdapter extends BaseAdapter {
        List<Home.InfoBean.CollageInfoBean.ThreeHotCollageGoodsBean> three_hot_collage_goods;
        /**
         * Scratch value overwritten on each getView call; it holds no state between rows.
         */
        String collage_price;

        public MyHomeGridPTAdapter(List<Home.InfoBean.CollageInfoBean.ThreeHotCollageGoodsBean> three_hot_collage_goods) {
            this.three_hot_collage_goods = three_hot_collage_goods;
        }

        @Override
        public int getCount() {
            // Caps the grid at 3 cells.
            return three_hot_collage_goods.size() <= 3 ? three_hot_collage_goods.size() : 3;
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
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.item_home_pt_gv, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            GlideUtils.GlideForUrl(activity, three_hot_collage_goods.get(position).getGoods_logo(), R.mipmap.zwt, holder.iv_home_item_gv_pt_goods_img);
            holder.tv_home_item_gv_pt_goods_name.setText(three_hot_collage_goods.get(position).getGoods_name());
            collage_price = three_hot_collage_goods.get(position).getCollage_price();
            //保留两位小数，整数时不显示小数部分
            BigDecimal bg = new BigDecimal(collage_price).setScale(2, RoundingMode.UP);
            double num = bg.doubleValue();
            if (Math.round(num) - num == 0) {
                collage_price = String.valueOf((long) num);
            } else {
                collage_price = String.valueOf(num);
            }
            holder.tv_home_item_gv_pt_goods_money.setText(collage_price);
            return convertView;
        }

        public class ViewHolder {
            public View rootView;
            //            主图
            public ImageView iv_home_item_gv_pt_goods_img;
            //            商品名字
            public TextView tv_home_item_gv_pt_goods_name;
            //            价格
            public TextView tv_home_item_gv_pt_goods_money;

            public ViewHolder(View rootView) {
                this.rootView = rootView;
                //            主图
                this.iv_home_item_gv_pt_goods_img = (ImageView) rootView.findViewById(R.id.iv_home_item_gv_pt_goods_img);
                //            商品名字
                this.tv_home_item_gv_pt_goods_name = (TextView) rootView.findViewById(R.id.tv_home_item_gv_pt_goods_name);
                //            价格
                this.tv_home_item_gv_pt_goods_money = (TextView) rootView.findViewById(R.id.tv_home_item_gv_pt_goods_money);
            }
        }
    }

    //    推广RecyclerView
    class MyHomeRecTGAdapter extends RecyclerView.Adapter {

        /**
         * Type 1 is a goods card and type 2 the trailing "see more" card.
         */
        int View_type_one = 1;
        int View_type_two = 2;

        public MyHomeRecTGAdapter(List<Home.InfoBean.SpreadInfoBean> spread_info) {
            this.spread_info = spread_info;
        }

        List<Home.InfoBean.SpreadInfoBean> spread_info;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = null;
            if (viewType == View_type_one) {
                view = LayoutInflater.from(activity).inflate(R.layout.item_home_tg_rec, parent, false);
            } else if (viewType == View_type_two) {
                view = LayoutInflater.from(activity).inflate(R.layout.item_home_tg_more_rec, parent, false);
            }
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ViewHolder vh = (ViewHolder) holder;
            int itemViewType = holder.getItemViewType();
            if (itemViewType == View_type_one) {
                // Binds the goods card: a rounded image, the top rebate text, the price and the
                // peach container, which follows the same peach rule as the other adapters.
                GlideUtils.GlideToAngle(activity, spread_info.get(position).getGoods_logo(), R.mipmap.zwt, vh.iv_home_item_rec_tg_goods_img,5);
                vh.tv_home_item_rec_tg_goods_rake.setText("最高赚佣" + spread_info.get(position).getParent_rebate() + "元");
                vh.tv_home_item_rec_tg_goods_money.setText("\u00A5" + spread_info.get(position).getGoods_price());
                if ("0".equals(if_seen_peach)) {
                    vh.ll_home_item_rec_tg_goods_rsg.setVisibility(View.GONE);
                } else {
                    if (spread_info.get(position).getPeach_num() == 0) {//可抵现的值为0时 不显示桃子图标
                        vh.ll_home_item_rec_tg_goods_rsg.setVisibility(View.GONE);
                    } else {
                        vh.ll_home_item_rec_tg_goods_rsg.setVisibility(View.VISIBLE);
                        vh.tv_home_item_rec_tg_goods_rsg.setText(df.format(spread_info.get(position).getPeach_num()));
                    }
                }
                // The listener is reattached on every bind with the current position, so the card
                // opens the goods it currently shows.
                vh.ll_home_item_rec_tg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, GoodsDetailActivity.class);
                        intent.putExtra("goods_id", spread_info.get(position).getGoods_id());
                        startActivity(intent);
                    }
                });

            } else if (itemViewType == View_type_two) {//查看更多
                // The see-more card binds no goods data; it only opens the full promotion list.
                vh.ll_home_item_rec_tg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, SpreadListActivity.class);
                        startActivity(intent);
                    }
                });
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Mirrors getItemCount: the extra slot at index size() exists only when there are more
            // than 3 items, and only that slot is type 2.
            if (spread_info.size() > 3 && position == spread_info.size()) {
                return View_type_two;
            } else {
                return View_type_one;
            }

        }

        @Override
        public int getItemCount() {
            // With more than 3 items one extra slot is added at the end for the see-more card; for
            // example, 5 items give 6 slots and position 5 is the see-more card. With 3 or fewer
            // items there is no see-more card.
            if (spread_info.size() > 3) {
                return spread_info.size() + 1;
            } else {
                return spread_info.size();
            }
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public View rootView;
//            商品图片
            public ImageView iv_home_item_rec_tg_goods_img;
            //        分销提成
            public TextView tv_home_item_rec_tg_goods_rake;
            //        商品价格
            public TextView tv_home_item_rec_tg_goods_money;
            //        可抵现
            public TextView tv_home_item_rec_tg_goods_rsg;
            //            可抵现框
            public LinearLayout ll_home_item_rec_tg_goods_rsg;
            public LinearLayout ll_home_item_rec_tg;

            public ViewHolder(View rootView) {
                super(rootView);
                this.rootView = rootView;
//            商品图片
                this.iv_home_item_rec_tg_goods_img = (ImageView) rootView.findViewById(R.id.iv_home_item_rec_tg_goods_img);
                //        分销提成
                this.tv_home_item_rec_tg_goods_rake = (TextView) rootView.findViewById(R.id.tv_home_item_rec_tg_goods_rake);
                //        商品价格
                this.tv_home_item_rec_tg_goods_money = (TextView) rootView.findViewById(R.id.tv_home_item_rec_tg_goods_money);
                //        可抵现
                this.tv_home_item_rec_tg_goods_rsg = (TextView) rootView.findViewById(R.id.tv_home_item_rec_tg_goods_rsg);
                //            可抵现框
                this.ll_home_item_rec_tg_goods_rsg = (LinearLayout) rootView.findViewById(R.id.ll_home_item_rec_tg_goods_rsg);
                //        容器
                this.ll_home_item_rec_tg = (LinearLayout) rootView.findViewById(R.id.ll_home_item_rec_tg);
            }
        }
    }

    //秒杀GridViewadapter
    class MyHomeGridMSAdapter extends BaseAdapter {
        List<Home.InfoBean.SeckillInfoBean.SeckillGoodsBean> seckill_goods;

        public MyHomeGridMSAdapter(List<Home.InfoBean.SeckillInfoBean.SeckillGoodsBean> seckill_goods) {
            this.seckill_goods = seckill_goods;
        }

        @Override
        public int getCount() {
            // Caps the grid at 6 cells.
            return seckill_goods.size() <= 6 ? seckill_goods.size() : 6;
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
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.item_home_ms_gv, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv_home_item_gv_ms_limit_money.setText(seckill_goods.get(position).getSeckill_price());
            holder.tv_home_item_gv_ms_old_money.setText(seckill_goods.get(position).getGoods_price());
            // Strikes through the original price. setFlags replaces all paint flags, so
            // anti-aliasing is included in the same call, and the flags are set on every bind.
            holder.tv_home_item_gv_ms_old_money.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            GlideUtils.GlideForUrl(activity, seckill_goods.get(position).getSeckill_img_url(), R.mipmap.zwt, holder.iv_home_item_gv_ms_bg);
            return convertView;
        }

        public class ViewHolder {
            public View rootView;
//            主图
            public ImageView iv_home_item_gv_ms_bg;
            //            限时价格
            public TextView tv_home_item_gv_ms_limit_money;
            //            原价
            public TextView tv_home_item_gv_ms_old_money;

            public ViewHolder(View rootView) {
                this.rootView = rootView;
//            主图
                this.iv_home_item_gv_ms_bg = (ImageView) rootView.findViewById(R.id.iv_home_item_gv_ms_bg);
                //            限时价格
                this.tv_home_item_gv_ms_limit_money = (TextView) rootView.findViewById(R.id.tv_home_item_gv_ms_limit_money);
                //            原价
                this.tv_home_item_gv_ms_old_money = (TextView) rootView.findViewById(R.id.tv_home_item_gv_ms_old_money);
            }
        }
    }

}
