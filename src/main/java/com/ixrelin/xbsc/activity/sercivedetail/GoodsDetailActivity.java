/*
 * Shows one product's detail screen and runs its favourite, contact, share, cart and buy actions
 * through shared fields and POST requests. onCreate reads goods_id from the intent and calls
 * initView, which wires the views and starts getServiceDetail. That response fills the goods and
 * shop panes and stores the name, price, stock, share texts, shop id and spec groups that later
 * actions read. Each request method clears the single map field and refills it before posting, so
 * the map only holds the newest request's parameters. The buy and receive buttons open a bottom
 * spec dialog whose adapter callback records the chosen sku; its buttons check stock and then post
 * to the cart or buy-now service.
 */
package com.ixrelin.xbsc.activity.sercivedetail;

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
import com.ixrelin.xbsc.adapter.CollageGoodsPhotoDetailAdapter;
import com.ixrelin.xbsc.adapter.DialogLvAdapter1;
import com.ixrelin.xbsc.adapter.ServiceGoodsDetailCommentPicAdapter;
import com.ixrelin.xbsc.bean.ChartInfoData;
import com.ixrelin.xbsc.bean.GoodsAttrInfo;
import com.ixrelin.xbsc.bean.GoodsEvaluate;
import com.ixrelin.xbsc.bean.IsCollectData;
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
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 商品详情
 */
public class GoodsDetailActivity extends BaseActivity implements View.OnClickListener {
    private String TAG = "GoodsDetailActivity";
    /**
     * Holds this instance so anonymous listeners and callbacks can pass it as a Context or an
     * Activity.
     */
    private GoodsDetailActivity activity;
    private Toolbar toolbar;
    private TextView tv_goods_name;//商品名字
    private TextView tv_now_price;//现价
    private TextView tv_old_price;//原价
    private LinearLayout ll_price;
    private ImageView iv_kdc;
    private TextView tv_freight;//运费
    private TextView tv_shop_name;//店铺名字
    private TextView tv_shop_address;//店铺地址
    private TextView tv_shop_hospital;//店铺
    private TextView tv_contact_shop;//联系店家
    private TextView tv_photo_detail;//商品详情
    private View photo_view;//底部线
    private TextView tv_comment;//商品评论
    private View comment_view;
    private Banner advertisement_detail_banner;
    private ImageView iv_fx; //分享
    /**
     * Shows the user's peach deduction text inside ll_taozi5, and is only filled when that row is
     * shown.
     */
    private TextView tv_max_taozi;
    private ImageView iv_shop_logo;
    private LinearLayout ll_goods_limit;
    private LinearLayout ll_limit_vip;
    private LinearLayout ll_limit_number;
    private TextView tv_limit_vip;
    private TextView tv_limit_number;
    /**
     * Container for the rebate amount. It is visible only when parent_rebate is non-empty and
     * parses to a non-zero number; the integer part and the fractional part then go into the two
     * text views that follow.
     */
    private RelativeLayout ll_rake;
    private TextView tv_rake_money_int;
    private TextView tv_rake_money_double;
    private LinearLayout ll_taozi5;

    private MyApplication app;
    private String goods_id;
    /**
     * Parameter map reused by every request in this class. Each request method calls clear before
     * putting its own keys, so parameters never carry over from one request to the next.
     */
    private HashMap map;
    private SharedPreferencesUtil sp;
    private String adv_id;
    //详情
    private StarBarView sbv_star;
    /**
     * Screen width in pixels, read once in onCreate. initView uses it as the banner height, which
     * makes the banner square.
     */
    private int width;
    private TextView tv_have_buy_count;
    private TextView tv_advertisement_score;
    private LinearLayout ll_advertisement_add_car;
    private TextView tv_buy_now;
    private MyListView lv_collage_goods_comment;//商品评价列表
    private LinearLayout ll_comment;//商品评价
    private LinearLayout ll_detail;//图文详情
    private ScrollView sv_advertisement;
    private View ym_service_detail_v;
    /**
     * List of detail images, given a CollageGoodsPhotoDetailAdapter by configForGoods.
     */
    private MyListView ym_service_detail_lv_attr;
    /**
     * Shows the HTML description. MyImageGetter sets its text again each time an embedded image
     * finishes loading.
     */
    private TextView tvDesc2;
    private TabLayout ym_service_detail_tab;
    //tab底部线
    private View tab_line;
    private TextView tv_receive_taobi;
    /**
     * This field and the next three hold the name, price, id and picture from the detail response
     * and fill the header of the spec dialog. They stay null until getServiceDetail succeeds.
     */
    private String good_name;
    private String good_prices;
    private String good_no;
    private String picUrl;
    /**
     * Comment filter sent to the evaluate service. It is the selected tab position as text, so "0"
     * to "3" follow the labels for all, good, middle and bad reviews set in initView.
     */
    private String type = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        map = new HashMap();
        sp = new SharedPreferencesUtil(this);
        // Read before initView starts the detail request, because configForGoods checks it to
        // decide whether the peach row shows. A missing key counts as "0", which hides the row.
        if_seen_peach = sp.get("if_seen_peach", "0");
        app = (MyApplication) getApplication();
        goods_id = getIntent().getStringExtra("goods_id");
        activity = this;
        // The "0.00" pattern always prints two fraction digits after a separator, and the rebate
        // split in configForGoods depends on that. For example, 3 prints as "3.00".
        df = new DecimalFormat("0.00");
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        width = wm.getDefaultDisplay().getWidth();
        // initView also starts the detail request, so the toolbar set up below is ready before
        // that request's callback fills the screen.
        initView();

        toolbar(toolbar, "商品详情", R.mipmap.left, R.mipmap.shopcar);
    }

    /**
     * Set from the detail response. The shop page intent, the contact request and the cart and buy
     * requests all read it, so it is null until the detail has loaded.
     */
    private String shop_id;
    /**
     * This field and the next two are filled from the detail response and read by share to build
     * the web link card.
     */
    private String goods_share_title;
    private String goods_share_desc;
    private String goods_share_url;
    private ImageView iv_collage_collect;
    /**
     * Poster URL returned by the share-info service. It is downloaded to the gallery and then used
     * again as the image source in showShareDialog.
     */
    private String sharephoto;

    /**
     * Binds every view, makes the banner square, builds the four comment filter tabs and registers
     * the click handlers. The detail request starts last, so every view its response fills already
     * exists.
     */
    private void initView() {
        advertisement_detail_banner = findViewById(R.id.advertisement_detail_banner);
        toolbar = findViewById(R.id.toolbar);
        ll_rake = findViewById(R.id.ll_rake);
        tv_rake_money_int = findViewById(R.id.tv_rake_money_int);
        tv_rake_money_double = findViewById(R.id.tv_rake_money_double);
        tv_goods_name = findViewById(R.id.tv_goods_name);
        tv_now_price = findViewById(R.id.tv_now_price);
        ll_price = findViewById(R.id.ll_price);
        tv_old_price = findViewById(R.id.tv_old_price);
        tv_max_taozi = findViewById(R.id.tv_max_taozi);
        ll_taozi5 = findViewById(R.id.ll_taozi5);
        iv_fx = findViewById(R.id.iv_fx);
        sbv_star = findViewById(R.id.sbv_star);
        ll_goods_limit = findViewById(R.id.ll_goods_limit);
        ll_limit_vip = findViewById(R.id.ll_limit_vip);
        ll_limit_number = findViewById(R.id.ll_limit_number);
        tv_limit_vip = findViewById(R.id.tv_limit_vip);
        tv_limit_number = findViewById(R.id.tv_limit_number);
        tv_advertisement_score = findViewById(R.id.tv_advertisement_score);
        tv_have_buy_count = findViewById(R.id.tv_have_buy_count);
        iv_kdc = findViewById(R.id.iv_kdc);
        tv_freight = findViewById(R.id.tv_freight);
        iv_shop_logo = findViewById(R.id.iv_shop_logo);
        tv_shop_name = findViewById(R.id.tv_shop_name);
        tv_shop_address = findViewById(R.id.tv_shop_address);
        tv_shop_hospital = findViewById(R.id.tv_shop_hospital);
        tv_contact_shop = findViewById(R.id.tv_contact_shop);
        tv_photo_detail = findViewById(R.id.tv_photo_detail);
        photo_view = findViewById(R.id.photo_view);
        tv_comment = findViewById(R.id.tv_comment);
        comment_view = findViewById(R.id.comment_view);
        ym_service_detail_lv_attr = findViewById(R.id.ym_service_detail_lv_attr);
        tvDesc2 = findViewById(R.id.ym_service_detail_tv_description2);
        ll_detail = findViewById(R.id.ll_detail);
        ym_service_detail_tab = findViewById(R.id.ym_service_detail_tab);
        lv_collage_goods_comment = findViewById(R.id.lv_collage_goods_comment);
        ll_comment = findViewById(R.id.ll_comment);
        tab_line = findViewById(R.id.tab_line);
        sv_advertisement = findViewById(R.id.sv_advertisement);
        ym_service_detail_v = findViewById(R.id.ym_service_detail_v);
        iv_collage_collect = findViewById(R.id.iv_collage_collect);
        ll_advertisement_add_car = findViewById(R.id.ll_advertisement_add_car);
        tv_receive_taobi = findViewById(R.id.tv_receive_taobi);
        tv_buy_now = findViewById(R.id.tv_buy_now);
        // Sets the banner height to the screen width: on a 1080-pixel-wide screen the banner
        // becomes 1080 by 1080.
        ViewGroup.LayoutParams params = advertisement_detail_banner.getLayoutParams();
        params.height = width;
        advertisement_detail_banner.setLayoutParams(params);
        // Clears any tabs declared in the layout so exactly four custom tabs exist. That count
        // must match the four-entry arrays indexed by tab position here and in configForComment.
        ym_service_detail_tab.removeAllTabs();
        String[] commentType = {"全部评价", "好评", "中评", "差评"};
        for (int i = 0; i < 4; i++) {
            // Each tab's custom view holds a type label and a count view, item_tab_tv_count, which
            // configForComment fills later.
            View view = LayoutInflater.from(this).inflate(R.layout.item_tab_integral_goods_detail, null);
            TextView tvType = (TextView) view.findViewById(R.id.item_tab_tv_type);
            tvType.setText(commentType[i]);
            TabLayout.Tab tab = ym_service_detail_tab.newTab().setCustomView(view);
            ym_service_detail_tab.addTab(tab);
        }
        //TabLayout切换监听
        ym_service_detail_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                type = String.valueOf(tab.getPosition());
                //获取评论列表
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
        tv_receive_taobi.setOnClickListener(this);
        ll_advertisement_add_car.setOnClickListener(this);
        tv_buy_now.setOnClickListener(this);
        getServiceDetail();
    }

    /**
     * Size reported by the spec adapter callback. When no spec has been resolved, a non-zero value
     * means the goods has specs the user must choose first, while zero lets an order go ahead with
     * no sku.
     */
    private int datasize;
    /**
     * Each scaled description image is appended here by MyImageGetter.
     */
    private List<Bitmap> bitmaps = new ArrayList<>();
    /**
     * Image list for the full-screen comment viewer. It is cleared and rebuilt on every thumbnail
     * tap.
     */
    private List<String> bigphotoimgs = new ArrayList<>();
    /**
     * Spec groups from the detail response, handed to DialogLvAdapter1 when the spec dialog opens.
     */
    private List<ServiceDetail.InfoBean.GoodsNatureBean> goodsNatureBeen=new ArrayList<>();
    /**
     * Stock as text. It starts at "0", is replaced by the goods stock when the detail loads and by
     * the chosen sku's stock in the spec callback, and empty values become "0" again. The stock
     * checks use Integer.parseInt, so the value must be a whole number there: "5.0" would throw.
     */
    private String stock="0";
    /**
     * Stays null until the spec callback resolves a sku. The cart and buy requests send whatever
     * value it holds.
     */
    private String sku_id;
    /**
     * Last value from the spec callback. It is not reset when the dialog opens again, so an
     * earlier choice still counts on a later opening.
     */
    private GoodsAttrInfo.InfoBean goodsattrinfo;
    private DecimalFormat df;
    private String if_seen_peach="0";

    /**
     * Posts goods_id, plus uid when logged in, to the detail service and shows a loading dialog
     * until either callback runs. On code 1 it stores the fields that later actions read and fills
     * both panes. Any other code only closes the dialog, so the default values stay in place.
     */
    private void getServiceDetail() {
        map.clear();
        map.put("goods_id", goods_id);
        if (sp.isLogin()) {
            map.put("uid", sp.getUser().getUid());
        }

        /**
         * 建立请求，以及访问网络
         */
        final android.app.Dialog dialog = MyDialogUtils.createLoadingDialog(this, "正在加载...");

        OKHttp3Util.postAsyn("https://app.shop.example/ymapi/Public/yimei/?service=Beauty.ServiceDetail", map, new OKHttp3Util.ResultCallback() {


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

                    // The info payload is parsed as JSON into the detail bean. The nested goods
                    // and shop objects are then read without null checks, so the response must
                    // contain both.
                    ServiceDetail.InfoBean infoBean = GsonUtil.GsonToBean(response.getInfoData(), ServiceDetail.InfoBean.class);

                    String is_collect = infoBean.getIs_collect();
                    // Only "0" shows the not-collected icon. Any other value, including null,
                    // shows the collected icon, because "0".equals(null) is false.
                    if ("0".equals(is_collect)){
                        iv_collage_collect.setImageResource(R.mipmap.scang);
                    }else{
                        iv_collage_collect.setImageResource(R.mipmap.ysc);
                    }

                    goods_share_url=infoBean.getGoods_share_url();
                    goods_share_desc=infoBean.getGoods_share_desc();
                    goods_share_title=infoBean.getGoods_share_title();
                    picUrl=infoBean.getGoods_picture();
                    good_name= infoBean.getGoods_info().getGoods_name();
                    good_prices= infoBean.getGoods_info().getPrice();
                    good_no=infoBean.getGoods_info().getGoods_id();
                    goodsNatureBeen= infoBean.getGoods_nature();
                    shop_id = infoBean.getShop_info().getShop_id();
                    ServiceDetail.InfoBean.GoodsInfoBean goods_info = infoBean.getGoods_info();
                    // An empty stock becomes "0", so the later stock checks treat the goods as out
                    // of stock instead of failing to parse an empty string.
                    stock= goods_info.getStock();
                    if (TextUtils.isEmpty(stock)){
                        stock="0";
                    }
                    ServiceDetail.InfoBean.ShopInfoBean shop_info = infoBean.getShop_info();
                    configForGoods(goods_info);
                    configForShop(shop_info);
                }
            }
        });
    }

    /**
     * Fills the shop pane with address, name and logo. Glide loads the logo into the image view
     * asynchronously.
     */
    private void configForShop(ServiceDetail.InfoBean.ShopInfoBean shop_info) {
        tv_shop_address.setText(shop_info.getShop_address());
        tv_shop_name.setText(shop_info.getShop_name());
        Glide.with(this).load(shop_info.getShop_logo()).into(iv_shop_logo);
    }

    /**
     * Fills the goods pane: prices, rebate, purchase limits, freight, peach row, rating, image
     * banner, detail images and HTML description. Each load ends with the detail pane shown and
     * the comment pane hidden.
     */
    private void configForGoods(ServiceDetail.InfoBean.GoodsInfoBean goods_info) {
        tv_goods_name.setText(goods_info.getGoods_name());
        tv_now_price.setText(goods_info.getPrice());
        // setFlags replaces the whole flag set, so ANTI_ALIAS_FLAG is passed again along with the
        // strike-through flag.
        tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // The empty check runs first, so an empty string never reaches parseDouble. A value of
        // "0.00" parses to 0, and the rebate row is hidden.
        if (!TextUtils.isEmpty(goods_info.getParent_rebate())&&Double.parseDouble(goods_info.getParent_rebate())!=0) {
            ll_rake.setVisibility(View.VISIBLE);
            // The value is split at the locale's decimal separator so the two parts can be styled
            // apart. For example, 12.5 formats to "12.50", which gives "12" and ".50". The
            // separator stays with the fractional part.
            String format = df.format(Double.parseDouble(goods_info.getParent_rebate()));
            KLog.e("格式化以后的佣金"+format);
            // Because the "0.00" pattern always emits this separator, indexOf finds it and never
            // returns -1 in the two substring calls.
            char sep = df.getDecimalFormatSymbols().getDecimalSeparator();
            String s = format.substring(0, format.indexOf(sep));
            String s1 = format.substring(format.indexOf(sep));
            KLog.e("格式化以后的整数佣金"+s);
            KLog.e("格式化以后的小数佣金"+s1);
            tv_rake_money_int.setText(s);
            tv_rake_money_double.setText(s1);
        } else {
            ll_rake.setVisibility(View.GONE);
        }
        // The old price gets a leading space and the yen sign and is drawn struck through by the
        // paint flags set above.
        tv_old_price.setText(" ¥" + goods_info.getMarket_price());
        tv_have_buy_count.setText(goods_info.getSales() + "人购买");
        tv_advertisement_score.setText(goods_info.getStar() + "评分");
        // Both limit texts are always set, and the branches below only decide which of the two
        // rows is visible.
        tv_limit_vip.setText("仅限" + goods_info.getLimit_vip() + "购买");
        tv_limit_number.setText("限购" + goods_info.getLimit_num() + "件");
        //配置商品限制
        if (TextUtils.isEmpty(goods_info.getLimit_vip()) && "0".equals(goods_info.getLimit_num())) {
            ll_goods_limit.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(goods_info.getLimit_vip())) {
            ll_limit_vip.setVisibility(View.GONE);
            ll_limit_number.setVisibility(View.VISIBLE);
        } else if ("0".equals(goods_info.getLimit_num())) {
            ll_limit_vip.setVisibility(View.VISIBLE);
            ll_limit_number.setVisibility(View.GONE);
        } else {
            ll_limit_vip.setVisibility(View.VISIBLE);
            ll_limit_number.setVisibility(View.VISIBLE);
        }

        // Combines the delivery charge and the free-delivery threshold into one sentence. Both
        // values are shown as the server sends them.
        tv_freight.setText("运费：" + goods_info.getDelivery_money() + "元（订单满" + goods_info.getFree_delivery() + "元包邮）");

        // The stored flag "0" always hides the peach row. Any other flag shows the row only when
        // the user's peach amount is not "0".
        if ("0".equals(if_seen_peach)){
            ll_taozi5.setVisibility(View.GONE);
        }else{
            if (!"0".equals(goods_info.getUser_peach_num())) {
                ll_taozi5.setVisibility(View.VISIBLE);
                tv_max_taozi.setText("可抵现" + goods_info.getUser_peach_num());
            } else {
                ll_taozi5.setVisibility(View.GONE);
            }
        }
        // Float.parseFloat needs a numeric star value: null throws NullPointerException and other
        // text throws NumberFormatException.
        sbv_star.setStarRating(Float.parseFloat(goods_info.getStar()));

        //配置banner
        List<String> goods_img_list = goods_info.getGoods_img_list();
        /**
    * 设置图片集合
    */
        advertisement_detail_banner.setImages(goods_img_list);
        advertisement_detail_banner.setImageLoader(new GlideImageLoader("YmServiceDetailActivity"));
        advertisement_detail_banner.setBannerStyle(2);
        advertisement_detail_banner.setIndicatorGravity(6);
        advertisement_detail_banner.startAutoPlay();

        advertisement_detail_banner.start();
        // Banner taps are handled with an empty listener, so they have no effect.
        advertisement_detail_banner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });

        //配置商品具体数据

        List<String> goods_detail_img_list = goods_info.getGoods_detail_img_list();//图文详情
        // Resets the pane toggle to the detail side each time goods data loads, whatever the user
        // had open before.
        ll_detail.setVisibility(View.VISIBLE);
        ll_comment.setVisibility(View.GONE);
        ym_service_detail_lv_attr.setAdapter(new CollageGoodsPhotoDetailAdapter(activity, goods_detail_img_list));

        // An empty description hides the view. Otherwise Html.fromHtml builds the text, asks
        // MyImageGetter for each img tag's drawable, and uses no tag handler.
        if (TextUtils.isEmpty(goods_info.getDescription())){
            tvDesc2.setVisibility(View.GONE);
        }else{
            MyImageGetter imageGetter=new MyImageGetter();
            Spanned spanned = Html.fromHtml(goods_info.getDescription(), imageGetter, null);
            tvDesc2.setText(spanned);
        }
    }

    /**
     * Posts goods_id, the current type filter and uid when logged in to the evaluate service, then
     * hands the parsed result to configForComment. It runs on every tab change and each time the
     * comment pane opens.
     */
    private void getCommentList() {
        /**
         * 取得请求
         */
        map.clear();
        map.put("goods_id", goods_id);
        map.put("type", type);
        if (sp.isLogin()) {
            map.put("uid", sp.getUser().getUid());
        }
        /**
         * 建立请求，以及访问网络
         */
        final android.app.Dialog dialog = MyDialogUtils.createLoadingDialog(this, "正在加载...");

        OKHttp3Util.postAsyn("https://app.shop.example/ymapi/Public/yimei/?service=Beauty.ServiceEvaluate", map, new OKHttp3Util.ResultCallback() {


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

    private void configForComment(GoodsEvaluate.InfoBean infoBean) {
        // The counts are ordered to match the tab labels, so a response with 10 total, 7 good, 2
        // middle and 1 bad reviews writes 10, 7, 2 and 1 into tabs 0 to 3.
        String[] count = {infoBean.getEvaluate_num(), infoBean.getHao_num(), infoBean.getZhong_num(), infoBean.getCha_num()};
        for (int i = 0; i < ym_service_detail_tab.getTabCount(); i++) {
            TabLayout.Tab tabAt = ym_service_detail_tab.getTabAt(i);
            TextView tvCount = (TextView) tabAt.getCustomView().findViewById(R.id.item_tab_tv_count);
            tvCount.setText(count[i]);
        }
        // A new adapter replaces the list contents on every load. getList must not be null,
        // because the adapter's getCount calls size on it.
        lv_collage_goods_comment.setAdapter(new CollageDetailCommentAdapter(infoBean.getList()));
    }


    /**
     * ToolBar覆写返回事件
     */
    @Override
    public void ToolBarLeftListener() {
        super.ToolBarLeftListener();
        finish();
    }

    /**
     * The cart icon sends logged-out users to login; otherwise it opens MainActivity with the flag
     * "YmServiceDetail".
     */
    @Override
    public void ToolBarRightListener() {
        super.ToolBarRightListener();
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
     * Dispatches taps on the registered views. Every action that needs an account first checks
     * sp.isLogin and sends logged-out users to LoginActivity.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_shop_hospital: {//进店看看
                Intent intent = new Intent(activity, ShopDetailActivity.class);
                intent.putExtra("shop_id", shop_id);
                startActivity(intent);
                break;
            }
            case R.id.tv_contact_shop://联系店家
                if (!sp.isLogin()) {
                    showTips("您还未登录！");
                    startActivity(new Intent(activity, LoginActivity.class));
                } else {
                    getChartInfo();
                }

                break;
            // Shows the detail pane and highlights its header, and hides the comment pane and its
            // underline.
            case R.id.tv_photo_detail: {
                tv_photo_detail.setTextColor(getResources().getColor(R.color.xbsc2));
                photo_view.setVisibility(View.VISIBLE);
                ll_detail.setVisibility(View.VISIBLE);
                tv_comment.setTextColor(Color.parseColor("#555555"));
                comment_view.setVisibility(View.GONE);
                ll_comment.setVisibility(View.GONE);
                break;
            }
            // Shows the comment pane and reloads the list with the current type, so switching back
            // always fetches fresh reviews.
            case R.id.tv_comment: {//tab
                tv_photo_detail.setTextColor(Color.parseColor("#555555"));
                photo_view.setVisibility(View.GONE);
                ll_detail.setVisibility(View.GONE);
                tv_comment.setTextColor(getResources().getColor(R.color.xbsc2));
                comment_view.setVisibility(View.VISIBLE);
                ll_comment.setVisibility(View.VISIBLE);
                getCommentList();
                break;
            }
            case R.id.iv_fx: //分享
                share();
                break;
            // This view toggles the favourite state through postMyFavorite.
            case R.id.ll_advertisement_add_car: //收藏
                if (!sp.isLogin()) {
                    showTips("您还未登录！");
                    startActivity(new Intent(activity, LoginActivity.class));
                } else {
                    postMyFavorite();
                }

                break;
            // Both this entry and buy-now open the same spec dialog. The tapped view stays
            // disabled until the dialog's dismiss listener enables both again, so repeated taps
            // cannot stack dialogs.
            case R.id.tv_receive_taobi: //收桃币
                if (!sp.isLogin()) {
                    showTips("您还未登录！");
                    startActivity(new Intent(activity, LoginActivity.class));
                } else {
                    showSelectStyleDialog();
                    tv_receive_taobi.setEnabled(false);
                }
                break;
            case R.id.tv_buy_now:
                if (!sp.isLogin()) {
                    showTips("您还未登录！");
                    startActivity(new Intent(activity, LoginActivity.class));
                } else {
                    showSelectStyleDialog();
                    tv_buy_now.setEnabled(false);
                }

                break;
            default:
                break;
        }
    }

    /**
     * Posts uid, type "0" and the goods id as fav_id to the favourite service. On code 1 the
     * returned is_collect value sets the icon, so the server decides the new state. The server
     * message is shown whether or not the call succeeds.
     */
    private void postMyFavorite() {

        map.clear();

        map.put("uid", sp.getUser().getUid());
        map.put("type", "0");
        map.put("fav_id", goods_id);
        final Dialog dialog = MyDialogUtils.createLoadingDialog(this, "正在加载...");
        OKHttp3Util.postAsyn("https://app.shop.example/ymapi/Public/yimei/?service=Member.PostMyFavorite", map, new OKHttp3Util.ResultCallback() {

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
     * Builds the bottom spec dialog: a header with picture, name, price and number; a spec list
     * whose callback updates the header and button state; a quantity stepper; and add-to-cart and
     * buy buttons that check stock before posting.
     */
    private void showSelectStyleDialog() {
        final Dialog dialog = new Dialog(this, R.style.My_dialog);
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_detail_layout, null);
        final Button btnOk = (Button) v.findViewById(R.id.dialog_btn_ok);
        final Button btnBuy = (Button) v.findViewById(R.id.dialog_btn_buy);
        TextView tvDismiss = (TextView) v.findViewById(R.id.dialog_tv_dismiss);
        ImageView mIvImg = (ImageView) v.findViewById(R.id.dialog_iv_img);
        TextView mTvTitle = (TextView) v.findViewById(R.id.dialog_tv_title);
        TextView mTvPrice = (TextView) v.findViewById(R.id.dialog_tv_price);
        final TextView mTvGoodsNum = (TextView) v.findViewById(R.id.dialog_tv_goods_num);
        final MyListView lv = (MyListView) v.findViewById(R.id.dialog_lv);
        final TextView tvMinus = (TextView) v.findViewById(R.id.tv_minus);
        final TextView tvNum = (TextView) v.findViewById(R.id.tv_num);
        final TextView tvPlus = (TextView) v.findViewById(R.id.tv_plus);

        mTvTitle.setText(good_name);
        mTvPrice.setText(good_prices);
        mTvGoodsNum.setText("商品编号："+good_no);
        Glide.with(this).load(picUrl).placeholder(R.mipmap.zwt).into(mIvImg);
        // The adapter gets the spec groups and the goods id and reports each resolved choice
        // through the listener registered next.
        final DialogLvAdapter1 dialogLvAdapter = new DialogLvAdapter1(activity, goodsNatureBeen, goods_id);
        lv.setAdapter(dialogLvAdapter);
        // goodsattrinfo and datasize are stored even when the result is null. Only a non-null
        // result updates sku_id, stock, price, picture and buttons. Stock is tested before price:
        // a sku with stock "" becomes "0" and is greyed out with the stock message, even if its
        // price is also 0.
        dialogLvAdapter.setOnGoodsAttrInfoListener(new DialogLvAdapter1.GoodsAttrInfoListener() {
                                                     @Override
                                                     public void getGoodsAttrInfo(GoodsAttrInfo.InfoBean goodsAttrInfo, int dataSize, int mapSize) {
                                                         goodsattrinfo=goodsAttrInfo;
                                                         datasize=dataSize;
                                                         if (goodsAttrInfo != null) {
                                                             String goods_id = goodsAttrInfo.getGoods_id();
                                                             String picture = goodsAttrInfo.getPicture();
                                                             sku_id = goodsAttrInfo.getSku_id();
                                                             goodsAttrInfo.getSku_name();
                                                             stock = goodsAttrInfo.getStock();
                                                             if (TextUtils.isEmpty(stock)){
                                                                 stock="0";
                                                             }
                                                             String price = goodsAttrInfo.getPrice();
                                                             mTvGoodsNum.setText("商品编号："+ goods_id);
                                                             mTvPrice.setText(price);
                                                             Glide.with(activity).load(picture).placeholder(R.mipmap.zwt).into(mIvImg);
                                                             if (Double.parseDouble(stock)==0){
                                                                 showTips("库存为0,不能购买");
                                                                 btnOk.setBackgroundColor(Color.parseColor("#999999"));
                                                                 btnBuy.setBackgroundColor(Color.parseColor("#999999"));
                                                                 btnOk.setClickable(false);
                                                                 btnBuy.setClickable(false);
                                                             }else if (Double.parseDouble(price)==0){
                                                                 showTips("价格为0,不能购买");
                                                                 btnOk.setBackgroundColor(Color.parseColor("#999999"));
                                                                 btnBuy.setBackgroundColor(Color.parseColor("#999999"));
                                                                 btnOk.setClickable(false);
                                                                 btnBuy.setClickable(false);
                                                             }else{
                                                                 btnOk.setBackgroundColor(Color.parseColor("#fabd00"));
                                                                 btnBuy.setBackgroundColor(Color.parseColor("#ea3323"));
                                                                 btnOk.setClickable(true);
                                                                 btnBuy.setClickable(true);
                                                             }
                                                         }
                                                     }
                                                 }
        );

        // The stepper never goes below 1. Starting at 2, one tap shows 1; the next tap leaves it
        // at 1 and makes this button unclickable until plus is tapped.
        tvMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String num = tvNum.getText().toString();
                if (!TextUtils.isEmpty(num) && num != null) {
                    int count = Integer.parseInt(num);

                    if (count == 1) {
                        tvMinus.setClickable(false);
                    } else {
                        tvMinus.setClickable(true);
                        count--;
                    }
                    tvNum.setText(String.valueOf(count));
                }

            }
        });
        // Plus first makes minus clickable again and has no upper bound. The stock limit is only
        // checked when an order is submitted.
        tvPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvMinus.setClickable(true);
                String num = tvNum.getText().toString();
                if (!TextUtils.isEmpty(num) && num != null) {
                    int count = Integer.parseInt(num);
                    count++;
                    tvNum.setText(String.valueOf(count));
                }

            }
        });

        // The add-to-cart path: a resolved spec proceeds; no spec with datasize non-zero asks the
        // user to choose one; no spec with datasize zero proceeds without a sku. A logged-out user
        // gets no response, because the dialog only opens for logged-in users.
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!sp.isLogin()) {
                } else {
                    String num = tvNum.getText().toString();
                    if (goodsattrinfo!=null) {
                        judgeStockAndAddCart(num, dialog);
                    }else{
                        if (datasize!=0){
                            showTips("请选择规格");
                        }else{
                            judgeStockAndAddCart(num, dialog);
                        }
                    }
                }
            }

        });

        // Same choice as the cart button, but it leads to judgeStockAndBuyNow.
        btnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!sp.isLogin()) {
                } else {
                    String num = tvNum.getText().toString();
                    if (goodsattrinfo!=null) {
                        judgeStockAndBuyNow(num, dialog);
                    }else{
                        if (datasize!=0){
                            showTips("请选择规格");
                        }else{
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

        // Turns the dialog into a bottom sheet that is as wide as the screen and 70% of its
        // height: on a 1920-pixel-high display, lp.height becomes 1344.
        dialog.setContentView(v);
        Window diaWindow = dialog.getWindow();
        diaWindow.setGravity(Gravity.BOTTOM);
        diaWindow.setWindowAnimations(R.style.dialog_anim);
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams lp = diaWindow.getAttributes(); //获取对话框当前的参数值
        lp.height = (int) (d.getHeight() * 0.7); //高度设置为屏幕的0.7
        lp.width = d.getWidth(); //宽度设置为屏幕宽度

        diaWindow.setAttributes(lp);

        // Touching outside cancels the dialog. Cancelling also dismisses it, so the dismiss
        // listener below still runs.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // Enables both launch buttons whichever one opened the dialog, undoing the
        // setEnabled(false) done in onClick.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                tv_receive_taobi.setEnabled(true);
                tv_buy_now.setEnabled(true);
            }
        });

    }

    /**
     * Compares the requested count with stock. With stock "3", a request for 5 shows the shortage
     * message and a request for 2 calls PostBuyNow with 2. The spec dialog stays open until the
     * order succeeds.
     */
    private void judgeStockAndBuyNow(String num, Dialog dialog) {
        if (!TextUtils.isEmpty(num) && num != null) {
            int count = Integer.parseInt(num);
            if (count > Integer.parseInt(stock)) {
                showTips("库存不足！");
            } else {
                PostBuyNow( Integer.parseInt(num),dialog);
            }

        }
    }

    /**
     * Posts user, shop, goods, the integer quantity and sku to the buy-now service. On code 1 the
     * parsed order data goes to AffirmOrderActivity, and only then does the spec dialog close. On
     * failure the dialog stays open and the server message is shown.
     */
    private void PostBuyNow(int goods_num,Dialog dialog1) {
        map.clear();
        map.put("user_id",sp.getUser().getUid());
        map.put("shop_id",shop_id);
        map.put("goods_id",goods_id);
        map.put("goods_num",goods_num);
        map.put("sku_id", sku_id);
        /**
         * 建立请求，以及访问网络
         */
        final Dialog dialog = MyDialogUtils.createLoadingDialog(this, "正在加载...");
        OKHttp3Util.postAsyn("https://app.shop.example/ymapi/Public/yimei/?service=Integral.PostBuyNow", map, new OKHttp3Util.ResultCallback() {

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
                    Intent intent = new Intent(activity, AffirmOrderActivity.class);
                    intent.putExtra("tag", "YmServiceDetail");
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
     * Same stock comparison as the buy path. On success the spec dialog closes right after the
     * cart request is posted, without waiting for the reply.
     */
    private void judgeStockAndAddCart(String num, Dialog dialog) {

        if (!TextUtils.isEmpty(num) && num != null) {
            int count = Integer.parseInt(num);
            if (count > Integer.parseInt(stock)) {
                showTips("库存不足！");
            } else {
                PostAddCart(num);
                dialog.dismiss();
            }

        }
    }

    /**
     * Posts the quantity as the original text, with sku, user and shop, to the cart service. Every
     * response sets the application's refresh flag to 1 and shows the server message, whatever the
     * code.
     */
    private void PostAddCart(String num) {
        map.clear();
        map.put("goods_id", goods_id);
        map.put("goods_num", num);
        map.put("sku_id", sku_id);
        map.put("user_id", sp.getUser().getUid());
        map.put("shop_id", shop_id);

        /**
         * 建立请求，以及访问网络
         */
        final Dialog dialog = MyDialogUtils.createLoadingDialog(this, "正在加载...");
        OKHttp3Util.postAsyn("https://app.shop.example/ymapi/Public/yimei/?service=Integral.PostAddCart", map, new OKHttp3Util.ResultCallback() {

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
     * Posts shop_id and uid to the chat-info service and, on code 1, chooses a contact route from
     * the returned contact type.
     */
    private void getChartInfo() {
        map.clear();
        map.put("shop_id", shop_id);
        map.put("uid", sp.getUser().getUid());
        /**
         * 建立请求，以及访问网络
         */
        final Dialog dialog = MyDialogUtils.createLoadingDialog(activity, "正在加载...");
        OKHttp3Util.postAsyn("https://app.shop.example/ymapi/Public/yimei/?service=Chart.ChartInfo", map, new OKHttp3Util.ResultCallback() {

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
                    // Type "0" opens the dialer with the shop's number filled in. ACTION_DIAL does
                    // not place the call itself. Any other type opens ContactUsActivity with the
                    // returned URL.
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
     * Opens the share board with four platforms and one custom image entry. A platform entry
     * shares a web card built from the stored share texts. The custom entry fetches a poster URL,
     * saves the image to the gallery and then offers it through showShareDialog.
     */
    private void share() {
        UMImage image = new UMImage(activity, R.mipmap.share_logo);
        UMWeb web = new UMWeb(goods_share_url);
        web.setTitle(goods_share_title);
        web.setThumb(image);
        web.setDescription(goods_share_desc);
        new ShareAction(activity).setDisplayList(
                SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.QQ,
                SHARE_MEDIA.QZONE)
                .addButton("分享图片", "分享图片", "umeng_socialize_tp", "umeng_socialize_tp")
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // share_media is null for the custom entry, so the else branch handles the
                        // image path. Each platform entry sends the same web card through
                        // umShareListener.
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
                                new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web)
                                        .setCallback(umShareListener).share();
                            }
                        } else {//点击分享图片

                            KLog.e("点击分享图片");
                            // Only the custom entry with the matching keyword starts the poster
                            // request. Any other custom entry does nothing.
                            if (snsPlatform.mKeyword.equals("分享图片")) {
                                map.clear();

                                map.put("goods_id", goods_id);
                                if (sp.isLogin()) {
                                    map.put("uid", sp.getUser().getUid());
                                }
                                final Dialog dialog = MyDialogUtils.createLoadingDialog(activity, "正在加载...");

                                OKHttp3Util.postAsyn("https://app.shop.example/ymapi/Public/yimei/?service=Other.ShareGoodInfo", map, new OKHttp3Util.ResultCallback() {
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
                                            String infoData = response.getInfoData();
                                            // The info payload is a JSON string that holds the
                                            // poster URL. It is kept in sharephoto so
                                            // showShareDialog can use it after the download.
                                            sharephoto = GsonUtil.GsonToBean(infoData, String.class);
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
     * Downloads the image at path with a plain GET on a new OkHttpClient, writes it under the
     * "xblg" folder of external storage, registers it with the gallery and then opens the share
     * dialog. Request.Builder.url throws for text that is not an http or https URL.
     */
    private void downLoadPhotoToGallery(String path) {

        OkHttpClient okHttpClient = new OkHttpClient();
        final Request request = new Request.Builder()
                .url(path)
                .get()//默认就是GET请求，可以不写
                .build();
        Call call = okHttpClient.newCall(request);
        // OkHttp runs these callbacks on a background thread, so every UI step below is posted
        // through runOnUiThread.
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
                    // The folder is created on first use. mkdirs also creates any missing parent
                    // folders.
                    File appDir = new File(Environment.getExternalStorageDirectory(), "xblg");
                    if (!appDir.exists()) {
                        appDir.mkdirs();
                    }
                    // A millisecond timestamp names each file, so repeated shares write new files
                    // instead of overwriting one.
                    String fileName = System.currentTimeMillis() + ".jpg";
                    File file = new File(appDir, fileName);
                    //把得到的服务器端图片流在写入指定文件
                    try (InputStream is = response.body().byteStream();
                         FileOutputStream fos = new FileOutputStream(file)) {
                        // Copies the body in 8192-byte chunks until read returns -1 at end of
                        // stream.
                        byte[] buf = new byte[8192];
                        int len;
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                        }
                        fos.flush();
                        fos.close();
                        is.close();

                        KLog.e("下载图片完成");
                        //保存图片到图库
                        MediaStore.Images.Media.insertImage(activity.getContentResolver(), file.getAbsolutePath(), fileName, null);
                        KLog.e("插入图库完成");
                        //通知图库更新
                        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + appDir)));
                        KLog.e("更新图库完成");
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The share dialog opens whenever the HTTP response succeeded, even if writing
                    // the file threw, because the catch blocks above only print the stack trace.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showShareDialog();
                        }
                    });
                } else {
                    // A non-2xx response shows the download failure message and opens no dialog.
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
     * Builds a UMImage from the poster URL with SCALE compression and opens the custom share
     * dialog. Each handled entry closes the dialog before starting the share action with
     * umShareListener; any other id is ignored.
     */
    private void showShareDialog() {
        UMImage image2 = new UMImage(activity, sharephoto);
        image2.compressStyle = UMImage.CompressStyle.SCALE;
        ShareDialog shareDialog = new ShareDialog(activity);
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
     * Shared share callback that only logs results and error messages. Start and cancel events are
     * ignored.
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

    // 富文本中的图片异步加载，加载完成后按屏幕宽度缩放并刷新文本
    class MyImageGetter implements Html.ImageGetter{

        /**
         * Returns a blank HtmlDrawable at once so Html.fromHtml can place it in the span, then
         * fills it when Glide has loaded the bitmap. The zoom placeholder is shown while loading.
         */
        @Override
        public Drawable getDrawable(String source) {
            KLog.e(TAG,"source------>"+source);
            HtmlDrawable drawable = new HtmlDrawable();

            Glide.with(activity)
                    .load(source)
                    .asBitmap()
                    .placeholder(R.mipmap.zwt)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            int width = getWindowManager().getDefaultDisplay().getWidth();
                            int height = getWindowManager().getDefaultDisplay().getHeight();
                            // Scales the loaded image to the screen width. zoom keeps the aspect
                            // ratio, so the height passed in does not limit the result.
                            Bitmap zoom = zoom(resource, width, height);
                            drawable.bitmap = zoom;
                            bitmaps.add(zoom);
                            // The bounds must be set from the scaled bitmap, because the drawable
                            // was returned without any size.
                            drawable.setBounds(0, 0, zoom.getWidth(), zoom.getHeight());
                            tvDesc2.invalidate();
                            // Setting the same Spanned text again makes the TextView lay out the
                            // text with the new bounds. It does not run Html.fromHtml again, so
                            // getDrawable is not called in a loop.
                            tvDesc2.setText(tvDesc2.getText());
                        }
                    });
            return drawable;
        }
    }
        /**
         * Scales both axes by the width ratio, so the aspect ratio stays the same. For example, a
         * 540x300 bitmap with w=1080 gives a scale of 2.0 and a 1080x600 result.
         */
        private Bitmap zoom(Bitmap resource, int w, int h) {
            int width = resource.getWidth();
            int height = resource.getHeight();
            int newWidth = w;
            int newHeight = h;
            float scaleWidth = ((float) newWidth) / width;
            float scaleHeight = ((float) newHeight) / height;
            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleWidth);//保持宽度
            Bitmap newbm = Bitmap.createBitmap(resource, 0, 0, width, height, matrix, true);
            return newbm;
        }

    /**
     * Lists reviews for the comment pane. Each row shows the reviewer, sku, text, time, stars, an
     * optional shop reply and a thumbnail grid; tapping a thumbnail opens a full-screen image
     * viewer.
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
            // Returns null here, and getItemId returns 0, because rows are always read straight
            // from list by position.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int i, View convertView, final ViewGroup viewGroup) {
            // Rows reuse convertView and keep a ViewHolder in its tag, so findViewById runs only
            // when a row is first inflated.
            final ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.item_collage_detail_comment, viewGroup, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.item_ym_service_comment_tv_nick.setText(list.get(i).getMember_name());
            Glide.with(activity).load(list.get(i).getUser_headimg())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new GlideCircleTransform(activity))
                    .into(holder.item_ym_service_comment_iv_img);

            holder.item_ym_service_comment_tv_sku_name.setText(list.get(i).getSku_name());

            holder.item_ym_service_comment_tv_content.setText(list.get(i).getContent());
            holder.item_ym_service_comment_tv_time.setText(list.get(i).getAddtime());
            // parseFloat needs each review's score to be numeric text.
            holder.item_ym_service_comment_rb.setStarRating(Float.parseFloat(list.get(i).getScores()));
            // The reply text is also cleared when there is no reply, so a recycled row never keeps
            // the previous review's reply.
            if (TextUtils.isEmpty(list.get(i).getExplain_first())){
                holder.item_ym_service_comment_tv.setVisibility(View.GONE);
                holder.item_ym_service_comment_tv_reply.setVisibility(View.GONE);
                holder.item_ym_service_comment_tv_reply.setText("");
            }else{
                holder.item_ym_service_comment_tv.setVisibility(View.VISIBLE);
                holder.item_ym_service_comment_tv_reply.setVisibility(View.VISIBLE);
                holder.item_ym_service_comment_tv_reply.setText(list.get(i).getExplain_first());
            }
            final List<GoodsEvaluate.InfoBean.ListBean.ImageBean> imgs = list.get(i).getImage();
            //动态确定gridview的控件大小
            ViewGroup.MarginLayoutParams vlp = (ViewGroup.MarginLayoutParams) holder.item_ym_service_comment_gv.getLayoutParams();
            //获取gridview的间距
            ServiceGoodsDetailCommentPicAdapter adapter = new ServiceGoodsDetailCommentPicAdapter(activity, imgs, vlp.leftMargin + vlp.rightMargin);
            holder.item_ym_service_comment_gv.setAdapter(adapter);

            holder.item_ym_service_comment_ll.setVisibility(View.VISIBLE);
            holder.item_ym_service_comment_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view1, int position, long l) {
                            final android.app.Dialog dialog = new android.app.Dialog(activity, R.style.My_dialog2);
                    View v = LayoutInflater.from(activity).inflate(R.layout.dialog_comment_pic, null);
                    bigphotoimgs.clear();
                    // Rotates the list so the tapped image comes first: with images a, b, c, d and
                    // position 2, the viewer gets c, d, a, b.
                    for (int j = position; j < imgs.size(); j++) {
                        bigphotoimgs.add(imgs.get(j).getImg());
                    }
                    for (int j = 0; j < position; j++) {
                        bigphotoimgs.add(imgs.get(j).getImg());
                    }
                    Banner banner = (Banner) v.findViewById(R.id.dialog_comment_pic_banner);
                    banner.setImages(bigphotoimgs);
                    banner.setImageLoader(new ImageLoader() {
                        @Override
                        public void displayImage(Context context, Object path, ImageView imageView) {

                            // CENTER_INSIDE fits the whole picture inside the page without
                            // cropping.
                            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                            Glide.with(activity).load( path).
                                    into(imageView);
                        }
                    });
                    banner.setBannerStyle(1);
                    banner.setIndicatorGravity(5);
                    // Autoplay is off so the viewer stays on the image the user chose.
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



                    // The viewer dialog fills the screen in both directions, and touching outside
                    // it cancels it.
                    Window diaWindow = dialog.getWindow();
                    WindowManager.LayoutParams lp = diaWindow.getAttributes(); //获取对话框当前的参数值
                    diaWindow.setGravity(Gravity.BOTTOM);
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
         * Holds one row's child views, looked up once when the row is inflated.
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
