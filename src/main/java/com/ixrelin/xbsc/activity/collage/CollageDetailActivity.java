/*
 * Shows one group-buy product and lets the user buy it. getCollageDetail posts goods_id and
 * collage_goods_id, and a successful reply goes through initDetail to fill the banner, prices,
 * limits, shop card, HTML description and the list of open groups. A Handler ticks once a second
 * to redraw the countdown on each open group, and a row whose countdown reaches zero triggers a
 * fresh detail request. Single purchase, starting a group and joining a group all use one bottom
 * dialog chosen by buyType, followed by a stock check, a buy request and the order confirmation
 * screen. Comment tabs, favourite, contact, and link or image sharing each send their own request,
 * and every request clears and refills the shared map field before posting.
 */
package com.ixrelin.xbsc.activity.collage;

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
import android.os.Handler;
import android.os.Message;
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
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
import com.ixrelin.xbsc.adapter.DialogCollageLvAdapter;
import com.ixrelin.xbsc.adapter.ServiceGoodsDetailCommentPicAdapter;
import com.ixrelin.xbsc.bean.ChartInfoData;
import com.ixrelin.xbsc.bean.CollageListDetailBean;
import com.ixrelin.xbsc.bean.GoodsAttrInfo;
import com.ixrelin.xbsc.bean.GoodsEvaluate;
import com.ixrelin.xbsc.bean.IsCollectData;
import com.ixrelin.xbsc.bean.PostBuyNow;
import com.ixrelin.xbsc.bean.PostBuyNowCollage;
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
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Expects the goods_id and collage_goods_id Intent extras. Both are sent with the detail, comment,
 * share-image and group-buy requests, so the launching screen must supply them.
 */
public class CollageDetailActivity extends BaseActivity implements View.OnClickListener {

    private String TAG = "CollageDetailActivity--";
    private Toolbar toolbar;
    /**
     * Row showing the parent rebate split into an integer part and a decimal part. It is hidden
     * when the rebate is empty or parses to zero.
     */
    private RelativeLayout ll_rake;
    private TextView tv_rake_money_int;
    private TextView tv_rake_money_double;
    private ScrollView lv_collage_detail;
    /**
     * Collect icon whose image follows the is_collect value from the detail reply and from each
     * favourite reply.
     */
    private ImageView iv_collage_collect;
    private LinearLayout ll_collage_collect;
    /**
     * Single-price buy button. It is hidden when if_single is "0", and it stays disabled while the
     * spec dialog it opened is showing.
     */
    private LinearLayout ll_one_buy;
    private TextView tv_one_buy_price;
    /**
     * Group-buy button that starts a new group. It uses the same disable-until-dismiss pattern as
     * ll_one_buy.
     */
    private LinearLayout ll_collage_buy;
    private TextView tv_collage_buy_price;
    //顶部轮播
    private Banner ym_service_detail_banner;
    //描述
    private TextView ym_service_detail_tv_description;
    /**
     * Shows the HTML description with images loaded by MyImageGetter. It is hidden when the
     * description is empty.
     */
    private TextView tvDesc2;
    //价格
    private TextView ym_service_detail_tv_price;
    //桃子5
    private LinearLayout ll_taozi5;
    //多少个桃
    private TextView tv_max_taozi;
    //***人成团
    private TextView tv_collage_peoper_number;
    //已拼多少件
    private TextView tv_have_collage;
    /**
     * Share icon that opens the share board built in share().
     */
    private ImageView iv_fx;
    private ImageView iv_gd;
    //市场价
    private TextView ym_market_price_tv;
    //商品限制
    private LinearLayout ll_goods_limit;
    //会员等级
    private LinearLayout ll_limit_vip;
    //限制个数
    private LinearLayout ll_limit_number;
    private TextView tv_limit_vip;
    private TextView tv_limit_number;
    //运费
    private TextView tv_freight;
    //正在拼团人数
    private TextView tv_collage_wait_number;
    //查看全部
    private TextView tv_collage_wait_all;
    //排队拼团List
    private MyListView lv_collage_wait_list;
    //没成团显示的
    private LinearLayout ll_have_collage;
    //医院信息
    private ImageView ym_service_detail_iv_logo;
    private TextView ym_service_detail_tv_name;
    private TextView ym_service_detail_tv_address;
    private TextView ym_service_detail_tv_hospital;
    private TextView ym_service_detail_tv_contact;
    //详情评论选项卡
    private TextView ym_service_detail_tv_detail;
    /**
     * Underline under the detail tab label. The detail and comment clicks swap it with
     * ym_service_detail_view2.
     */
    private View ym_service_detail_view1;
    private TextView ym_service_detail_tv_comment;
    private View ym_service_detail_view2;
    //规格参数
    private MyListView ym_service_detail_lv_attr;
    /**
     * Detail and comment containers. After a tab-label click only one of them is visible, and each
     * detail load resets the page to the detail container.
     */
    private LinearLayout ll_detail;
    private LinearLayout ll_comment;
    //评论选项卡
    private TabLayout ym_service_detail_tab;
    /**
     * Comment list that gets a new adapter on every comment reply.
     */
    private MyListView lv_collage_goods_comment;
    /**
     * Keeps every scaled description image made by MyImageGetter for the life of the activity.
     */
    private List<Bitmap> bitmaps = new ArrayList<>();
    /**
     * Request parameters shared by every network call in this activity. Each caller clears it and
     * refills it, so it only holds the values of the request built most recently.
     */
    private HashMap map;
    /**
     * Row-view cache for CollageDetailWaitAdapter, keyed by the boxed Integer position, so each
     * position keeps one view and ViewHolder.
     */
    private HashMap map2;
    private SharedPreferencesUtil sp;
    private String goods_id;
    /**
     * Screen width read in onCreate. initView reads its own local width for the banner.
     */
    private int width;
    /**
     * Self-reference used as the Context and Activity inside the anonymous classes and inner
     * adapters.
     */
    private CollageDetailActivity activity;
    /**
     * Set from the detail reply's shop info. Shop detail, contact and both buy requests read it,
     * so those actions depend on the detail having loaded.
     */
    private String shop_id;
    /**
     * This field and the three below are cached from the detail reply for the spec dialog header:
     * picture, group price, single price and name.
     */
    private String goods_picture;
    private String collage_price;
    private String single_price;
    private String goods_name;
    private List<String> bigphotoimgs = new ArrayList<>();
    private MyApplication app;
    /**
     * Stock as a decimal-digit string. It starts as "0", is replaced from the goods info and then
     * by each chosen SKU, and is forced back to "0" when empty so judgeStockAndBuyNow can parse
     * it.
     */
    private String stock = "0";
    /**
     * 0 is a single purchase, 1 starts a new group and 2 joins the group in collage_id.
     * postBuyNowCollage and its reply read this field rather than the dialog parameter.
     */
    int buyType = 0;//立即购买
    private String collage_goods_id;
    /**
     * Set from the row whose join button was tapped. It is sent, and passed on to the order
     * screen, only when buyType is 2.
     */
    private String collage_id;
    /**
     * Null until the first detail reply arrives. onResume restarts the tick only when it exists,
     * because the Handler calls it directly.
     */
    private CollageDetailWaitAdapter collageDetailWaitAdapter;
    /**
     * Two-decimal formatter used for the rebate split and the peach amount, for example 5 formats
     * as "5.00".
     */
    private DecimalFormat df;

    /**
     * Reads the peach flag and both Intent ids before initView, because initView ends by
     * requesting the detail and configForGoods checks the flag when the reply arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collage_detail);
        map = new HashMap();
        map2 = new HashMap();
        sp = new SharedPreferencesUtil(this);
        if_seen_peach = sp.get("if_seen_peach", "0");
        app = (MyApplication) getApplication();
        df = new DecimalFormat("0.00");
        activity = CollageDetailActivity.this;
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        width = wm.getDefaultDisplay().getWidth();
        // Both ids stay fixed for the life of the activity and are reused by every request that
        // needs them.
        goods_id = getIntent().getStringExtra("goods_id");
        collage_goods_id = getIntent().getStringExtra("collage_goods_id");
        initView();
        toolbar(toolbar, "商品详情", R.mipmap.left, R.mipmap.shopcar);
    }

    /**
     * Refetches the detail only when the application's refresh flag is 1, then clears the flag so
     * the reload happens once. If a wait list already exists, it redraws that list at once and
     * restarts the tick that onPause removed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (app.getNeedRefresh() == 1) {
            getCollageDetail();
            app.setNeedRefresh(0);
        }
        if (collageDetailWaitAdapter != null) {
            collageDetailWaitAdapter.notifyDataSetChanged();
            // Restarts the one-second chain, because onPause cleared every pending message on this
            // Handler.
            handler_timeCurrent.sendEmptyMessageDelayed(0, 1000);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the countdown chain while the screen is hidden. Removing every message means no
        // tick fires until onResume or a new wait list restarts it.
        handler_timeCurrent.removeCallbacksAndMessages(null);
    }

    @Override
    public void ToolBarLeftListener() {
        super.ToolBarLeftListener();
        finish();
    }

    /**
     * Right toolbar icon. Logged-out users get a tip and the login screen; logged-in users go to
     * MainActivity with the flag extra set to "YmServiceDetail".
     */
    @Override
    public void ToolBarRightListener() {
        if (!sp.isLogin()) {//没登陆
            showTips("您还未登录！");
            startActivity(new Intent(activity, LoginActivity.class));
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("flag", "YmServiceDetail");
            startActivity(intent);
        }
    }

    /**
     * Binds every view, builds the four comment tabs, registers the click listeners and then sends
     * the first detail request, so the views must exist before any reply is handled.
     */
    private void initView() {
        toolbar = findViewById(R.id.toolbar);
        ll_rake = findViewById(R.id.ll_rake);
        tv_rake_money_int = findViewById(R.id.tv_rake_money_int);
        tv_rake_money_double = findViewById(R.id.tv_rake_money_double);
        lv_collage_detail = findViewById(R.id.lv_collage_detail);
        iv_collage_collect = findViewById(R.id.iv_collage_collect);
        ll_collage_collect = findViewById(R.id.ll_collage_collect);
        tv_one_buy_price = findViewById(R.id.tv_one_buy_price);
        ll_one_buy = findViewById(R.id.ll_one_buy);
        tv_collage_buy_price = findViewById(R.id.tv_collage_buy_price);
        ll_collage_buy = findViewById(R.id.ll_collage_buy);
        //轮播
        ym_service_detail_banner = (Banner) findViewById(R.id.ym_service_detail_banner);
        WindowManager wm = this.getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        // Banner height is set equal to the screen width so the image area is square, for example
        // 1080 by 1080 on a 1080-pixel-wide screen.
        ViewGroup.LayoutParams params = ym_service_detail_banner.getLayoutParams();
        params.height = width;//设置当前控件布局的高度
        ym_service_detail_banner.setLayoutParams(params);//将设置好的布局参数应用到控件中
        //描述
        ym_service_detail_tv_description = (TextView) findViewById(R.id.ym_service_detail_tv_description);
        //价格
        ym_service_detail_tv_price = (TextView) findViewById(R.id.ym_service_detail_tv_price);
        tv_max_taozi = findViewById(R.id.tv_max_taozi);
        ll_taozi5 = findViewById(R.id.ll_taozi5);
        tv_collage_peoper_number = findViewById(R.id.tv_collage_peoper_number);
        tv_have_collage = findViewById(R.id.tv_have_collage);
        iv_fx = findViewById(R.id.iv_fx);
        //市场价
        ym_market_price_tv = (TextView) findViewById(R.id.ym_market_price_tv);
        //添加中划线
        ym_market_price_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        ll_goods_limit = findViewById(R.id.ll_goods_limit);
        ll_limit_vip = findViewById(R.id.ll_limit_vip);
        ll_limit_number = findViewById(R.id.ll_limit_number);
        tv_limit_vip = findViewById(R.id.tv_limit_vip);
        tv_limit_number = findViewById(R.id.tv_limit_number);
        tv_freight = findViewById(R.id.tv_freight);

        tv_collage_wait_number = findViewById(R.id.tv_collage_wait_number);
        tv_collage_wait_all = findViewById(R.id.tv_collage_wait_all);
        lv_collage_wait_list = findViewById(R.id.lv_collage_wait_list);
        ll_have_collage = findViewById(R.id.ll_have_collage);
        //医院信息
        ym_service_detail_iv_logo = (ImageView) findViewById(R.id.ym_service_detail_iv_logo);
        ym_service_detail_tv_name = (TextView) findViewById(R.id.ym_service_detail_tv_name);
        ym_service_detail_tv_address = (TextView) findViewById(R.id.ym_service_detail_tv_address);
        ym_service_detail_tv_hospital = (TextView) findViewById(R.id.ym_service_detail_tv_hospital);
        ym_service_detail_tv_contact = (TextView) findViewById(R.id.ym_service_detail_tv_contact);
        //详情评论选项卡
        ym_service_detail_tv_detail = (TextView) findViewById(R.id.ym_service_detail_tv_detail);
        ym_service_detail_view1 = findViewById(R.id.ym_service_detail_view1);
        ym_service_detail_tv_comment = (TextView) findViewById(R.id.ym_service_detail_tv_comment);
        ym_service_detail_view2 = findViewById(R.id.ym_service_detail_view2);
        //规格参数
        ym_service_detail_lv_attr = (MyListView) findViewById(R.id.ym_service_detail_lv_attr);
        ll_detail = findViewById(R.id.ll_detail);
        ll_comment = findViewById(R.id.ll_comment);

        //评论选项卡
        ym_service_detail_tab = (TabLayout) findViewById(R.id.ym_service_detail_tab);
        lv_collage_goods_comment = (MyListView) findViewById(R.id.lv_collage_goods_comment);
        // Clears any tabs from the layout before adding the four custom ones, so tab index i
        // matches commentType[i] and the type code sent for it.
        ym_service_detail_tab.removeAllTabs();
        String[] commentType = {"全部评价", "好评", "中评", "差评"};
        for (int i = 0; i < 4; i++) {
            // Each tab gets a custom view holding a type label and a count field, which
            // configForComment fills after each comment reply.
            View view = LayoutInflater.from(this).inflate(R.layout.item_tab_integral_goods_detail, null);
            TextView tvType = view.findViewById(R.id.item_tab_tv_type);
            tvType.setText(commentType[i]);
            TabLayout.Tab tab = ym_service_detail_tab.newTab().setCustomView(view);
            ym_service_detail_tab.addTab(tab);
        }
        // The listener is attached after the tabs are added, so building the tabs sends no
        // request. Each later selection stores the index in type and reloads the comments;
        // reselecting the current tab does nothing.
        ym_service_detail_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                type = tab.getPosition();
                getCommentList();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        //描述
        tvDesc2 = (TextView) findViewById(R.id.ym_service_detail_tv_description2);
        //添加监听
        ll_collage_collect.setOnClickListener(this);
        ll_one_buy.setOnClickListener(this);
        ll_collage_buy.setOnClickListener(this);
        tv_collage_wait_all.setOnClickListener(this);
        ym_service_detail_tv_hospital.setOnClickListener(this);
        ym_service_detail_tv_contact.setOnClickListener(this);
        ym_service_detail_tv_detail.setOnClickListener(this);
        ym_service_detail_tv_comment.setOnClickListener(this);
        // Every listed view routes to onClick, which switches on the view id.
        iv_fx.setOnClickListener(this);
        //进入页面就刷新
        getCollageDetail();
    }

    /**
     * Posts the goods ids, the current tab type and the uid when logged in, then hands a
     * successful reply to configForComment. A reply code other than 1 only closes the loading
     * dialog, leaving the previous list and counts in place.
     */
    private void getCommentList() {
        map.clear();
        //商品id
        map.put("goods_id", goods_id);
        map.put("collage_goods_id", collage_goods_id);
        //需要查询的评论类别:0-全部，1-好评，2-中评，3-差评
        map.put("type", type + "");
        //用户id
        if (sp.isLogin()) {
            map.put("uid", sp.getUser().getUid());
        }
        // Both callbacks dismiss this loading dialog, so every outcome closes it.
        final Dialog dialog = MyDialogUtils.createLoadingDialog(this, "正在加载...");
        OKHttp3Util.postAsyn("https://app.mall.example/ymapi/Public/yimei/?service=Beauty.CollageGoodsEvaluate", map, new OKHttp3Util.ResultCallback() {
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
                    GoodsEvaluate.InfoBean infoBean = GsonUtil.GsonToBean(response.getInfoData(), GoodsEvaluate.InfoBean.class);
                    configForComment(infoBean);
                }
            }
        });
    }

    /**
     * Writes the four counts into the tab custom views in tab order (all, good, medium, bad) and
     * replaces the list adapter with one built on this reply's list. The count array has four
     * entries to match the four tabs built in initView.
     */
    private void configForComment(GoodsEvaluate.InfoBean infoBean) {
        //区分类别，写tab的内容，文字+数量
        String[] count = {
                infoBean.getEvaluate_num(),
                infoBean.getHao_num(),
                infoBean.getZhong_num(),
                infoBean.getCha_num(),};
        for (int i = 0; i < ym_service_detail_tab.getTabCount(); i++) {
            TabLayout.Tab tabAt = ym_service_detail_tab.getTabAt(i);
            TextView tvCount = tabAt.getCustomView().findViewById(R.id.item_tab_tv_count);
            tvCount.setText(count[i]);
        }
        CollageDetailCommentAdapter collageDetailCommentAdapter = new CollageDetailCommentAdapter(infoBean.getList());
        lv_collage_goods_comment.setAdapter(collageDetailCommentAdapter);
    }

    /**
     * Called at start, from onResume when flagged, and when a countdown row expires. Each success
     * runs initDetail, which rebuilds the whole page, including a new wait-list adapter and a
     * restarted tick.
     */
    private void getCollageDetail() {
        map.clear();
        map.put("goods_id", goods_id);
        map.put("collage_goods_id", collage_goods_id);
        if (sp.isLogin()) {
            map.put("uid", sp.getUser().getUid());
        }
        final Dialog dialog = MyDialogUtils.createLoadingDialog(this, "正在加载...");
        OKHttp3Util.postAsyn("https://app.mall.example/ymapi/Public/yimei/?service=Beauty.CollageGoodsInfo", map, new OKHttp3Util.ResultCallback() {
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
                    CollageListDetailBean.InfoBean infoBean = GsonUtil.GsonToBean(response.getInfoData(), CollageListDetailBean.InfoBean.class);
                    initDetail(infoBean);
                }
            }
        });
    }

    /**
     * Copies the values that later requests and the dialog need into fields, sets the collect icon
     * and bottom bar, then calls configForGoods, configForCollageList and configForShop in that
     * order.
     */
    private void initDetail(CollageListDetailBean.InfoBean infoBean) {
        shop_id = infoBean.getShop_info().getShop_id();
        goods_picture = infoBean.getGoods_picture();
        goods_name = infoBean.getGoods_info().getGoods_name();
        collage_price = infoBean.getGoods_info().getCollage_price();
        single_price = infoBean.getGoods_info().getSingle_price();
        stock = infoBean.getGoods_info().getStock();
        // Empty stock becomes "0" so the later Integer.parseInt gets a number. With stock "0", any
        // quantity of 1 or more is then reported as out of stock.
        if (TextUtils.isEmpty(stock)) {
            stock = "0";
        }
        goods_nature = infoBean.getGoods_nature();
        goods_share_url = infoBean.getGoods_share_url();
        goods_share_title = infoBean.getGoods_share_title();
        goods_share_desc = infoBean.getGoods_share_desc();
        String is_collect = infoBean.getIs_collect();
        // is_collect "0" shows the not-collected icon. Any other value, including null, shows the
        // collected icon.
        if ("0".equals(is_collect)) {
            iv_collage_collect.setImageResource(R.mipmap.scang);
        } else {
            iv_collage_collect.setImageResource(R.mipmap.ysc);
        }
        String if_single = infoBean.getGoods_info().getIf_single();
        // if_single "0" hides the single-buy button. Any other value shows it with the single
        // price.
        if ("0".equals(if_single)) {
            ll_one_buy.setVisibility(View.GONE);
        } else {
            ll_one_buy.setVisibility(View.VISIBLE);
            tv_one_buy_price.setText("¥" + infoBean.getGoods_info().getSingle_price());
        }
        // The group price is always shown on the group-buy button.
        tv_collage_buy_price.setText("¥" + infoBean.getGoods_info().getCollage_price());
        CollageListDetailBean.InfoBean.GoodsInfoBean goods_info = infoBean.getGoods_info();
        configForGoods(goods_info);
        List<CollageListDetailBean.InfoBean.CollageBean> collage = infoBean.getCollage();
        configForCollageList(collage);
        CollageListDetailBean.InfoBean.ShopInfoBean shop_info = infoBean.getShop_info();
        configForShop(shop_info);
    }

    /**
     * Fills the shop card with address, name and logo. The shop id was already stored by
     * initDetail.
     */
    private void configForShop(CollageListDetailBean.InfoBean.ShopInfoBean shop_info) {
        ym_service_detail_tv_address.setText(shop_info.getShop_address());
        ym_service_detail_tv_name.setText(shop_info.getShop_name());
        Glide.with(this).load(shop_info.getShop_logo()).into(ym_service_detail_iv_logo);
    }

    /**
     * Builds a new adapter over this reply's open groups on every detail load, so the list always
     * reflects the latest reply.
     */
    private void configForCollageList(List<CollageListDetailBean.InfoBean.CollageBean> collage) {
        collageDetailWaitAdapter = new CollageDetailWaitAdapter(activity, collage);
        lv_collage_wait_list.setAdapter(collageDetailWaitAdapter);
        // Starts the one-second tick that re-renders every row's countdown, replacing any chain
        // already running.
        handler_timeCurrent.removeCallbacksAndMessages(null);
        handler_timeCurrent.sendEmptyMessageDelayed(0, 1000);
    }

    /**
     * Fills the banner, rebate, prices, peach line, sales, freight, purchase limits, open-group
     * count, detail images and HTML description from one goods info object.
     */
    private void configForGoods(CollageListDetailBean.InfoBean.GoodsInfoBean goods_info) {
        List<String> goods_img_list = goods_info.getGoods_img_list();
        ym_service_detail_banner.setImages(goods_img_list);
        // Loader, style and indicator position are set before start() so the pages are built with
        // them.
        ym_service_detail_banner.setImageLoader(new GlideImageLoader("CollageDetailActivity"));
        ym_service_detail_banner.setBannerStyle(2);
        ym_service_detail_banner.setIndicatorGravity(6);
        ym_service_detail_banner.startAutoPlay();
        ym_service_detail_banner.start();
        //佣金
        if (TextUtils.isEmpty(goods_info.getParent_rebate()) || (Double.parseDouble(goods_info.getParent_rebate()) == 0.0)) {
            ll_rake.setVisibility(View.GONE);
        } else {
            ll_rake.setVisibility(View.VISIBLE);
            // Splits the two-decimal string at the locale's decimal separator, keeping it on the
            // decimal part. Example: "12.5" formats to "12.50", giving "12" and ".50".
            String format = df.format(Double.parseDouble(goods_info.getParent_rebate()));
            char sep = df.getDecimalFormatSymbols().getDecimalSeparator();
            KLog.e("格式化以后的佣金"+format);
            //小数前面整数部分
            String s = format.substring(0, format.indexOf(sep));
            //小数后面部分
            String s1 = format.substring(format.indexOf(sep));
            KLog.e("格式化以后的整数佣金"+s);
            KLog.e("格式化以后的小数佣金"+s1);
            tv_rake_money_int.setText(s);
            tv_rake_money_double.setText(s1);
        }
        ym_service_detail_tv_description.setText(goods_info.getGoods_name());
        ym_service_detail_tv_price.setText("¥" + goods_info.getCollage_price());
        // The peach line needs both a saved if_seen_peach other than "0" and a non-zero peach
        // amount. The amount is shown with two decimals, for example 5 as "5.00".
        double user_peach_num = goods_info.getUser_peach_num();
        if ("0".equals(if_seen_peach)) {
            ll_taozi5.setVisibility(View.GONE);
        } else {
            if (user_peach_num == 0) {
                ll_taozi5.setVisibility(View.GONE);
            } else {
                ll_taozi5.setVisibility(View.VISIBLE);
                tv_max_taozi.setText("可抵现" + df.format(user_peach_num));
            }
        }
        tv_collage_peoper_number.setText(goods_info.getGroup_num() + "人成团");
        // A sales value of "0" hides the line. Any other value, including null, shows it.
        if ("0".equals(goods_info.getSales())) {
            tv_have_collage.setVisibility(View.GONE);
        } else {
            tv_have_collage.setVisibility(View.VISIBLE);
            tv_have_collage.setText("已拼" + goods_info.getSales() + "件");
        }
        ym_market_price_tv.setText("¥" + goods_info.getPrice());
        tv_freight.setText("运费：" + goods_info.getDelivery_money() + "元（订单满" + goods_info.getFree_delivery() + "元包邮）");
        // Both limit texts are set before visibility is decided, so a hidden row still holds
        // current text.
        tv_limit_vip.setText("仅限" + goods_info.getLimit_vip() + "购买");
        tv_limit_number.setText("限购" + goods_info.getLimit_num() + "件");
        //"" "0"都没限制
        if (TextUtils.isEmpty(goods_info.getLimit_vip()) && "0".equals(goods_info.getLimit_num())) {
            ll_goods_limit.setVisibility(View.GONE);
        } else {
            // Sets the inner rows in three cases: only a count limit shows the count row, only a
            // VIP level shows the VIP row, and both show both rows. No VIP level with limit "0"
            // hides the whole block, as handled above.
            if (TextUtils.isEmpty(goods_info.getLimit_vip())) {
                ll_limit_vip.setVisibility(View.GONE);
                ll_limit_number.setVisibility(View.VISIBLE);
            } else {
                if ("0".equals(goods_info.getLimit_num())) {
                    ll_limit_vip.setVisibility(View.VISIBLE);
                    ll_limit_number.setVisibility(View.GONE);
                } else {
                    ll_limit_vip.setVisibility(View.VISIBLE);
                    ll_limit_number.setVisibility(View.VISIBLE);
                }
            }
        }
        // A collage member count of "0" hides the open-groups block. Otherwise the block shows how
        // many people are currently grouping.
        if ("0".equals(goods_info.getCollage_member_num())) {
            ll_have_collage.setVisibility(View.GONE);
        } else {
            ll_have_collage.setVisibility(View.VISIBLE);
            tv_collage_wait_number.setText(goods_info.getCollage_member_num() + "人正在拼团");
        }
        //详情
        List<String> goods_detail_img_list = goods_info.getGoods_detail_img_list();
        //详情和评论
        ll_detail.setVisibility(View.VISIBLE);
        ll_comment.setVisibility(View.GONE);
        // Detail images are shown through the attribute list view using
        // CollageGoodsPhotoDetailAdapter.
        ym_service_detail_lv_attr.setAdapter(new CollageGoodsPhotoDetailAdapter(activity, goods_detail_img_list));
        // The description is HTML. Its images arrive asynchronously through MyImageGetter, and the
        // text is set again each time one arrives.
        if (!TextUtils.isEmpty(goods_info.getDescription())) {
            MyImageGetter imageGetter = new MyImageGetter();
            Spanned spanned = Html.fromHtml(goods_info.getDescription(), imageGetter, null);
            tvDesc2.setText(spanned);
        } else {
            tvDesc2.setVisibility(View.GONE);
        }
    }

    /**
     * Scales a bitmap so its width equals screenWidth, applying the width ratio to both axes to
     * keep the aspect ratio. For example, a 540 by 960 bitmap on a 1080-pixel-wide screen gets
     * ratio 2.0 and becomes 1080 by 1920; a wider source shrinks instead.
     */
    private Bitmap zoom(Bitmap resource, int screenWidth, int screenHeight) {
        KLog.e("TAG", "aaaresource---->" + resource.getByteCount());
        // 获得图片的宽高
        int width = resource.getWidth();
        int height = resource.getHeight();
        // 设置想要的大小
        int newWidth = screenWidth;
        int newHeight = screenHeight;
        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 取得想要缩放的matrix参数，按宽度等比缩放
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleWidth);
        // 得到新的图片
        Bitmap newbm = Bitmap.createBitmap(resource, 0, 0, width, height, matrix, true);
        return newbm;
    }

    /**
     * Html.fromHtml needs a Drawable at once, so this getter returns an empty HtmlDrawable
     * immediately and fills it when Glide delivers the image.
     */
    class MyImageGetter implements Html.ImageGetter {
        @Override
        public Drawable getDrawable(String source) {
            final HtmlDrawable drawable = new HtmlDrawable();
            // Loads as a raw Bitmap into a SimpleTarget so the image can be scaled to screen width
            // before it is used.
            Glide.with(activity).load(source).asBitmap().placeholder(R.mipmap.zwt).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    int screenWidth = getWindowManager().getDefaultDisplay().getWidth();//获取屏幕宽度
                    int screenHeight = getWindowManager().getDefaultDisplay().getHeight();//获取屏幕高度
                    Bitmap zoom = zoom(resource, screenWidth, screenHeight);
                    drawable.bitmap = zoom;
                    bitmaps.add(zoom);
                    // The span is measured from these bounds, so they are set to the scaled size
                    // before the text is refreshed.
                    drawable.setBounds(0, 0, zoom.getWidth(), zoom.getHeight());
                    tvDesc2.invalidate();
                    // Setting the same text again makes the TextView lay out its image spans with
                    // the new bounds. invalidate alone would only redraw at the old size.
                    tvDesc2.setText(tvDesc2.getText());
                }
            });
            return drawable;
        }
    }

    /**
     * Routes each registered view by id. Favourite, contact and the buy buttons check login first
     * and send guests to LoginActivity without acting.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_fx:
                // Uses the share fields set by initDetail, so it depends on a loaded detail.
                share();
                break;
            case R.id.tv_collage_wait_all:
                // Passes both ids so the full list screen can load the same product's groups.
                Intent intent1 = new Intent(activity, CollageWaitAllActivity.class);
                intent1.putExtra("goods_id", goods_id);
                intent1.putExtra("collage_goods_id", collage_goods_id);
                startActivity(intent1);
                break;
            case R.id.ym_service_detail_tv_hospital:
                //去门店详情
                Intent intent2 = new Intent(activity, ShopDetailActivity.class);
                intent2.putExtra("shop_id", shop_id);
                startActivity(intent2);
                break;
            case R.id.ym_service_detail_tv_contact:
                if (!sp.isLogin()) {//没登陆
                    showTips("您还未登录！");
                    startActivity(new Intent(activity, LoginActivity.class));
                } else {
                    getChartInfo();
                }
                break;
            case R.id.ym_service_detail_tv_detail:
                // The detail and comment clicks swap colour, underline and container. Only the
                // comment click sends a request, reloading with the current type every time.
                ym_service_detail_tv_detail.setTextColor(getResources().getColor(R.color.xbsc2));
                ym_service_detail_view1.setVisibility(View.VISIBLE);
                ll_detail.setVisibility(View.VISIBLE);
                ym_service_detail_tv_comment.setTextColor(Color.parseColor("#555555"));
                ym_service_detail_view2.setVisibility(View.GONE);
                ll_comment.setVisibility(View.GONE);
                break;
            case R.id.ym_service_detail_tv_comment:
                ym_service_detail_tv_detail.setTextColor(Color.parseColor("#555555"));
                ym_service_detail_view1.setVisibility(View.GONE);
                ll_detail.setVisibility(View.GONE);
                ym_service_detail_tv_comment.setTextColor(getResources().getColor(R.color.xbsc2));
                ym_service_detail_view2.setVisibility(View.VISIBLE);
                ll_comment.setVisibility(View.VISIBLE);
                getCommentList();
                break;
            case R.id.ll_collage_collect:
                if (!sp.isLogin()) {//没登陆
                    showTips("您还未登录！");
                    startActivity(new Intent(activity, LoginActivity.class));
                    return;
                }
                postMyFavorite();
                break;
            case R.id.ll_one_buy:
                if (!sp.isLogin()) {//没登陆
                    showTips("您还未登录！");
                    startActivity(new Intent(activity, LoginActivity.class));
                    return;
                }
                // buyType is set before the dialog opens because postBuyNowCollage reads the field
                // later. The button stays disabled until the dialog's dismiss listener enables it
                // again, which stops repeat taps from opening a second dialog.
                buyType = 0;
                showSelectStyleDialog(buyType);
                ll_one_buy.setEnabled(false);
                break;
            case R.id.ll_collage_buy:
                if (!sp.isLogin()) {//没登陆
                    showTips("您还未登录！");
                    startActivity(new Intent(activity, LoginActivity.class));
                    return;
                }
                // Group start uses buyType 1, so postBuyNowCollage sends no collage_id.
                buyType = 1;
                showSelectStyleDialog(buyType);
                ll_collage_buy.setEnabled(false);
                break;
            default:
                break;
        }
    }

    /**
     * Sends uid, type "0" and the goods id as fav_id. On success the icon follows the returned
     * is_collect, where "0" means not collected; any other reply code only shows the server
     * message.
     */
    private void postMyFavorite() {
        map.clear();
        map.put("uid", sp.getUser().getUid());
        map.put("type", "0");
        map.put("fav_id", goods_id);
        final Dialog dialog = MyDialogUtils.createLoadingDialog(this, "正在加载...");
        OKHttp3Util.postAsyn("https://app.mall.example/ymapi/Public/yimei/?service=Member.PostMyFavorite", map, new OKHttp3Util.ResultCallback() {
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
                        iv_collage_collect.setImageResource(R.mipmap.scang);
                    } else {
                        iv_collage_collect.setImageResource(R.mipmap.ysc);
                    }
                } else {
                    showTips(response.getMsg());
                }
            }
        });
    }

    /**
     * Builds the bottom spec and quantity dialog for buyType 0, 1 or 2. The header price starts at
     * the single price for 0 and the group price for 1 or 2. Choosing a SKU replaces the number,
     * price, image, sku_id and stock, and the buy button passes this parameter on to the stock
     * check.
     */
    private void showSelectStyleDialog(int buyType) {
        final Dialog dialog = new Dialog(this, R.style.My_dialog);
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_detail_layout, null);
        Button btnOK = v.findViewById(R.id.dialog_btn_ok);
        // Only the buy button is used here: the other action is hidden and the buy button
        // relabelled.
        btnOK.setVisibility(View.GONE);
        Button btnBuy = v.findViewById(R.id.dialog_btn_buy);
        btnBuy.setText("确定");
        TextView tvDismiss = v.findViewById(R.id.dialog_tv_dismiss);
        final ImageView mIvImg = v.findViewById(R.id.dialog_iv_img);
        final TextView mTvTitle = v.findViewById(R.id.dialog_tv_title);
        final TextView mTvPrice = v.findViewById(R.id.dialog_tv_price);
        final TextView mTvGoodsNum = v.findViewById(R.id.dialog_tv_goods_num);
        final MyListView lv = v.findViewById(R.id.dialog_lv);
        final TextView tvMinus = v.findViewById(R.id.tv_minus);
        final TextView tvNum = v.findViewById(R.id.tv_num);
        final TextView tvPlus = v.findViewById(R.id.tv_plus);
        //初始化
        mTvTitle.setText(goods_name);
        if (buyType == 0) {
            mTvPrice.setText(single_price);
        } else if (buyType == 1 || buyType == 2) {
            mTvPrice.setText(collage_price);
        }
        mTvGoodsNum.setText("商品编号：" + goods_id);
        Glide.with(this).load(goods_picture).placeholder(R.mipmap.zwt).into(mIvImg);

        // The attribute adapter gets goods_nature from the last detail reply together with both
        // ids and the buy type.
        DialogCollageLvAdapter dialogLvAdapter = new DialogCollageLvAdapter(activity, goods_nature, goods_id, collage_goods_id, buyType);
        lv.setAdapter(dialogLvAdapter);
        dialogLvAdapter.setOnGoodsAttrInfoListener(new DialogCollageLvAdapter.GoodsAttrInfoListener() {
            @Override
            public void getGoodsAttrInfo(GoodsAttrInfo.InfoBean goodsAttrInfo, int dataSize, int mapSize) {
                // Stored on the activity so btnBuy can tell whether a SKU is chosen. dataSize is
                // the count reported by the adapter, and btnBuy treats any non-zero value as
                // meaning specs must be picked.
                activity.goodsAttrInfo = goodsAttrInfo;
                activity.dataSize = dataSize;
                // A null goodsAttrInfo leaves the header and stock unchanged.
                if (goodsAttrInfo != null) {
                    String goods_id = goodsAttrInfo.getGoods_id();//商品id
                    String picture = goodsAttrInfo.getPicture();//商品图片
                    sku_id = goodsAttrInfo.getSku_id();//申请sku_id
                    goodsAttrInfo.getSku_name();//商品规格
                    // Stock now follows the chosen SKU. An empty value becomes "0", as in
                    // initDetail.
                    stock = goodsAttrInfo.getStock();//库存
                    if (TextUtils.isEmpty(stock)) {
                        stock = "0";
                    }
                    String price = goodsAttrInfo.getPrice();//价格
                    mTvGoodsNum.setText("商品编号：" + goods_id);
                    mTvPrice.setText(price);
                    Glide.with(activity).load(picture).placeholder(R.mipmap.zwt).into(mIvImg);
                }
            }
        });

        // Never lowers the count below 1: at 1 it disables itself and writes 1 back, and tvPlus
        // enables it again. For example, 3 becomes 2, 2 becomes 1, and a further tap keeps 1.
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
        // Adds one with no upper bound here. The stock limit is checked only when buying.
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
        // A chosen SKU goes straight to the stock check. With no SKU, a non-zero dataSize asks the
        // user to pick a spec, and a dataSize of 0 means there are no specs, so the purchase goes
        // ahead.
        btnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String num = tvNum.getText().toString();
                if (goodsAttrInfo != null) {
                    judgeStockAndBuyNow(num, dialog, buyType);
                } else if (dataSize != 0) {
                    showTips("请选择规格");
                } else {
                    judgeStockAndBuyNow(num, dialog, buyType);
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
        Window diaWindow = dialog.getWindow();
        diaWindow.setGravity(Gravity.BOTTOM);//底部显示
        diaWindow.setWindowAnimations(R.style.dialog_anim);//进出动画
        WindowManager m = getWindowManager();
        final Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams lp = diaWindow.getAttributes();
        // Pins the window to the bottom at full screen width and 70% of screen height, for example
        // 1344 pixels on a 1920-pixel-tall display.
        lp.height = (int) (d.getHeight() * 0.7); // 设置高度为屏幕的0.7
        lp.width = d.getWidth();
        diaWindow.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);//用户点击外部dismiss弹框
        dialog.show();
        // Dismissal by any route, including the outside tap allowed above, enables both buy
        // buttons again.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ll_one_buy.setEnabled(true);
                ll_collage_buy.setEnabled(true);
            }
        });
    }

    /**
     * Compares the quantity with the current stock string. For example, quantity 3 with stock "2"
     * shows the out-of-stock tip and keeps the dialog open. Otherwise buyType 0 goes to postBuyNow
     * and 1 or 2 to postBuyNowCollage; empty text returns without a message.
     */
    private void judgeStockAndBuyNow(String num, Dialog dialog, int buyType) {
        if (TextUtils.isEmpty(num) || num == null) {
            return;
        }
        int count = Integer.parseInt(num);
        if (count > Integer.parseInt(stock)) {
            showTips("库存不足！");
        } else {
            if (buyType == 0) {
                postBuyNow(Integer.parseInt(num), dialog);
            } else if (buyType == 1 || buyType == 2) {
                postBuyNowCollage(Integer.parseInt(num), dialog);
            }
        }
    }

    /**
     * Posts the group purchase, adding collage_id only for buyType 2 so that type 1 opens a new
     * group. On success it opens AffirmOrderActivity with the parsed reply, tag "CollageDetail"
     * and collage_id or an empty string, then closes the spec dialog. On failure the spec dialog
     * stays open and shows the server message.
     */
    private void postBuyNowCollage(int goods_num, final Dialog dialog1) {
        map.clear();
        if (buyType == 2) {
            map.put("collage_id", collage_id);//要参团的ID
        }
        map.put("collage_goods_id", collage_goods_id);//参团
        map.put("goods_id", goods_id);
        map.put("user_id", sp.getUser().getUid());
        map.put("shop_id", shop_id);
        map.put("goods_id", goods_id);
        map.put("goods_num", goods_num);
        map.put("sku_id", sku_id);
        // dialog is the loading spinner here, and dialog1 is the spec dialog passed in, which
        // closes only on success.
        final Dialog dialog = MyDialogUtils.createLoadingDialog(this, "正在加载...");
        OKHttp3Util.postAsyn("https://app.mall.example/ymapi/Public/yimei/?service=Beauty.CollageBuyNow", map, new OKHttp3Util.ResultCallback() {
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
                    PostBuyNowCollage.InfoBean infoBean = GsonUtil.GsonToBean(response.getInfoData(), PostBuyNowCollage.InfoBean.class);
                    Intent intent = new Intent(activity, AffirmOrderActivity.class);
                    if (buyType == 2) {
                        intent.putExtra("collage_id", collage_id);
                    } else {
                        intent.putExtra("collage_id", "");
                    }
                    intent.putExtra("collage_goods_id", collage_goods_id);
                    intent.putExtra("tag", "CollageDetail");
                    intent.putExtra("PostBuyNow", infoBean);
                    startActivity(intent);
                    dialog1.dismiss();
                } else {
                    showTips(response.getMsg());
                }
            }
        });
    }

    /**
     * Single-price purchase. It follows the same flow as the group purchase but uses tag
     * "YmServiceDetail" and sends no collage fields.
     */
    private void postBuyNow(final int goods_num, final Dialog dialog1) {
        map.clear();
        map.put("user_id", sp.getUser().getUid());
        map.put("shop_id", shop_id);
        map.put("goods_id", goods_id);
        map.put("goods_num", goods_num);
        map.put("sku_id", sku_id);
        final Dialog dialog = MyDialogUtils.createLoadingDialog(this, "正在加载...");
        OKHttp3Util.postAsyn("https://app.mall.example/ymapi/Public/yimei/?service=Integral.PostBuyNow", map, new OKHttp3Util.ResultCallback() {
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
                    PostBuyNow.InfoBean infoBean = GsonUtil.GsonToBean(response.getInfoData(), PostBuyNow.InfoBean.class);
                    Intent intent1 = new Intent(activity, AffirmOrderActivity.class);
                    intent1.putExtra("tag", "YmServiceDetail");
                    intent1.putExtra("PostBuyNow", infoBean);
                    startActivity(intent1);
                    dialog1.dismiss();
                } else {
                    showTips(response.getMsg());
                }
            }
        });
    }

    /**
     * Fetches the shop's contact info. contact_type "0" opens the dialer with the returned mobile
     * number; any other value opens ContactUsActivity with the returned url.
     */
    private void getChartInfo() {
        map.clear();
        map.put("shop_id", shop_id);
        map.put("uid", sp.getUser().getUid());
        final Dialog dialog = MyDialogUtils.createLoadingDialog(activity, "正在加载...");
        OKHttp3Util.postAsyn("https://app.mall.example/ymapi/Public/yimei/?service=Chart.ChartInfo", map, new OKHttp3Util.ResultCallback() {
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
                        // ACTION_DIAL only fills in the dialer and places no call, so no call
                        // permission is needed.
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

    /**
     * Main-thread Handler whose message posts itself again, forming a once-a-second loop that
     * redraws the wait list, which runs startClock for each row. Only configForCollageList and
     * onResume start it, both after the adapter exists, and onPause stops it. Each row is
     * recomputed from the clock, so late ticks add no error.
     */
    private Handler handler_timeCurrent = new Handler() {
        public void handleMessage(Message msg) {
            //每秒刷新一次倒计时
            collageDetailWaitAdapter.notifyDataSetChanged();
            handler_timeCurrent.sendEmptyMessageDelayed(0, 1000);
        };
    };

    /**
     * Adapter over one comment reply's list. It reuses recycled row views through ViewHolder tags.
     */
    public class CollageDetailCommentAdapter extends BaseAdapter {
        private List<GoodsEvaluate.InfoBean.ListBean> list;

        public CollageDetailCommentAdapter(List<GoodsEvaluate.InfoBean.ListBean> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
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
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            ViewHolder holder;
            if (convertView == null) {
                // Inflates against the parent without attaching, so the row's layout params come
                // from the parent.
                convertView = LayoutInflater.from(activity).inflate(R.layout.item_collage_detail_comment, viewGroup, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.item_ym_service_comment_tv_nick.setText(list.get(position).getMember_name());
            Glide.with(activity).load(list.get(position).getUser_headimg()).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new GlideCircleTransform(activity))
                    .into(holder.item_ym_service_comment_iv_img);
            holder.item_ym_service_comment_tv_sku_name.setText(list.get(position).getSku_name());
            holder.item_ym_service_comment_tv_content.setText(list.get(position).getContent());
            holder.item_ym_service_comment_tv_time.setText(list.get(position).getAddtime());
            // The score string is parsed to a float for the star bar.
            holder.item_ym_service_comment_rb.setStarRating(Float.parseFloat(list.get(position).getScores()));
            // The shop reply label and text appear only when explain_first is non-empty. The text
            // is cleared when hidden so a recycled row shows no earlier reply.
            if (TextUtils.isEmpty(list.get(position).getExplain_first())) {
                holder.item_ym_service_comment_tv.setVisibility(View.GONE);
                holder.item_ym_service_comment_tv_reply.setVisibility(View.GONE);
                holder.item_ym_service_comment_tv_reply.setText("");
            } else {
                holder.item_ym_service_comment_tv.setVisibility(View.VISIBLE);
                holder.item_ym_service_comment_tv_reply.setVisibility(View.VISIBLE);
                holder.item_ym_service_comment_tv_reply.setText(list.get(position).getExplain_first());
            }
            final List<GoodsEvaluate.InfoBean.ListBean.ImageBean> imgs = list.get(position).getImage();
            ViewGroup.MarginLayoutParams vlp = (ViewGroup.MarginLayoutParams) holder.item_ym_service_comment_gv.getLayoutParams();
            // Sum of the grid's left and right margins, for example 10 plus 10 gives 20, handed to
            // the picture adapter.
            int shuiPingJianJU = vlp.leftMargin + vlp.rightMargin;//水平间距
            final ServiceGoodsDetailCommentPicAdapter commentPicAdapter =
                    new ServiceGoodsDetailCommentPicAdapter(activity, imgs, shuiPingJianJU);
            holder.item_ym_service_comment_gv.setAdapter(commentPicAdapter);
            holder.item_ym_service_comment_ll.setVisibility(View.VISIBLE);
            //设置点击监听
            holder.item_ym_service_comment_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    final Dialog dialog = new Dialog(activity, R.style.My_dialog2);
                    View v = LayoutInflater.from(activity).inflate(R.layout.dialog_comment_pic, null);
                    // Rotates the image list so the tapped image comes first and the rest keep
                    // their order; tapping index 2 of four gives 2, 3, 0, 1. The list is cleared
                    // first because it is a shared activity field.
                    bigphotoimgs.clear();
                    int j;
                    for (j = position; j < imgs.size(); j++) {
                        bigphotoimgs.add(imgs.get(j).getImg());
                    }
                    for (j = 0; j < position; j++) {
                        bigphotoimgs.add(imgs.get(j).getImg());
                    }
                    Banner banner = (Banner) v.findViewById(R.id.dialog_comment_pic_banner);
                    banner.setImages(bigphotoimgs);
                    banner.setImageLoader(new ImageLoader() {
                        @Override
                        public void displayImage(Context context, Object path, ImageView imageView) {
                            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                            Glide.with(activity).load(path).into(imageView);
                        }
                    });
                    banner.setBannerStyle(1);
                    banner.setIndicatorGravity(5);
                    // The viewer banner does not auto-play, and tapping any page closes the
                    // dialog.
                    banner.isAutoPlay(false);//设置是否自动轮播
                    banner.start();
                    banner.setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setContentView(v);
                    Window diaWindow = dialog.getWindow();
                    WindowManager.LayoutParams lp = diaWindow.getAttributes();
                    diaWindow.setGravity(Gravity.BOTTOM);//底部显示
                    // The picture viewer dialog fills the whole window.
                    lp.height = ViewGroup.LayoutParams.MATCH_PARENT; // 设置显示图片的宽高
                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    diaWindow.setAttributes(lp);
                    dialog.setCanceledOnTouchOutside(true);//用户点击外部dismiss弹框
                    dialog.show();
                }
            });
            return convertView;
        }

        class ViewHolder {
            //用来顶替convertView的view
            public View rootView;
            //列表内容根据模板而变-------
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
                this.item_ym_service_comment_tv_nick = (TextView) this.rootView.findViewById(R.id.item_ym_service_comment_tv_nick);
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

    /**
     * Lists open groups with a live countdown. It ignores convertView and keeps one row per
     * position in map2, so each row's ViewHolder and lastRemain survive every per-second
     * notifyDataSetChanged.
     */
    public class CollageDetailWaitAdapter extends BaseAdapter {
        private Context mContext;
        private List<CollageListDetailBean.InfoBean.CollageBean> list;

        public CollageDetailWaitAdapter(Context mContext, List<CollageListDetailBean.InfoBean.CollageBean> list) {
            this.mContext = mContext;
            this.list = list;
        }

        @Override
        public int getCount() {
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
        public View getView(final int i, View convertView, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // The first call for a position inflates and caches the row; later calls reuse the
            // cached view and its tagged holder.
            if (map2.get(i) == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_collage_wait_list, viewGroup, false);
                viewHolder = new ViewHolder(convertView);
                map2.put(i, convertView);
                convertView.setTag(viewHolder);
            } else {
                convertView = (View) map2.get(i);
                viewHolder = (ViewHolder) convertView.getTag();
            }
            Glide.with(mContext).load(list.get(i).getUser_headimg()).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new GlideCircleTransform(mContext))
                    .into(viewHolder.iv_collage_user_headimg);
            viewHolder.tv_collage_user_name.setText(list.get(i).getUser_name());
            viewHolder.tv_lack_number.setText("" + list.get(i).getNum());
            String finishTime = list.get(i).getFinish_time();
            // Each redraw recomputes the remaining time from the current clock.
            startClock(viewHolder, finishTime);
            //去拼团按钮点击监听 去参团
            viewHolder.tv_go_collage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!sp.isLogin()) {//没登陆
                        showTips("您还未登录！");
                        startActivity(new Intent(activity, LoginActivity.class));
                    } else {
                        collage_id = list.get(i).getCollage_id();//要参团的ID
                        buyType = 2;
                        showSelectStyleDialog(buyType);
                    }
                }
            });
            return convertView;
        }

        /**
         * Turns finish_time into a local Calendar time, compares it with now and writes hours,
         * minutes and seconds into the row. The string is expected as year-month-day
         * hour:minute:second; removing dashes, colons and spaces leaves 14 digits, sliced
         * 4-2-2-2-2-2.
         */
        private void startClock(ViewHolder viewHolder, String finishTime) {
            Date curDate = new Date(System.currentTimeMillis());
            long nowTime = curDate.getTime();
            String s = finishTime.replace("-", "").replace(":", "").replace(" ", "");
            int y = Integer.parseInt(s.substring(0, 4));
            int m = Integer.parseInt(s.substring(4, 6));
            int d = Integer.parseInt(s.substring(6, 8));
            int h = Integer.parseInt(s.substring(8, 10));
            int fen = Integer.parseInt(s.substring(10, 12));
            int miao = Integer.parseInt(s.substring(12, 14));
            // The Calendar starts at the current instant and its fields are overwritten, except
            // milliseconds, which keep the current value.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, y);
            calendar.set(Calendar.MONTH, m-1);//因为月份是由0开始
            calendar.set(Calendar.DAY_OF_MONTH, d);
            calendar.set(Calendar.HOUR_OF_DAY, h);
            calendar.set(Calendar.MINUTE, fen);
            calendar.set(Calendar.SECOND, miao);
            long longDate = calendar.getTimeInMillis();
            // Reloads the detail only on the tick where the remaining time goes from positive to
            // zero or below. A fresh ViewHolder starts with lastRemain 0, so a group already
            // expired when first drawn does not trigger it.
            if (viewHolder.lastRemain > 0 && longDate - nowTime <= 0) {
                getCollageDetail();
            }
            viewHolder.lastRemain = longDate - nowTime;
            // An expired group shows 00:00:00. The tick is shared by all rows, so it keeps running
            // for the other countdowns in the list.
            if (longDate - nowTime <= 0) {
                viewHolder.tv_hour.setText("00");
                viewHolder.tv_minute.setText("00");
                viewHolder.tv_second.setText("00");
            } else {
                //秒钟
                long time_second = ((longDate - nowTime) / 1000) % 60;
                String str_second;
                if (time_second < 10) {
                    str_second = "0" + time_second;
                } else {
                    str_second = "" + time_second;
                }
                //分钟
                long time_temp = (longDate - nowTime) / 1000;//秒
                time_temp = (time_temp - time_second) / 60;//剩余多少分
                long time_minute = time_temp % 60;
                String str_minute;
                if (time_minute < 10) {
                    str_minute = "0" + time_minute;
                } else {
                    str_minute = "" + time_minute;
                }
                //小时
                time_temp = (time_temp - time_minute) / 60;//剩余多少小时
                // Hours do not wrap at 24, so 30 hours left shows as 30.
                long time_hour = time_temp;
                String str_hour;
                if (time_hour < 10) {
                    str_hour = "0" + time_hour;
                } else {
                    str_hour = "" + time_hour;
                }
                //设置组件的值
                viewHolder.tv_hour.setText(str_hour);
                viewHolder.tv_minute.setText(str_minute);
                viewHolder.tv_second.setText(str_second);
            }
        }

        class ViewHolder {
            //用来顶替convertView的view
            public View rootView;
            //列表内容根据模板而变-------
            public ImageView iv_collage_user_headimg;
            public TextView tv_collage_user_name;
            public TextView tv_lack_number;
            public TextView tv_hour;
            public TextView tv_minute;
            public TextView tv_second;
            public TextView tv_go_collage;
            /**
             * Remaining milliseconds from the previous tick. It is 0 until the first startClock
             * call, which is what the expiry check relies on.
             */
            public long lastRemain;

            public ViewHolder(View rootView) {
                this.rootView = rootView;
                this.iv_collage_user_headimg = (ImageView) rootView.findViewById(R.id.iv_collage_user_headimg);
                this.tv_collage_user_name = (TextView) rootView.findViewById(R.id.tv_collage_user_name);
                this.tv_lack_number = (TextView) rootView.findViewById(R.id.tv_lack_number);
                this.tv_hour = (TextView) rootView.findViewById(R.id.tv_hour);
                this.tv_minute = (TextView) rootView.findViewById(R.id.tv_minute);
                this.tv_second = (TextView) rootView.findViewById(R.id.tv_second);
                this.tv_go_collage = (TextView) rootView.findViewById(R.id.tv_go_collage);
            }

        }

    }

    /**
     * Spec groups from the detail reply, passed to the dialog's attribute adapter.
     */
    private List<CollageListDetailBean.InfoBean.GoodsNatureBean> goods_nature;
    /**
     * The SKU and count last reported by the dialog adapter. They persist on the activity across
     * dialog openings.
     */
    private GoodsAttrInfo.InfoBean goodsAttrInfo;
    private int dataSize;
    /**
     * Taken from the chosen SKU and sent with both buy requests.
     */
    private String sku_id;
    /**
     * Loaded from preferences in onCreate. "0" keeps the peach line hidden.
     */
    private String if_seen_peach = "0";
    /**
     * Selected comment tab index, sent as the comment type. It is 0 until a tab is selected.
     */
    private int type = 0;

    //分享SDK Start
    private String goods_share_url;
    private String goods_share_title;
    private String goods_share_desc;
    /**
     * URL of the generated share image. It is downloaded to the gallery and then shared as a
     * network image.
     */
    private String sharephoto;

    /**
     * Opens the share board with four platforms plus a custom image button. A platform tap shares
     * a web link built from the detail reply's url, title and description, with the app logo as
     * thumbnail. The custom button asks the server for a share image, downloads it and then offers
     * the image share dialog.
     */
    public void share() {
        UMImage image = new UMImage(activity, R.mipmap.share_logo);
        UMWeb web = new UMWeb(goods_share_url); //链接地址；
        web.setTitle(goods_share_title);//标题
        web.setDescription(goods_share_desc);//描述
        web.setThumb(image);  //缩略图
        new ShareAction(activity).setDisplayList(SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .addButton("分享图片", "分享图片", "umeng_socialize_tp", "umeng_socialize_tp")
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // The custom button added above has no SHARE_MEDIA, so a null share_media
                        // marks it. It is then identified by its keyword.
                        if (share_media != null) {
                            if (share_media == SHARE_MEDIA.QQ) {
                                KLog.e(TAG, "点击QQ");
                                new ShareAction(activity).setPlatform(SHARE_MEDIA.QQ)
                                        .withMedia(web)
                                        .setCallback(umShareListener).share();
                            } else if (share_media == SHARE_MEDIA.QZONE) {
                                KLog.e(TAG, "点击QQ空间");
                                new ShareAction(activity).setPlatform(SHARE_MEDIA.QZONE)
                                        .withMedia(web)
                                        .setCallback(umShareListener).share();
                            } else if (share_media == SHARE_MEDIA.WEIXIN) {
                                KLog.e(TAG, "点击微信");
                                new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN)
                                        .withMedia(web)
                                        .setCallback(umShareListener).share();
                            } else if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                                new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                        .withMedia(web)
                                        .setCallback(umShareListener).share();
                            }
                        } else {
                            KLog.e("点击分享图片");
                            if (snsPlatform.mKeyword.equals("分享图片")) {
                                //点击图片分享
                                map.clear();
                                map.put("goods_id", goods_id);
                                map.put("collage_goods_id", collage_goods_id);
                                map.put("collage_id", "0");
                                map.put("type", "1");
                                if (sp.isLogin()) {
                                    map.put("uid", sp.getUser().getUid());
                                }
                                final Dialog dialog = MyDialogUtils.createLoadingDialog(activity, "正在加载...");
                                OKHttp3Util.postAsyn("https://app.mall.example/ymapi/Public/yimei/?service=Other.ShareGoodInfo", map, new OKHttp3Util.ResultCallback() {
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
                                            // The reply data is parsed as one string, the image
                                            // URL, and kept in sharephoto for showShareDialog.
                                            sharephoto = GsonUtil.GsonToBean(response.getInfoData(), String.class);
                                            downLoadPhotoToGallery(sharephoto);
                                        }
                                    }
                                });
                            }
                        }
                    }
                }).open();
    }

    /**
     * Shared result callback for every share here. It only logs results and errors.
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

    /**
     * Downloads the image with a new OkHttpClient, writes it to a timestamped .jpg in the xblg
     * folder of external storage, inserts it into MediaStore, broadcasts a scan and then opens the
     * share dialog on the UI thread. Write errors are printed and the dialog still opens; a
     * non-success status shows a failure tip instead.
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
                // OkHttp callbacks run off the main thread, so every UI action here goes through
                // runOnUiThread.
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
                    File file;
                    File appDir = new File(Environment.getExternalStorageDirectory(), "xblg");
                    if (!appDir.exists()) {
                        appDir.mkdirs();
                    }
                    // Millisecond timestamps in the name keep successive downloads from
                    // overwriting each other.
                    String fileName = System.currentTimeMillis() + ".jpg";
                    file = new File(appDir, fileName);
                    // try-with-resources closes both streams even when reading fails. The explicit
                    // close calls below run again on normal exit, which is harmless for these
                    // streams.
                    try (InputStream is = response.body().byteStream();
                         FileOutputStream fos = new FileOutputStream(file)) {
                        // Copies in 8 KB chunks until read returns -1 at the end of the stream.
                        byte[] buf = new byte[8192];
                        while (true) {
                            int len = is.read(buf);
                            if (len == -1) {
                                break;
                            }
                            fos.write(buf, 0, len);
                        }
                        fos.flush();
                        fos.close();
                        is.close();
                        KLog.e("下载图片完成");
                        MediaStore.Images.Media.insertImage(activity.getContentResolver(), file.getAbsolutePath(), fileName, null);
                        KLog.e("插入图库完成");
                        // 最后通知图库更新
                        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + appDir)));
                        KLog.e("更新图库完成");
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showShareDialog();
                        }
                    });
                } else {
                    // Closes the body on failure so the connection is released.
                    response.body().close();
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
     * Shares the network URL in sharephoto, not the saved file. Each button id maps to one
     * platform share that uses the shared listener.
     */
    private void showShareDialog() {
        final UMImage image2 = new UMImage(activity, sharephoto);//网络图片
        image2.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩，默认为大小压缩，适合普通很大的图
        final ShareDialog shareDialog = new ShareDialog(activity);
        shareDialog.show();
        shareDialog.setOnCallbackLister(new ShareDialog.ClickListenerInterface() {
            @Override
            public void click(int id) {
                switch (id) {
                    case R.id.ll_wx:
                        KLog.e("分享图片到微信");
                        shareDialog.dismiss();
                        new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN)
                                .withMedia(image2)
                                .setCallback(umShareListener).share();
                        break;
                    case R.id.ll_qq:
                        KLog.e("分享图片到微信朋友圈");
                        shareDialog.dismiss();
                        new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                .withMedia(image2)
                                .setCallback(umShareListener).share();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Forwards activity results to the share SDK, which needs them to finish shares that return
     * from other apps.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    //分享SDK End
}
