/*
 * Shows a goods detail page opened from an advertisement, keyed by the goods_id and adv_id intent
 * extras, from which the user can collect the ad's coin reward, share, add to cart, buy now or
 * contact the shop. onCreate builds the views in initView, which ends by calling getServiceDetail.
 * That response fills the banner, price, shop and description sections and stores the name, price,
 * stock, shop_id and share fields that later clicks read. A scroll listener enables the reward
 * button only after the detail tab has been scrolled to its bottom, using the isPhotoDetail,
 * isBottom and isReceive flags. The spec dialog leads to a stock check and then to PostBuyNow or
 * PostAddCart. Every request method clears and refills the one shared map field before posting it
 * through OKHttp3Util.
 */
package com.ixrelin.xbsc.activity.advertisement;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.ixrelin.xbsc.MyApplication;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.account.LoginActivity;
import com.ixrelin.xbsc.activity.home.BaseActivity;
import com.ixrelin.xbsc.activity.home.MainActivity;
import com.ixrelin.xbsc.activity.mine.ContactUsActivity;
import com.ixrelin.xbsc.activity.order.AffirmOrderActivity;
import com.ixrelin.xbsc.activity.sercivedetail.ShopDetailActivity;
import com.ixrelin.xbsc.adapter.CollageGoodsPhotoDetailAdapter;
import com.ixrelin.xbsc.adapter.DialogLvAdapter1;
import com.ixrelin.xbsc.adapter.ServiceGoodsDetailCommentPicAdapter;
import com.ixrelin.xbsc.bean.ChartInfoData;
import com.ixrelin.xbsc.bean.GoodsAttrInfo;
import com.ixrelin.xbsc.bean.GoodsEvaluate;
import com.ixrelin.xbsc.bean.PostBuyNow;
import com.ixrelin.xbsc.bean.ServiceDetail;
import com.ixrelin.xbsc.utils.Data;
import com.ixrelin.xbsc.utils.GlideCircleTransform;
import com.ixrelin.xbsc.utils.GlideImageLoader;
import com.ixrelin.xbsc.utils.GsonUtil;
import com.ixrelin.xbsc.utils.HtmlDrawable;
import com.ixrelin.xbsc.utils.KLog;
import com.ixrelin.xbsc.utils.MyDialogUtils;
import com.ixrelin.xbsc.utils.OKHttp3Util;
import com.ixrelin.xbsc.utils.ShareDialog;
import com.ixrelin.xbsc.utils.SharedPreferencesUtil;
import com.ixrelin.xbsc.view.MyGridView;
import com.ixrelin.xbsc.view.MyListView;
import com.ixrelin.xbsc.view.StarBarView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerClickListener;
import com.youth.banner.loader.ImageLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Activity behind the advertisement goods page; it handles the clicks of the share icon, shop,
 * contact, tab-switch, cart and buy views itself through onClick.
 */
public class AdvertisementDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Log tag passed to every KLog call in this activity and its callbacks.
     */
    private String TAG = "AdvertisementDetailActivity";
    private Toolbar toolbar;
    private ScrollView sv_advertisement;
    private LinearLayout ll_taozi5;
    private StarBarView sbv_star;
    private ImageView iv_shop_logo, iv_fx;
    private LinearLayout ll_detail, ll_comment;
    private Banner advertisement_detail_banner;
    private LinearLayout ll_collage_bottom;
    private TabLayout ym_service_detail_tab;
    private MyListView lv_collage_goods_comment, ym_service_detail_lv_attr;
    private SharedPreferencesUtil sp;
    /**
     * Single parameter map shared by every request; each request method calls clear() before
     * adding its keys, so keys from the previous request do not leak into the next one.
     */
    private HashMap map;
    /**
     * Reference to this activity, used inside anonymous listeners and inner classes where plain
     * this would mean the listener.
     */
    private AdvertisementDetailActivity activity;
    private TextView tv_goods_name, tv_now_price, tv_old_price, tv_max_taozi,
            tv_have_buy_count, tv_freight, tv_shop_address, tv_advertisement_score,
            tv_shop_hospital, tv_shop_name, tv_contact_shop, tv_photo_detail, tv_comment,
    tvDesc2, tv_receive_taobi;
    private View photo_view, comment_view, tab_line, ym_service_detail_v;
    private LinearLayout ll_price;
    /**
     * Screen width in pixels, read in onCreate; initView uses it as the banner height so the
     * header banner is square.
     */
    private int width;
    private MyApplication app;
    private String goods_id;
    private String shop_id;
    private ImageView iv_collage_collect, iv_kdc;
    /**
     * Comment filter sent as the type parameter, holding the selected tab position as a string
     * from "0" to "3"; it starts at "0", the first tab.
     */
    private String type = "0";
    /**
     * Collects every description image bitmap after MyImageGetter has scaled it to the screen
     * width.
     */
    private List<Bitmap> bitmaps = new ArrayList<>();
    /**
     * Image URLs for the full-screen comment photo viewer, rebuilt on each photo tap so that the
     * tapped photo comes first.
     */
    private List<String> bigphotoimgs = new ArrayList<>();
    private String good_name;
    private String good_prices;
    /**
     * Spec id of the option chosen in the spec dialog; it stays null until the spec adapter
     * reports a selection, and is sent as sku_id by both PostBuyNow and PostAddCart.
     */
    private String sku_id;
    private String picUrl;
    private String good_no;
    /**
     * Stock count as a string. getServiceDetail sets it from the goods info and a spec selection
     * overwrites it with that spec's stock, so the stock checks compare against the most recent of
     * the two.
     */
    private String stock;
    /**
     * Spec groups from the detail response, handed to the spec dialog's list adapter.
     */
    private List<ServiceDetail.InfoBean.GoodsNatureBean> goodsNatureBeen = new ArrayList<>();
    /**
     * Size value reported by the spec adapter; a non-zero value together with a null goodsattrinfo
     * means specs exist but none is fully chosen, so confirming is refused.
     */
    private int datasize;
    /**
     * Spec info last reported by the spec adapter. It is not reset when the dialog is opened
     * again, so a selection made in an earlier opening still counts.
     */
    private GoodsAttrInfo.InfoBean goodsattrinfo;
    private LinearLayout ll_advertisement_add_car;
    private TextView tv_buy_now;
    /**
     * Set to 1 once the detail view has been scrolled to the very bottom, and never reset, so
     * scrolling back up keeps the reward button enabled.
     */
    private int isBottom = 0;
    /**
     * Set to 1 after a successful reward claim; the scroll listener then only shows an
     * already-claimed tip.
     */
    private int isReceive = 0;
    /**
     * 0 while the detail tab is shown and 1 while the comment tab is shown; onClick sets it and
     * the scroll listener reads it.
     */
    private int isPhotoDetail = 0;
    private String adv_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertisement_detail);
        map = new HashMap();
        sp = new SharedPreferencesUtil(this);
        // Read before initView so that configForGoods, which runs when the detail response
        // arrives, can decide whether to show the peach row.
        if_seen_peach = sp.get("if_seen_peach", "0");
        app = (MyApplication) getApplication();
        goods_id = getIntent().getStringExtra("goods_id");
        adv_id = getIntent().getStringExtra("adv_id");
        activity = this;
        //获取屏幕信息
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Display.getWidth returns the raw pixel width of the default display.
        width = wm.getDefaultDisplay().getWidth();
        // initView also fires the detail request, so every view reference must be assigned before
        // the response can arrive.
        initView();
        // Sets the title with a back arrow on the left and a cart icon on the right; taps reach
        // ToolBarLeftListener and ToolBarRightListener below.
        toolbar(toolbar, "商品详情", R.mipmap.left, R.mipmap.shopcar);
    }
    private void initView() {
        advertisement_detail_banner = (Banner) findViewById(R.id.advertisement_detail_banner);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tv_goods_name = (TextView) findViewById(R.id.tv_goods_name);
        tv_now_price = (TextView) findViewById(R.id.tv_now_price);
        ll_price = (LinearLayout) findViewById(R.id.ll_price);
        tv_old_price = (TextView) findViewById(R.id.tv_old_price);
        tv_max_taozi = (TextView) findViewById(R.id.tv_max_taozi);
        ll_taozi5 = (LinearLayout) findViewById(R.id.ll_taozi5);
        iv_fx = (ImageView) findViewById(R.id.iv_fx);
        sbv_star = (StarBarView) findViewById(R.id.sbv_star);
        tv_advertisement_score = (TextView) findViewById(R.id.tv_advertisement_score);
        tv_have_buy_count = (TextView) findViewById(R.id.tv_have_buy_count);
        iv_kdc = (ImageView) findViewById(R.id.iv_kdc);
        tv_freight = (TextView) findViewById(R.id.tv_freight);
        iv_shop_logo = (ImageView) findViewById(R.id.iv_shop_logo);
        tv_shop_name = (TextView) findViewById(R.id.tv_shop_name);
        tv_shop_address = (TextView) findViewById(R.id.tv_shop_address);
        tv_shop_hospital = (TextView) findViewById(R.id.tv_shop_hospital);
        tv_contact_shop = (TextView) findViewById(R.id.tv_contact_shop);
        tv_photo_detail = (TextView) findViewById(R.id.tv_photo_detail);
        photo_view = findViewById(R.id.photo_view);
        tv_comment = (TextView) findViewById(R.id.tv_comment);
        comment_view = findViewById(R.id.comment_view);
        ym_service_detail_lv_attr = (MyListView) findViewById(R.id.ym_service_detail_lv_attr);
        tvDesc2 = (TextView) findViewById(R.id.ym_service_detail_tv_description2);
        ll_detail = (LinearLayout) findViewById(R.id.ll_detail);
        ym_service_detail_tab = (TabLayout) findViewById(R.id.ym_service_detail_tab);
        lv_collage_goods_comment = (MyListView) findViewById(R.id.lv_collage_goods_comment);
        ll_comment = (LinearLayout) findViewById(R.id.ll_comment);
        tab_line = findViewById(R.id.tab_line);
        sv_advertisement = (ScrollView) findViewById(R.id.sv_advertisement);
        ym_service_detail_v = findViewById(R.id.ym_service_detail_v);
        iv_collage_collect = (ImageView) findViewById(R.id.iv_collage_collect);
        ll_advertisement_add_car = (LinearLayout) findViewById(R.id.ll_advertisement_add_car);
        tv_receive_taobi = (TextView) findViewById(R.id.tv_receive_taobi);
        tv_buy_now = (TextView) findViewById(R.id.tv_buy_now);
        ll_collage_bottom = (LinearLayout) findViewById(R.id.ll_collage_bottom);
        //设置轮播图高度
        ViewGroup.LayoutParams params = advertisement_detail_banner.getLayoutParams();
        // Making the height equal to the screen width gives a square banner, for example 1080 by
        // 1080 on a 1080-pixel-wide screen.
        params.height = width;
        advertisement_detail_banner.setLayoutParams(params);

        // Drops any tabs declared in the layout, so the tab positions are exactly 0 to 3 and line
        // up with the count array built in configForComment.
        ym_service_detail_tab.removeAllTabs();
        String[] commentType = new String[]{"全部评价", "好评", "中评", "差评"};
        // Each tab uses a custom view holding a type label and a count TextView; configForComment
        // later fills the count through item_tab_tv_count.
        for (int i = 0; i < 4; i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_tab_integral_goods_detail, null);
            TextView tvType = (TextView) view.findViewById(R.id.item_tab_tv_type);
            tvType.setText(commentType[i]);
            TabLayout.Tab tab = ym_service_detail_tab.newTab().setCustomView(view);
            ym_service_detail_tab.addTab(tab);
        }
        ym_service_detail_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position becomes the filter, so selecting the third tab sends type "2",
                // and the comment list is fetched again at once.
                type = String.valueOf(tab.getPosition());
                getCommentList();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        iv_fx.setOnClickListener(this);
        tv_shop_hospital.setOnClickListener(this);
        tv_contact_shop.setOnClickListener(this);
        tv_photo_detail.setOnClickListener(this);
        tv_comment.setOnClickListener(this);
        ll_advertisement_add_car.setOnClickListener(this);
        tv_buy_now.setOnClickListener(this);
        // Fires on every scroll change and re-evaluates the reward button. Detail tab, not yet
        // claimed: the button is enabled only once the bottom has been reached. Detail tab,
        // already claimed: tapping only shows a tip. Comment tab: the button is greyed. The state
        // only changes on scroll events, so a tab click shows no new button state until the next
        // scroll.
        sv_advertisement.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (isPhotoDetail == 0) {//图文详情
                    if (isReceive == 0) {//未领取
                        if (isBottom == 0) {//不在底部
                            // The last child of the ScrollView is the content whose bottom edge
                            // marks the end of the page.
                            View view = sv_advertisement.getChildAt(sv_advertisement.getChildCount() - 1);
                            int d = view.getBottom();
                            //滑动到底部后才能点击
                            if (d - (sv_advertisement.getHeight() + sv_advertisement.getScrollY()) == 0) {
                                // Latches the bottom state so the branch below keeps the button
                                // active even after the user scrolls up again.
                                isBottom = 1;
                                tv_receive_taobi.setClickable(true);
                                tv_receive_taobi.setTextColor(getResources().getColor(R.color.white));
                                tv_receive_taobi.setBackgroundColor(getResources().getColor(R.color.xbsc2));
                                // A logged-out user is sent to the login screen instead of
                                // claiming, because ReceiveTaoBi needs the uid.
                                tv_receive_taobi.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (sp.isLogin()) {
                                            //领取商品宣传奖励
                                            ReceiveTaoBi();
                                        } else {
                                            startActivity(new Intent(activity, LoginActivity.class));
                                        }
                                    }
                                });
                            } else {
                                tv_receive_taobi.setClickable(false);
                                tv_receive_taobi.setTextColor(getResources().getColor(R.color.taobitext));
                                tv_receive_taobi.setBackgroundColor(getResources().getColor(R.color.gray2));
                            }
                        } else if (isBottom == 1) {//在底部
                            tv_receive_taobi.setClickable(true);
                            tv_receive_taobi.setTextColor(getResources().getColor(R.color.white));
                            tv_receive_taobi.setBackgroundColor(getResources().getColor(R.color.xbsc2));
                            tv_receive_taobi.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (sp.isLogin()) {
                                        //领取商品宣传奖励
                                        ReceiveTaoBi();
                                    } else {
                                        startActivity(new Intent(activity, LoginActivity.class));
                                    }
                                }
                            });
                        }
                    } else if (isReceive == 1) {//已领取
                        // After a claim the button is made clickable again only so that a tap can
                        // report that the reward was already taken.
                        tv_receive_taobi.setClickable(true);
                        tv_receive_taobi.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tv_receive_taobi.setClickable(false);
                                showTips("您已经领过该奖励了");
                            }
                        });
                    }
                } else if (isPhotoDetail == 1) {//评论
                    tv_receive_taobi.setClickable(false);
                    tv_receive_taobi.setTextColor(getResources().getColor(R.color.taobitext));
                    tv_receive_taobi.setBackgroundColor(getResources().getColor(R.color.gray2));
                }
            }
        });
        // The detail request is sent last, after all listeners are attached.
        getServiceDetail();
    }

    /**
     * 领取商品宣传奖励
     */
    private void ReceiveTaoBi() {
        // Posts adv_id and uid to claim the ad reward. On code 1 it marks the claim as done and
        // greys the button; any other code shows the server message.
        map.clear();
        map.put("adv_id", adv_id);
        map.put("uid", sp.getUser().getUid());
        OKHttp3Util.postAsyn("https://api.shop.example/ymapi/Public/yimei/?service=Adv.GetAdvRewardCoin", map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                KLog.e(TAG, e.getMessage());
                showTips("网络请求超时，请重试！");
            }

            @Override
            public void onResponse(Data response) {
                if (response.getCode() == 1) {
                    // Switching isReceive to 1 sends later scroll events into the already-claimed
                    // branch of the listener.
                    isReceive = 1;
                    tv_receive_taobi.setClickable(false);
                    tv_receive_taobi.setTextColor(getResources().getColor(R.color.taobitext));
                    tv_receive_taobi.setBackgroundColor(getResources().getColor(R.color.gray2));
                    showTips("领取成功");
                    // Raises the application-wide refresh flag so that other screens reading it
                    // reload.
                    app.setNeedRefresh(1);
                } else {
                    showTips(response.getMsg());
                }
            }
        });
    }

    /**
     * 获取商品详情
     */
    private void getServiceDetail() {
        // Requests the ad goods detail; uid is added only when logged in, so a logged-out request
        // carries just goods_id and adv_id.
        map.clear();
        map.put("goods_id", goods_id);
        map.put("adv_id", adv_id);
        if (sp.isLogin()) {
            map.put("uid", sp.getUser().getUid());
        }
        // The loading dialog is dismissed in both callbacks, whatever the outcome.
        Dialog dialog = MyDialogUtils.createLoadingDialog(this, "正在加载...");
        OKHttp3Util.postAsyn("https://api.shop.example/ymapi/Public/yimei/?service=Adv.GetAdvGoodsDetail", map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                KLog.e(TAG, e.getMessage());
                dialog.dismiss();
                showTips("网络请求超时，请重试！");
            }

            @Override
            public void onResponse(Data response) {
                dialog.dismiss();
                if (response.getCode() == 1) {
                    ServiceDetail.InfoBean infoBean = GsonUtil.GsonToBean(response.getInfoData(), ServiceDetail.InfoBean.class);
                    // The reward button label is built around the coin amount from the response.
                    tv_receive_taobi.setText("领取" + infoBean.getCoin() + "果币");
                    //分享
                    goods_share_url = infoBean.getGoods_share_url();
                    goods_share_desc = infoBean.getGoods_share_desc();
                    goods_share_title = infoBean.getGoods_share_title();

                    // Name, price, goods number and picture are kept as the initial values shown
                    // when the spec dialog opens.
                    picUrl = infoBean.getGoods_picture();
                    good_name = infoBean.getGoods_info().getGoods_name();
                    good_prices = infoBean.getGoods_info().getPrice();
                    good_no = infoBean.getGoods_info().getGoods_id();
                    goodsNatureBeen = infoBean.getGoods_nature();

                    // shop_id is needed by the shop page, the contact request, buy-now and
                    // add-to-cart, so those actions depend on this response having arrived.
                    shop_id = infoBean.getShop_info().getShop_id();
                    ServiceDetail.InfoBean.GoodsInfoBean goods_info = infoBean.getGoods_info();
                    // The goods-level stock is the limit until a spec selection replaces it.
                    stock = goods_info.getStock();
                    ServiceDetail.InfoBean.ShopInfoBean shop_info = infoBean.getShop_info();
                    //显示商品信息
                    configForGoods(goods_info);
                    //显示商品店铺信息
                    configForShop(shop_info);
                }
            }
        });
    }

    /**
     * Login-independent flag read from SharedPreferences in onCreate; "0" hides the peach row in
     * configForGoods.
     */
    private String if_seen_peach = "0";
    /**
     * 显示商品店铺信息
     *
     * @param shop_info
     */
    private void configForShop(ServiceDetail.InfoBean.ShopInfoBean shop_info) {
        // Fills the shop name, address and logo; the logo is loaded by Glide.
        tv_shop_address.setText(shop_info.getShop_address());
        tv_shop_name.setText(shop_info.getShop_name());
        Glide.with(this).load(shop_info.getShop_logo()).into(iv_shop_logo);
    }

    /**
     * 显示商品信息
     *
     * @param goods_info
     */
    private void configForGoods(ServiceDetail.InfoBean.GoodsInfoBean goods_info) {
        //名称
        tv_goods_name.setText(goods_info.getGoods_name());
        //价格
        tv_now_price.setText(goods_info.getPrice());
        // setFlags replaces all paint flags, so anti-aliasing is passed again together with the
        // strike-through line drawn over the old price.
        tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tv_old_price.setText(" ¥" + goods_info.getMarket_price());
        //已售
        tv_have_buy_count.setText(goods_info.getSales() + "人购买");
        //评分
        tv_advertisement_score.setText(goods_info.getStar() + "评分");
        //运费
        tv_freight.setText("运费：" + goods_info.getDelivery_money() + "元" + "（订单满" + goods_info.getFree_delivery() + "元包邮）");
        //桃子
        if ("0".equals(if_seen_peach)) {//未显示
            ll_taozi5.setVisibility(View.GONE);
        } else {//已显示
            if (!"0".equals(goods_info.getUser_peach_num())) {
                ll_taozi5.setVisibility(View.VISIBLE);
                tv_max_taozi.setText(goods_info.getUser_peach_num());
            } else {
                ll_taozi5.setVisibility(View.GONE);
            }
        }
        //星级
        sbv_star.setStarRating(Float.parseFloat(goods_info.getStar()));
        //头部轮播
        List<String> goods_img_list = goods_info.getGoods_img_list();
        advertisement_detail_banner.setImages(goods_img_list);
        // The banner loads the goods images through GlideImageLoader; startAutoPlay comes before
        // start, so paging begins automatically once the banner is built.
        advertisement_detail_banner.setImageLoader(new GlideImageLoader("YmServiceDetailActivity"));
        advertisement_detail_banner.setBannerStyle(1);
        advertisement_detail_banner.setIndicatorGravity(6);
        advertisement_detail_banner.startAutoPlay();
        advertisement_detail_banner.start();
        //商品详情
        List<String> goods_detail_img_list = goods_info.getGoods_detail_img_list();
        // Opens on the detail section with comments hidden, which matches the initial
        // isPhotoDetail value of 0.
        ll_detail.setVisibility(View.VISIBLE);
        ll_comment.setVisibility(View.GONE);
        ym_service_detail_lv_attr.setAdapter(new CollageGoodsPhotoDetailAdapter(activity, goods_detail_img_list));
        //描述
        if (TextUtils.isEmpty(goods_info.getDescription())) {
            tvDesc2.setVisibility(View.GONE);
        } else {
            MyImageGetter imageGetter = new MyImageGetter();
            Spanned spanned = Html.fromHtml(goods_info.getDescription(), imageGetter, null);
            tvDesc2.setText(spanned);
        }
    }

    /**
     * 获取评价列表
     */
    private void getCommentList() {
        // Fetches the comments for the current type filter; both a tab selection and a tap on the
        // comment heading call this method.
        map.clear();
        map.put("goods_id", goods_id);
        map.put("type", type);
        if (sp.isLogin()) {
            map.put("uid", sp.getUser().getUid());
        }
        Dialog dialog = MyDialogUtils.createLoadingDialog(this, "正在加载...");
        OKHttp3Util.postAsyn("https://api.shop.example/ymapi/Public/yimei/?service=Beauty.ServiceEvaluate", map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                KLog.e(TAG, e.getMessage());
                dialog.dismiss();
                showTips("网络请求超时，请重试！");
            }

            @Override
            public void onResponse(Data response) {
                // Only code 1 updates the list; on any other code the old list stays as it is.
                dialog.dismiss();
                if (response.getCode() == 1) {
                    GoodsEvaluate.InfoBean infoBean = GsonUtil.GsonToBean(response.getInfoData(), GoodsEvaluate.InfoBean.class);
                    //显示数据
                    configForComment(infoBean);
                }
            }
        });
    }

    /**
     * 显示评论
     */
    private void configForComment(GoodsEvaluate.InfoBean infoBean) {
        // The order here, all then good then medium then bad, must match the order in which
        // initView added the tabs, because index i of this array goes to tab i.
        String[] count = new String[]{infoBean.getEvaluate_num(), infoBean.getHao_num(), infoBean.getZhong_num(), infoBean.getCha_num()};
        for (int i = 0; i < ym_service_detail_tab.getTabCount(); i++) {
            TabLayout.Tab tabAt = ym_service_detail_tab.getTabAt(i);
            TextView tvCount = (TextView) tabAt.getCustomView().findViewById(R.id.item_tab_tv_count);
            tvCount.setText(count[i]);
        }
        //评论
        List<GoodsEvaluate.InfoBean.ListBean> list = infoBean.getList();
        // A new adapter is set on every fetch, so switching filters replaces the whole list.
        lv_collage_goods_comment.setAdapter(new CollageDetailCommentAdapter(list));
    }

    @Override
    public void ToolBarLeftListener() {
        super.ToolBarLeftListener();
        finish();
    }

    @Override
    public void ToolBarRightListener() {
        // The cart icon opens MainActivity with the flag extra "YmServiceDetail" when logged in;
        // otherwise it shows a tip and opens login.
        super.ToolBarRightListener();
        if (!sp.isLogin()) {
            showTips("您还未登录！");
            startActivity(new Intent(activity, LoginActivity.class));
        } else {
            Intent intent1 = new Intent(this, MainActivity.class);
            intent1.putExtra("flag", "YmServiceDetail");
            startActivity(intent1);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the shop page with the shop_id from the detail response.
            case R.id.tv_shop_hospital://进入店铺
                Intent intent1 = new Intent(activity, ShopDetailActivity.class);
                intent1.putExtra("shop_id", shop_id);
                startActivity(intent1);
                break;
            case R.id.tv_contact_shop://联系商家
                if (!sp.isLogin()) {
                    showTips("您还未登录！");
                    startActivity(new Intent(activity, LoginActivity.class));
                } else {
                    // Fetches the shop's contact method and then opens either the dialer or a web
                    // page.
                    getChartInfo();
                }
                break;
            case R.id.tv_photo_detail://图文详情
                // Setting isPhotoDetail to 0 lets the scroll listener re-enable the reward button
                // on the next scroll.
                isPhotoDetail = 0;
                tv_photo_detail.setTextColor(getResources().getColor(R.color.xbsc2));
                photo_view.setVisibility(View.VISIBLE);
                ll_detail.setVisibility(View.VISIBLE);
                tv_comment.setTextColor(Color.parseColor("#555555"));
                comment_view.setVisibility(View.GONE);
                ll_comment.setVisibility(View.GONE);
                break;
            case R.id.tv_comment://买家评论
                // Setting isPhotoDetail to 1 makes the scroll listener grey the reward button; the
                // comments for the current filter are then fetched.
                isPhotoDetail = 1;
                tv_photo_detail.setTextColor(Color.parseColor("#555555"));
                photo_view.setVisibility(View.GONE);
                ll_detail.setVisibility(View.GONE);
                tv_comment.setTextColor(getResources().getColor(R.color.xbsc2));
                comment_view.setVisibility(View.VISIBLE);
                ll_comment.setVisibility(View.VISIBLE);
                getCommentList();
                break;
            case R.id.iv_fx://转发
                if (!sp.isLogin()) {
                    showTips("您还未登录！");
                    startActivity(new Intent(activity, LoginActivity.class));
                } else {
                    share();
                }
                break;
            // Add to cart and buy now open the same spec dialog, which holds both an add and a buy
            // button. The tapped view is disabled so a second tap cannot open another dialog, and
            // the dialog's dismiss listener enables it again.
            case R.id.ll_advertisement_add_car:
                if (!sp.isLogin()) {
                    showTips("您还未登录！");
                    startActivity(new Intent(activity, LoginActivity.class));
                } else {
                    showSelectStyleDialog();//显示选择规格弹窗
                    ll_advertisement_add_car.setEnabled(false);
                }
                break;
            case R.id.tv_buy_now:
                if (!sp.isLogin()) {
                    showTips("您还未登录！");
                    startActivity(new Intent(activity, LoginActivity.class));
                } else {
                    showSelectStyleDialog();//显示选择规格弹窗
                    tv_buy_now.setEnabled(false);
                }
                break;
        }
    }



    /**
     * 显示选择规格弹窗
     */
    private void showSelectStyleDialog() {
        // Builds the bottom spec dialog. The spec adapter reports selections into goodsattrinfo,
        // datasize, sku_id and stock. The quantity steppers edit tvNum, and the confirm buttons
        // check the selection before running the stock check.
        final Dialog dialog = new Dialog(this, R.style.My_dialog);
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_detail_layout, null);
        Button btnOk = (Button) v.findViewById(R.id.dialog_btn_ok);
        Button btnBuy = (Button) v.findViewById(R.id.dialog_btn_buy);
        TextView tvDismiss = (TextView) v.findViewById(R.id.dialog_tv_dismiss);
        //图片
        ImageView mIvImg = (ImageView) v.findViewById(R.id.dialog_iv_img);
        TextView mTvTitle = (TextView) v.findViewById(R.id.dialog_tv_title);
        TextView mTvPrice = (TextView) v.findViewById(R.id.dialog_tv_price);
        TextView mTvGoodsNum = (TextView) v.findViewById(R.id.dialog_tv_goods_num);
        MyListView lv = (MyListView) v.findViewById(R.id.dialog_lv);
        final TextView tvMinus = (TextView) v.findViewById(R.id.tv_minus);
        final TextView tvNum = (TextView) v.findViewById(R.id.tv_num);
        TextView tvPlus = (TextView) v.findViewById(R.id.tv_plus);

        // Starts with the values from the detail response; a spec selection replaces the goods
        // number, price and picture.
        mTvTitle.setText(good_name);
        mTvPrice.setText(good_prices);
        mTvGoodsNum.setText("商品编号：" + good_no);
        Glide.with(this).load(picUrl).placeholder(R.mipmap.zwt).into(mIvImg);
        // The adapter gets goods_id so that it can look up the info of the chosen spec and report
        // it through the listener below.
        DialogLvAdapter1 dialogLvAdapter = new DialogLvAdapter1(activity, goodsNatureBeen, goods_id);
        lv.setAdapter(dialogLvAdapter);
        dialogLvAdapter.setOnGoodsAttrInfoListener(new DialogLvAdapter1.GoodsAttrInfoListener() {
            @Override
            public void getGoodsAttrInfo(GoodsAttrInfo.InfoBean goodsAttrInfo, int dataSize, int mapSize) {
                // Stored in fields rather than locals so that the confirm buttons see the latest
                // selection; a null info still updates datasize.
                goodsattrinfo = goodsAttrInfo;
                datasize = dataSize;
                if (goodsAttrInfo != null) {
                    String goods_id = goodsAttrInfo.getGoods_id();
                    String picture = goodsAttrInfo.getPicture();
                    sku_id = goodsAttrInfo.getSku_id();
                    goodsAttrInfo.getSku_name();
                    // Spec stock replaces the goods stock, so judgeStock compares against the
                    // chosen option, not the whole item.
                    stock = goodsAttrInfo.getStock();
                    String price = goodsAttrInfo.getPrice();

                    mTvGoodsNum.setText("商品编号：" + goods_id);
                    mTvPrice.setText(price);
                    Glide.with(activity).load(picture).placeholder(R.mipmap.zwt).into(mIvImg);
                }
            }
        });
        // Decrements the quantity but never below 1: at 1 the value stays and the minus button is
        // disabled, while 3 becomes 2.
        tvMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String num = tvNum.getText().toString();
                if (TextUtils.isEmpty(num) || num == null) {
                    return;
                }
                int count = Integer.parseInt(num);
                if (count == 1) {
                    tvMinus.setClickable(false);
                } else {
                    tvMinus.setClickable(true);
                    count--;
                }
                tvNum.setText(String.valueOf(count));
            }
        });
        // Increments with no upper bound and re-enables minus; the stock limit is enforced only
        // when confirming.
        tvPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvMinus.setClickable(true);
                String num = tvNum.getText().toString();
                if (TextUtils.isEmpty(num) || num == null) {
                    return;
                }
                int count = Integer.parseInt(num);
                count++;
                tvNum.setText(String.valueOf(count));
            }
        });
        // Adds to cart when a spec is chosen or the goods has no specs (datasize 0); if specs
        // exist but none is chosen it asks for a selection.
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sp.isLogin()) {
                    String num = tvNum.getText().toString();
                    if (goodsattrinfo != null) {
                        judgeStockAndAddCart(num, dialog);
                    } else {
                        // With datasize 0 the request goes out with whatever sku_id holds, which
                        // may be null.
                        if (datasize != 0) {
                            showTips("请选择规格");
                        } else {
                            judgeStockAndAddCart(num, dialog);
                        }
                    }
                }
            }
        });
        // Same selection rule as the add button, but it leads to buy-now.
        btnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sp.isLogin()) {
                    String num = tvNum.getText().toString();
                    if (goodsattrinfo != null) {
                        judgeStockAndBuyNow(num, dialog);
                    } else {
                        if (datasize != 0) {
                            showTips("请选择规格");
                        } else {
                            judgeStockAndBuyNow(num, dialog);
                        }
                    }
                }
            }
        });
        tvDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(v);
        //调整dialog背景大小
        Window diaWindow = dialog.getWindow();
        diaWindow.setGravity(Gravity.BOTTOM);
        diaWindow.setWindowAnimations(R.style.dialog_anim);
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = diaWindow.getAttributes();
        lp.height = (int) (d.getHeight() * 0.7);
        lp.width = d.getWidth();
        diaWindow.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // Dismissal, whether by the close text, an outside touch or a successful action,
        // re-enables both entry buttons disabled in onClick.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ll_advertisement_add_car.setEnabled(true);
                tv_buy_now.setEnabled(true);
            }
        });

    }

    /**
     * 判断库存并立即购买
     *
     * @param num
     * @param dialog1
     */
    private void judgeStockAndBuyNow(String num, Dialog dialog1) {
        // An empty quantity aborts silently. A non-numeric quantity or stock would make
        // Integer.parseInt throw NumberFormatException.
        if (TextUtils.isEmpty(num) || num == null) {
            return;
        }
        int count = Integer.parseInt(num);
        // A requested count above stock only shows a tip and leaves the dialog open, so with stock
        // 3, a count of 5 is refused while a count of 3 proceeds.
        if (count > Integer.parseInt(stock)) {
            showTips("库存不足！");
        } else {
            //立即购买
            PostBuyNow(Integer.parseInt(num), dialog1);
        }
    }

    /**
     * 立即购买
     *
     * @param goods_num
     */
    private void PostBuyNow(int goods_num, Dialog dialog1) {
        // Posts user, shop, goods, quantity and spec; on code 1 it opens the order confirmation
        // page with the parsed result and closes the spec dialog, and on any other code it shows
        // the server message and keeps the dialog open.
        map.clear();
        map.put("user_id", sp.getUser().getUid());
        map.put("shop_id", shop_id);
        map.put("goods_id", goods_id);
        map.put("goods_num", goods_num);
        map.put("sku_id", sku_id);
        Dialog dialog = MyDialogUtils.createLoadingDialog(this, "正在加载...");
        OKHttp3Util.postAsyn("https://api.shop.example/ymapi/Public/yimei/?service=Integral.PostBuyNow", map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                KLog.e(TAG, e.getMessage());
                dialog.dismiss();
                showTips("网络请求超时，请重试！");
            }

            @Override
            public void onResponse(Data response) {
                dialog.dismiss();
                if (response.getCode() == 1) {
                    PostBuyNow.InfoBean postBuyNow = GsonUtil.GsonToBean(response.getInfoData(), PostBuyNow.InfoBean.class);
                    Intent intent = new Intent(activity, AffirmOrderActivity.class);
                    // AffirmOrderActivity receives the tag "YmServiceDetail" and the parsed
                    // PostBuyNow.InfoBean.
                    intent.putExtra("tag", "YmServiceDetail");
                    intent.putExtra("PostBuyNow", postBuyNow);
                    startActivity(intent);
                    dialog1.dismiss();
                } else {
                    showTips(response.getMsg());
                }

            }
        });
    }

    /**
     * 判断库存并添加购物车
     *
     * @param num
     */
    private void judgeStockAndAddCart(String num, Dialog dialog) {
        // Same empty-quantity and stock checks as judgeStockAndBuyNow, but the spec dialog is
        // closed as soon as the cart request is sent, without waiting for its result.
        if (TextUtils.isEmpty(num) || num == null) {
            return;
        }
        int count = Integer.parseInt(num);
        if (count > Integer.parseInt(stock)) {
            showTips("库存不足！");
        } else {
            //加入购物车
            PostAddCart(num);
            dialog.dismiss();
        }
    }

    /**
     * 加入购物车
     *
     * @param num
     */
    private void PostAddCart(String num) {
        // Posts the cart addition. The response shows the server message and raises the refresh
        // flag whatever the code, so a refused addition also flags a refresh.
        map.clear();
        map.put("goods_id", goods_id);
        map.put("goods_num", num);
        map.put("sku_id", sku_id);
        map.put("user_id", sp.getUser().getUid());
        map.put("shop_id", shop_id);
        Dialog dialog = MyDialogUtils.createLoadingDialog(this, "正在加载...");
        OKHttp3Util.postAsyn("https://api.shop.example/ymapi/Public/yimei/?service=Integral.PostAddCart", map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                KLog.e(TAG, e.getMessage());
                dialog.dismiss();
                showTips("网络请求超时，请重试！");
            }

            @Override
            public void onResponse(Data response) {
                app.setNeedRefresh(1);
                dialog.dismiss();
                showTips(response.getMsg());
            }
        });
    }

    /**
     * 获取客服信息
     */
    private void getChartInfo() {
        // Asks for the shop's contact method. Contact type "0" opens the phone dialer with the
        // returned number, and any other type opens ContactUsActivity with the returned url.
        map.clear();
        map.put("shop_id", shop_id);
        map.put("uid", sp.getUser().getUid());
        Dialog dialog = MyDialogUtils.createLoadingDialog(activity, "正在加载...");
        OKHttp3Util.postAsyn("https://api.shop.example/ymapi/Public/yimei/?service=Chart.ChartInfo", map, new OKHttp3Util.ResultCallback() {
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
                        // ACTION_DIAL only pre-fills the dialer with the tel: number; the user
                        // still has to start the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + infoBean.getMobile());
                        intent.setData(data);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(activity, ContactUsActivity.class);
                        intent.putExtra("url", infoBean.getUrl());
                        startActivity(intent);
                    }
                } else {
                    showTips(response.getMsg());
                }
            }
        });
    }

    //分享
    private String goods_share_desc;
    private String goods_share_title;
    private String goods_share_url;

    private void share() {
        // Builds a web-link card from the share fields with a bundled logo as its thumbnail, then
        // opens a share board with four platforms plus a custom share-image button.
        UMImage image = new UMImage(activity, R.mipmap.share_logo);//资源文件
        UMWeb web = new UMWeb(goods_share_url);//连接地址
        web.setTitle(goods_share_title);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(goods_share_desc);//描述
        new ShareAction(activity).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .addButton("分享图片", "分享图片", "umeng_socialize_tp", "umeng_socialize_tp")
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // A null platform means the custom button was tapped. Each real platform
                        // logs a share record and then shares the link card; the codes are WEIXIN
                        // 0, WEIXIN_CIRCLE 1, QQ 2 and QZONE 3.
                        if (share_media != null) {
                            if (share_media==SHARE_MEDIA.QQ){
                                KLog.e(TAG, "点击QQ");
                                // shareRecords is posted when the platform is tapped, before the
                                // share itself, so it is logged even if the user cancels the
                                // share.
                                sharetype = 2;
                                shareRecords(sharetype);
                                new ShareAction(activity)
                                        .setPlatform(SHARE_MEDIA.QQ)
                                        .withMedia(web)
                                        .setCallback(umShareListener)
                                        .share();
                            }else if (share_media==SHARE_MEDIA.QZONE){
                                KLog.e(TAG, "点击QQ空间");
                                sharetype = 3;
                                shareRecords(sharetype);
                                new ShareAction(activity)
                                        .setPlatform(SHARE_MEDIA.QZONE)
                                        .withMedia(web)
                                        .setCallback(umShareListener)
                                        .share();
                            }else if (share_media==SHARE_MEDIA.WEIXIN){
                                KLog.e(TAG, "点击微信");
                                sharetype = 0;
                                shareRecords(sharetype);
                                new ShareAction(activity)
                                        .setPlatform(SHARE_MEDIA.WEIXIN)
                                        .withMedia(web)
                                        .setCallback(umShareListener)
                                        .share();
                            }else if (share_media==SHARE_MEDIA.WEIXIN_CIRCLE){
                                sharetype = 1;
                                shareRecords(sharetype);
                                new ShareAction(activity)
                                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                        .withMedia(web)
                                        .setCallback(umShareListener)
                                        .share();
                            }

                        } else {
                            KLog.e("点击分享图片");
                            // The share-image path is recorded as type 4 before its keyword is
                            // checked.
                            sharetype = 4;
                            shareRecords(sharetype);
                            // For the share-image button, the goods share image URL is fetched
                            // first, then downloaded to the gallery, then offered in the image
                            // share dialog.
                            if (snsPlatform.mKeyword.equals("分享图片")) {
                                //保存到相册再分享图片
                                map.clear();
                                map.put("goods_id", goods_id);
                                if (sp.isLogin()) {
                                    map.put("uid", sp.getUser().getUid());
                                }
                                //进度框
                                Dialog dialog = MyDialogUtils.createLoadingDialog(activity, "正在加载...");
                                //请求数据
                                OKHttp3Util.postAsyn("https://api.shop.example/ymapi/Public/yimei/?service=Other.ShareGoodInfo", map, new OKHttp3Util.ResultCallback() {
                                    @Override
                                    public void onError(Request request, Exception e) {
                                        KLog.e(TAG, e.getMessage());
                                        dialog.dismiss();
                                        showTips("网络请求超时，请重试！");
                                    }

                                    @Override
                                    public void onResponse(Data response) {
                                        dialog.dismiss();
                                        if (response.getCode() == 1) {
                                            // The info data is parsed as a plain string holding
                                            // the image URL; it is kept in sharephoto because
                                            // showShareDialog reuses it.
                                            sharephoto = GsonUtil.GsonToBean(response.getInfoData(), String.class);
                                            //下载图片
                                            downLoadPhotoToGallery(sharephoto);
                                        }
                                    }
                                });
                            }
                        }
                    }
                })
                .open();
    }

    //分享记录
    private void shareRecords(int sharetype) {
        // Records a share of this ad with the platform code; a success response is ignored and
        // only a failure shows a tip.
        map.clear();
        map.put("adv_id", adv_id);
        map.put("uid", sp.getUser().getUid());
        map.put("type", sharetype + "");
        OKHttp3Util.postAsyn("https://api.shop.example/ymapi/Public/yimei/?service=Adv.SharesAdvGoodsRecord", map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                KLog.e(TAG, e.getMessage());
                showTips("网络请求超时，请重试！");
            }
            @Override
            public void onResponse(Data response) {
            }
        });
    }


    /**
     * Platform code of the last share-board tap, from 0 to 4, passed to shareRecords.
     */
    private int sharetype;

    /**
     * Callback for every share sent from this page; it only logs results and errors.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            KLog.d("plat", "platform" + platform);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (t != null) {
                KLog.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };
    //网络图片地址
    private String sharephoto;

    /**
     * Downloads the image at path into an app folder on external storage, registers it with the
     * gallery, then opens the image share dialog. OkHttp runs these callbacks off the main thread,
     * so every UI step goes through runOnUiThread.
     */
    private void downLoadPhotoToGallery(String path) {
        OkHttpClient okHttpClient = new OkHttpClient();
        final Request request = new Request.Builder()
                .url(path)
                .get()
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                KLog.e(TAG, e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showTips("网络请求超时，请重试！");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    File appDir = new File(Environment.getExternalStorageDirectory(), "xblg");
                    if (!appDir.exists()) {
                        appDir.mkdirs();
                    }
                    // A millisecond timestamp name gives each download its own file, for example
                    // 1700000000000.jpg.
                    String fileName = System.currentTimeMillis() + ".jpg";
                    File file = new File(appDir, fileName);

                    // Copies the body in 8192-byte chunks until read returns -1;
                    // try-with-resources closes both streams even when a write fails.
                    try (InputStream is = response.body().byteStream();
                         FileOutputStream fos = new FileOutputStream(file)) {
                        byte[] buf = new byte[8192];
                        int len;
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                        }
                        fos.flush();
                        fos.close();
                        is.close();
                        KLog.e("下载图片完成");
                        //通知图库更新
                        MediaStore.Images.Media.insertImage(activity.getContentResolver(), file.getAbsolutePath(), fileName, null);
                        KLog.e("插入图库完成");
                        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + appDir)));
                        KLog.e("更新图库完成");
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Runs after any successful HTTP response, even when writing the file threw,
                    // because the catch blocks only print the stack trace.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showShareDialog();
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showTips("下载失败，请重试！");
                        }
                    });
                }
            }
        });
    }

    /**
     * Offers the downloaded image through the app's ShareDialog. The image is built from the
     * remote URL in sharephoto, not from the saved file, and is scaled down for sharing.
     */
    private void showShareDialog() {
        UMImage image2 = new UMImage(activity, sharephoto);
        image2.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩
        final ShareDialog shareDialog = new ShareDialog(activity);
        shareDialog.show();
        shareDialog.setOnCallbackLister(new ShareDialog.ClickListenerInterface() {
            @Override
            public void click(int id) {
                switch (id) {
                    // The ll_wx entry shares the image to WEIXIN.
                    case R.id.ll_wx:
                        KLog.e("分享图片到微信");
                        shareDialog.dismiss();
                        new ShareAction(activity)
                                .setPlatform(SHARE_MEDIA.WEIXIN)
                                .withMedia(image2)
                                .setCallback(umShareListener)
                                .share();
                        break;
                    // The ll_qq entry shares the image to WEIXIN_CIRCLE, as its log line says.
                    case R.id.ll_qq:
                        KLog.e("分享图片到微信朋友圈");
                        shareDialog.dismiss();
                        new ShareAction(activity)
                                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                .withMedia(image2)
                                .setCallback(umShareListener)
                                .share();
                        break;
                }
            }
        });
    }

    /**
     * Supplies images for the HTML description. Each call returns an empty HtmlDrawable at once
     * and lets Glide fill it when the bitmap arrives.
     */
    class MyImageGetter implements Html.ImageGetter {
        @Override
        public Drawable getDrawable(String source) {
            KLog.e(TAG, "source------>" + source);
            final HtmlDrawable drawable = new HtmlDrawable();
            Glide.with(activity).load(source).asBitmap().placeholder(R.mipmap.zwt).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    //处理图片至屏幕大小
                    int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
                    int screenHeight = getWindowManager().getDefaultDisplay().getHeight();
                    Bitmap zoom = zoom(resource, screenWidth, screenHeight);
                    drawable.bitmap = zoom;
                    bitmaps.add(zoom);
                    // The bounds must match the scaled bitmap, because the text layout sizes the
                    // image span from them.
                    drawable.setBounds(0, 0, zoom.getWidth(), zoom.getHeight());
                    tvDesc2.invalidate();
                    // Setting the same text again forces a new layout, so the span takes up the
                    // new bounds instead of the zero size it had when the HTML was parsed.
                    tvDesc2.setText(tvDesc2.getText());
                }
            });
            return drawable;
        }
    }

    /**
     * 处理图片大小
     *
     * @param resource
     * @param screenWidth
     * @param screenHeight
     * @return
     */
    private Bitmap zoom(Bitmap resource, int screenWidth, int screenHeight) {
        // Scales both axes by the width ratio, so the aspect ratio is kept and the result is
        // exactly screen-wide: a 540x300 image on a 1080-pixel-wide screen gets factor 2.0 and
        // becomes 1080x600. The screen height does not change the result.
        int width = resource.getWidth();
        int height = resource.getHeight();
        int newWidth = screenWidth;
        int newHeight = screenHeight;
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        //通过变换矩阵来缩放，宽高都按屏幕宽度的比例
        matrix.postScale(scaleWidth, scaleWidth);
        // createBitmap with the filter flag set smooths the scaled pixels.
        Bitmap newbm = Bitmap.createBitmap(resource, 0, 0, width, height, matrix, true);
        return newbm;
    }


    /**
     * List adapter for the comment rows. Each row shows the reviewer, rating, text, seller reply
     * and a photo grid whose items open a full-screen pager.
     */
    public class CollageDetailCommentAdapter extends BaseAdapter {
        private List<GoodsEvaluate.InfoBean.ListBean> list;

        public CollageDetailCommentAdapter(List<GoodsEvaluate.InfoBean.ListBean> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            // Throws NullPointerException if the response had no comment list.
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            // Reuses a recycled row and its cached holder when one is given, and inflates a new
            // row only the first time.
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.item_collage_detail_comment, viewGroup, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.item_ym_service_comment_tv_nick.setText(list.get(i).getMember_name());
            // Avatars are cropped to circles, and ALL caches both the source and the transformed
            // image on disk.
            Glide.with(activity).load(list.get(i).getUser_headimg())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new GlideCircleTransform(activity)).into(holder.item_ym_service_comment_iv_img);
            holder.item_ym_service_comment_tv_sku_name.setText(list.get(i).getSku_name());
            holder.item_ym_service_comment_tv_content.setText(list.get(i).getContent());
            holder.item_ym_service_comment_tv_time.setText(list.get(i).getAddtime());
            // Float.parseFloat throws NumberFormatException if the score is not numeric text.
            holder.item_ym_service_comment_rb.setStarRating(Float.parseFloat(list.get(i).getScores()));
            // The reply label and text are hidden when there is no seller reply, and the text is
            // cleared so a recycled row does not show an older reply.
            if (TextUtils.isEmpty(list.get(i).getExplain_first())) {
                holder.item_ym_service_comment_tv.setVisibility(View.GONE);
                holder.item_ym_service_comment_tv_reply.setVisibility(View.GONE);
                holder.item_ym_service_comment_tv_reply.setText("");
            } else {
                holder.item_ym_service_comment_tv.setVisibility(View.VISIBLE);
                holder.item_ym_service_comment_tv_reply.setVisibility(View.VISIBLE);
                holder.item_ym_service_comment_tv_reply.setText(list.get(i).getExplain_first());
            }

            //显示照片
            final List<GoodsEvaluate.InfoBean.ListBean.ImageBean> imgs = list.get(i).getImage();
            // The grid's left and right margins are added together and passed to the photo
            // adapter.
            ViewGroup.MarginLayoutParams vlp = (ViewGroup.MarginLayoutParams) holder.item_ym_service_comment_gv.getLayoutParams();
            ServiceGoodsDetailCommentPicAdapter adapter = new ServiceGoodsDetailCommentPicAdapter(activity, imgs, vlp.leftMargin + vlp.rightMargin);
            holder.item_ym_service_comment_gv.setAdapter(adapter);
            //显示视图
            holder.item_ym_service_comment_ll.setVisibility(View.VISIBLE);
            //点击放大
            holder.item_ym_service_comment_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    final Dialog dialog = new Dialog(activity, R.style.My_dialog2);
                    View v = LayoutInflater.from(activity).inflate(R.layout.dialog_comment_pic, null);
                    //图片，从点击的那张开始排列
                    bigphotoimgs.clear();
                    for (int j = position; j < imgs.size(); j++) {
                        bigphotoimgs.add(imgs.get(j).getImg());
                    }
                    for (int j = 0; j < position; j++) {
                        bigphotoimgs.add(imgs.get(j).getImg());
                    }
                    Banner banner = (Banner) v.findViewById(R.id.dialog_comment_pic_banner);
                    banner.setImages(bigphotoimgs);
                    // Photos are shown whole inside the page, without cropping.
                    banner.setImageLoader(new ImageLoader() {
                        @Override
                        public void displayImage(Context context, Object path, ImageView imageView) {
                            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                            Glide.with(activity).load(path).into(imageView);
                        }
                    });
                    banner.setBannerStyle(1);//圆圈
                    banner.setIndicatorGravity(5);
                    // No automatic paging, so the user swipes through the photos.
                    banner.isAutoPlay(false);
                    banner.start();
                    // Tapping any page closes the viewer.
                    banner.setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setContentView(v);
                    //调整dialog背景大小
                    Window diaWindow = dialog.getWindow();
                    WindowManager.LayoutParams lp = diaWindow.getAttributes();
                    diaWindow.setGravity(Gravity.BOTTOM);
                    // MATCH_PARENT on both sides makes the viewer fill the screen.
                    lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    diaWindow.setAttributes(lp);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                }
            });
            return convertView;
        }

        /**
         * Caches the row's child views so getView does not look them up again on each rebind.
         */
        class ViewHolder {
            public View rootView;
            public ImageView item_ym_service_comment_iv_img;
            public TextView item_ym_service_comment_tv_nick;
            public StarBarView item_ym_service_comment_rb;
            public TextView item_ym_service_comment_tv_time;
            public TextView item_ym_service_comment_tv_content;
            public MyGridView item_ym_service_comment_gv;
            public TextView item_ym_service_comment_tv;
            public TextView item_ym_service_comment_tv_reply;
            public TextView item_ym_service_comment_tv_sku_name;
            public LinearLayout item_ym_service_comment_ll;

            public ViewHolder(View rootView) {
                this.rootView = rootView;
                this.item_ym_service_comment_iv_img = (ImageView) rootView.findViewById(R.id.item_ym_service_comment_iv_img);
                this.item_ym_service_comment_tv_nick = (TextView) rootView.findViewById(R.id.item_ym_service_comment_tv_nick);
                this.item_ym_service_comment_rb = (StarBarView) rootView.findViewById(R.id.item_ym_service_comment_rb);
                this.item_ym_service_comment_tv_time = (TextView) rootView.findViewById(R.id.item_ym_service_comment_tv_time);
                this.item_ym_service_comment_tv_content = (TextView) rootView.findViewById(R.id.item_ym_service_comment_tv_content);
                this.item_ym_service_comment_gv = (MyGridView) rootView.findViewById(R.id.item_ym_service_comment_gv);
                this.item_ym_service_comment_tv = (TextView) rootView.findViewById(R.id.item_ym_service_comment_tv);
                this.item_ym_service_comment_tv_reply = (TextView) rootView.findViewById(R.id.item_ym_service_comment_tv_reply);
                this.item_ym_service_comment_tv_sku_name = (TextView) rootView.findViewById(R.id.item_ym_service_comment_tv_sku_name);
                this.item_ym_service_comment_ll = (LinearLayout) rootView.findViewById(R.id.item_ym_service_comment_ll);
            }
        }
    }
}
