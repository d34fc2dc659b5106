/*
 * Shows one shop: its details, a banner, category tabs and a paged grid of its goods, plus collect
 * and contact actions. onCreate binds the views and runs init, which reads the shop id from the
 * intent; it then requests the first page. That response fills the header through setInfo and the
 * grid through initList. Tab selection and the pull-up refresh both call getServiceShopDetail
 * again, sharing pageNo, category_id, goodsListBeen and adapter. A single map instance is cleared
 * and refilled by every request. The collect and dial clicks require login and otherwise open
 * LoginActivity.
 */
package com.ixrelin.xbsc.activity.sercivedetail;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.account.LoginActivity;
import com.ixrelin.xbsc.activity.home.BaseActivity;
import com.ixrelin.xbsc.activity.mine.ContactUsActivity;
import com.ixrelin.xbsc.adapter.ShopDetailGoodsListAdapter;
import com.ixrelin.xbsc.bean.ChartInfoData;
import com.ixrelin.xbsc.bean.IsCollectData;
import com.ixrelin.xbsc.bean.ServiceShopDetailData;
import com.ixrelin.xbsc.utils.ACache;
import com.ixrelin.xbsc.utils.Data;
import com.ixrelin.xbsc.utils.GlideImageLoader;
import com.ixrelin.xbsc.utils.GsonUtil;
import com.ixrelin.xbsc.utils.KLog;
import com.ixrelin.xbsc.utils.MyDialogUtils;
import com.ixrelin.xbsc.utils.OKHttp3Util;
import com.ixrelin.xbsc.utils.SharedPreferencesUtil;
import com.ixrelin.xbsc.view.MyGridView;
import com.ixrelin.xbsc.view.StarBarView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class ShopDetailActivity extends BaseActivity {
    @Bind(R.id.ym_org_detail_view)
    View ymOrgDetailView;
    @Bind(R.id.ym_org_detail_view2)
    View ymOrgDetailView2;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_right)
    TextView toolbarRight;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.ym_org_detail_view3)
    View ymOrgDetailView3;
    @Bind(R.id.ym_org_detail_view4)
    View ymOrgDetailView4;
    @Bind(R.id.ym_org_detail_view5)
    View ymOrgDetailView5;
    @Bind(R.id.ym_org_detail_view6)
    View ymOrgDetailView6;
    @Bind(R.id.ym_org_detail_tv_org_name)
    TextView ymOrgDetailTvOrgName;
    @Bind(R.id.ym_org_detail_tv_service_count)
    TextView ymOrgDetailTvServiceCount;
    @Bind(R.id.ym_org_detail_tab)
    TabLayout ymOrgDetailTab;
    @Bind(R.id.ym_org_detail_lv)
    MyGridView ymOrgDetailLv;
    @Bind(R.id.ym_org_detail_banner)
    Banner ymOrgDetailBanner;
    @Bind(R.id.ym_org_detail_tv)
    TextView ymOrgDetailTv;
    @Bind(R.id.ym_org_detail_tv_desc)
    TextView ymOrgDetailTvDesc;//简介内容
    @Bind(R.id.ym_org_detail_iv_more)
    ImageView ymOrgDetailIvMore;//查看更多
    @Bind(R.id.ym_org_detail_tv_name)
    TextView ymOrgDetailTvName;//机构名称
    @Bind(R.id.rb_score)
    StarBarView rbScore;//星星
    @Bind(R.id.ym_org_detail_tv_rating)
    TextView ymOrgDetailTvRating;//评分
    @Bind(R.id.ym_org_detail_tv_address)
    TextView ymOrgDetailTvAddress;//地址
    @Bind(R.id.ym_org_detail_iv2)
    ImageView ymOrgDetailIv2;
    @Bind(R.id.ym_org_detail_tv2)
    TextView ymOrgDetailTv2;
    @Bind(R.id.ym_org_detail_tv_time)
    TextView ymOrgDetailTvTime;//营业时间
    @Bind(R.id.ym_org_detail_rl)
    RelativeLayout ymOrgDetailRl;
    @Bind(R.id.ym_org_detail_rl2)
    RelativeLayout ymOrgDetailRl2;
    @Bind(R.id.ym_org_detail_rl3)
    RelativeLayout ymOrgDetailRl3;
    @Bind(R.id.ym_org_detail_rl4)
    RelativeLayout ymOrgDetailRl4;
    @Bind(R.id.ym_org_detail_iv)
    ImageView ymOrgDetailIv;
    @Bind(R.id.ym_org_ll_collect)
    LinearLayout ymOrgLlCollect;
    @Bind(R.id.ym_org_ll_dial)
    LinearLayout ymOrgLlDial;
    @Bind(R.id.ym_org_ll)
    LinearLayout ymOrgLl;
    @Bind(R.id.iv_collect)
    ImageView ivCollect;//是否收藏图标
    @Bind(R.id.tv_collect)
    TextView tvCollect;//是否收藏
    @Bind(R.id.pull_refresh_scrollview)
    PullToRefreshScrollView pullRefreshScrollview;
    private ACache aCache;
    /**
     * Read from the "shop_id" intent extra in init and sent with the detail, contact and favourite
     * requests.
     */
    private String shop_id;
    /**
     * Whether the description is expanded. The more icon toggles it, switching the text's max
     * lines between 3 and unlimited.
     */
    private boolean isExtend = false;//是否拓展显示全部
    /**
     * One raw Map is shared by every request, each clearing it before filling. Being raw lets
     * String and int values sit side by side.
     */
    private Map map;

    private SharedPreferencesUtil sp;
    private ServiceShopDetailData.InfoBean infoBean;
    /**
     * Page of goods last asked for, starting at 1. A pull-up raises it, a tab change resets it to
     * 1, and rollBackPage steps it back when a page request fails.
     */
    private int pageNo = 1;
    private int pagesize = 10;
    /**
     * Built by initList and null until a page-1 response arrives. Later pages check it before
     * notifying.
     */
    private ShopDetailGoodsListAdapter adapter;
    /**
     * Category sent with each goods request. "0" goes with tab position 0 (the All tab); any other
     * tab sends the id of the category at its position minus one.
     */
    private String category_id = "0";//分类品id
    /**
     * Backing list for the grid, also indexed by the item click handler. A page-1 response
     * replaces this reference with the response's list; later pages append to it.
     */
    private List<ServiceShopDetailData.InfoBean.GoodsListBean> goodsListBeen = new ArrayList<>();
    private boolean flag = false;
    private static final String TAG = "ShopDetailActivity";
    private List<Bitmap> bitmaps = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_detail);
        ButterKnife.bind(this);
        // Must run before the request below, because it creates map and sp and reads shop_id, all
        // of which getServiceShopDetail uses immediately.
        init();
        // isFirst 1 makes the response also fill the header, tabs and banner. With pageNo 1 and
        // category_id "0", the first request asks for page 1 of all goods.
        getServiceShopDetail(1, pageNo, category_id);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Requests one page of the shop's goods and, when isFirst is 1, fills the header too. pageNo
     * and category_id are parameters that shadow the fields. Here pageNo is the page this request
     * asked for, while the field may have moved on by the time the callback runs; rollBackPage
     * compares the two.
     */
    private void getServiceShopDetail(final int isFirst, final int pageNo, String category_id) {
        map.clear();
        // uid is added only for a logged-in user; otherwise the key is left out of the map.
        if (sp.isLogin()) {
            map.put("uid", sp.getUser().getUid());
        }
        map.put("shop_id", shop_id);
        map.put("category_id", category_id);
        map.put("pageno", pageNo);
        map.put("pagesize", pagesize);

        // The loading dialog is dismissed in both callbacks, on failure and on any response code.
        final Dialog dialog = MyDialogUtils.createLoadingDialog(this, "正在加载...");
        OKHttp3Util.postAsyn("https://app.mall-api.example/ymapi/Public/yimei/?service=Beauty.ServiceShopDetail", map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                dialog.dismiss();
                // onRefreshComplete ends the pull-to-refresh state whether or not a pull started
                // this request.
                pullRefreshScrollview.onRefreshComplete();
                // The failed page is stepped back so the next pull asks for it again.
                rollBackPage(pageNo);
                KLog.e(TAG, "请求失败:" + e.toString());
                showTips("网络请求超时，请重试！");
            }

            @Override
            public void onResponse(Data response) {
                pullRefreshScrollview.onRefreshComplete();
                dialog.dismiss();
                KLog.e(TAG, "请求成功，-->" + response.toString());
                // Any other code closes the dialog and refresh spinner and steps the page counter
                // back. The screen is left as it was.
                if (response.getCode() == 1) {
                    // The field infoBean is overwritten by every successful response. The tab
                    // listener set in setInfo uses setInfo's own parameter instead, which is
                    // captured at first load.
                    infoBean = GsonUtil.GsonToBean(response.getInfoData(), ServiceShopDetailData.InfoBean.class);
                    if (isFirst == 1) {
                        setInfo(infoBean);
                    }
                    // Page 1 comes from first load or a tab change. It replaces the grid content,
                    // and initList builds a new adapter around the response's list.
                    if (pageNo == 1) {
                        goodsListBeen.clear();
                        goodsListBeen = infoBean.getGoods_list();
                        initList(goodsListBeen);
                    } else {
                        // An empty later page leaves pageNo where it is. For example, if page 3
                        // comes back empty, the next pull asks for page 4.
                        if (infoBean.getGoods_list().size() == 0) {
                            showTips("暂无更多数据");
                        } else {
                            goodsListBeen.addAll(infoBean.getGoods_list());
                            // adapter is still null here only if no page-1 response had succeeded
                            // before this later page arrived.
                            if (adapter == null) {
                                initList(goodsListBeen);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        }

                    }

                } else {
                    rollBackPage(pageNo);
                }
            }
        });
    }

    /**
     * Undoes the increment for a failed page request. It acts only when the request was beyond
     * page 1 and the field still equals it. For example, a failed request for page 3 with pageNo
     * at 3 sets it to 2. If a tab change has since reset pageNo to 1, the field is left alone.
     */
    private void rollBackPage(int requested) {
        if (requested > 1 && pageNo == requested) {
            pageNo = requested - 1;
        }
    }

    /**
     * Builds a fresh adapter over the given list and sets up loading more pages. An empty list
     * gets one blank GoodsListBean added, and 0 instead of 1 is passed as the adapter's third
     * argument, so the adapter is never handed an empty list.
     */
    private void initList(List<ServiceShopDetailData.InfoBean.GoodsListBean> goodsListBeen) {
        if (goodsListBeen.size() == 0) {
            ServiceShopDetailData.InfoBean.GoodsListBean goodsListBean = new ServiceShopDetailData.InfoBean.GoodsListBean();
            goodsListBeen.add(goodsListBean);
            adapter = new ShopDetailGoodsListAdapter(ShopDetailActivity.this, goodsListBeen, 0);
        } else {
            adapter = new ShopDetailGoodsListAdapter(ShopDetailActivity.this, goodsListBeen, 1);
        }

        ymOrgDetailLv.setAdapter(adapter);
        // PULL_FROM_END allows only the pull-up gesture at the bottom, used to load the next page.
        // Each initList call sets the refresh listener again.
        pullRefreshScrollview.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        pullRefreshScrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // The field is incremented before the call, so if the request fails, rollBackPage
                // sees pageNo equal to the requested page and steps it back. isFirst 0 leaves the
                // header untouched.
                pageNo += 1;
                getServiceShopDetail(0, pageNo, category_id);
            }
        });
    }

    /**
     * Fills the header from the first response: name, description with its expand toggle, credit,
     * address, hours, goods count, collect state, category tabs and banner.
     */
    private void setInfo(final ServiceShopDetailData.InfoBean infoBean) {
        ymOrgDetailTvName.setText(infoBean.getShop_name());
        ymOrgDetailTvDesc.setText(infoBean.getShop_description());
        ymOrgDetailTvDesc.post(new Runnable() {
            // TextView.getMaxLines needs API level 16, hence the lint suppression.
            @SuppressLint("NewApi")
            @Override
            public void run() {
                //此时才能获取到textview的lineCount，才能进行判断
                int lineCount = ymOrgDetailTvDesc.getLineCount();
                // The more icon shows once the text reaches the max line count. For example, with
                // a max of 3, a 2-line text hides the icon, while a 3-line text shows it even
                // though nothing is cut off.
                if (lineCount < ymOrgDetailTvDesc.getMaxLines()) {
                    //隐藏
                    ymOrgDetailIvMore.setVisibility(View.GONE);
                } else {
                    //显示
                    ymOrgDetailIvMore.setVisibility(View.VISIBLE);
                }
                KLog.e("lineCount--->" + lineCount);
            }
        });
        ymOrgDetailIvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The collapsed limit of 3 is set here in code, while the visibility check above
                // compares against whatever max the view had when it ran.
                if (isExtend) {
                    isExtend = false;
                    ymOrgDetailTvDesc.setMaxLines(3);
                    ymOrgDetailIvMore.setImageResource(R.mipmap.home_xiala);
                } else {
                    isExtend = true;
                    ymOrgDetailTvDesc.setMaxLines(Integer.MAX_VALUE);
                    ymOrgDetailIvMore.setImageResource(R.mipmap.shopdetail_arrowg);
                }
            }
        });
        ymOrgDetailTvOrgName.setText(infoBean.getShop_name());
        // A shop_credit that is not a number makes Float.parseFloat throw, ending setInfo before
        // the collect state, tabs and banner are set. A value of "4.5" gives a rating of 4.5 and
        // the text "4.5分".
        rbScore.setStarRating(Float.parseFloat(infoBean.getShop_credit()));
        ymOrgDetailTvRating.setText(infoBean.getShop_credit() + "分");
        ymOrgDetailTvAddress.setText(infoBean.getShop_address());
        ymOrgDetailTvTime.setText(infoBean.getOffice_hours());
        ymOrgDetailTvServiceCount.setText("商家商品(" + infoBean.getGoods_count() + ")");
        // is_collect "0" shows the uncollected icon, text and white color; any other value shows
        // the collected state. postMyFavorite repeats the same mapping for its response.
        if (infoBean.getIs_collect().equals("0")) {
            ivCollect.setImageResource(R.mipmap.shopscang);
            tvCollect.setText("收藏");
            tvCollect.setTextColor(Color.parseColor("#ffffff"));
        } else {
            ivCollect.setImageResource(R.mipmap.ysc);
            tvCollect.setText("已收藏");
            tvCollect.setTextColor(Color.parseColor("#a27d3a"));
        }

        // Tabs are rebuilt from scratch. Position 0 is the All tab and position i+1 holds category
        // i, which the selection listener relies on when it subtracts one.
        ymOrgDetailTab.removeAllTabs();
        ymOrgDetailTab.addTab(ymOrgDetailTab.newTab().setText("全部"));
        for (int i = 0; i < infoBean.getCategory().size(); i++) {
            ymOrgDetailTab.addTab(ymOrgDetailTab.newTab().setText(infoBean.getCategory().get(i).getCategory_name()));
        }
        // The tabs are added before the listener below is attached, so TabLayout's automatic
        // selection of the first added tab does not fire onTabSelected.
        ymOrgDetailTab.setTabMode(TabLayout.MODE_SCROLLABLE);

        /**
         * 选择监听
         */
        ymOrgDetailTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                flag = true;
                // For example, tab 0 gives "0" for all goods, and tab 2 gives the id of category
                // 1.
                if (tab.getPosition() - 1 < 0) {
                    category_id = "0";
                } else {
                    category_id = infoBean.getCategory().get(tab.getPosition() - 1).getCategory_id();
                }

                // Switching category restarts paging at page 1 with isFirst 0, so the grid is
                // replaced but the header stays.
                pageNo = 1;
                getServiceShopDetail(0, pageNo, category_id);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            // Left empty, so tapping the tab that is already selected does not reload.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        initBanner(infoBean.getShop_banner());
    }


    /**
     * Copies the banner image strings into a new list, then configures the Banner with them and
     * the Glide loader. start is called last, after images, loader, style and indicator are set.
     */
    private void initBanner(List<String> shop_banner) {
        List<String> imgs = new ArrayList<>();
        for (int i = 0; i < shop_banner.size(); i++) {
            imgs.add(shop_banner.get(i));
        }
        ymOrgDetailBanner.setImages(imgs);
        ymOrgDetailBanner.setImageLoader(new GlideImageLoader("YmOrgDetailActivity"));
        ymOrgDetailBanner.setBannerStyle(2);
        ymOrgDetailBanner.setIndicatorGravity(6);//指示器
        ymOrgDetailBanner.startAutoPlay();//自动轮播
        ymOrgDetailBanner.start();
        ymOrgDetailBanner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {

            }
        });
    }

    @OnClick({R.id.ym_org_ll_collect, R.id.ym_org_ll_dial})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.ym_org_ll_collect://收藏
                if (!sp.isLogin()) {
                    showTips("您还未登录！");
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    postMyFavorite();
                }
                break;
            case R.id.ym_org_ll_dial://联系商家
                if (!sp.isLogin()) {
                    showTips("您还未登录！");
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    getChartInfo();
                }


                break;
        }
    }

    /**
     * Asks for the shop's contact method. contact_type "0" opens the dialer with the returned
     * mobile number. Any other value opens ContactUsActivity with the returned url as the "url"
     * extra. A code other than 1 shows the server message.
     */
    private void getChartInfo() {
        map.clear();
        map.put("shop_id", shop_id);
        map.put("uid", sp.getUser().getUid());
        final Dialog dialog = MyDialogUtils.createLoadingDialog(this, "正在加载...");
        OKHttp3Util.postAsyn("https://app.mall-api.example/ymapi/Public/yimei/?service=Chart.ChartInfo", map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                dialog.dismiss();
                KLog.e(TAG, "请求失败:" + e.toString());
                showTips("网络请求超时，请重试！");
            }

            @Override
            public void onResponse(Data response) {
                dialog.dismiss();
                KLog.e(TAG, "请求成功，-->" + response.toString());
                if (response.getCode() == 1) {
                    ChartInfoData.InfoBean infoBean = GsonUtil.GsonToBean(response.getInfoData(), ChartInfoData.InfoBean.class);
                    if ("0".equals(infoBean.getContact_type())) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        // ACTION_DIAL only fills in the number and leaves placing the call to the
                        // user, so no call permission is needed.
                        Uri data = Uri.parse("tel:" + infoBean.getMobile());
                        intent.setData(data);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(ShopDetailActivity.this, ContactUsActivity.class);
                        intent.putExtra("url", infoBean.getUrl());
                        startActivity(intent);
                    }
                } else {
                    showTips(response.getMsg());
                }
            }
        });
    }

    /**
     * Sends the favourite request with type "1" and the shop id as fav_id. The collect button is
     * then redrawn from the is_collect value in the response rather than toggled locally, so the
     * display follows the server's state.
     */
    private void postMyFavorite() {
        map.clear();
        map.put("uid", sp.getUser().getUid());
        map.put("type", "1");
        map.put("fav_id", shop_id);
        final Dialog dialog = MyDialogUtils.createLoadingDialog(this, "正在加载...");
        OKHttp3Util.postAsyn("https://app.mall-api.example/ymapi/Public/yimei/?service=Member.PostMyFavorite", map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                dialog.dismiss();
                KLog.e(TAG, "请求失败:" + e.toString());
                showTips("网络请求超时，请重试！");
            }

            @Override
            public void onResponse(Data response) {
                dialog.dismiss();
                KLog.e(TAG, "请求成功，-->" + response.toString());
                if (response.getCode() == 1) {
                    showTips(response.getMsg());
                    IsCollectData.InfoBean infoBean = GsonUtil.GsonToBean(response.getInfoData(), IsCollectData.InfoBean.class);
                    if (infoBean.getIs_collect().equals("0")) {
                        ivCollect.setImageResource(R.mipmap.shopscang);
                        tvCollect.setText("收藏");
                        tvCollect.setTextColor(Color.parseColor("#ffffff"));
                    } else {
                        ivCollect.setImageResource(R.mipmap.ysc);
                        tvCollect.setText("已收藏");
                        tvCollect.setTextColor(Color.parseColor("#a27d3a"));
                    }
                } else {
                    showTips(response.getMsg());
                }
            }
        });
    }

    /**
     * Creates map and sp and reads shop_id, all of which every request uses. Without a "shop_id"
     * extra, shop_id stays null and is still put in the map.
     */
    private void init() {
        aCache = ACache.get(this);
        map = new HashMap();
        sp = new SharedPreferencesUtil(this);
        shop_id = getIntent().getStringExtra("shop_id");
        toolbar(toolbar, "", R.mipmap.left);

        //GridView的点击事件
        ymOrgDetailLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes goodsListBeen, the same list object the current adapter was
                // built on.
                ServiceShopDetailData.InfoBean.GoodsListBean goodsListBean = goodsListBeen.get(position);
                String goods_id = goodsListBean.getGoods_id();
                Intent intent = new Intent();
                intent.setClass(ShopDetailActivity.this, GoodsDetailActivity.class);
                intent.putExtra("goods_id", goods_id);
                startActivity(intent);
            }
        });
    }

    @Override
    public void ToolBarLeftListener() {
        // The toolbar's left icon, set up in init through toolbar(...), closes the screen.
        super.ToolBarLeftListener();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycles any bitmaps held in the list, then drops the list itself. The field is null
        // after onDestroy.
        for (int i = 0; i < bitmaps.size(); i++) {
            bitmaps.get(i).recycle();
        }
        bitmaps.clear();
        bitmaps = null;

    }
}
