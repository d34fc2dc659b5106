/*
 * Shows one flash-sale product. onCreate reads goods_id and sid from the launching Intent.
 * getSecKillGoodsDetail posts them, and initDetail copies the reply into fields and views and
 * starts a countdown that hands over to GoodsDetailActivity when it ends. The buy and add-to-cart
 * buttons check seckill_status, refetch the detail and open a spec dialog; its adapter callback
 * sets sku_id, stock and goodsAttrInfo, and its buttons compare the chosen quantity with stock
 * before posting a cart or buy-now request. Review tabs load comments by type into the nested
 * adapter, and sharing goes through Umeng either as a web card or as a downloaded image. Every
 * OKHttp3Util.postAsyn request reuses the single map field, clearing and refilling it just before
 * posting.
 */
package com.ixrelin.xbsc.activity.seckill;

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
import android.os.CountDownTimer;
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import com.ixrelin.xbsc.activity.sercivedetail.GoodsDetailActivity;
import com.ixrelin.xbsc.activity.sercivedetail.ShopDetailActivity;
import com.ixrelin.xbsc.adapter.CollageGoodsPhotoDetailAdapter;
import com.ixrelin.xbsc.adapter.DialogSeckillLvAdapter;
import com.ixrelin.xbsc.adapter.ServiceGoodsDetailCommentPicAdapter;
import com.ixrelin.xbsc.bean.ChartInfoData;
import com.ixrelin.xbsc.bean.GoodsEvaluate;
import com.ixrelin.xbsc.bean.IsCollectData;
import com.ixrelin.xbsc.bean.PostBuyNow;
import com.ixrelin.xbsc.bean.SeckillGoodsDetailBean;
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
 * toolbar() and showTips() come from BaseActivity. This class is its own click listener for the
 * buttons registered in initView.
 */
public class SecKillGoodsDetailActivity extends BaseActivity implements View.OnClickListener {

    private String TAG = "SecKillGoodsDetailActivity--";
    private SecKillGoodsDetailActivity activity;
    private Toolbar toolbar;
    private RelativeLayout rl_seckill_detail;
    private RelativeLayout ll_rake;
    private TextView tv_rake_money_int;
    private TextView tv_rake_money_double;
    private Banner ym_service_detail_banner;
    private TextView tv_seckill_price;
    private TextView tv_old_price;
    private LinearLayout ll_price;
    private TextView tv_max_taozi;
    private LinearLayout ll_taozi5;
    private TextView tv_hour;
    private TextView tv_minute;
    private TextView tv_second;
    private LinearLayout ll_daojishi;
    private TextView tv_have_buy;
    private ProgressBar pb_buy;
    private TextView ym_service_detail_tv_description;
    private LinearLayout ll_goods_limit;
    private LinearLayout ll_limit_vip;
    private TextView tv_limit_vip;
    private LinearLayout ll_limit_number;
    private TextView tv_limit_number;
    private ImageView iv_kdc;
    private TextView tv_freight;
    private ImageView ym_service_detail_iv_logo;
    private TextView ym_service_detail_tv_name;
    private TextView ym_service_detail_tv_address;
    private TextView ym_service_detail_tv_hospital;
    private TextView ym_service_detail_tv_contact;
    private TextView ym_service_detail_tv_detail;
    private View ym_service_detail_view1;
    private TextView ym_service_detail_tv_comment;
    private View ym_service_detail_view2;
    private LinearLayout ll_detail;
    private LinearLayout ll_comment;
    private TabLayout ym_service_detail_tab;
    private MyListView lv_collage_goods_comment;
    private MyListView ym_service_detail_lv_attr;
    private ScrollView lv_seckill_detail;
    private View ym_service_detail_v;
    private TextView ym_service_detail_tv_description2;
    private ImageView ym_service_detail_iv_collect;
    private LinearLayout ym_service_detail_ll;
    private TextView tv_add_car;
    private TextView ym_service_detail_tv_buy;
    private LinearLayout ym_service_detail_ll2;

    private int width;
    /**
     * goods_id and sid come from the launching Intent and go out with the detail request. sid is
     * also sent under the collage_goods_id key when the share image is requested.
     */
    private String goods_id;
    private String sid;
    /**
     * Starts as the seckill stock from the detail reply and is overwritten by the stock of
     * whichever spec the dialog reports. Both paths store "0" for an empty value, so the quantity
     * checks always have a number to parse.
     */
    private String stock;
    private String shop_id;
    /**
     * Set only in the spec dialog callback, from the chosen spec, and sent with the cart and
     * buy-now requests.
     */
    private String sku_id;
    /**
     * URL of the share image returned by the share-info request. It is downloaded to the gallery
     * and then shared by showShareDialog.
     */
    private String sharephoto;
    private String goods_picture;
    private String goods_name;
    private String seckill_price;

    /**
     * Parameter map shared by every backend call in this class. Each caller clears it before
     * putting its own keys.
     */
    private HashMap map;

    private MyApplication app;
    private SharedPreferencesUtil sp;

    /**
     * 显示选择规格的dialog的控件
     */
    private ImageView mIvImg;
    private TextView mTvPrice;
    private TextView mTvGoodsNum;
    private String goods_share_url;
    private String goods_share_title;
    private String goods_share_desc;

    /**
     * Countdown to the end of the sale window; cancelled before a replacement is created and in
     * onDestroy.
     */
    private CountDownTimer timer;

    /**
     * Keeps every scaled bitmap produced for images in the HTML description.
     */
    private List<Bitmap> bitmaps = new ArrayList<>();

    /**
     * Image URLs for the full-screen comment viewer, rebuilt on each grid tap so that the list
     * starts at the tapped image.
     */
    private List<String> bigphotoimgs = new ArrayList<>();
    /**
     * The spec chosen in the dialog, or null while none is reported. Together with dataSize it
     * decides whether the dialog buttons proceed or ask for a spec. Both are written by the
     * adapter callback and keep their values after the dialog closes.
     */
    private SeckillGoodsDetailBean.InfoBean.GoodsNatureBean.ValueBean goodsAttrInfo;
    private int dataSize;
    private ImageView iv_fx;
    private DecimalFormat df;
    private List<SeckillGoodsDetailBean.InfoBean.GoodsNatureBean> goods_nature = new ArrayList<>();
    /**
     * Sale state from the detail reply, compared as strings. Per the tips shown for each value,
     * "0" means not started, "1" running, "2" ended and "3" sold out.
     */
    private String seckill_status;
    /**
     * Taken from the goods_info id in the detail reply, not from the Intent. It is sent with the
     * cart and buy-now requests.
     */
    private String seckill_id;
    /**
     * Preference flag read in onCreate. "0" hides the peach offset row in configForGoods.
     */
    private String if_seen_peach = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sec_kill_goods_detail);
        map = new HashMap();
        sp = new SharedPreferencesUtil(this);
        /**
         * 是否查看桃子的数量，默认不查看
         */
        if_seen_peach = sp.get("if_seen_peach", "0");
        app = (MyApplication) getApplication();
        activity = this;
        // Two-decimal pattern used to split the rebate in configForGoods; for example, 3 formats
        // as "3.00".
        df = new DecimalFormat("0.00");
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        width = wm.getDefaultDisplay().getWidth();
        goods_id = getIntent().getStringExtra("goods_id");
        sid = getIntent().getStringExtra("sid");
        // initView ends by firing the detail request, so every field assigned above must be ready
        // before this call.
        initView();
    }

    @Override
    public void ToolBarLeftListener() {
        super.ToolBarLeftListener();
        finish();
    }

    @Override
    public void ToolBarRightListener() {
        if (!sp.isLogin()) {
            showTips("您还未登录！");
            startActivity(new Intent(activity, LoginActivity.class));
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("flag", "YmServiceDetail");
            startActivity(intent);
        }
    }

    /**
     * Binds the views, sizes the banner, builds the four review tabs and registers the click
     * targets, then starts the detail request.
     */
    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        ll_rake = findViewById(R.id.ll_rake);
        tv_rake_money_int = findViewById(R.id.tv_rake_money_int);
        tv_rake_money_double = findViewById(R.id.tv_rake_money_double);
        ym_service_detail_banner = (Banner) findViewById(R.id.ym_service_detail_banner);
        tv_seckill_price = (TextView) findViewById(R.id.tv_seckill_price);
        tv_old_price = (TextView) findViewById(R.id.tv_old_price);
        ll_price = (LinearLayout) findViewById(R.id.ll_price);
        tv_max_taozi = (TextView) findViewById(R.id.tv_max_taozi);
        ll_taozi5 = (LinearLayout) findViewById(R.id.ll_taozi5);
        tv_hour = (TextView) findViewById(R.id.tv_hour);
        tv_minute = (TextView) findViewById(R.id.tv_minute);
        tv_second = (TextView) findViewById(R.id.tv_second);
        ll_daojishi = (LinearLayout) findViewById(R.id.ll_daojishi);
        tv_have_buy = (TextView) findViewById(R.id.tv_have_buy);
        pb_buy = (ProgressBar) findViewById(R.id.pb_buy);
        ym_service_detail_tv_description = (TextView) findViewById(R.id.ym_service_detail_tv_description);
        ll_goods_limit = (LinearLayout) findViewById(R.id.ll_goods_limit);
        ll_limit_vip = (LinearLayout) findViewById(R.id.ll_limit_vip);
        ll_limit_number = (LinearLayout) findViewById(R.id.ll_limit_number);
        tv_limit_vip = (TextView) findViewById(R.id.tv_limit_vip);
        tv_limit_number = (TextView) findViewById(R.id.tv_limit_number);
        iv_kdc = (ImageView) findViewById(R.id.iv_kdc);
        tv_freight = (TextView) findViewById(R.id.tv_freight);
        ym_service_detail_iv_logo = (ImageView) findViewById(R.id.ym_service_detail_iv_logo);
        ym_service_detail_tv_name = (TextView) findViewById(R.id.ym_service_detail_tv_name);
        ym_service_detail_tv_address = (TextView) findViewById(R.id.ym_service_detail_tv_address);
        ym_service_detail_tv_hospital = (TextView) findViewById(R.id.ym_service_detail_tv_hospital);
        ym_service_detail_tv_contact = (TextView) findViewById(R.id.ym_service_detail_tv_contact);
        ym_service_detail_tv_detail = (TextView) findViewById(R.id.ym_service_detail_tv_detail);
        ym_service_detail_view1 = findViewById(R.id.ym_service_detail_view1);
        ym_service_detail_tv_comment = (TextView) findViewById(R.id.ym_service_detail_tv_comment);
        ym_service_detail_view2 = findViewById(R.id.ym_service_detail_view2);
        ym_service_detail_lv_attr = (MyListView) findViewById(R.id.ym_service_detail_lv_attr);
        ym_service_detail_tab = (TabLayout) findViewById(R.id.ym_service_detail_tab);
        lv_collage_goods_comment = (MyListView) findViewById(R.id.lv_collage_goods_comment);
        ym_service_detail_tv_description2 = (TextView) findViewById(R.id.ym_service_detail_tv_description2);
        ll_detail = (LinearLayout) findViewById(R.id.ll_detail);
        ll_comment = (LinearLayout) findViewById(R.id.ll_comment);
        lv_seckill_detail = (ScrollView) findViewById(R.id.lv_seckill_detail);
        ym_service_detail_v = findViewById(R.id.ym_service_detail_v);
        ym_service_detail_iv_collect = (ImageView) findViewById(R.id.ym_service_detail_iv_collect);
        ym_service_detail_ll = (LinearLayout) findViewById(R.id.ym_service_detail_ll);
        tv_add_car = (TextView) findViewById(R.id.tv_add_car);
        ym_service_detail_tv_buy = (TextView) findViewById(R.id.ym_service_detail_tv_buy);
        ym_service_detail_ll2 = (LinearLayout) findViewById(R.id.ym_service_detail_ll2);
        rl_seckill_detail = findViewById(R.id.rl_seckill_detail);
        iv_fx = (ImageView) findViewById(R.id.iv_fx);

        toolbar(toolbar, "商品详情", R.mipmap.left, R.mipmap.shopcar);
        WindowManager wm = this.getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        ViewGroup.LayoutParams params = ym_service_detail_banner.getLayoutParams();
        // Using the screen width as the height makes the banner square; for example, a 1080 px
        // wide screen gives a 1080 px high banner.
        params.height = width;
        ym_service_detail_banner.setLayoutParams(params);
        // setFlags replaces all paint flags, so ANTI_ALIAS_FLAG is ORed in next to the
        // strike-through; leaving it out would drop antialiasing.
        tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        // The tab order (all, good, medium, bad) fixes positions 0 to 3. Each position is sent as
        // the review type and matches the order of the counts in configForComment.
        ym_service_detail_tab.removeAllTabs();
        String[] commentType = {"全部评价", "好评", "中评", "差评"};
        for (int i = 0; i < 4; i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_tab_integral_goods_detail, null);
            TextView tvType = view.findViewById(R.id.item_tab_tv_type);
            tvType.setText(commentType[i]);
            TabLayout.Tab tab = ym_service_detail_tab.newTab().setCustomView(view);
            ym_service_detail_tab.addTab(tab);
        }
        // The listener is added after the tabs, so TabLayout's automatic selection of the first
        // tab during addTab fires no request. Reviews first load when the comment header is tapped
        // or another tab is picked; reselecting the current tab does nothing.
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
        ym_service_detail_ll.setOnClickListener(this);
        tv_add_car.setOnClickListener(this);
        ym_service_detail_tv_buy.setOnClickListener(this);
        ym_service_detail_tv_hospital.setOnClickListener(this);
        ym_service_detail_tv_contact.setOnClickListener(this);
        ym_service_detail_tv_detail.setOnClickListener(this);
        ym_service_detail_tv_comment.setOnClickListener(this);
        iv_fx.setOnClickListener(this);

        getSecKillGoodsDetail();

    }

    /**
     * Review filter from 0 to 3, taken from the selected tab position and sent unchanged by
     * getCommentList.
     */
    private int type = 0;

    /**
     * Posts goods_id, type and, when the user is logged in, uid. On code 1 the info payload is
     * parsed and passed to configForComment; any other code just closes the loading dialog without
     * a message.
     */
    private void getCommentList() {
        map.clear();
        map.put("goods_id", goods_id);
        map.put("type", type);
        if (sp.isLogin()) {
            map.put("uid", sp.getUser().getUid());
        }
        final Dialog dialog = MyDialogUtils.createLoadingDialog(this, "正在加载...");
        OKHttp3Util.postAsyn("https://app.mall.example/ymapi/Public/yimei/?service=Beauty.ServiceEvaluate", map, new OKHttp3Util.ResultCallback() {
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
     * Writes the four counts into the tab custom views in tab order, then replaces the list
     * adapter with a new one built from the returned reviews. The count array holds exactly four
     * entries, matching the four tabs built in initView.
     */
    private void configForComment(GoodsEvaluate.InfoBean infoBean) {
        String[] count = {infoBean.getEvaluate_num(), infoBean.getHao_num(), infoBean.getZhong_num(), infoBean.getCha_num()};
        for (int i = 0; i < ym_service_detail_tab.getTabCount(); i++) {
            TabLayout.Tab tabAt = ym_service_detail_tab.getTabAt(i);
            TextView tvCount = tabAt.getCustomView().findViewById(R.id.item_tab_tv_count);
            tvCount.setText(count[i]);
        }
        lv_collage_goods_comment.setAdapter(new CollageDetailCommentAdapter(infoBean.getList()));
    }

    /**
     * Runs at start and again each time the buy or cart button opens the spec dialog. On code 1 it
     * leads to initDetail, which rebinds every view and restarts the countdown; other codes are
     * silent.
     */
    private void getSecKillGoodsDetail() {
        map.clear();
        map.put("goods_id", goods_id);
        map.put("sid", sid);
        if (sp.isLogin()) {
            map.put("uid", sp.getUser().getUid());
        }
        final Dialog dialog = MyDialogUtils.createLoadingDialog(this, "正在加载...");
        OKHttp3Util.postAsyn("https://app.mall.example/ymapi/Public/yimei/?service=Index.SeckillGoodsDetail", map, new OKHttp3Util.ResultCallback() {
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
                    SeckillGoodsDetailBean.InfoBean infoBean = GsonUtil.GsonToBean(response.getInfoData(), SeckillGoodsDetailBean.InfoBean.class);
                    initDetail(infoBean);

                }
            }
        });
    }

    /**
     * Copies the ids, product name, price, picture, stock, specs and share text used later by
     * clicks and dialogs into fields, then fills the goods and shop sections.
     */
    private void initDetail(SeckillGoodsDetailBean.InfoBean infoBean) {
        seckill_status = infoBean.getSeckill_status();
        seckill_id = infoBean.getGoods_info().getId();
        shop_id = infoBean.getShop_info().getShop_id();
        goods_picture = infoBean.getGoods_picture();
        goods_name = infoBean.getGoods_info().getGoods_name();
        seckill_price = infoBean.getGoods_info().getSeckill_price();

        stock = infoBean.getGoods_info().getSeckill_stock();
        // An empty stock becomes "0" so Integer.parseInt in the quantity checks receives a number.
        // Any quantity of 1 or more then gets the low-stock tip.
        if (TextUtils.isEmpty(stock)) {
            stock = "0";
        }
        goods_nature = infoBean.getGoods_nature();
        goods_share_url = infoBean.getGoods_share_url();
        goods_share_title = infoBean.getGoods_share_title();
        goods_share_desc = infoBean.getGoods_share_desc();

        String is_collect = infoBean.getIs_collect();
        // Any value other than "0", including null, shows the collected icon.
        if ("0".equals(is_collect)) {
            ym_service_detail_iv_collect.setImageResource(R.mipmap.scang);
        } else {
            ym_service_detail_iv_collect.setImageResource(R.mipmap.ysc);
        }

        configForGoods(infoBean.getGoods_info());//商品信息
        configForShop(infoBean.getShop_info());//医美信息
    }

    private void configForShop(SeckillGoodsDetailBean.InfoBean.ShopInfoBean shop_info) {
        ym_service_detail_tv_address.setText(shop_info.getShop_address());
        ym_service_detail_tv_name.setText(shop_info.getShop_name());
        Glide.with(this).load(shop_info.getShop_logo()).into(ym_service_detail_iv_logo);
    }

    private void configForGoods(SeckillGoodsDetailBean.InfoBean.GoodsInfoBean goods_info) {
        List<String> goods_img_list = goods_info.getGoods_img_list();
        // The banner shows each URL in goods_img_list, loaded through GlideImageLoader, and
        // auto-plays.
        ym_service_detail_banner.setImages(goods_img_list);
        ym_service_detail_banner.setImageLoader(new GlideImageLoader("CollageDetailActivity"));
        //设置banner样式
        ym_service_detail_banner.setBannerStyle(2);
        //设置指示器位置（当banner模式中有指示器时）
        ym_service_detail_banner.setIndicatorGravity(6);
        ym_service_detail_banner.startAutoPlay();
        ym_service_detail_banner.start();
        // The rebate row is shown only when parent_rebate is non-empty and parses to a non-zero
        // number. The value is formatted to two decimals and split at the locale's decimal
        // separator. The integer part goes to one view and the separator plus fraction to the
        // other. For example, "12.5" becomes "12.50" and is shown as "12" and ".50".
        if (!TextUtils.isEmpty(goods_info.getParent_rebate()) && (Double.parseDouble(goods_info.getParent_rebate()) != 0)) {
            ll_rake.setVisibility(View.VISIBLE);
            String format = df.format(Double.parseDouble(goods_info.getParent_rebate()));
            KLog.e("格式化以后的佣金" + format);
            char sep = df.getDecimalFormatSymbols().getDecimalSeparator();
            String s = format.substring(0, format.indexOf(sep));
            String s1 = format.substring(format.indexOf(sep));
            KLog.e("格式化以后的整数佣金" + s);
            KLog.e("格式化以后的小数佣金" + s1);
            tv_rake_money_int.setText(s);
            tv_rake_money_double.setText(s1);
        } else {
            ll_rake.setVisibility(View.GONE);
        }
        // Both prices are shown exactly as the server sent them, with only a ¥ prefix added.
        tv_seckill_price.setText("¥" + goods_info.getSeckill_price());//秒杀价格
        tv_old_price.setText("¥" + goods_info.getGoods_price());//原价
        if ("0".equals(if_seen_peach)) {//如果为0，不让看桃子的数量
            ll_taozi5.setVisibility(View.GONE);
        } else {
            if (goods_info.getUser_peach_num() == 0.00) { //如果用户没有佣金，账户余额为0，就不显示最多可抵现多少的信息
                ll_taozi5.setVisibility(View.GONE);
            } else {
                // Reached only when the preference allows it and the user's peach number is not
                // exactly zero. The amount gets two decimals, so 8.5 shows as "可抵现8.50".
                ll_taozi5.setVisibility(View.VISIBLE);
                DecimalFormat df = new DecimalFormat("0.00");
                tv_max_taozi.setText("可抵现" + df.format(goods_info.getUser_peach_num()));//最多可抵现
            }
        }
        //秒杀倒计时
        startClock(goods_info.getSeckill_time());
        tv_have_buy.setText(goods_info.getSales_rate_title());
        pb_buy.setProgress(goods_info.getSales_rate());
        ym_service_detail_tv_description.setText(goods_info.getGoods_name());
        // For example, delivery 10 and free threshold 99 give "运费：10元（订单满99元包邮）".
        tv_freight.setText("运费：" + goods_info.getDelivery_money() + "元（订单满" + goods_info.getFree_delivery() + "元包邮）");
        // Both limit texts are always set; only visibility changes. When no member level is
        // required and the limit is "0", the whole limit block is hidden.
        tv_limit_vip.setText("仅限" + goods_info.getLimit_vip() + "购买");
        tv_limit_number.setText("限购" + goods_info.getLimit_num() + "件");
        //如果不限会员和限购数量都没有设置
        if (TextUtils.isEmpty(goods_info.getLimit_vip()) && "0".equals(goods_info.getLimit_num())) {
            ll_goods_limit.setVisibility(View.GONE);//隐藏
        } else {
            // Reached when at least one limit is set. An empty member level shows only the count
            // row, a count of "0" shows only the member row, and when both are set both rows show.
            if (TextUtils.isEmpty(goods_info.getLimit_vip())) {
                ll_limit_vip.setVisibility(View.GONE);
                ll_limit_number.setVisibility(View.VISIBLE);
            } else if ("0".equals(goods_info.getLimit_num())) {//为0则不限购
                ll_limit_vip.setVisibility(View.VISIBLE);
                ll_limit_number.setVisibility(View.GONE);
            } else {
                ll_limit_vip.setVisibility(View.VISIBLE);
                ll_limit_number.setVisibility(View.VISIBLE);
            }
        }
        List<String> goods_detail_img_list = goods_info.getGoods_detail_img_list();

        // Every detail load, including the refresh started by the buy buttons, switches the lower
        // area back to the detail pane.
        ll_detail.setVisibility(View.VISIBLE);//显示详情
        ll_comment.setVisibility(View.GONE);//隐藏评论
        ym_service_detail_lv_attr.setAdapter(new CollageGoodsPhotoDetailAdapter(activity, goods_detail_img_list));
        if (TextUtils.isEmpty(goods_info.getDescription())) {
            ym_service_detail_tv_description2.setVisibility(View.GONE);//详情
        } else {
            // The image getter returns placeholder drawables at once; they fill in as each image
            // finishes loading.
            MyImageGetter imageGetter = new MyImageGetter();
            //设置图片大小改变
            Spanned spanned = Html.fromHtml(goods_info.getDescription(), imageGetter, null);
            ym_service_detail_tv_description2.setText(spanned);
        }

    }

    /**
     * Counts down to the top of the hour after the given hour, on today's date; clock is an hour
     * of day as a decimal string.
     */
    private void startClock(String clock) {
        Date curDate = new Date(System.currentTimeMillis());
        final long nowTime = curDate.getTime();
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // Today's year, month and day are written back, so only the time changes: HOUR_OF_DAY
        // becomes clock + 1 with minute and second zeroed. For "14" the target is 15:00:00 today.
        // For "23" the lenient Calendar rolls hour 24 over to 00:00 on the next day.
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        //设置显示的时分秒
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(clock) + 1);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        // time_long is that target in epoch milliseconds. It is compared with nowTime, which was
        // read from the same system clock just before.
        final long time_long = calendar.getTimeInMillis();

        // Cancelling the earlier timer keeps repeated detail refreshes from stacking countdowns
        // that would each run onFinish.
        if (timer != null) {
            timer.cancel();
        }
        // When the target has already passed, the view shows 00:00:00 and no timer is started, so
        // this branch never redirects to the regular product page.
        if ((time_long - nowTime) <= 0) {
            tv_hour.setText("00");
            tv_minute.setText("00");
            tv_second.setText("00");
        } else {
            timer = new CountDownTimer(time_long - nowTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Splits the remaining time into two-digit fields. For 3725000 ms: 3725 s
                    // gives 5 s; (3725 - 5) / 60 = 62 min, of which 2 remain after % 60; (62 - 2)
                    // / 60 = 1 h. The display is 01:02:05. Hours are not wrapped at 24.
                    long time_second = (millisUntilFinished / 1000) % 60;
                    String str_second;
                    if (time_second < 10) {
                        str_second = "0" + time_second;
                    } else {
                        str_second = time_second + "";
                    }
                    long time_temp1 = (millisUntilFinished / 1000 - time_second) / 60;
                    long time_minute = time_temp1 % 60;
                    String str_minute;
                    if (time_minute < 10) {
                        str_minute = "0" + time_minute;
                    } else {
                        str_minute = time_minute + "";
                    }
                    long time_temp2 = (time_temp1 - time_minute) / 60;
                    long time_hour = time_temp2;
                    String str_hour;
                    if (time_hour < 10) {
                        str_hour = "0" + time_hour;
                    } else {
                        str_hour = time_hour + "";
                    }
                    tv_hour.setText(str_hour);
                    tv_minute.setText(str_minute);
                    tv_second.setText(str_second);
                }

                @Override
                public void onFinish() {
                    timer.cancel();
                    Intent intent = new Intent(activity, GoodsDetailActivity.class);
                    intent.putExtra("goods_id", goods_id);
                    startActivity(intent);
                    finish();
                }
            };
            timer.start();
        }
    }

    /*把图片缩放截屏大小获取的方法*/
    private Bitmap zoom(Bitmap resource, int w, int h) {
        // Used by MyImageGetter to fit description images to the screen width before they are
        // drawn.
        KLog.e("TAG", "aaaresource---->" + resource.getByteCount());
        int width = resource.getWidth();
        int height = resource.getHeight();
        // 设置想要的大小
        int newWidth = w;
        int newHeight = h;
        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        // Both axes use w / width, so the result is exactly w pixels wide and keeps its aspect
        // ratio. For example, a 540 x 300 bitmap with w = 1080 becomes 1080 x 600. The filter flag
        // passed to createBitmap smooths the enlarged pixels.
        matrix.postScale(scaleWidth, scaleWidth);
        // 得到新的图片
        Bitmap newbm = Bitmap.createBitmap(resource, 0, 0, width, height, matrix, true);
        return newbm;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_fx:
                share();
                break;
            case R.id.ym_service_detail_tv_hospital:
                //进店
                Intent intent1 = new Intent(activity, ShopDetailActivity.class);
                // shop_id comes from the most recent detail reply.
                intent1.putExtra("shop_id", shop_id);
                startActivity(intent1);
                break;
            case R.id.ym_service_detail_tv_contact:
                //联系电话
                if (!sp.isLogin()) {
                    showTips("您还未登录！");
                    startActivity(new Intent(activity, LoginActivity.class));
                    break;
                }
                getChartInfo();
                break;
            // The two headers toggle the panes. The active header gets colour xbsc2 and a visible
            // underline view; the inactive one gets #555555 and its underline is hidden.
            case R.id.ym_service_detail_tv_detail:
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
                // Each tap on the comment header reloads the reviews for the currently selected
                // type.
                getCommentList();
                break;
            case R.id.ym_service_detail_ll://收藏
                if (!sp.isLogin()) {
                    showTips("您还未登录！");
                    startActivity(new Intent(activity, LoginActivity.class));
                    break;
                } else {
                    postMyFavorite();
                }
                break;
            case R.id.tv_add_car://加入购物车
                if (!sp.isLogin()) {
                    showTips("您还未登录！");
                    startActivity(new Intent(activity, LoginActivity.class));
                    break;
                } else {
                    // The statuses "0", "2" and "3" only show a tip. A value other than "0" to "3"
                    // does nothing at all.
                    if ("0".equals(seckill_status)) {
                        showTips("秒杀即将开始,请耐心等待");
                        break;
                    }
                    if ("2".equals(seckill_status)) {
                        showTips("活动已结束");
                        break;
                    }
                    if ("3".equals(seckill_status)) {
                        showTips("商品已抢完");
                        break;
                    }
                    // Refreshes the detail, opens the spec dialog and disables this button. The
                    // dialog's dismiss listener re-enables both buttons, so repeated taps cannot
                    // stack dialogs.
                    if ("1".equals(seckill_status)) {
                        getSecKillGoodsDetail();//刷新当前页面
                        showSelectStyleDialog();
                        tv_add_car.setEnabled(false);
                    }
                }
                break;
            case R.id.ym_service_detail_tv_buy://立即购买
                if (!sp.isLogin()) {
                    showTips("您还未登录！");
                    startActivity(new Intent(activity, LoginActivity.class));
                    break;
                } else {
                    if ("0".equals(seckill_status)) {
                        showTips("秒杀即将开始,请耐心等待");
                        break;
                    }
                    if ("2".equals(seckill_status)) {
                        showTips("活动已结束");
                        break;
                    }
                    if ("3".equals(seckill_status)) {
                        showTips("商品已抢完");
                        break;
                    }
                    if ("1".equals(seckill_status)) {
                        getSecKillGoodsDetail();//刷新当前页面
                        showSelectStyleDialog();
                        ym_service_detail_tv_buy.setEnabled(false);
                    }
                }
                break;
        }
    }

    //显示商品选择规格的dialog
    private void showSelectStyleDialog() {
        // Builds a bottom sheet holding the product summary, the spec list, a quantity stepper and
        // two action buttons. The dialog offers both cart and buy, whichever page button opened
        // it.
        final Dialog dialog = new Dialog(this, R.style.My_dialog);
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_detail_layout, null);

        Button btnOk = (Button) v.findViewById(R.id.dialog_btn_ok);
        Button btnBuy = (Button) v.findViewById(R.id.dialog_btn_buy);
        TextView tvDismiss = (TextView) v.findViewById(R.id.dialog_tv_dismiss);
        // These views are kept in fields so that the spec callback can update the price and image.
        mIvImg = (ImageView) v.findViewById(R.id.dialog_iv_img);
        TextView mTvTitle = (TextView) v.findViewById(R.id.dialog_tv_title);
        mTvPrice = (TextView) v.findViewById(R.id.dialog_tv_price);
        mTvGoodsNum = (TextView) v.findViewById(R.id.dialog_tv_goods_num);
        MyListView lv = (MyListView) v.findViewById(R.id.dialog_lv);
        final TextView tvMinus = (TextView) v.findViewById(R.id.tv_minus);
        final TextView tvNum = (TextView) v.findViewById(R.id.tv_num);
        final TextView tvPlus = (TextView) v.findViewById(R.id.tv_plus);
        mTvTitle.setText(goods_name);
        mTvPrice.setText(seckill_price);
        mTvGoodsNum.setText("商品编号：" + goods_id);
        //初始化数据
        Glide.with(this).load(goods_picture).placeholder(R.mipmap.zwt).into(mIvImg);
        // The adapter gets goods_nature from the latest detail reply and reports each spec change
        // through the listener set below.
        DialogSeckillLvAdapter dialogLvAdapter = new DialogSeckillLvAdapter(activity, goods_nature, goods_id);
        lv.setAdapter(dialogLvAdapter);
        dialogLvAdapter.setOnGoodsAttrInfoListener(new DialogSeckillLvAdapter.GoodsAttrInfoListener() {
            @Override
            public void getGoodsAttrInfo(SeckillGoodsDetailBean.InfoBean.GoodsNatureBean.ValueBean goodsAttrInfo, int dataSize, int mapSize) {
                // Stored on the activity rather than in the dialog, so the Ok and Buy handlers
                // read them and they outlive this dialog.
                SecKillGoodsDetailActivity.this.activity.goodsAttrInfo = goodsAttrInfo;
                SecKillGoodsDetailActivity.this.activity.dataSize = dataSize;
                //更新图片
                if (goodsAttrInfo != null) {
                    // A chosen spec replaces sku_id, stock and the shown price; an empty stock
                    // becomes "0", as in initDetail. The image is reloaded from goods_picture, the
                    // same URL used when the dialog opened.
                    sku_id = goodsAttrInfo.getSku_id();
                    stock = goodsAttrInfo.getStock();
                    if (TextUtils.isEmpty(stock)) {
                        stock = "0";
                    }
                    String price = goodsAttrInfo.getSeckill_price();
                    mTvGoodsNum.setText("商品编号：" + goods_id);
                    mTvPrice.setText(price);
                    //更新商品的图片
                    Glide.with(SecKillGoodsDetailActivity.this.activity).load(goods_picture)
                            .placeholder(R.mipmap.zwt).into(mIvImg);
                }
            }
        });
        tvMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quantity never goes below 1. At 1 the minus button is made unclickable and
                // the number is written back unchanged, so 3 goes to 2, then 1, and further taps
                // do nothing.
                String num = tvNum.getText().toString();
                if (!TextUtils.isEmpty(num) && num != null) {
                    int c = Integer.parseInt(num);
                    if (c == 1) {
                        tvMinus.setClickable(false);
                    } else {
                        c--;
                        tvMinus.setClickable(true);
                    }
                    tvNum.setText(String.valueOf(c));
                }
            }
        });

        tvPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-enabling minus first means that after going from 1 to 2 the minus button
                // works again. There is no upper bound here; stock is checked only when Ok or Buy
                // is pressed.
                tvMinus.setClickable(true);
                String num = tvNum.getText().toString();
                if (!TextUtils.isEmpty(num) && num != null) {
                    int c = Integer.parseInt(num);
                    c++;
                    tvNum.setText(String.valueOf(c));
                }
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order: ended, sold out, then login; a tap while logged out
                // does nothing. A chosen spec, or a product whose adapter reported dataSize 0,
                // goes on to the stock check; otherwise the user is asked to pick a spec.
                if ("2".equals(seckill_status)) {
                    showTips("活动已结束");
                } else if ("3".equals(seckill_status)) {
                    showTips("商品已抢完");
                } else if (sp.isLogin()) {
                    String num = tvNum.getText().toString();
                    if (goodsAttrInfo != null) {
                        //加入购物车
                        judgeStockAndAddCart(num, dialog);
                    } else if (dataSize != 0) {
                        // dataSize is non-zero here, meaning the product has specs but none has
                        // been chosen yet.
                        showTips("请选择规格");
                    } else {
                        judgeStockAndAddCart(num, dialog);
                    }
                }
            }
        });

        btnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same order of checks as the Ok button, but leads to the buy-now path, which
                // leaves the dialog open until the order request succeeds.
                if ("2".equals(seckill_status)) {
                    showTips("活动已结束");
                } else if ("3".equals(seckill_status)) {
                    showTips("商品已抢完");
                } else if (sp.isLogin()) {
                    String num = tvNum.getText().toString();
                    if (goodsAttrInfo != null) {
                        judgeStockAndBuyNow(num, dialog);
                    } else if (dataSize != 0) {
                        //请选择规格
                        showTips("请选择规格");
                    } else {
                        judgeStockAndBuyNow(num, dialog);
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
        Window diaWindow = dialog.getWindow();
        // The dialog is anchored to the bottom, uses the dialog_anim transitions and can be
        // cancelled by touching outside it.
        diaWindow.setGravity(Gravity.BOTTOM);
        diaWindow.setWindowAnimations(R.style.dialog_anim);
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams lp = diaWindow.getAttributes();
        // The dialog is 70% of the screen height and the full width; on a 1920 px high screen it
        // is 1344 px high.
        lp.height = (int) (d.getHeight() * 0.7);
        lp.width = d.getWidth();
        diaWindow.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // This listener is the only place the two page buttons are re-enabled after onClick
        // disables them. Tapping outside and the dismiss text both lead here.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                tv_add_car.setEnabled(true);
                ym_service_detail_tv_buy.setEnabled(true);
            }
        });
    }

    //验证库存然后加入购物车
    private void judgeStockAndAddCart(String num, Dialog dialog1) {
        // Compares the requested count with stock, both parsed as int. Count 5 with stock "3"
        // shows the low-stock tip and keeps the dialog open. Count 3 posts the cart request and
        // closes the dialog at once, without waiting for the reply.
        if (!TextUtils.isEmpty(num) && num != null) {
            int i = Integer.parseInt(num);
            if (i > Integer.parseInt(stock)) {
                showTips("库存不足!");
            } else {
                PostAddCart(num);
                dialog1.dismiss();
            }
        }
    }

    /**
     * Sends the goods, sku, shop and seckill ids, the user id and the count as a String.
     */
    private void PostAddCart(String goods_num) {
        map.clear();
        map.put("goods_id", goods_id);
        map.put("goods_num", goods_num);
        map.put("sku_id", sku_id);
        map.put("user_id", sp.getUser().getUid());
        map.put("shop_id", shop_id);
        map.put("seckill_id", seckill_id);

        final Dialog dialog = MyDialogUtils.createLoadingDialog(this, "正在加载...");
        OKHttp3Util.postAsyn("https://app.mall.example/ymapi/Public/yimei/?service=Integral.PostAddCart", map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                KLog.e(TAG, e.getMessage());
                dialog.dismiss();
                showTips("网络请求超时，请重试！");
            }

            @Override
            public void onResponse(Data response) {
                // Any reply, success or not, sets the application's refresh flag to 1 and shows
                // the server message.
                app.setNeedRefresh(1);
                dialog.dismiss();
                showTips(response.getMsg());
            }
        });
    }

    //验证库存然后立即购买
    private void judgeStockAndBuyNow(String num, Dialog dialog1) {
        // Same check as the cart path, except the dialog stays open; it is passed to postBuyNow,
        // which closes it only after a successful reply.
        if (!TextUtils.isEmpty(num) && num != null) {
            int i = Integer.parseInt(num);
            if (i > Integer.parseInt(stock)) {
                showTips("库存不足!");
            } else {
                postBuyNow(Integer.parseInt(num), dialog1);
            }
        }
    }

    /**
     * goods_num is put as an Integer here, while the cart request sends it as a String.
     */
    private void postBuyNow(int goods_num, Dialog dialog1) {
        map.clear();
        map.put("user_id", sp.getUser().getUid());
        map.put("shop_id", shop_id);
        map.put("goods_id", goods_id);
        map.put("goods_num", goods_num);
        map.put("sku_id", sku_id);
        map.put("seckill_id", seckill_id);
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
                // On code 1 the parsed order draft goes to AffirmOrderActivity as the "PostBuyNow"
                // extra and the spec dialog closes. Any other code shows the message and keeps the
                // dialog open for another try.
                if (response.getCode() == 1) {
                    PostBuyNow.InfoBean infoBean = GsonUtil.GsonToBean(response.getInfoData(), PostBuyNow.InfoBean.class);
                    Intent intent = new Intent(activity, AffirmOrderActivity.class);
                    intent.putExtra("tag", "YmServiceDetail");//从什么页面跳过来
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
     * Posts type "0" with the goods id as fav_id. The icon is set from the is_collect value in the
     * reply, so it follows the server's state rather than flipping locally.
     */
    private void postMyFavorite() {
        map.clear();
        map.put("uid", sp.getUser().getUid());
        map.put("type", "0");
        map.put("fav_id", goods_id);
        final Dialog dialog = MyDialogUtils.createLoadingDialog(this, "正在加载...");//加载框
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
                        ym_service_detail_iv_collect.setImageResource(R.mipmap.scang);
                    } else {
                        ym_service_detail_iv_collect.setImageResource(R.mipmap.ysc);
                    }
                } else {
                    showTips(response.getMsg());
                }
            }
        });
    }

    /**
     * Asks the server how this shop should be contacted and then opens the matching screen.
     */
    private void getChartInfo() {
        map.clear();
        map.put("shop_id", shop_id);
        map.put("uid", sp.getUser().getUid());
        final Dialog dialog = MyDialogUtils.createLoadingDialog(activity, "正在加载...");//加载框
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
                    // Contact type "0" opens the dialer pre-filled with the returned mobile
                    // number, which needs no call permission. Any other type opens
                    // ContactUsActivity with the returned url.
                    if ("0".equals(infoBean.getContact_type())) {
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
     * Opens the share board with four platforms and one custom "分享图片" button. A platform tap
     * shares the web card built from goods_share_url, its title, its description and the bundled
     * share_logo thumbnail.
     */
    public void share() {
        UMImage image = new UMImage(activity, R.mipmap.share_logo);
        UMWeb web = new UMWeb(goods_share_url);
        web.setTitle(goods_share_title);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(goods_share_desc);//描述
        new ShareAction(activity).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE).addButton("分享图片", "分享图片", "umeng_socialize_tp", "umeng_socialize_tp").setShareboardclickCallback(new ShareBoardlistener() {
            @Override
            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                // In this board a null share_media marks the custom button, so the else branch
                // matches on its keyword instead.
                if (share_media != null) {
                    if (share_media == SHARE_MEDIA.QQ) {
                        KLog.e(TAG, "点击QQ");
                        new ShareAction(activity).setPlatform(SHARE_MEDIA.QQ).withMedia(web).setCallback(umShareListener).share();
                    } else if (share_media == SHARE_MEDIA.QZONE) {
                        KLog.e(TAG, "点击QQ空间");
                        new ShareAction(activity).setPlatform(SHARE_MEDIA.QZONE).withMedia(web).setCallback(umShareListener).share();
                    } else if (share_media == SHARE_MEDIA.WEIXIN) {
                        KLog.e(TAG, "点击微信");
                        new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web).setCallback(umShareListener).share();
                    } else if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                        new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web).setCallback(umShareListener).share();
                    }
                } else {
                    KLog.e("点击分享图片");
                    if (snsPlatform.mKeyword.equals("分享图片")) {
                        //下载图片
                        map.clear();
                        // Requests the share image for this product. sid is sent under the
                        // collage_goods_id key and uid only when the user is logged in.
                        map.put("goods_id", goods_id);
                        map.put("collage_goods_id", sid);
                        map.put("type", "2");//秒杀分享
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
                                    // The payload is read as a plain string URL and kept in
                                    // sharephoto, which showShareDialog uses later. Non-1 codes
                                    // are silent.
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

    private void downLoadPhotoToGallery(String path) {
        //获取图片的方法
        OkHttpClient okHttpClient = new OkHttpClient();
        // Uses a fresh OkHttpClient. enqueue delivers its callbacks on a background thread, so
        // every tip and dialog below goes through runOnUiThread.
        final Request request = new Request.Builder().url(path).get().build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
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
                    //dir表示指定存放目录的文件夹
                    File appDir = new File(Environment.getExternalStorageDirectory(), "xblg");
                    // Saves into a "xblg" folder in external storage, creating it when missing,
                    // with a file named after the current time in milliseconds plus ".jpg".
                    if (!appDir.exists()) {
                        appDir.mkdirs();
                    }
                    //fileName表示目录下的文件名
                    String fileName = System.currentTimeMillis() + ".jpg";
                    File file = new File(appDir, fileName);
                    //得到数据里面的字节流
                    try (InputStream is = response.body().byteStream();
                         FileOutputStream fos = new FileOutputStream(file)) {
                        //将流写入文件
                        byte[] buf = new byte[1024 * 8];
                        // Copies the response body in 8 KB chunks until read returns -1 at the end
                        // of the stream.
                        int len;
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                        }
                        fos.flush();
                        fos.close();
                        is.close();
                        KLog.e("下载图片完成");
                        //把文件插入到系统图库
                        MediaStore.Images.Media.insertImage(activity.getContentResolver(), file.getAbsolutePath(), fileName, null);
                        // insertImage adds the saved file to the system image store under
                        // fileName. The scan broadcast that follows points at the whole folder.
                        KLog.e("插入图库完成");
                        // 最后通知图库更新
                        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + appDir)));
                        KLog.e("更新图库完成");
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // Runs for any successful HTTP status. The dialog shares sharephoto by URL, so
                    // it does not depend on the file written above.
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
     * Offers two targets, WEIXIN and WEIXIN_CIRCLE. Each closes the dialog and then shares the
     * network image, scaled down by Umeng's SCALE compression.
     */
    private void showShareDialog() {
        UMImage image2 = new UMImage(activity, sharephoto);//网络图片
        image2.compressStyle = UMImage.CompressStyle.SCALE;
        final ShareDialog shareDialog = new ShareDialog(activity);
        shareDialog.show();
        shareDialog.setOnCallbackLister(new ShareDialog.ClickListenerInterface() {
            @Override
            public void click(int id) {
                switch (id) {
                    case R.id.ll_wx:
                        KLog.e("分享图片到微信");
                        shareDialog.dismiss();
                        new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(image2).setCallback(umShareListener).share();
                        break;
                    case R.id.ll_qq:
                        KLog.e("分享图片到微信朋友圈");
                        shareDialog.dismiss();
                        new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(image2).setCallback(umShareListener).share();
                        break;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Without this cancel, a running countdown would still reach onFinish and start
        // GoodsDetailActivity after the user has left.
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Html.fromHtml calls getDrawable once per img tag and needs a Drawable immediately. An empty
     * HtmlDrawable is returned and filled in later when Glide delivers the bitmap.
     */
    class MyImageGetter implements Html.ImageGetter {

        @Override
        public Drawable getDrawable(String source) {
            final HtmlDrawable drawable = new HtmlDrawable();
            //图片地址此时为获取到源码里面的地址
            Glide.with(activity).load(source).asBitmap()
                    .placeholder(R.mipmap.zwt).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    /*获取屏幕的宽*/
                    int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
                    /*获取屏幕的高*/
                    int screenHeight = getWindowManager().getDefaultDisplay().getHeight();
                    // The bitmap is scaled to the screen width and the drawable's bounds set to
                    // its size. The text is then set again so the spans are measured anew;
                    // invalidate alone only redraws without changing the line height.
                    Bitmap zoom = zoom(resource, screenWidth, screenHeight);
                    drawable.bitmap = zoom;
                    bitmaps.add(zoom);
                    drawable.setBounds(0, 0, zoom.getWidth(), zoom.getHeight());
                    //刷新一下重新绘制
                    ym_service_detail_tv_description2.invalidate();
                    ym_service_detail_tv_description2.setText(ym_service_detail_tv_description2.getText());
                }
            });
            return drawable;
        }
    }

    /**
     * Share callbacks only log the platform on success and the message on failure; start and
     * cancel are ignored.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        //分享开始的回调
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        //分享成功的回调
        @Override
        public void onResult(SHARE_MEDIA platform) {
            KLog.d("plat", "platform" + platform);
        }

        //分享失败的回调
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (t != null) {
                KLog.d("throw", "throw:" + t.getMessage());
            }
        }

        //分享取消的回调
        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    /**
     * Forwards results to UMShareAPI, so that platform shares which report back through an
     * activity result reach umShareListener.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /** attention to this below ,must add this**/
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Binds one row per review. getItem returns null and getItemId returns 0, so rows read
     * directly from list; the list must not be null, since getCount calls size().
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
            // Rows are inflated once and reused through the tag; every field is rebound below, so
            // a recycled row shows no stale data.
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.item_collage_detail_comment, viewGroup, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.item_ym_service_comment_tv_nick.setText(list.get(position).getMember_name());
            Glide.with(activity)
                    .load(list.get(position).getUser_headimg())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new GlideCircleTransform(activity))
                    .into(holder.item_ym_service_comment_iv_img);
            holder.item_ym_service_comment_tv_sku_name.setText(list.get(position).getSku_name());
            holder.item_ym_service_comment_tv_content.setText(list.get(position).getContent());
            holder.item_ym_service_comment_tv_time.setText(list.get(position).getAddtime());
            // scores is parsed as a float, so "4.5" gives 4.5 stars.
            holder.item_ym_service_comment_rb.setStarRating(Float.parseFloat(list.get(position).getScores()));

            // With no merchant reply, both reply views are hidden and the text is cleared, which
            // stops a recycled row from showing an earlier reply.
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
            // Passes the grid's left plus right margin to the picture adapter; for example, 15 +
            // 15 gives 30 px.
            ServiceGoodsDetailCommentPicAdapter adapter = new ServiceGoodsDetailCommentPicAdapter(activity, imgs, vlp.leftMargin + vlp.rightMargin);
            holder.item_ym_service_comment_gv.setAdapter(adapter);
            holder.item_ym_service_comment_ll.setVisibility(View.VISIBLE);

            // A new listener is set on every bind, so the captured imgs always belong to the row
            // being shown. Its position parameter is the image index and hides the row position.
            holder.item_ym_service_comment_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    final Dialog dialog = new Dialog(activity, R.style.My_dialog2);
                    View v = LayoutInflater.from(activity).inflate(R.layout.dialog_comment_pic, null);
                    bigphotoimgs.clear();
                    // Rotates the list so it starts at the tapped image. With four images and a
                    // tap on index 2, the order is 2, 3, 0, 1, and the banner opens on the tapped
                    // picture.
                    for (int i = position; i < imgs.size(); i++) {
                        bigphotoimgs.add(imgs.get(i).getImg());
                    }
                    for (int i = 0; i < position; i++) {
                        bigphotoimgs.add(imgs.get(i).getImg());
                    }
                    Banner banner = (Banner) v.findViewById(R.id.dialog_comment_pic_banner);
                    //设置图片集合
                    banner.setImages(bigphotoimgs);
                    //设置图片加载器
                    banner.setImageLoader(new ImageLoader() {
                        @Override
                        public void displayImage(Context context, Object path, ImageView imageView) {
                            // CENTER_INSIDE shows the whole image without cropping, scaling it
                            // down only if it is larger than the view.
                            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                            Glide.with(activity).load(path).into(imageView);
                        }
                    });
                    //设置banner样式
                    banner.setBannerStyle(1);
                    //设置指示器位置（当banner模式中有指示器时）
                    banner.setIndicatorGravity(5);
                    //设置是否自动轮播（不设置则默认自动）
                    banner.isAutoPlay(false);
                    //banner设置方法全部调用完毕时最后调用
                    banner.start();
                    // Tapping any image in the viewer closes it.
                    banner.setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setContentView(v);
                    Window diaWindow = dialog.getWindow();
                    WindowManager.LayoutParams lp = diaWindow.getAttributes();
                    diaWindow.setGravity(Gravity.BOTTOM);
                    // The viewer fills the screen in both directions.
                    lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;    //宽度设置为屏幕
                    diaWindow.setAttributes(lp);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                }
            });
            return convertView;
        }

        /**
         * Caches the row's child views so that getView looks them up only when a row is first
         * inflated.
         */
        class ViewHolder {
            public final View rootView;
            public final ImageView item_ym_service_comment_iv_img;
            public final TextView item_ym_service_comment_tv_nick;
            public final StarBarView item_ym_service_comment_rb;
            public final TextView item_ym_service_comment_tv_time;
            public final TextView item_ym_service_comment_tv_content;
            public final MyGridView item_ym_service_comment_gv;
            public final TextView item_ym_service_comment_tv;
            public final TextView item_ym_service_comment_tv_reply;
            public final TextView item_ym_service_comment_tv_sku_name;
            public final LinearLayout item_ym_service_comment_ll;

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
