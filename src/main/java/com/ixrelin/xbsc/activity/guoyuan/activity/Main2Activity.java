/*
 * Runs the main orchard screen: a full-screen scene with fifteen land frames in a staggered
 * three-row grid, equipment icons, a tool bar and a large set of dialogs opened from it. Home data
 * comes from getMain, is parsed into MainBean and spread by setMainData into per-plot fields
 * (isAssartN, landIdN, countN), equipment flags, storeBean, userNo, storeId and gardenId, which
 * the later handlers read. A tap on a plot goes from onTouch to the GestureDetector, then
 * GISGestureListener, imageSelect and imgSelect, which acts on the tool held in LandAction and
 * opens the matching dialog; a successful server reply usually calls getMain again to redraw.
 * Requests that need a session read the saved token and are skipped while it still holds the
 * sentinel "111"; reply code 1 means success, and code 3 sends the user to LoginActivity. The list
 * dialogs share one paging scheme: page 1 builds a fresh adapter over the returned list, and later
 * pages append to that same list and notify its adapter.
 */
package com.ixrelin.xbsc.activity.guoyuan.activity;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import butterknife.Bind;
import butterknife.ButterKnife;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixrelin.xbsc.MyApplication;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.guoyuan.adapter.BoZhongJiLuAdapter;
import com.ixrelin.xbsc.activity.guoyuan.adapter.CaiZhaiJiLuAdapter;
import com.ixrelin.xbsc.activity.guoyuan.adapter.ChuShouJiLuAdapter;
import com.ixrelin.xbsc.activity.guoyuan.adapter.GeRenZhongXinAdapter;
import com.ixrelin.xbsc.activity.guoyuan.adapter.GouMaiJiLuAdapter;
import com.ixrelin.xbsc.activity.guoyuan.adapter.KaiKenJiLuAdapter;
import com.ixrelin.xbsc.activity.guoyuan.adapter.NewsListAdapter;
import com.ixrelin.xbsc.activity.guoyuan.adapter.ShengZhangJiLuAdapter;
import com.ixrelin.xbsc.activity.guoyuan.adapter.ShiFeiJiLuAdapter;
import com.ixrelin.xbsc.activity.guoyuan.adapter.ShouYiJiLuAdapter;
import com.ixrelin.xbsc.activity.guoyuan.adapter.TouTaoAdapter;
import com.ixrelin.xbsc.activity.guoyuan.adapter.TouTaoJiLuAdapter;
import com.ixrelin.xbsc.activity.guoyuan.adapter.WeiTuoChuShouJiLuAdapter;
import com.ixrelin.xbsc.activity.guoyuan.adapter.WoDeHaoYouAdapter;
import com.ixrelin.xbsc.activity.guoyuan.adapter.ZhanNeiXinAdapter;
import com.ixrelin.xbsc.activity.guoyuan.adapter.ZhongZiZhuanPanTaoJiLuAdapter;
import com.ixrelin.xbsc.activity.guoyuan.adapter.ZhuangBeiJiLuAdapter;
import com.ixrelin.xbsc.activity.guoyuan.bean.AddFeedbackViewBean;
import com.ixrelin.xbsc.activity.guoyuan.bean.BuyPeachRecordBean;
import com.ixrelin.xbsc.activity.guoyuan.bean.BuyTransactionCode;
import com.ixrelin.xbsc.activity.guoyuan.bean.BuyTransactionCodeBean;
import com.ixrelin.xbsc.activity.guoyuan.bean.CaiMiFriendsBean;
import com.ixrelin.xbsc.activity.guoyuan.bean.ConvertRateBean;
import com.ixrelin.xbsc.activity.guoyuan.bean.DefaultBean;
import com.ixrelin.xbsc.activity.guoyuan.bean.DelegateTransactionRecordBean;
import com.ixrelin.xbsc.activity.guoyuan.bean.EquipmentRewardRecordBean;
import com.ixrelin.xbsc.activity.guoyuan.bean.FeedbackListBean;
import com.ixrelin.xbsc.activity.guoyuan.bean.GetFriendsBean;
import com.ixrelin.xbsc.activity.guoyuan.bean.GrowRecord;
import com.ixrelin.xbsc.activity.guoyuan.bean.GrowRecordListBean;
import com.ixrelin.xbsc.activity.guoyuan.bean.KaiKenBean;
import com.ixrelin.xbsc.activity.guoyuan.bean.MainBean;
import com.ixrelin.xbsc.activity.guoyuan.bean.ManureRecordBean;
import com.ixrelin.xbsc.activity.guoyuan.bean.NewsDetailsBean;
import com.ixrelin.xbsc.activity.guoyuan.bean.NewsListBean;
import com.ixrelin.xbsc.activity.guoyuan.bean.PlantAndPickRecordBean;
import com.ixrelin.xbsc.activity.guoyuan.bean.RecommendViewBean;
import com.ixrelin.xbsc.activity.guoyuan.bean.SeedConvertRecordBean;
import com.ixrelin.xbsc.activity.guoyuan.bean.SellPeachRecordBean;
import com.ixrelin.xbsc.activity.guoyuan.bean.TouTaoBean;
import com.ixrelin.xbsc.activity.guoyuan.bean.UserInfoBean;
import com.ixrelin.xbsc.activity.guoyuan.bean.ZhongZhiBean;
import com.ixrelin.xbsc.activity.guoyuan.bean.ZhuangBeiBean;
import com.ixrelin.xbsc.activity.guoyuan.bean.ZnxImageBean;
import com.ixrelin.xbsc.activity.guoyuan.utils.DoubleTwo;
import com.ixrelin.xbsc.activity.guoyuan.utils.ImagPagerUtil;
import com.ixrelin.xbsc.activity.guoyuan.utils.LoadingUtils;
import com.ixrelin.xbsc.activity.guoyuan.utils.MyDialogUtils;
import com.ixrelin.xbsc.activity.guoyuan.utils.MyUtils;
import com.ixrelin.xbsc.activity.guoyuan.utils.OKHttp3Util;
import com.ixrelin.xbsc.activity.guoyuan.utils.Constant;
import com.ixrelin.xbsc.activity.guoyuan.utils.ReadImgToBinary2;
import com.ixrelin.xbsc.activity.guoyuan.utils.SPrefUtil;
import com.ixrelin.xbsc.activity.guoyuan.view.BaseFundChartView;
import com.ixrelin.xbsc.activity.home.BaseActivity;
import com.ixrelin.xbsc.utils.KLog;
import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import okhttp3.Request;

/**
 * Implements OnTouchListener only for the fifteen land frames, which route taps through the
 * gesture detector, and OnClickListener for every button, icon and frame registered in initView.
 * The plot views are created in code, not inflated, so their ids are the plain integers 1 to 15
 * that onTouch switches on.
 */
public class Main2Activity extends BaseActivity implements View.OnTouchListener, View.OnClickListener {
    private static final String TAG = "Main2Activity";
    /**
     * ButterKnife fills these header views in onCreate. They are null until ButterKnife.bind runs,
     * and setMainData writes to them, so the bind has to happen before any home data is shown.
     */
    @Bind(R.id.tv_nickName)
    TextView tvNickName;
    @Bind(R.id.tv_roleName)
    TextView tvRoleName;
    @Bind(R.id.tv_dapeng)
    TextView tvDapeng;
    @Bind(R.id.tv_xiannv)
    TextView tvXiannv;
    @Bind(R.id.tv_xiaotianquan)
    TextView tvXiaotianquan;
    @Bind(R.id.tv_taozi)
    TextView tvTaozi;
    @Bind(R.id.tv_TotalManureCount)
    TextView tvTotalManureCount;
    @Bind(R.id.iv_imageUrl)
    ImageView ivImageUrl;
    /**
     * Icons looked up in initView. iv_xiannv1 to iv_xiannv4, iv_dog and iv_dapeng are also changed
     * by setMainData to reflect placed equipment, so initView must have run before the first home
     * response arrives.
     */
    private ImageView iv_xiannv1, iv_xiannv2, iv_xiannv3, iv_xiannv4, iv_dog, iv_dapeng, iv_zhanneixin, iv_menu, iv_assart, iv_plant, iv_pick, iv_gonggao, iv_wodecangku, iv_shiwushangcheng, iv_zhuangbeishangcheng, iv_toutao, iv_refresh, iv_fertilization, iv_landBg;
    /**
     * The fifteen land plots, built in initLand as FrameLayouts with ids 1 to 15 in reading order:
     * 1 to 5 top row, 6 to 10 middle, 11 to 15 bottom. setMainData adds a fruit image to each
     * opened plot, and these frames are also the anchors for popups and the start point of the
     * addCart flight.
     */
    private FrameLayout imageView1, imageView2, imageView3, imageView4, imageView5, imageView6, imageView7, imageView8, imageView9, imageView10, imageView11, imageView12, imageView13, imageView14, imageView15;
    private RelativeLayout main;
    private RelativeLayout relativeLayout;

    /**
     * Rebuilt by every addCart call from that call's curve and read by its animator's update
     * listener, so two overlapping flights share the latest measure.
     */
    private PathMeasure mPathMeasure;
    /**
     * Distance in pixels from the screen top to the land area. countWidthAndHeight computes it and
     * uses it for the background image and the plot container.
     */
    private int landTop;
    /**
     * Server ids of the lands, indexed by land number. setMainData fills them and the plant,
     * manure and pick dialogs send them as landId. A plot that has never appeared in a response
     * keeps the default 0.
     */
    private int landId1, landId2, landId3, landId4, landId5, landId6, landId7, landId8, landId9, landId10, landId11, landId12, landId13, landId14, landId15;
    /**
     * Current count of each opened plot, shown by showLandCountPop when a plot is tapped with no
     * tool selected.
     */
    private double count1, count2, count3, count4, count5, count6, count7, count8, count9, count10, count11, count12, count13, count14, count15;

    private final int V1 = 1, V2 = 2, V3 = 3, V4 = 4, V5 = 5, V6 = 6, V7 = 7, V8 = 8, V9 = 9, V10 = 10, V11 = 11, V12 = 12, V13 = 13, V14 = 14, V15 = 15;
    /**
     * The order of these labels fixes the list positions that the switch in
     * showGeRenZhongXinDialog handles: index 0 opens the profile and index 6 logs out.
     */
    private String[] gerenzhongxin = {"个人资料", "修改登录密码", "修改二级密码",
            "修改手机号", "开发新会员", "我的好友", "退出登录"};
    /**
     * The eight labels of the trading list. Their indices 0 to 7 are the cases of the switch in
     * showJiaoYiZhongXinDialog, so reordering them changes which dialog each row opens.
     */
    private String[] jiaoyizhongxin = {"出售蟠桃", "出售记录", "购买记录",
            "购买交易验证码", "委托出售", "委托出售记录", "种子转蟠桃", "种子转换蟠桃记录"};
    /**
     * The eight labels of the growth-record list. Their indices match the cases in
     * showShengZhangJiLuDialog: 0 opens the chart, 1 to 7 open the paged record lists.
     */
    private String[] shengzhangjilu = {"生长走势", "收益记录", "采摘记录", "播种记录", "开垦记录", "偷桃记录",
            "施肥记录", "装备奖励记录"};
    /**
     * Slot views of the new-message dialog. showXinZengZhanNeiXinDialog reassigns them each time
     * it opens, and onActivityResult later loads the picked image into the slot matching the
     * request code.
     */
    private ImageView iv_znx_image3;
    private ImageView iv_znx_image1;
    private EditText et_znx_title;
    private EditText et_znx_content;
    private ImageView iv_znx_image2;
    /**
     * Local file paths of the up to three images chosen for a new message. They move forward when
     * a slot is cleared so that filled slots stay contiguous from slot 1.
     */
    private String imagePic1;
    private String imagePic2;
    private String imagePic3;
    /**
     * Background music player. Created once in playMusic, paused and resumed with the activity,
     * and released and set to null in onDestroy.
     */
    private MediaPlayer mp;
    /**
     * The land list from the latest home response, kept for reference after setMainData.
     */
    private List<MainBean.ResultBean.LandsBean> landsBean;
    /**
     * Per-plot opened flags, 1 once the plot number appears in a home response. imgSelect checks
     * them before each tool: opening needs 0, while plant, manure, pick and the count popup need
     * 1.
     */
    private int isAssart1 = 0, isAssart2 = 0, isAssart3 = 0, isAssart4 = 0, isAssart5 = 0, isAssart6 = 0, isAssart7 = 0, isAssart8 = 0, isAssart9 = 0, isAssart10 = 0, isAssart11 = 0, isAssart12 = 0, isAssart13 = 0, isAssart14 = 0, isAssart15 = 0;
    private String headImg;
    private ImageView iv_imageUrl;
    /**
     * Whether the four xiannv slots are occupied (1) or free (0). setMainData resets them to 0 and
     * then sets them from the equipment list. onClick only offers removal when the flag is 1, and
     * the warehouse dialog places a new one in the first free slot.
     */
    private int isExistXn1 = 0;
    private int isExistXn2 = 0;
    private int isExistXn3 = 0;
    private int isExistXn4 = 0;
    /**
     * Flags for the xiaotianquan (type 2) and dapeng (type 3) equipment, set by setMainData and
     * checked by onClick before the take-back dialog is offered.
     */
    private int isExistDog1 = 0;
    private int isExistYing1 = 0;
    /**
     * The warehouse data from the latest home response. showWoDeCangKuDialog returns without
     * showing anything while it is still null.
     */
    private MainBean.ResultBean.StoreBean storeBean;
    /**
     * Text that flashes "+count" near the warehouse icon at the end of the addCart animation.
     */
    private TextView tv_addnum;
    /**
     * User number from the home response. It goes into the query of the equipment place and
     * take-back requests and into the profile update form.
     */
    private String userNo;
    private Bitmap bitmap;
    /**
     * Both ids come from the home response and are sent with the open, plant, manure and pick
     * requests. Before the first successful load they are 0.
     */
    private int storeId;
    private int gardenId;
    /**
     * The tool currently held: 0 none (a tap shows the plot count), 1 open land, 2 plant, 3
     * manure, 4 pick. onClick toggles it from the tool buttons, and imgSelect resets it to 0 after
     * each plot tap.
     */
    private int LandAction = 0;
    /**
     * Base64 data of the message images, keyed by the Integer slot numbers 1 to 3. feedbackImage
     * picks entries by size, so the keys have to stay contiguous from 1, which the slot-shifting
     * click handlers maintain.
     */
    private Map znxImageBase64 = new HashMap<>();
    /**
     * One request map shared by every POST in the screen. Each sender clears it and refills it
     * just before posting.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * Per-slot flags for the message images: 1 means the slot holds a picture, so a tap removes
     * it; 0 means a tap opens the picker. isSelectPic belongs to slot 1, isSelectPic1 to slot 2,
     * isSelectPic2 to slot 3.
     */
    private int isSelectPic = 0;
    private int isSelectPic1 = 0;
    private int isSelectPic2 = 0;
    /**
     * Time of the last back press that showed the exit hint, used by onKeyDown's two-second
     * window.
     */
    private long exitTime = 0;
    private int newVersion;
    private int oldVersion;
    private int position;
    /**
     * Each paged list keeps its own page counter and backing list. A pull-down resets the counter
     * to 1, and a pull-up increments it before fetching.
     */
    private int newsListPageNo = 1;
    private List<NewsListBean.ResultBean> newsListBean = new ArrayList<>();
    private int feedbacksListPageNo = 1;
    private List<FeedbackListBean.ResultBean> feedbackListBean = new ArrayList<>();
    private ShouYiJiLuAdapter shouYiJiLuAdapter;
    private int shouYiJiLuListPageNo = 1;
    private List<GrowRecordListBean.ResultBean> growRecordListBean = new ArrayList<>();
    private TouTaoJiLuAdapter touTaoJiLuAdapter;
    private int touTaoListPageNo = 1;
    private List<TouTaoBean.ResultBean> touTaoListBean = new ArrayList<>();
    private ZhuangBeiJiLuAdapter zhuangBeiJiLuAdapter;
    private int equipmentRewardRecordPageNo = 1;
    private List<EquipmentRewardRecordBean.ResultBean> equipmentRewardRecordBean = new ArrayList<>();
    private ShiFeiJiLuAdapter shiFeiJiLuAdapter;
    private int shiFeiPageNo = 1;
    private List<ManureRecordBean.ResultBean> shiFeiBean = new ArrayList<>();
    private KaiKenJiLuAdapter kaiKenJiLuAdapter;
    private int kaiKenPageNo = 1;
    private List<PlantAndPickRecordBean.ResultBean> kaikenBean = new ArrayList<>();
    private BoZhongJiLuAdapter boZhongJiLuAdapter;
    private int boZhongPageNo = 1;
    private List<PlantAndPickRecordBean.ResultBean> boZhongBean = new ArrayList<>();
    private CaiZhaiJiLuAdapter caiZhaiJiLuAdapter;
    private int caiZhaiPageNo = 1;
    private List<PlantAndPickRecordBean.ResultBean> caiZhaiBean = new ArrayList<>();
    private ChuShouJiLuAdapter sellPeachRecordAdapter;
    private int sellPeachRecordPageNo = 1;
    private List<SellPeachRecordBean.ResultBean> sellPeachRecordBean = new ArrayList<>();
    private ZhongZiZhuanPanTaoJiLuAdapter seedConvertRecordAdapter;
    private int seedConvertRecordPageNo = 1;
    private List<SeedConvertRecordBean.ResultBean> seedConvertRecordBean = new ArrayList<>();
    private GouMaiJiLuAdapter buyPeachRecordAdapter;
    private int buyPeachRecordPageNo = 1;
    private List<BuyPeachRecordBean.ResultBean> buyPeachRecordBean = new ArrayList<>();
    private WeiTuoChuShouJiLuAdapter delegateTransactionRecordAdapter;
    private int delegateTransactionRecordPageNo = 1;
    private List<DelegateTransactionRecordBean.ResultBean> delegateTransactionRecordBean = new ArrayList<>();
    private WoDeHaoYouAdapter myFriendsAdapter;
    private int myFriendsPageNo = 1;
    private List<GetFriendsBean.ResultBean> myFriendsBean = new ArrayList<>();
    private TouTaoAdapter toutaoAdapter;
    private int toutaoPageNo = 1;
    private List<CaiMiFriendsBean.ResultBean> toutaoBean = new ArrayList<>();
    private NewsListAdapter newsListAdapter;
    private ZhanNeiXinAdapter zhanNeiXinAdapter;
    /**
     * Fed the touch events of every land frame in onTouch; its GISGestureListener turns a single
     * tap into a plot action.
     */
    private GestureDetector mGestureDetector;
    /**
     * Pixel size of the ptgytudi bitmap, used only to keep the plot aspect ratio when imageHeight
     * is computed.
     */
    private int rHeight;
    private int rWidth;
    private Bitmap landBg, bg;
    /**
     * Scratch array that PathMeasure.getPosTan fills with the x and y of the current point on the
     * addCart curve.
     */
    private float[] mCurrentPosition = new float[2];
    /**
     * Plot size in pixels and the horizontal overlap between neighbouring plots, all set by
     * countWidthAndHeight. initLand, the popups and imageSelect depend on them, so
     * countWidthAndHeight must run first.
     */
    private int imageHeight, imageWidth, leftMove;

    // 图片选择器使用的图片加载器
    private ImageLoader loader = new ImageLoader() {
        // The image-picker library calls this to draw each thumbnail; it hands the path to Glide.
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }
    };

    /**
     * Setup order matters: the plot sizes must exist before initLand builds the frames, the frames
     * must exist before initView attaches listeners, and initView must find the equipment icons
     * before getMain's reply reaches setMainData.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 1024 is the value of WindowManager.LayoutParams.FLAG_FULLSCREEN, so setting it hides the
        // status bar for this window.
        int flag = 1024;    //全屏显示
        Window window = getWindow();
        window.setFlags(flag, flag);
        setContentView(R.layout.activity_main2);

        // Starts the music before the views are bound; onResume starts it again, which leaves an
        // already playing player running.
        playMusic();

        // Binds the @Bind header views, which must be non-null before setMainData writes the
        // nickname, role and totals.
        ButterKnife.bind(this);

        main = (RelativeLayout) findViewById(R.id.activity_main2);
        relativeLayout = (RelativeLayout) findViewById(R.id.tudi);
        iv_landBg = (ImageView) findViewById(R.id.iv_landBg);
        Log.e(TAG, "onCreate执行了");

        // Computes landTop, imageWidth, imageHeight and leftMove and places the background and
        // plot container; initLand reads those values.
        countWidthAndHeight();
        initLand();
        initView();
        // Argument 0 means nothing extra happens after the data is shown; 1 and 2 are reserved for
        // the pick and manure follow-ups.
        getMain(0, null, null); //获取主页信息
    }

    /**
     * Creates the player on the first call and only resumes it afterwards.
     */
    private void playMusic() {
        if (mp == null) {
            // MediaPlayer.create is static, so calling it through the still-null field is a plain
            // static call and does not touch the null reference.
            mp = mp.create(this, R.raw.bg);
            try {
                mp.start();
                // The first pass plays once; when it completes the listener turns looping on and
                // restarts, so from then on the track repeats.
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.setLooping(true);
                        mp.start();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            mp.start();
        }
        Log.e(TAG, "开始播放阴雨");
    }

    /**
     * Resumes the music whenever the screen comes back to the front; the null check covers the
     * time after onDestroy.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mp != null) {
            mp.start();
        }
    }

    /**
     * Pauses rather than stops, so onResume can continue from the same point.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mp != null) {
            mp.pause();
        }
    }

    /**
     * Stops and releases the native player and clears the field so that later lifecycle calls skip
     * it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mp != null) {
            mp.stop();
            mp.release();
            mp = null;
        }
    }

    /**
     * 获取主页信息
     *
     * @param i 获取成功后执行的操作 1-addCart  2-显示施肥弹窗  其他-无
     */
    private void getMain(final int i, final FrameLayout imageView, final String landAction) {
        // "111" is the value stored when there is no session, both as the default here and after
        // logout or an expired login.
        String token = SPrefUtil.getString(this, "token", "111");
        if (!token.equals("111")) {
            KLog.e(TAG, "已获取当前用户的token");
            // The loading dialog is closed in both callbacks, on error and on any reply code.
            final Dialog dialog = LoadingUtils.createLoadingDialog(this, "正在加载...");
            // This callback receives raw JSON and parses it itself with Gson below, unlike the
            // typed callbacks used elsewhere.
            OKHttp3Util.getAsyn("https://garden.example/api/HomePage/Main", token, new OKHttp3Util.ResultCallback<JsonElement>() {
                @Override
                public void onError(Request request, Exception e) {
                    KLog.e(TAG, "请求失败=" + e.toString());
                    MyUtils.showToast(Main2Activity.this, "网络请求超时，请重试！");
                    dialog.dismiss();
                }

                @Override
                public void onResponse(JsonElement response) {
                    KLog.e(TAG, "请求成功=" + response.toString());
                    dialog.dismiss();
                    Gson gson = new Gson();
                    // Parses the body into MainBean; code 1 carries the home data in getResult.
                    MainBean data = gson.fromJson(response.toString(), MainBean.class);
                    // On success the view is redrawn first, then the follow-up named by i runs, so
                    // addCart and showShiFeiPop see the refreshed layout.
                    if (data.getCode() == 1) {
                        setMainData(data.getResult());
                        // i == 1 comes from a successful pick and flies an icon from the plot to
                        // the warehouse with the picked count; i == 2 comes from a successful
                        // manure and plays the sprinkle popup over the plot.
                        if (i == 1) addCart(imageView, landAction);
                        if (i == 2) showShiFeiPop(imageView);
                    } else if (data.getCode() == 3) {
                        MyUtils.showToast(Main2Activity.this, "登录过期，请重新登录。");
                        SPrefUtil.setString(Main2Activity.this, "token", "111");
                        MyUtils.skipActivity(Main2Activity.this, LoginActivity.class, null);
                        finish();
                    } else {
                        MyUtils.showToast(Main2Activity.this, data.getMessage());
                    }
                }
            });
        }
    }


	/**
	 * 设置相关地块，仙女，农产品，大鹏数据
	 */
	private void setMainData(MainBean.ResultBean resultBean) {
		// Shows the avatar from the home data in the header image.
		Glide.with(Main2Activity.this).load("" + resultBean.getImageUrl()).into(ivImageUrl);

		tvRoleName.setText(resultBean.getRoleName());
		tvNickName.setText(resultBean.getNickName());
		KLog.e("Main2Activity", "总生长：" + resultBean.getTotalManureCount());
		// Shows the total, formatted by DoubleTwo.formatDouble2, after the fixed label.
		tvTotalManureCount.setText("总生长：" + DoubleTwo.formatDouble2(resultBean.getTotalManureCount()));
		// Counters for the three equipment kinds, rebuilt from scratch on every response and shown
		// in the header below.
		int xiannvNum = 0;
		int dapengNum = 0;
		int xiaotianquanNum = 0;
		// All equipment flags go back to 0 before the loop, so equipment removed on the server
		// disappears on the next refresh instead of lingering.
		isExistXn1 = 0;// 是否存在仙女 1是 0否
		isExistXn2 = 0;
		isExistXn3 = 0;
		isExistXn4 = 0;
		isExistDog1 = 0;
		isExistYing1 = 0;

		// Every xiannv slot first gets the empty image ptgyxxn1; only slots listed in the response
		// switch to ptgyxxn below.
		iv_xiannv1.setImageResource(R.mipmap.ptgyxxn1);
		iv_xiannv2.setImageResource(R.mipmap.ptgyxxn1);
		iv_xiannv3.setImageResource(R.mipmap.ptgyxxn1);
		iv_xiannv4.setImageResource(R.mipmap.ptgyxxn1);
		// xiaotianquan and dapeng are hidden by default and shown only when the equipment list
		// contains them.
		iv_dog.setVisibility(View.INVISIBLE);
		iv_dapeng.setVisibility(View.INVISIBLE);

		// 遍历所有园区设施
		for (int i = 0; i < resultBean.getEquipments().size(); i++) {
			// Equipment type 1 is xiannv and also has a position 1 to 4; types 2 and 3 have a
			// single icon each. Unknown types and positions are ignored.
			switch (resultBean.getEquipments().get(i).getEquipment()) {
			case 1:
				xiannvNum++;
				// Each xiannv position maps to its own icon and flag; for example an entry of type
				// 1 at position 3 sets isExistXn3 and lights iv_xiannv3.
				switch (resultBean.getEquipments().get(i).getPosition()) {
				case 1:
					isExistXn1 = 1;
					iv_xiannv1.setImageResource(R.mipmap.ptgyxxn);
					break;
				case 2:
					isExistXn2 = 1;
					iv_xiannv2.setImageResource(R.mipmap.ptgyxxn);
					break;
				case 3:
					isExistXn3 = 1;
					iv_xiannv3.setImageResource(R.mipmap.ptgyxxn);
					break;
				case 4:
					isExistXn4 = 1;
					iv_xiannv4.setImageResource(R.mipmap.ptgyxxn);
					break;
				default:
					break;
				}
				break;
			// Type 2 both counts and shows iv_dog; several type 2 entries only raise the counter,
			// as there is one icon.
			case 2:
				xiaotianquanNum++;
				isExistDog1 = 1;
				iv_dog.setVisibility(View.VISIBLE);
				break;
			case 3:
				dapengNum++;
				isExistYing1 = 1;
				iv_dapeng.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
		}
		// The header shows how many entries of each type came back, not how many positions are
		// lit.
		tvXiannv.setText(String.valueOf(xiannvNum));
		tvDapeng.setText(String.valueOf(dapengNum));
		tvXiaotianquan.setText(String.valueOf(xiaotianquanNum));

		// 桃子的总数
		double comutaoziSum = 0;
		// Adds up the current counts of all lands, rounding half-up to two decimals after each
		// addition.
		for (int i = 0; i < resultBean.getLands().size(); i++) {
			comutaoziSum += resultBean.getLands().get(i).getCurrentCount();
			// Rounding happens at every step, not once at the end. For counts 1.236 and 2.1 the
			// sum is 1.24 after the first land and 3.34 after the second.
			BigDecimal b = new BigDecimal(comutaoziSum);
			comutaoziSum = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
		}
		KLog.e("Main2Activity", "桃子数量:" + String.valueOf(comutaoziSum));
		tvTaozi.setText(String.valueOf(DoubleTwo.formatDouble2(comutaoziSum)));
		// Caches the values later requests need: userNo for equipment calls and the profile form,
		// storeBean for the warehouse dialog, storeId and gardenId for land actions.
		userNo = resultBean.getUserNo();
		storeBean = resultBean.getStore();
		landsBean = resultBean.getLands();
		storeId = resultBean.getStore().getId();
		gardenId = resultBean.getGardenId();

		KLog.e("Main2Activity", "开垦总数=" + resultBean.getLands().size());
		// Each land in the response marks its plot as opened and drops a fruit image into that
		// frame.
		for (int i = 0; i < resultBean.getLands().size(); i++) {
			// A new ImageView per land, because a view can only have one parent frame.
			ImageView imageView = new ImageView(Main2Activity.this);
			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
			imageView.setImageResource(R.mipmap.ptgytao);
			// The negative top margin lifts the fruit image 45 px so it sits above the top edge of
			// the plot, centred horizontally.
			layoutParams.topMargin = -45;
			imageView.setLayoutParams(layoutParams);
			// The land number, not the list order, picks the plot, so the response can list lands
			// in any order. Numbers outside 1 to 15 fall into default and are dropped.
			switch (resultBean.getLands().get(i).getLandNo()) {
			case 1:
				isAssart1 = 1;
				landId1 = resultBean.getLands().get(i).getId();
				count1 = resultBean.getLands().get(i).getCurrentCount();
				imageView1.addView(imageView);
				KLog.e("Main2Activity", "1");
				break;
			case 2:
				isAssart2 = 1;
				landId2 = resultBean.getLands().get(i).getId();
				count2 = resultBean.getLands().get(i).getCurrentCount();
				imageView2.addView(imageView);
				KLog.e("Main2Activity", "2");
				break;
			case 3:
				isAssart3 = 1;
				landId3 = resultBean.getLands().get(i).getId();
				count3 = resultBean.getLands().get(i).getCurrentCount();
				imageView3.addView(imageView);
				KLog.e("Main2Activity", "3");
				break;
			case 4:
				isAssart4 = 1;
				landId4 = resultBean.getLands().get(i).getId();
				count4 = resultBean.getLands().get(i).getCurrentCount();
				imageView4.addView(imageView);
				break;
			case 5:
				isAssart5 = 1;
				landId5 = resultBean.getLands().get(i).getId();
				count5 = resultBean.getLands().get(i).getCurrentCount();
				imageView5.addView(imageView);
				break;
			case 6:
				isAssart6 = 1;
				landId6 = resultBean.getLands().get(i).getId();
				count6 = resultBean.getLands().get(i).getCurrentCount();
				imageView6.addView(imageView);
				break;
			case 7:
				isAssart7 = 1;
				landId7 = resultBean.getLands().get(i).getId();
				count7 = resultBean.getLands().get(i).getCurrentCount();
				imageView7.addView(imageView);
				break;
			case 8:
				isAssart8 = 1;
				landId8 = resultBean.getLands().get(i).getId();
				count8 = resultBean.getLands().get(i).getCurrentCount();
				imageView8.addView(imageView);
				break;
			case 9:
				isAssart9 = 1;
				landId9 = resultBean.getLands().get(i).getId();
				count9 = resultBean.getLands().get(i).getCurrentCount();
				imageView9.addView(imageView);
				break;
			case 10:
				isAssart10 = 1;
				landId10 = resultBean.getLands().get(i).getId();
				count10 = resultBean.getLands().get(i).getCurrentCount();
				imageView10.addView(imageView);
				break;
			case 11:
				isAssart11 = 1;
				landId11 = resultBean.getLands().get(i).getId();
				count11 = resultBean.getLands().get(i).getCurrentCount();
				imageView11.addView(imageView);
				break;
			case 12:
				isAssart12 = 1;
				landId12 = resultBean.getLands().get(i).getId();
				count12 = resultBean.getLands().get(i).getCurrentCount();
				imageView12.addView(imageView);
				break;
			case 13:
				isAssart13 = 1;
				landId13 = resultBean.getLands().get(i).getId();
				count13 = resultBean.getLands().get(i).getCurrentCount();
				imageView13.addView(imageView);
				break;
			case 14:
				isAssart14 = 1;
				landId14 = resultBean.getLands().get(i).getId();
				count14 = resultBean.getLands().get(i).getCurrentCount();
				imageView14.addView(imageView);
				break;
			case 15:
				isAssart15 = 1;
				landId15 = resultBean.getLands().get(i).getId();
				count15 = resultBean.getLands().get(i).getCurrentCount();
				imageView15.addView(imageView);
				break;
			// Lands numbered outside 1 to 15 have no frame and are skipped.
			default:
				break;
			}
		}
	}


	/**
	 * 计算所有图片大小，确定位置信息
	 */
	private void countWidthAndHeight() {
		// Screen sizes drive all plot sizing; the ratios below scale the layout to the device.
		WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
		int screenWidth = wm.getDefaultDisplay().getWidth();
		int screenHeight = wm.getDefaultDisplay().getHeight();
		Log.e("Main2Activity", "屏幕宽度：" + String.valueOf(screenWidth));
		Log.e("Main2Activity", "屏幕高度：" + String.valueOf(screenHeight));
		// 土地区域距离顶部的高度
		landTop = screenHeight * 920 / 1920;
		// landTop is 920/1920 of the screen height in integer arithmetic, so a 1920 px tall screen
		// gives 920 and a 1280 px one gives 613.
		Log.e("Main2Activity", "土地据上距离：" + String.valueOf(landTop));
		// The plot bitmap is decoded only to read its pixel size for the aspect ratio.
		bitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.ptgytudi);
		rWidth = bitmap.getWidth();
		rHeight = bitmap.getHeight();
		Log.e("Main2Activity", "小块土地宽度：" + String.valueOf(bitmap.getWidth()));
		Log.e("Main2Activity", "小块土地高度：" + String.valueOf(bitmap.getHeight()));
		// imageWidth is 185/841 of the screen width minus 10, with integer division: on a 1080 px
		// wide screen 1080 × 185 / 841 = 237, so 227.
		imageWidth = screenWidth * 185 / 841 - 10;
		Log.e("Main2Activity", "当前显示小块土地的宽度：" + String.valueOf(imageWidth));
		// 按原图比例计算高度
		imageHeight = Math.round((float)imageWidth/rWidth * rHeight);
		// The height keeps the bitmap's proportions: for a 370 × 220 bitmap and imageWidth 227,
		// 227 / 370 × 220 = 134.97, rounded to 135.
		Log.e("Main2Activity", "当前显示小块土地的高度：" + String.valueOf(imageHeight));

		// The background bitmap is decoded here only so its size can be logged.
		bg = BitmapFactory.decodeResource(this.getResources(), R.mipmap.ptgymainbg);
		int bgW = bg.getWidth();
		int bgH = bg.getHeight();
		Log.e("Main2Activity", "背景图宽度：" + String.valueOf(bgW));
		Log.e("Main2Activity", "背景图高度：" + String.valueOf(bgH));

		// leftMove is the overlap between neighbouring plots: for imageWidth 227, 227 × 0.22702703
		// = 51.5, rounded to 52, plus 5 gives 57.
		leftMove = Math.round(imageWidth * 0.22702703f) + 5;
		Log.e("Main2Activity", "图片需要左移的距离：" + String.valueOf(leftMove));

		// The ptgydd bitmap is decoded to read its aspect ratio, which sizes the land background
		// image below.
		landBg = BitmapFactory.decodeResource(this.getResources(), R.mipmap.ptgydd);
		int landWidth = landBg.getWidth();
		int landHeight = landBg.getHeight();
		// 田地背景按屏幕宽度等比缩放
		int landheight = Math.round(landHeight * ((float) screenWidth / landWidth));
		// The background is stretched to full screen width with its height scaled by the same
		// factor: a 1080 × 600 image on a 720 px wide screen gets height round(600 × 720 / 1080) =
		// 400.
		RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(screenWidth, landheight);
		rl.topMargin = landTop;
		rl.addRule(RelativeLayout.CENTER_HORIZONTAL);
		iv_landBg.setLayoutParams(rl);
		// The background starts at landTop and is centred horizontally.
		iv_landBg.setImageResource(R.mipmap.ptgydiii);

		// The plot container wraps its children, is centred, and starts 15 px below landTop so the
		// plots sit inside the background.
		RelativeLayout.LayoutParams reparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		reparams.topMargin = landTop + 15;
		reparams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		relativeLayout.setLayoutParams(reparams);

	}


    /**
     * 地块的单击手势，按点击坐标换算出实际选中的地块
     */
    private class GISGestureListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * Kept from the constructor; onSingleTapUp works only on the activity's fields.
         */
        private Context mContext;

        GISGestureListener(Context context) {
            mContext = context;
        }

        /**
         * Runs once a finger lifts without moving, using the plot number that onTouch stored in
         * position just before forwarding the event.
         */
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Coordinates are relative to the tapped frame, which is what imageSelect compares
            // with leftMove.
            int x = (int) e.getX();
            int y = (int) e.getY();
            Log.e("当前的坐标", "X:" + x + "   Y:" + y);
            // Plot 1 has no left neighbour, so it skips the overlap check. For other plots
            // imageSelect may hand a tap in the shared strip to the plot on the left.
            if (position > 1) {
                int tappedPlot = imageSelect(x, y, position);
                imgSelect(tappedPlot);
            } else {
                imgSelect(position);
            }
            // Returning false leaves the event unconsumed for any other handling.
            return false;
        }
    }


    /**
     * 农场的布局
     */
    private void initLand() {

        // A sign image placed in the plot container; its ALIGN_BOTTOM rule names frame 6, which is
        // added later. RelativeLayout resolves rules at layout time, so the order of addView does
        // not matter.
        ImageView pai3PaiZi = new ImageView(this);
        RelativeLayout.LayoutParams pz = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        pz.addRule(RelativeLayout.ALIGN_BOTTOM, 6);
        // The negative margin shifts the sign 32 px up from the position its alignment rule gives.
        pz.topMargin = -32;
        pai3PaiZi.setLayoutParams(pz);
        pai3PaiZi.setImageResource(R.mipmap.ptgypz);
        relativeLayout.addView(pai3PaiZi);



        //第一排第一个
        imageView1 = new FrameLayout(this);
        // Every plot has the same fixed size computed in countWidthAndHeight, so the grid scales
        // with the screen.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // The first row starts two overlaps from the left and each lower row one overlap less,
        // giving the grid its slant: with leftMove 57, plot 1 starts at x = 114, plot 6 at 57 and
        // plot 11 at 0.
        params.leftMargin = leftMove * 2;
        // The id is what later plots name in their ALIGN_LEFT and ALIGN_TOP rules and what onTouch
        // switches on, so each plot needs its own id from 1 to 15.
        imageView1.setId(1);
        imageView1.setLayoutParams(params);
        imageView1.setBackgroundResource(R.mipmap.ptgypic8);
        relativeLayout.addView(imageView1);


        //第一排第二个
        imageView2 = new FrameLayout(this);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
        // Aligning left and top with plot 1 and adding imageWidth − leftMove places plot 2 one
        // step right on the same line, overlapping plot 1 by leftMove: with 227 and 57, plot 2
        // starts at 114 + 170 = 284.
        params2.addRule(RelativeLayout.ALIGN_LEFT, 1);
        params2.addRule(RelativeLayout.ALIGN_TOP, 1);
        params2.leftMargin = imageWidth - leftMove;
        imageView2.setId(2);
        imageView2.setLayoutParams(params2);
        imageView2.setBackgroundResource(R.mipmap.ptgypic8);
        relativeLayout.addView(imageView2);


        //第一排第三个
        imageView3 = new FrameLayout(this);
        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
        // Each following plot chains onto the one before it, so a change to one plot's margin
        // moves every plot after it in the row.
        params3.addRule(RelativeLayout.ALIGN_LEFT, 2);
        params3.addRule(RelativeLayout.ALIGN_TOP, 2);
        params3.leftMargin = imageWidth - leftMove;
        imageView3.setId(3);
        imageView3.setLayoutParams(params3);
        imageView3.setBackgroundResource(R.mipmap.ptgypic8);
        relativeLayout.addView(imageView3);

        //第一排第四个
        imageView4 = new FrameLayout(this);
        RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
        params4.addRule(RelativeLayout.ALIGN_LEFT, 3);
        params4.addRule(RelativeLayout.ALIGN_TOP, 3);
        params4.leftMargin = imageWidth - leftMove;
        imageView4.setId(4);
        imageView4.setLayoutParams(params4);
        imageView4.setBackgroundResource(R.mipmap.ptgypic8);
        relativeLayout.addView(imageView4);

        //第一排第五个
        imageView5 = new FrameLayout(this);
        RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
        params5.addRule(RelativeLayout.ALIGN_LEFT, 4);
        params5.addRule(RelativeLayout.ALIGN_TOP, 4);
        params5.leftMargin = imageWidth - leftMove;
        imageView5.setId(5);
        imageView5.setLayoutParams(params5);
        // The last plot of each row uses a different background image than the inner plots.
        imageView5.setBackgroundResource(R.mipmap.ptgytudi5);
        relativeLayout.addView(imageView5);

        //第二排第一个
        imageView6 = new FrameLayout(this);
        RelativeLayout.LayoutParams params6 = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
        params6.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // Row 2 takes its top from plot 1 plus imageHeight − 5, so rows overlap by 5 px
        // vertically: for imageHeight 135 the row starts 130 px lower.
        params6.addRule(RelativeLayout.ALIGN_TOP, 1);
        // Row 2 starts one overlap to the left of row 1, continuing the slant.
        params6.leftMargin = leftMove;
        params6.topMargin = imageHeight - 5;
        imageView6.setId(6);
        imageView6.setLayoutParams(params6);
        imageView6.setBackgroundResource(R.mipmap.ptgypic8);
        relativeLayout.addView(imageView6);



        //第二排第二个
        imageView7 = new FrameLayout(this);
        RelativeLayout.LayoutParams params7 = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
        // Plots 7 to 10 chain from plot 6 the same way plots 2 to 5 chain from plot 1.
        params7.addRule(RelativeLayout.ALIGN_LEFT, 6);
        params7.addRule(RelativeLayout.ALIGN_TOP, 6);
        params7.leftMargin = imageWidth - leftMove;
        imageView7.setId(7);
        imageView7.setLayoutParams(params7);
        imageView7.setBackgroundResource(R.mipmap.ptgypic8);
        relativeLayout.addView(imageView7);

        //第二排第三个
        imageView8 = new FrameLayout(this);
        RelativeLayout.LayoutParams params8 = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
        params8.addRule(RelativeLayout.ALIGN_LEFT, 7);
        params8.addRule(RelativeLayout.ALIGN_TOP, 7);
        params8.leftMargin = imageWidth - leftMove;
        imageView8.setId(8);
        imageView8.setLayoutParams(params8);
        imageView8.setBackgroundResource(R.mipmap.ptgypic8);
        relativeLayout.addView(imageView8);

        //第二排第四个
        imageView9 = new FrameLayout(this);
        RelativeLayout.LayoutParams params9 = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
        params9.addRule(RelativeLayout.ALIGN_LEFT, 8);
        params9.addRule(RelativeLayout.ALIGN_TOP, 8);
        params9.leftMargin = imageWidth - leftMove;
        imageView9.setId(9);
        imageView9.setLayoutParams(params9);
        imageView9.setBackgroundResource(R.mipmap.ptgypic8);
        relativeLayout.addView(imageView9);

        //第二排第五个
        imageView10 = new FrameLayout(this);
        RelativeLayout.LayoutParams params10 = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
        params10.addRule(RelativeLayout.ALIGN_LEFT, 9);
        params10.addRule(RelativeLayout.ALIGN_TOP, 9);
        params10.leftMargin = imageWidth - leftMove;
        imageView10.setId(10);
        imageView10.setLayoutParams(params10);
        imageView10.setBackgroundResource(R.mipmap.ptgypic8);
        relativeLayout.addView(imageView10);
        //第三排第一个
        imageView11 = new FrameLayout(this);
        RelativeLayout.LayoutParams params11 = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
        // Row 3 sits at the container's left edge and 130 px below row 2 for imageHeight 135.
        params11.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params11.addRule(RelativeLayout.ALIGN_TOP, 6);
        params11.topMargin = imageHeight - 5;
        imageView11.setId(11);
        imageView11.setLayoutParams(params11);
        imageView11.setBackgroundResource(R.mipmap.ptgytudi11);
        relativeLayout.addView(imageView11);



        //第三排第二个
        imageView12 = new FrameLayout(this);
        RelativeLayout.LayoutParams params12 = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
        // Plots 12 to 15 chain from plot 11 with the same imageWidth − leftMove step.
        params12.addRule(RelativeLayout.ALIGN_LEFT, 11);
        params12.addRule(RelativeLayout.ALIGN_TOP, 11);
        params12.leftMargin = imageWidth - leftMove;
        imageView12.setId(12);
        imageView12.setLayoutParams(params12);
        imageView12.setBackgroundResource(R.mipmap.ptgytudi12);
        relativeLayout.addView(imageView12);

        //第三排第三个
        imageView13 = new FrameLayout(this);
        RelativeLayout.LayoutParams params13 = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
        params13.addRule(RelativeLayout.ALIGN_LEFT, 12);
        params13.addRule(RelativeLayout.ALIGN_TOP, 12);
        params13.leftMargin = imageWidth - leftMove;
        imageView13.setId(13);
        imageView13.setLayoutParams(params13);
        imageView13.setBackgroundResource(R.mipmap.ptgytudi);
        relativeLayout.addView(imageView13);

        //第三排第四个
        imageView14 = new FrameLayout(this);
        RelativeLayout.LayoutParams params14 = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
        params14.addRule(RelativeLayout.ALIGN_LEFT, 13);
        params14.addRule(RelativeLayout.ALIGN_TOP, 13);
        params14.leftMargin = imageWidth - leftMove;
        imageView14.setId(14);
        imageView14.setLayoutParams(params14);
        imageView14.setBackgroundResource(R.mipmap.ptgytudi);
        relativeLayout.addView(imageView14);

        //第三排第五个
        imageView15 = new FrameLayout(this);
        RelativeLayout.LayoutParams params15 = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
        params15.addRule(RelativeLayout.ALIGN_LEFT, 14);
        params15.addRule(RelativeLayout.ALIGN_TOP, 14);
        params15.leftMargin = imageWidth - leftMove;
        imageView15.setId(15);
        imageView15.setLayoutParams(params15);
        imageView15.setBackgroundResource(R.mipmap.ptgytudi15);
        relativeLayout.addView(imageView15);
    }



    /**
     * 点击土地展示土地的桃子数量弹框
     */
    private void showLandCountPop(View v,double count){
        // Shows a small popup with the current count of an opened plot, used when a plot is tapped
        // with no tool selected.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_show_land_count,null);

        TextView tv_count = (TextView) view.findViewById(R.id.tv_count);
        // The count is formatted to two decimals by DoubleTwo.formatDouble2.
        tv_count.setText("蟠桃数量:"+ DoubleTwo.formatDouble2(count));

        // The popup is as wide as one plot; the true argument makes it focusable so that a tap
        // outside or the back key closes it.
        PopupWindow popupWindow = new PopupWindow( view, imageWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Measuring with 0, 0 (unspecified) gives the content a measured height before showing; it
        // is only logged below.
        popupWindow.getContentView().measure(0, 0);

        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable, even a transparent one, is what lets the outside-touch setting
        // close the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        KLog.e("Main2Activity",String.valueOf(popupWindow.getContentView().getMeasuredHeight()));

        // The popup is anchored under the plot and shifted up three plot heights, for example 405
        // px when imageHeight is 135, so it appears above the plot.
        KLog.e("Main2Activity","111111111111111111");
        //需要计算下
        popupWindow.showAsDropDown(v, 0, -(imageHeight*3));
    }



    /**
     * 初始化地块和按钮，设置点击与触摸监听
     */
    private void initView() {

        // One detector serves all fifteen frames; onTouch records which frame the events came from
        // before passing them on.
        mGestureDetector = new GestureDetector(this, new GISGestureListener(this));
        // The click listener makes each frame clickable. A clickable view consumes the down event,
        // so the rest of the gesture, including the up that fires onSingleTapUp, keeps arriving at
        // onTouch. The ids 1 to 15 match no case in onClick, so a plain click does nothing there.
        imageView1.setOnClickListener(this);
        imageView2.setOnClickListener(this);
        imageView3.setOnClickListener(this);
        imageView4.setOnClickListener(this);
        imageView5.setOnClickListener(this);
        imageView6.setOnClickListener(this);
        imageView7.setOnClickListener(this);
        imageView8.setOnClickListener(this);
        imageView9.setOnClickListener(this);
        imageView10.setOnClickListener(this);
        imageView11.setOnClickListener(this);
        imageView12.setOnClickListener(this);
        imageView13.setOnClickListener(this);
        imageView14.setOnClickListener(this);
        imageView15.setOnClickListener(this);

        // Every touch on a plot goes through onTouch first, which stores the plot number and feeds
        // the detector.
        imageView1.setOnTouchListener(this);
        imageView2.setOnTouchListener(this);
        imageView3.setOnTouchListener(this);
        imageView4.setOnTouchListener(this);
        imageView5.setOnTouchListener(this);
        imageView6.setOnTouchListener(this);
        imageView7.setOnTouchListener(this);
        imageView8.setOnTouchListener(this);
        imageView9.setOnTouchListener(this);
        imageView10.setOnTouchListener(this);
        imageView11.setOnTouchListener(this);
        imageView12.setOnTouchListener(this);
        imageView13.setOnTouchListener(this);
        imageView14.setOnTouchListener(this);
        imageView15.setOnTouchListener(this);
        // The remaining icons come from the inflated layout; all are routed to onClick by their
        // resource id.
        iv_gonggao = findViewById(R.id.iv_gonggao);
        iv_gonggao.setOnClickListener(this);

        iv_menu = findViewById(R.id.iv_menu);
        iv_menu.setOnClickListener(this);

        iv_wodecangku = findViewById(R.id.iv_wodecangku);
        iv_wodecangku.setOnClickListener(this);
        iv_toutao = findViewById(R.id.iv_toutao);
        iv_toutao.setOnClickListener(this);
        iv_zhanneixin = findViewById(R.id.iv_zhanneixin);
        iv_zhanneixin.setOnClickListener(this);
        iv_zhuangbeishangcheng = findViewById(R.id.iv_zhuangbeishangcheng);
        iv_zhuangbeishangcheng.setOnClickListener(this);
        iv_shiwushangcheng = findViewById(R.id.iv_shiwushangcheng);
        iv_shiwushangcheng.setOnClickListener(this);
        iv_assart = findViewById(R.id.iv_assart);
        iv_assart.setOnClickListener(this);
        iv_plant = findViewById(R.id.iv_plant);
        iv_plant.setOnClickListener(this);

        iv_fertilization = findViewById(R.id.iv_fertilization);
        iv_fertilization.setOnClickListener(this);

        iv_pick = findViewById(R.id.iv_pick);
        iv_pick.setOnClickListener(this);

        iv_refresh = findViewById(R.id.iv_refresh);
        iv_refresh.setOnClickListener(this);
        // Only looked up, not clickable; addCart shows and fades it.
        tv_addnum = findViewById(R.id.tv_addnum);

        // The equipment icons are clickable, but onClick acts only while the matching isExist flag
        // is 1.
        iv_xiannv1 = findViewById(R.id.iv_xiannv1);
        iv_xiannv1.setOnClickListener(this);
        iv_xiannv2 = findViewById(R.id.iv_xiannv2);
        iv_xiannv2.setOnClickListener(this);
        iv_xiannv3 = findViewById(R.id.iv_xiannv3);
        iv_xiannv3.setOnClickListener(this);
        iv_xiannv4 = findViewById(R.id.iv_xiannv4);
        iv_xiannv4.setOnClickListener(this);

        iv_dapeng = findViewById(R.id.iv_dapeng);
        iv_dapeng.setOnClickListener(this);
        iv_dog = findViewById(R.id.iv_dog);
        iv_dog.setOnClickListener(this);
    }


    /**
     * Stores the touched frame's number in position for onSingleTapUp, then lets the detector see
     * the event. Ids other than 1 to 15 fall through and return false.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean b=false;
        switch (v.getId()) {
            case 1:
                position = 1;
                b = mGestureDetector.onTouchEvent(event);
                break;
            case 2:
                position = 2;
                b = mGestureDetector.onTouchEvent(event);
                break;
            case 3:
                position = 3;
                b = mGestureDetector.onTouchEvent(event);
                break;
            case 4:
                position = 4;
                b = mGestureDetector.onTouchEvent(event);
                break;
            case 5:
                position = 5;
                b = mGestureDetector.onTouchEvent(event);
                break;
            case 6:
                position = 6;
                b = mGestureDetector.onTouchEvent(event);
                break;
            case 7:
                position = 7;
                b = mGestureDetector.onTouchEvent(event);
                break;
            case 8:
                position = 8;
                b = mGestureDetector.onTouchEvent(event);
                break;
            case 9:
                position = 9;
                b = mGestureDetector.onTouchEvent(event);
                break;
            case 10:
                position = 10;
                b = mGestureDetector.onTouchEvent(event);
                break;
            case 11:
                position = 11;
                b = mGestureDetector.onTouchEvent(event);
                break;
            case 12:
                position = 12;
                b = mGestureDetector.onTouchEvent(event);
                break;
            case 13:
                position = 13;
                b = mGestureDetector.onTouchEvent(event);
                break;
            case 14:
                position = 14;
                b = mGestureDetector.onTouchEvent(event);
                break;
            case 15:
                position = 15;
                b = mGestureDetector.onTouchEvent(event);
                break;
        }
        // Returns the detector's verdict; for taps this is false, so the frame's own touch
        // handling still runs and keeps the gesture alive.
        return b;
    }


    /**
     * Buttons that open a dialog or refresh first drop any held tool and reset the tool icons, so
     * a later plot tap does not act with a stale tool.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the paged notice list.
            case R.id.iv_gonggao:
                LandAction = 0;
                defaultActionImg();
                showGuoYuanGongGaoDialog();
                break;
            // Opens the paged list of the user's own messages.
            case R.id.iv_zhanneixin:
                LandAction = 0;
                defaultActionImg();
                showZhanNeiXinDialog();
                break;
            // The four tool buttons toggle: pressing the held tool again clears it, and pressing a
            // different one switches to it. Only the held tool shows its highlighted icon after
            // defaultActionImg resets the others.
            case R.id.iv_assart:
                if (LandAction == 1) {
                    LandAction = 0;
                    defaultActionImg();
                } else {
                    LandAction = 1;
                    defaultActionImg();
                    iv_assart.setImageResource(R.mipmap.ptgycz1);
                }
                break;
            case R.id.iv_plant:
                if (LandAction == 2) {
                    LandAction = 0;
                    defaultActionImg();
                } else {
                    LandAction = 2;
                    defaultActionImg();
                    iv_plant.setImageResource(R.mipmap.ptgyczj1);
                }
                break;
            case R.id.iv_fertilization:
                if (LandAction == 3) {
                    LandAction = 0;
                    defaultActionImg();
                } else {
                    LandAction = 3;
                    defaultActionImg();
                    iv_fertilization.setImageResource(R.mipmap.ptgyyulu4);
                }
                break;
            case R.id.iv_pick:
                if (LandAction == 4) {
                    LandAction = 0;
                    defaultActionImg();
                } else {
                    LandAction = 4;
                    defaultActionImg();
                    iv_pick.setImageResource(R.mipmap.ptgyso1);
                }
                break;
            case R.id.iv_toutao:
                LandAction = 0;
                defaultActionImg();
                showTouTaoDialog();
                break;
            // Reloads the home data with no follow-up.
            case R.id.iv_refresh:
                LandAction = 0;
                defaultActionImg();
                getMain(0, null, null);
                break;
            // Closes this screen.
            case R.id.iv_shiwushangcheng:
                LandAction = 0;
                defaultActionImg();
                finish();
                break;
            // The equipment shop is reached only after the pay password is checked in
            // showShuRuErJiMiMaDialog1.
            case R.id.iv_zhuangbeishangcheng:
                LandAction = 0;
                defaultActionImg();
                showShuRuErJiMiMaDialog1();
                break;
            case R.id.iv_wodecangku:
                LandAction = 0;
                defaultActionImg();
                showWoDeCangKuDialog();
                break;
            // The menu popup is anchored to the menu button itself.
            case R.id.iv_menu:
                LandAction = 0;
                defaultActionImg();
                showRightMenu(v);
                break;
            case R.id.iv_dog:
                // A placed animal or fairy (flag 1) clears the tool and offers to take it back,
                // with the type and position that placing it used. Any other value makes the click a no-op.
                if (isExistDog1 == 1) {
                    LandAction = 0;
                    defaultActionImg();
                    showTakeEquipmentDialog(2, 1);
                }
                break;
            // Type 3 at position 1 matches how showWoDeCangKuDialog places a dapeng.
            case R.id.iv_dapeng:
                if (isExistYing1 == 1) {
                    LandAction = 0;
                    defaultActionImg();
                    showTakeEquipmentDialog(3, 1);
                }
                break;
            // Each xiannv icon offers take-back with type 1 and its own slot number 1 to 4.
            case R.id.iv_xiannv1:
                if (isExistXn1 == 1) {
                    LandAction = 0;
                    defaultActionImg();
                    showTakeEquipmentDialog(1, 1);
                }
                break;
            case R.id.iv_xiannv2:
                if (isExistXn2 == 1) {
                    LandAction = 0;
                    defaultActionImg();
                    showTakeEquipmentDialog(1, 2);
                }
                break;
            case R.id.iv_xiannv3:
                if (isExistXn3 == 1) {
                    LandAction = 0;
                    defaultActionImg();
                    showTakeEquipmentDialog(1, 3);
                }
                break;
            case R.id.iv_xiannv4:
                if (isExistXn4 == 1) {
                    LandAction = 0;
                    defaultActionImg();
                    showTakeEquipmentDialog(1, 4);
                }
                break;
        }
    }


    /**
     * 恢复初始化按钮图标样式
     */
    public void defaultActionImg() {
        // Puts the normal image back on all four tool buttons; callers then highlight the held
        // tool, if any.
        iv_assart.setImageResource(R.mipmap.ptgycz);
        iv_plant.setImageResource(R.mipmap.ptgyczj);
        iv_fertilization.setImageResource(R.mipmap.ptgyyulu);
        iv_pick.setImageResource(R.mipmap.ptgyso);
    }


    /**
     * 显示得到卸下装备
     */
    private void showTakeEquipmentDialog(final int type, final int position){
        // A confirm dialog; only its confirm button sends the take-back request.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_take_equipment,null);
        // The two numbers are passed to MyDialogUtils.showChosedDialog as size fractions for the
        // dialog.
        final Dialog dialog = MyDialogUtils.showChosedDialog(this,view,0.27f,0.85f);
        TextView tv_sure = view.findViewById(R.id.tv_sure);
        tv_sure.setTypeface(MyApplication.hwhp);
        ImageView close = (ImageView) view.findViewById(R.id.iv_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm dialog closes before the request starts; the request shows its own
                // loading dialog.
                dialog.dismiss();

                takeEquipment(type,position);

            }
        });
    }


    //回收装备的接口
    private void takeEquipment(int type,int position) {
        // Asks the server to take back the equipment of the given type at the given slot.
        String token = SPrefUtil.getString(this, "token", "111");
        if (!token.equals("111")) {
            //弹出正在加载的对话框
            final Dialog loading = LoadingUtils.createLoadingDialog(this, "正在加载...");
            // userNo comes from the last home response, and type and position go in the query
            // string.
            String url = "http://dev.app.example/api/HomePage/GardenEquipmentRecycling?userNo="+userNo+"&type="+type+"&position="+position;
            OKHttp3Util.getAsyn(url, token, new OKHttp3Util.ResultCallback<DefaultBean>() {
                @Override
                public void onError(Request request, Exception e) {
                    KLog.e("Main2Activity", "请求失败=" + e.toString());
                    MyUtils.showToast(Main2Activity.this, "网络请求超时，请重试！");
                    loading.dismiss();
                }

                @Override
                public void onResponse(DefaultBean response) {
                    KLog.e("Main2Activity", "请求成功=" + response.toString());
                    loading.dismiss();
                    if (response.getCode() == 1) {

                        // A success reloads the home data, which clears the slot's flag and icon
                        // through setMainData.
                        getMain(0,null,null);
                    } else if (response.getCode() == 3) {//返回码为3代表登录过期，需要重新登录
                        MyUtils.showToast(Main2Activity.this, "登录过期，请重新登录。");
                        SPrefUtil.setString(Main2Activity.this, "token", "111");
                        MyUtils.skipActivity(Main2Activity.this, LoginActivity.class, null);
                    } else {
                        MyUtils.showToast(Main2Activity.this, response.getMessage());
                    }
                }
            });
        }
    }



    //输入二级密码的对话框
    private void showShuRuErJiMiMaDialog1() {
        // First step of the equipment shop: the shop opens only after the server accepts the pay
        // password.
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_shu_ru_er_ji_mi_ma, null);
        final Dialog dialog = MyDialogUtils.showChosedDialog(this, inflate, 0.27f, 0.85f);
        //初始化控件
        TextView tv_sure = (TextView) inflate.findViewById(R.id.tv_sure);
        tv_sure.setTypeface(MyApplication.hwhp);

        ImageView close = (ImageView) inflate.findViewById(R.id.iv_close);
        //关闭
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The password is read when confirm is pressed, not when the dialog opens.
        final EditText et_password = (EditText) inflate.findViewById(R.id.et_password);

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断密码是否为空
                if (TextUtils.isEmpty(et_password.getText().toString().trim())) {
                    MyUtils.showToast(Main2Activity.this, "请输入二级密码！");
                }else {
                    // Only the MD5 of the trimmed input, from MyUtils.get32MD5Str, is sent as
                    // payPassword.
                    String md5Pass = MyUtils.get32MD5Str(et_password.getText().toString().trim());

                    // The shared map is cleared so that fields from an earlier request are not
                    // posted with this one.
                    map.clear();
                    map.put("payPassword",md5Pass);
                    //开始联网请求，二级密码是否正确
                    String token = SPrefUtil.getString(Main2Activity.this, "token", "111");
                    if (!token.equals("111")) {
                        //弹出正在加载的对话框
                        final Dialog loading = LoadingUtils.createLoadingDialog(Main2Activity.this, "正在加载...");
                        String url = "http://dev.app.example/api/Transaction/CheckPayPassword";
                        OKHttp3Util.postAsyn(url, token, map, new OKHttp3Util.ResultCallback<DefaultBean>() {
                            @Override
                            public void onError(Request request, Exception e) {
                                KLog.e("Main2Activity", "请求失败=" + e.toString());
                                MyUtils.showToast(Main2Activity.this, "网络请求超时，请重试！");
                                loading.dismiss();
                            }

                            @Override
                            public void onResponse(DefaultBean response) {
                                KLog.e("Main2Activity", "请求成功=" + response.toString());
                                loading.dismiss();
                                if (response.getCode() == 1) {

                                    // The password dialog closes only after the server accepts; on
                                    // any other reply it stays open for another try.
                                    dialog.dismiss();
                                    //显示装备商城的对话框
                                    showZhuangBeiShangChengDialog();
                                } else if (response.getCode() == 3) {//返回码为3代表登录过期，需要重新登录
                                    MyUtils.showToast(Main2Activity.this, "登录过期，请重新登录。");
                                    SPrefUtil.setString(Main2Activity.this, "token", "111");
                                    MyUtils.skipActivity(Main2Activity.this, LoginActivity.class, null);
                                } else {
                                    MyUtils.showToast(Main2Activity.this, response.getMessage());
                                }
                            }
                        });
                    }
                }
            }
        });
    }


    //装备商城的对话框的布局
    private void showZhuangBeiShangChengDialog() {
        // Builds the equipment shop; prices and rates fill in when the shop request returns.
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_zhuang_bei_shang_cheng, null);
        final Dialog dialog = MyDialogUtils.showChosedDialog(this, inflate, 0.35f, 0.8f);
        //初始化控件
        TextView title = (TextView) inflate.findViewById(R.id.tv_title);
        final TextView tv_dapeng = (TextView) inflate.findViewById(R.id.tv_dapeng);
        final TextView tv_xiannv = (TextView) inflate.findViewById(R.id.tv_xiannv);
        final TextView tv_xiaotianquan = (TextView) inflate.findViewById(R.id.tv_xiaotianquan);

        final TextView tv_dapeng_price = (TextView) inflate.findViewById(R.id.tv_dapeng_price);
        final TextView tv_xiannv_price = (TextView) inflate.findViewById(R.id.tv_xiannv_price);
        final TextView tv_xiaotianquan_price = (TextView) inflate.findViewById(R.id.tv_xiaotianquan_price);

        final ImageView iv_dapeng = (ImageView) inflate.findViewById(R.id.iv_dapeng);
        ImageView iv_xiannv = (ImageView) inflate.findViewById(R.id.iv_xiannv);
        ImageView iv_xiaotianquan = (ImageView) inflate.findViewById(R.id.iv_xiaotianquan);

        //购买大鹏装备
        iv_dapeng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyEquipment(3);

            }
        });

        //仙女
        iv_xiannv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyEquipment(1);
            }
        });

        //购买小天犬装备
        iv_xiaotianquan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyEquipment(2);
            }
        });

        //关闭
        ImageView close = (ImageView) inflate.findViewById(R.id.iv_close);
        // The font is loaded from assets each time the shop opens.
        Typeface hwxz = Typeface.createFromAsset(getAssets(), "fonts/华文琥珀.ttf");
        title.setTypeface(hwxz);
        tv_dapeng.setTypeface(hwxz);
        tv_xiannv.setTypeface(hwxz);
        tv_xiaotianquan.setTypeface(hwxz);

        title.setText("装备商城");
        //关闭
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Fetches the shop items and fills the rate and price views for each known equipment type.
        String token = SPrefUtil.getString(this, "token", "111");
        if (!token.equals("111")) {
            //弹出正在加载的对话框
            final Dialog loading = LoadingUtils.createLoadingDialog(this, "正在加载...");
            String url = "http://dev.app.example/api/HomePage/GetEquipmentShop";
            OKHttp3Util.getAsyn(url, token, new OKHttp3Util.ResultCallback<ZhuangBeiBean>() {
                @Override
                public void onError(Request request, Exception e) {
                    KLog.e("Main2Activity", "请求失败=" + e.toString());
                    MyUtils.showToast(Main2Activity.this, "网络请求超时，请重试！");
                    loading.dismiss();
                }

                @Override
                public void onResponse(ZhuangBeiBean response) {
                    KLog.e("Main2Activity", "请求成功=" + response.toString());
                    loading.dismiss();
                    if (response.getCode() == 1) {
                        // Items are matched by their equipment type, not by list position; unknown
                        // types are ignored.
                        for (int i = 0; i < response.getResult().size(); i++) {
                            switch (response.getResult().get(i).getEquipment()) {
                                case 1:
                                    // MyUtils.percent formats the growth percentage and
                                    // DoubleTwo.formatDouble2 the price.
                                    tv_xiannv.setText("拆分率:"+MyUtils.percent(response.getResult().get(i).getGrowUpPercent()));
                                    tv_xiannv_price.setText(String.valueOf(DoubleTwo.formatDouble2(response.getResult().get(i).getPrice())));
                                    break;
                                case 2:
                                    tv_xiaotianquan.setText("拆分率:"+MyUtils.percent(response.getResult().get(i).getGrowUpPercent()));
                                    tv_xiaotianquan_price.setText(String.valueOf(DoubleTwo.formatDouble2(response.getResult().get(i).getPrice())));
                                    break;
                                case 3:
                                    tv_dapeng.setText("拆分率:"+MyUtils.percent(response.getResult().get(i).getGrowUpPercent()));
                                    tv_dapeng_price.setText(String.valueOf(DoubleTwo.formatDouble2(response.getResult().get(i).getPrice())));
                                    break;
                            }
                        }

                    } else if (response.getCode() == 3) {//返回码为3代表登录过期，需要重新登录
                        MyUtils.showToast(Main2Activity.this, "登录过期，请重新登录。");
                        SPrefUtil.setString(Main2Activity.this, "token", "111");
                        MyUtils.skipActivity(Main2Activity.this, LoginActivity.class, null);
                    } else {
                        MyUtils.showToast(Main2Activity.this, response.getMessage());
                    }
                }
            });
        }
    }


    //购买装备的接口
    private void buyEquipment(int equipmentId) {
        // Buys one item of the given type; a success only shows the server message, so the header
        // counts update at the next home refresh.
        map.clear();
        map.put("equipmentId", String.valueOf(equipmentId));
        String token = SPrefUtil.getString(this, "token", "111");
        if (!token.equals("111")) {
            //弹出正在加载的对话框
            final Dialog loading = LoadingUtils.createLoadingDialog(this, "正在加载...");
            String url = "http://dev.app.example/api/HomePage/BuyEquipment";
            OKHttp3Util.postAsyn(url, token, map, new OKHttp3Util.ResultCallback<DefaultBean>() {
                @Override
                public void onError(Request request, Exception e) {
                    KLog.e("Main2Activity", "请求失败=" + e.toString());
                    MyUtils.showToast(Main2Activity.this, "网络请求超时，请重试！");
                    loading.dismiss();
                }

                @Override
                public void onResponse(DefaultBean response) {
                    KLog.e("Main2Activity", "请求成功=" + response.toString());
                    loading.dismiss();
                    if (response.getCode() == 1) {
                        MyUtils.showToast(Main2Activity.this, response.getMessage());
                    } else if (response.getCode() == 3) {//返回码为3代表登录过期，需要重新登录
                        MyUtils.showToast(Main2Activity.this, "登录过期，请重新登录。");
                        SPrefUtil.setString(Main2Activity.this, "token", "111");
                        MyUtils.skipActivity(Main2Activity.this, LoginActivity.class, null);
                    } else {
                        MyUtils.showToast(Main2Activity.this, response.getMessage());
                    }
                }
            });
        }
    }



    //站内信的对话框
    private void showZhanNeiXinDialog() {
        // The message list dialog; its confirm button closes it and opens the new-message form.
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_zhan_nei_xin, null);
        final Dialog dialog = MyDialogUtils.showChosedDialog(this, inflate, 0.5f, 0.8f);
        TextView title = (TextView) inflate.findViewById(R.id.tv_title);
        title.setTypeface(MyApplication.hwhp);
        title.setText("站内信");
        TextView tv_sure = (TextView) inflate.findViewById(R.id.tv_sure);
        tv_sure.setTypeface(MyApplication.hwhp);
        // Closes the list before showing the form, so only one of the two dialogs is visible.
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showXinZengZhanNeiXinDialog();
            }
        });
        final PullToRefreshListView lv_zhanneixin = (PullToRefreshListView) inflate.findViewById(R.id.lv_zhanneixin);

        ImageView close = (ImageView) inflate.findViewById(R.id.iv_close);
        //取消
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Sets the pull-to-refresh prompt texts through MyUtils.initListViewTipText before the
        // first fetch.
        MyUtils.initListViewTipText(lv_zhanneixin,getApplication());
        // Each time the dialog opens, the list starts again at page 1.
        feedbacksListPageNo = 1;
        getFeedBacks(lv_zhanneixin,feedbacksListPageNo);
    }


    //站内信接口请求
    private void getFeedBacks(final PullToRefreshListView lv_zhanneixin,final int pageNo) {
        // Loads one page of the user's messages into the given list.
        String token = SPrefUtil.getString(this, "token", "111");
        if (!token.equals("111")) {
            //弹出正在加载的对话框
            final Dialog loading = LoadingUtils.createLoadingDialog(this, "正在加载...");
            String url = "http://dev.app.example/api/Feedback/GetFeedbacks?pageNo="+pageNo;
            OKHttp3Util.getAsyn(url, token, new OKHttp3Util.ResultCallback<FeedbackListBean>() {
                @Override
                public void onError(Request request, Exception e) {
                    KLog.e("Main2Activity", "请求失败=" + e.toString());
                    MyUtils.showToast(Main2Activity.this, "网络请求超时，请重试！");
                    loading.dismiss();
                    //停止刷新
                    lv_zhanneixin.onRefreshComplete();
                }

                @Override
                public void onResponse(FeedbackListBean response) {
                    KLog.e("Main2Activity", "请求成功=" + response.toString());
                    loading.dismiss();
                    //停止刷新
                    lv_zhanneixin.onRefreshComplete();
                    // Page 1 builds a new adapter over the returned list; later pages add to that
                    // list and notify the adapter.
                    if (response.getCode() == 1) {
                        //1表示请求成功
                        if (pageNo == 1) {//表示请求第一页的内容
                            // The field is then pointed at the server's list, which is the one
                            // handed to the new adapter, so later pages append where the adapter
                            // reads.
                            feedbackListBean.clear();
                            feedbackListBean = response.getResult();
                            initFeedBacksList(lv_zhanneixin,feedbackListBean);
                        }else {
                            // Appends pages 2 and up to the list from page 1; an empty page adds
                            // nothing.
                            feedbackListBean.addAll(response.getResult());
                            zhanNeiXinAdapter.notifyDataSetChanged();
                        }

                    } else if (response.getCode() == 3) {//返回码为3代表登录过期，需要重新登录
                        MyUtils.showToast(Main2Activity.this, "登录过期，请重新登录。");
                        SPrefUtil.setString(Main2Activity.this, "token", "111");
                        MyUtils.skipActivity(Main2Activity.this, LoginActivity.class, null);
                    } else {
                        MyUtils.showToast(Main2Activity.this, response.getMessage());
                    }
                }
            });
        }
    }


    //站内信适配器显示
    private void initFeedBacksList(final PullToRefreshListView lv_zhanneixin, final List<FeedbackListBean.ResultBean> result) {
        // Creates the adapter over the first page and sets the item and pull listeners for this
        // list.
        zhanNeiXinAdapter = new ZhanNeiXinAdapter(Main2Activity.this,result);
        lv_zhanneixin.setAdapter(zhanNeiXinAdapter);
        // Pull-to-refresh lists count their header row in position, hence the index position − 1
        // into the data list.
        lv_zhanneixin.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //弹出站内信详情的对话框
                showZhanNeiXinXiangQingDialog(result.get(position-1));
            }
        });
        // Down reloads page 1 and replaces the list; up fetches the next page and appends.
        lv_zhanneixin.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                //刷新第一页的数据
                feedbacksListPageNo = 1;
                getFeedBacks(lv_zhanneixin,feedbacksListPageNo);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //刷新下一页的数据
                feedbacksListPageNo += 1;
                getFeedBacks(lv_zhanneixin,feedbacksListPageNo);
            }
        });
    }


    /**
     * 展示站内信详情Dialog
     *
     * @param resultBean 站内信信息
     */
    private void showZhanNeiXinXiangQingDialog(final FeedbackListBean.ResultBean resultBean) {
        // Shows a message's title, body and images, and offers withdrawal only for status 1.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_zhan_nei_xin_xiang_qing, null);
        final Dialog dialog = MyDialogUtils.showChosedDialog(this, view, 0.6f, 0.8f);
        TextView title = (TextView) view.findViewById(R.id.tv_title);
        title.setTypeface(MyApplication.hwhp);
        title.setText("站内信详情");
        TextView tv_znx_title = (TextView) view.findViewById(R.id.tv_znx_title);
        TextView tv_znx_body = (TextView) view.findViewById(R.id.tv_znx_body);
        ImageView iv_znx_image1 = (ImageView) view.findViewById(R.id.iv_znx_image1);
        ImageView iv_znx_image2 = (ImageView) view.findViewById(R.id.iv_znx_image2);
        ImageView iv_znx_image3 = (ImageView) view.findViewById(R.id.iv_znx_image3);
        tv_znx_title.setText(resultBean.getTitle());
        tv_znx_body.setText(resultBean.getBody());
        // Binds as many image slots as the message has paths, up to three; more than three shows
        // none, and zero leaves the slots as laid out.
        switch (resultBean.getImagePaths().size()) {
            case 1:
                Glide.with(this).load("" + resultBean.getImagePaths().get(0)).into(iv_znx_image1);
                iv_znx_image1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Every image opens the same pager over all of the message's images.
                        ImagPagerUtil imagPagerUtil = new ImagPagerUtil(Main2Activity.this, resultBean.getImagePaths());
                        imagPagerUtil.show();
                    }
                });
                break;
            case 2:
                Glide.with(this).load("" + resultBean.getImagePaths().get(0)).into(iv_znx_image1);
                Glide.with(this).load("" + resultBean.getImagePaths().get(1)).into(iv_znx_image2);
                iv_znx_image1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImagPagerUtil imagPagerUtil = new ImagPagerUtil(Main2Activity.this, resultBean.getImagePaths());
                        imagPagerUtil.show();
                    }
                });
                iv_znx_image2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImagPagerUtil imagPagerUtil = new ImagPagerUtil(Main2Activity.this, resultBean.getImagePaths());
                        imagPagerUtil.show();
                    }
                });
                break;
            case 3:
                Glide.with(this).load("" + resultBean.getImagePaths().get(0)).into(iv_znx_image1);
                Glide.with(this).load("" + resultBean.getImagePaths().get(1)).into(iv_znx_image2);
                Glide.with(this).load("" + resultBean.getImagePaths().get(2)).into(iv_znx_image3);
                iv_znx_image1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImagPagerUtil imagPagerUtil = new ImagPagerUtil(Main2Activity.this, resultBean.getImagePaths());
                        imagPagerUtil.show();
                    }
                });
                iv_znx_image2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImagPagerUtil imagPagerUtil = new ImagPagerUtil(Main2Activity.this, resultBean.getImagePaths());
                        imagPagerUtil.show();
                    }
                });
                iv_znx_image3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImagPagerUtil imagPagerUtil = new ImagPagerUtil(Main2Activity.this, resultBean.getImagePaths());
                        imagPagerUtil.show();
                    }
                });
                break;

        }

        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        tv_sure.setTypeface(MyApplication.hwhp);
        // The confirm button, which withdraws the message, is visible only when the status is 1.
        if (resultBean.getStatus() != 1) {
            tv_sure.setVisibility(View.GONE);
        } else {
            tv_sure.setVisibility(View.VISIBLE);
        }
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Sends the withdrawal after closing the detail dialog.
                cancleFeedback(resultBean.getFeedbackId());

            }
        });
        ImageView close = (ImageView) view.findViewById(R.id.iv_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }



    /**
     * 撤销反馈
     */
    private void cancleFeedback(int feedbackId) {

        // Withdraws one message by its feedback id; a success only shows the server message, the
        // list is not reloaded here.
        map.clear();
        map.put("feedbackId", String.valueOf(feedbackId));
        String token = SPrefUtil.getString(this, "token", "111");
        if (!token.equals("111")) {
            KLog.e("Main2Activity", "当前用户的token：" + "***");
            final Dialog dialog = LoadingUtils.createLoadingDialog(this, "正在提交...");
            OKHttp3Util.postAsyn("http://dev.shop.example/api/Feedback/CancleFeedback", token, map, new OKHttp3Util.ResultCallback<DefaultBean>() {
                @Override
                public void onError(Request request, Exception e) {
                    KLog.e("Main2Activity", "请求失败=" + e.toString());
                    MyUtils.showToast(Main2Activity.this, "网络请求超时，请重试！");
                    dialog.dismiss();
                }

                @Override
                public void onResponse(DefaultBean response) {
                    KLog.e("Main2Activity", "请求成功=" + response.toString());
                    dialog.dismiss();
                    if (response.getCode() == 1) {
                        MyUtils.showToast(Main2Activity.this, response.getMessage());

                    } else if (response.getCode() == 3) {
                        MyUtils.showToast(Main2Activity.this, "登录过期，请重新登录。");
                        SPrefUtil.setString(Main2Activity.this, "token", "111");
                        MyUtils.skipActivity(Main2Activity.this, LoginActivity.class, null);
                    } else {
                        MyUtils.showToast(Main2Activity.this, response.getMessage());
                    }
                }
            });
        }
    }



    /**
     * 展示新增站内信dialog
     */
    private void showXinZengZhanNeiXinDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_xin_zeng_zhan_nei_xin, null);
        final Dialog dialog = MyDialogUtils.showChosedDialog(this, view, 0.65f, 0.85f);
        TextView title = (TextView) view.findViewById(R.id.tv_title);
        // The slot views and text fields are stored in fields because onActivityResult and
        // addFeedBack use them after this method returns.
        iv_znx_image1 = (ImageView) view.findViewById(R.id.iv_znx_image1);
        iv_znx_image2 = (ImageView) view.findViewById(R.id.iv_znx_image2);
        iv_znx_image3 = (ImageView) view.findViewById(R.id.iv_znx_image3);
        et_znx_title = (EditText) view.findViewById(R.id.et_znx_title);
        et_znx_content = (EditText) view.findViewById(R.id.et_znx_content);
        final TextView tv_content = (TextView) view.findViewById(R.id.tv_content);

        title.setTypeface(MyApplication.hwhp);
        title.setText("新增站内信");

        // Loads the hint text shown above the form.
        String token = SPrefUtil.getString(this, "token", "111");
        if (!token.equals("111")) {
            KLog.e("Main2Activity", "当前用户的token：" + "***");
            final Dialog loading = LoadingUtils.createLoadingDialog(this, "正在加载...");
            OKHttp3Util.getAsyn("http://dev.shop.example/api/Feedback/AddFeedbackView", token, new OKHttp3Util.ResultCallback<AddFeedbackViewBean>() {
                @Override
                public void onError(Request request, Exception e) {
                    KLog.e("Main2Activity", "请求失败=" + e.toString());
                    MyUtils.showToast(Main2Activity.this, "网络请求超时，请重试！");
                    loading.dismiss();
                }

                @Override
                public void onResponse(AddFeedbackViewBean response) {
                    KLog.e("Main2Activity", "请求成功=" + response.toString());
                    loading.dismiss();
                    if (response.getCode() == 1) {
                        response.getResult().getTips().replace("\\n", "\n");
                        // The tips arrive with literal backslash-n pairs; replacing them with real
                        // newlines makes them show as line breaks.
                        tv_content.setText(response.getResult().getTips().replace("\\n", "\n"));
                    } else if (response.getCode() == 3) {
                        MyUtils.showToast(Main2Activity.this, "登录过期，请重新登录。");
                        SPrefUtil.setString(Main2Activity.this, "token", "111");
                        MyUtils.skipActivity(Main2Activity.this, LoginActivity.class, null);
                    } else {
                        MyUtils.showToast(Main2Activity.this, response.getMessage());
                    }
                }
            });
        }
        // Single image per pick, without cropping, camera offered; the same config serves all
        // three slots, and the request code tells onActivityResult which slot was picked.
        final ImgSelConfig config = new ImgSelConfig.Builder(this, loader)
                .multiSelect(false)
                .rememberSelected(false)
                .btnBgColor(Color.GRAY)
                .btnTextColor(Color.BLUE)
                .statusBarColor(Color.parseColor("#3F51B5"))
                .backResId(R.mipmap.left)
                .title("图片")
                .titleColor(Color.WHITE)
                .titleBgColor(Color.parseColor("#3F51B5"))
                .needCrop(false)
                .cropSize(1, 1, 200, 200)
                .needCamera(true)
                .maxNum(1)
                .build();


        // Slot 1 opens the picker when empty; when filled, a tap removes its image and moves the
        // later images forward so filled slots stay contiguous.
        iv_znx_image1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSelectPic == 0) {
                    ImgSelActivity.startActivity(Main2Activity.this, config, Constant.SELECT_ZNX_PHOTO);
                } else if (TextUtils.isEmpty(imagePic3)) {
                    // Only slot 1 was filled: clear it, hide slot 2 and drop key 1, which leaves
                    // the map empty.
                    if (TextUtils.isEmpty(imagePic2)) {
                        imagePic1 = "";
                        iv_znx_image1.setImageResource(R.mipmap.ptgyaddimg);
                        iv_znx_image2.setVisibility(View.INVISIBLE);
                        isSelectPic = 0;
                        znxImageBase64.remove(1);
                    } else {
                        // Slots 1 and 2 were filled: the second image moves into slot 1, slot 2
                        // becomes the empty add button and slot 3 is hidden again.
                        imagePic1 = imagePic2;
                        imagePic2 = "";
                        Glide.with(Main2Activity.this).load(imagePic1).into(iv_znx_image1);
                        iv_znx_image2.setImageResource(R.mipmap.ptgyaddimg);
                        iv_znx_image3.setVisibility(View.INVISIBLE);
                        isSelectPic1 = 0;
                        // The Base64 entries are rebuilt from the shifted paths so keys 1 and 2
                        // keep matching what the slots show.
                        znxImageBase64.put(1, ReadImgToBinary2.imgToBase64(imagePic1));
                        znxImageBase64.remove(2);

                    }
                } else {
                    // All three were filled: images 2 and 3 move to slots 1 and 2, slot 3 becomes
                    // the add button, and key 3 is removed.
                    imagePic1 = imagePic2;
                    imagePic2 = imagePic3;
                    imagePic3 = "";
                    Glide.with(Main2Activity.this).load(imagePic1).into(iv_znx_image1);
                    Glide.with(Main2Activity.this).load(imagePic2).into(iv_znx_image2);
                    iv_znx_image3.setImageResource(R.mipmap.ptgyaddimg);
                    isSelectPic2 = 0;

                    znxImageBase64.put(1, ReadImgToBinary2.imgToBase64(imagePic1));
                    znxImageBase64.put(2, ReadImgToBinary2.imgToBase64(imagePic2));
                    znxImageBase64.remove(3);
                }


            }
        });


        // Slot 2 follows the same rule: open the picker if empty, otherwise remove its image and
        // pull slot 3 forward if it is filled.
        iv_znx_image2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSelectPic1 == 0) {
                    ImgSelActivity.startActivity(Main2Activity.this, config, Constant.SELECT_ZNX_PHOTO1);
                } else if (TextUtils.isEmpty(imagePic3)) {
                    imagePic2 = "";
                    iv_znx_image3.setVisibility(View.INVISIBLE);
                    iv_znx_image2.setImageResource(R.mipmap.ptgyaddimg);
                    isSelectPic1 = 0;
                    znxImageBase64.remove(2);
                } else {
                    // With a third image, it moves into slot 2 and slot 3 becomes the add button
                    // again.
                    imagePic2 = imagePic3;
                    imagePic3 = "";
                    Glide.with(Main2Activity.this).load(imagePic2).into(iv_znx_image2);
                    iv_znx_image3.setImageResource(R.mipmap.ptgyaddimg);
                    isSelectPic2 = 0;
                    znxImageBase64.put(2, ReadImgToBinary2.imgToBase64(imagePic2));
                    znxImageBase64.remove(3);
                }

            }
        });
        // Slot 3 is last, so removing its image shifts nothing.
        iv_znx_image3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSelectPic2 == 0) {
                    ImgSelActivity.startActivity(Main2Activity.this, config, Constant.SELECT_ZNX_PHOTO2);
                } else {
                    imagePic3 = "";
                    iv_znx_image3.setImageResource(R.mipmap.ptgyaddimg);
                    isSelectPic2 = 0;
                    znxImageBase64.remove(3);
                }
            }
        });


        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        tv_sure.setTypeface(MyApplication.hwhp);
        // Title and content are both required; images are optional.
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(et_znx_title.getText().toString().trim())) {
                    MyUtils.showToast(Main2Activity.this, "请输入标题!");
                } else if (TextUtils.isEmpty(et_znx_content.getText().toString().trim())) {
                    MyUtils.showToast(Main2Activity.this, "请输入内容!");
                } else {
                    // The form closes first, then the images are uploaded; feedbackImage leads to
                    // addFeedBack, which posts the message.
                    dialog.dismiss();
                    feedbackImage();
                }

            }
        });
        ImageView close = (ImageView) view.findViewById(R.id.iv_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }



    /**
     * 反馈图片
     */
    private void feedbackImage() {
        // Joins the Base64 images into one string with the separator "*****", in slot order.
        String imagePaths = "";

        // Relies on keys running 1..size: two images give "data1*****data2". With no images the
        // switch matches nothing and an empty string is sent.
        switch (znxImageBase64.size()) {
            case 1:
                imagePaths = (String) znxImageBase64.get(1);
                break;
            case 2:
                imagePaths = znxImageBase64.get(1) + "*****" + znxImageBase64.get(2);
                break;
            case 3:
                imagePaths = znxImageBase64.get(1) + "*****" + znxImageBase64.get(2) + "*****" + znxImageBase64.get(3);
                break;
        }
        // The joined string is the only field of the upload request.
        map.clear();
        map.put("imagePaths", imagePaths);
        String token = SPrefUtil.getString(this, "token", "111");
        if (!token.equals("111")) {
            KLog.e("Main2Activity", "当前用户的token：" + "***");
            final Dialog dialog = LoadingUtils.createLoadingDialog(this, "正在提交...");
            OKHttp3Util.postAsyn("http://dev.shop.example/api/Feedback/FeedbackImage", token, map, new OKHttp3Util.ResultCallback<ZnxImageBean>() {
                @Override
                public void onError(Request request, Exception e) {
                    KLog.e("Main2Activity", "请求失败=" + e.toString());
                    MyUtils.showToast(Main2Activity.this, "网络请求超时，请重试！");
                    dialog.dismiss();
                    // A failed upload clears the chosen images and their flags.
                    clearZnxImg();
                }

                @Override
                public void onResponse(ZnxImageBean response) {
                    KLog.e("Main2Activity", "请求成功=" + response.toString());
                    dialog.dismiss();
                    if (response.getCode() == 1) {
                        // The server's list of stored image paths is handed on to create the
                        // message.
                        addFeedBack(response.getResult());

                    } else if (response.getCode() == 3) {
                        MyUtils.showToast(Main2Activity.this, "登录过期，请重新登录。");
                        SPrefUtil.setString(Main2Activity.this, "token", "111");
                        MyUtils.skipActivity(Main2Activity.this, LoginActivity.class, null);
                    } else {
                        MyUtils.showToast(Main2Activity.this, response.getMessage());
                    }
                }
            });
        }
    }


    /**
     * Creates the message with the title, body and image paths returned by the upload.
     */
    private void addFeedBack(List<String> result) {
        String imagePaths = "";
        // Joins the paths with "*****": ["a", "b", "c"] gives "a*****b*****c", one path gives just
        // that path, and an empty list gives "".
        for (int i = 0; i < result.size(); i++) {
            if (i < result.size() - 1) {
                imagePaths += result.get(i) + "*****";
            }
            if (i == result.size() - 1) {
                imagePaths += result.get(i);
            }
        }
        KLog.e("Main2Activity", "拼接完成后的图片路径：" + imagePaths);
        // Title and body are read from the form's fields; the form was dismissed before upload,
        // but the views still hold their text.
        map.clear();
        map.put("title", et_znx_title.getText().toString().trim());
        map.put("body", et_znx_content.getText().toString().trim());
        map.put("imagePaths", imagePaths);
        String token = SPrefUtil.getString(this, "token", "111");
        if (!token.equals("111")) {
            KLog.e("Main2Activity", "当前用户的token：" + token);
            final Dialog dialog = LoadingUtils.createLoadingDialog(this, "正在提交...");
            OKHttp3Util.postAsyn("http://dev.example/api/Feedback/AddFeedback", token, map, new OKHttp3Util.ResultCallback<DefaultBean>() {
                @Override
                public void onError(Request request, Exception e) {
                    KLog.e("Main2Activity", "请求失败=" + e.toString());
                    MyUtils.showToast(Main2Activity.this, "网络请求超时，请重试！");
                    dialog.dismiss();
                    clearZnxImg();
                }

                @Override
                public void onResponse(DefaultBean response) {
                    KLog.e("Main2Activity", "请求成功=" + response.toString());
                    dialog.dismiss();
                    if (response.getCode() == 1) {
                        // A success clears the selected images so the next form starts empty.
                        clearZnxImg();
                        MyUtils.showToast(Main2Activity.this, "提交成功！");
                    } else if (response.getCode() == 3) {
                        MyUtils.showToast(Main2Activity.this, "登录过期，请重新登录。");
                        SPrefUtil.setString(Main2Activity.this, "token", "111");
                        MyUtils.skipActivity(Main2Activity.this, LoginActivity.class, null);
                    } else {
                        MyUtils.showToast(Main2Activity.this, "提交失败");
                    }
                }
            });
        }
    }


    /**
     * Resets all image state for a new message: Base64 map, slot flags and paths.
     */
    private void clearZnxImg() {
        znxImageBase64.clear();
        isSelectPic = 0;
        isSelectPic1 = 0;
        isSelectPic2 = 0;
        imagePic1 = "";
        imagePic2 = "";
        imagePic3 = "";
    }


    /**
     * Opens the notice list, always starting again from page 1.
     */
    private void showGuoYuanGongGaoDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_guo_yuan_gong_gao, null);
        final Dialog dialog = MyDialogUtils.showChosedDialog(this, view, 0.5f, 0.8f);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setTypeface(MyApplication.hwhp);
        tv_title.setText("果园公告");
        PullToRefreshListView lv_guoyuangonggao = (PullToRefreshListView) view.findViewById(R.id.lv_guoyuangonggao);
        MyUtils.initListViewTipText(lv_guoyuangonggao, getApplication());
        newsListPageNo = 1;
        getNewsList(lv_guoyuangonggao, newsListPageNo);
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    /**
     * Loads one page of notices into the given list.
     */
    private void getNewsList(final PullToRefreshListView lv_guoyuangonggao, final int pageNo) {
        String token = SPrefUtil.getString(this, "token", "111");
        if (!token.equals("111")) {
            KLog.e("Main2Activity", "当前用户的token：" + token);
            final Dialog dialog = LoadingUtils.createLoadingDialog(this, "正在加载...");
            OKHttp3Util.getAsyn("http://dev.example/api/HomePage/GetNewsList?pageNo=" + pageNo, token, new OKHttp3Util.ResultCallback<NewsListBean>() {
                @Override
                public void onError(Request request, Exception e) {
                    KLog.e("Main2Activity", "请求失败=" + e.toString());
                    MyUtils.showToast(Main2Activity.this, "网络请求超时，请重试！");
                    dialog.dismiss();
                    lv_guoyuangonggao.onRefreshComplete();
                }

                @Override
                public void onResponse(NewsListBean response) {
                    KLog.e("Main2Activity", "请求成功=" + response.toString());
                    dialog.dismiss();
                    lv_guoyuangonggao.onRefreshComplete();
                    if (response.getCode() == 1) {
                        // Page 1 replaces the list and builds a new adapter; later pages append
                        // and notify.
                        if (pageNo == 1) {
                            newsListBean.clear();
                            newsListBean = response.getResult();
                            initNewsList(lv_guoyuangonggao, newsListBean);
                        } else {
                            newsListBean.addAll(response.getResult());
                            newsListAdapter.notifyDataSetChanged();
                        }
                    } else if (response.getCode() == 3) {
                        MyUtils.showToast(Main2Activity.this, "登录过期，请重新登录。");
                        SPrefUtil.setString(Main2Activity.this, "token", "111");
                        MyUtils.skipActivity(Main2Activity.this, LoginActivity.class, null);
                    } else {
                        MyUtils.showToast(Main2Activity.this, response.getMessage());
                    }
                }
            });
        }
    }


    /**
     * Binds page 1 and sets the item and pull listeners; each item opens its detail by id.
     */
    private void initNewsList(final PullToRefreshListView lv_guoyuangonggao, final List<NewsListBean.ResultBean> result) {
        newsListAdapter = new NewsListAdapter(this, result);
        lv_guoyuangonggao.setAdapter(newsListAdapter);
        lv_guoyuangonggao.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position − 1 skips the pull-to-refresh header row.
                showGongGaoXiangQingDialog(result.get(position - 1).getId());
            }
        });
        lv_guoyuangonggao.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                newsListPageNo = 1;
                getNewsList(lv_guoyuangonggao, newsListPageNo);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                newsListPageNo += 1;
                getNewsList(lv_guoyuangonggao, newsListPageNo);
            }
        });
    }


    /**
     * Shows one notice, whose body is HTML, in a WebView.
     */
    private void showGongGaoXiangQingDialog(int id) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_gong_gao_xiang_qing, null);
        final Dialog dialog = MyDialogUtils.showChosedDialog(this, view, 0.4f, 0.85f);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setTypeface(MyApplication.hwhp);
        tv_title.setText("公告详情");
        TextView tv_gonggao = (TextView) view.findViewById(R.id.tv_gonggao);
        // The WebView is filled only when the detail request succeeds.
        final WebView wb = (WebView) view.findViewById(R.id.wb);
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        String token = SPrefUtil.getString(this, "token", "111");
        new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                KLog.e("RG", "source---?>>>" + source);
                final Drawable[] image = {null};
                final URL[] finalUrl = {null};
                // Load the image on a worker thread and wait for it
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            finalUrl[0] = new URL(source);
                            image[0] = Drawable.createFromStream(finalUrl[0].openStream(), "");
                            KLog.e("Main2Activity", image[0].toString());
                            image[0].setBounds(0, 0, 2 * image[0].getIntrinsicWidth(),
                                    2 * image[0].getIntrinsicHeight());
                            KLog.e("Main2Activity", "Width---?>>>" + 2 * image[0].getIntrinsicWidth());
                            KLog.e("Main2Activity", "Height---?>>>" + 2 * image[0].getIntrinsicHeight());
                        } catch (IOException e) {
                            e.printStackTrace();
                            KLog.e("Main2Activity", "111111111111111111111111");
                        }
                    }
                });
                thread.start();
                try {
                    thread.join();
                } catch (Exception e) {
                    // ignored
                }
                return image[0];
            }
        };
        // Fetches the notice by id and renders its body.
        if (!token.equals("111")) {
            KLog.e("Main2Activity", "当前用户的token：" + token);
            final Dialog dialog1 = LoadingUtils.createLoadingDialog(this, "正在加载...");
            OKHttp3Util.getAsyn("http://dev.example/api/HomePage/GetNews?newsId=" + id, token, new OKHttp3Util.ResultCallback<NewsDetailsBean>() {
                @Override
                public void onError(Request request, Exception e) {
                    KLog.e("Main2Activity", "请求失败=" + e.toString());
                    MyUtils.showToast(Main2Activity.this, "网络请求超时，请重试！");
                    dialog1.dismiss();
                }

                @Override
                public void onResponse(NewsDetailsBean response) {
                    KLog.e("Main2Activity", "请求成功=" + response.toString());
                    dialog1.dismiss();
                    if (response.getCode() == 1) {
                        KLog.e("Main2Activity", response.getResult().getBody());
                        // Loads the HTML body with no base URL and UTF-8 encoding.
                        wb.loadDataWithBaseURL(null, response.getResult().getBody(), "text/html", "utf-8", null);
                    } else if (response.getCode() == 3) {
                        MyUtils.showToast(Main2Activity.this, "登录过期，请重新登录。");
                        SPrefUtil.setString(Main2Activity.this, "token", "111");
                        MyUtils.skipActivity(Main2Activity.this, LoginActivity.class, null);
                    } else {
                        MyUtils.showToast(Main2Activity.this, response.getMessage());
                    }
                }
            });
        }
    }


    private void writeFileToSD(String content) {
        String sdStatus = Environment.getExternalStorageState();
        if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
            Log.e("TestFile", "SD card is not avaiable/writeable right now.");
            return;
        }
        String pathName = "/sdcard/test/";
        String fileName = "maohl.html";
        try {
            File path = new File(pathName);
            File file = new File(pathName + fileName);
            if (!path.exists()) {
                Log.e("TestFile", "Create the path:" + pathName);
                path.mkdir();
            }
            if (!file.exists()) {
                Log.e("TestFile", "Create the file:" + fileName);
                file.createNewFile();
            }
            FileOutputStream stream = new FileOutputStream(file);
            byte[] buf = content.getBytes();
            stream.write(buf);
            stream.close();
        } catch (Exception e) {
            Log.e("TestFile", "Error on writeFilToSD.");
            e.printStackTrace();
        }
    }


    /**
     * Lists friends with the pull-to-refresh list, and its confirm button triggers an automatic
     * request.
     */
    private void showTouTaoDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_tou_tao, null);
        final Dialog dialog = MyDialogUtils.showChosedDialog(this, view, 0.5f, 0.8f);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setTypeface(MyApplication.hwhp);
        tv_title.setText("偷桃");
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
        PullToRefreshListView lv_toutao = (PullToRefreshListView) view.findViewById(R.id.lv_toutao);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        MyUtils.initListViewTipText(lv_toutao, getApplication());
        // Each time the dialog opens, the list starts again at page 1.
        toutaoPageNo = 1;
        caiMiFriends(lv_toutao, toutaoPageNo);
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        tv_sure.setTypeface(MyApplication.hwhp);
        // Sends the automatic request; on success the list reloads from page 1 so the rows show
        // the new state.
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String token = SPrefUtil.getString(Main2Activity.this, "token", "111");
                if (!token.equals("111")) {
                    KLog.e("Main2Activity", "当前用户的token：" + token);
                    final Dialog dialog = LoadingUtils.createLoadingDialog(Main2Activity.this, "正在加载...");
                    OKHttp3Util.getAsyn("http://dev.example/api/HomePage/AutoCaiMi", token, new OKHttp3Util.ResultCallback<DefaultBean>() {
                        @Override
                        public void onError(Request request, Exception e) {
                            KLog.e("Main2Activity", "请求失败=" + e.toString());
                            MyUtils.showToast(Main2Activity.this, "网络请求超时，请重试！");
                            dialog.dismiss();
                        }

                        @Override
                        public void onResponse(DefaultBean response) {
                            KLog.e("Main2Activity", "请求成功=" + response.toString());
                            dialog.dismiss();
                            if (response.getCode() == 1) {
                                caiMiFriends(lv_toutao, 1);
                            } else if (response.getCode() == 3) {
                                MyUtils.showToast(Main2Activity.this, "登录过期，请重新登录。");
                                SPrefUtil.setString(Main2Activity.this, "token", "111");
                                MyUtils.skipActivity(Main2Activity.this, LoginActivity.class, null);
                            } else {
                                MyUtils.showToast(Main2Activity.this, response.getMessage());
                            }
                        }
                    });
                }
            }
        });
    }


    /**
     * Loads one page of friend rows into the given list.
     */
    private void caiMiFriends(final PullToRefreshListView lv_toutao, final int pageNo) {
        String token = SPrefUtil.getString(this, "token", "111");
        if (!token.equals("111")) {
            KLog.e("Main2Activity", "当前用户的token：" + token);
            final Dialog dialog1 = LoadingUtils.createLoadingDialog(this, "正在加载...");
            OKHttp3Util.getAsyn("http://dev.example/api/HomePage/CaiMiFriends?pageNo=" + pageNo, token, new OKHttp3Util.ResultCallback<CaiMiFriendsBean>() {
                @Override
                public void onError(Request request, Exception e) {
                    KLog.e("Main2Activity", "请求失败=" + e.toString());
                    MyUtils.showToast(Main2Activity.this, "网络请求超时，请重试！");
                    dialog1.dismiss();
                    lv_toutao.onRefreshComplete();
                }

                @Override
                public void onResponse(CaiMiFriendsBean response) {
                    KLog.e("Main2Activity", "请求成功=" + response.toString());
                    dialog1.dismiss();
                    lv_toutao.onRefreshComplete();
                    if (response.getCode() == 1) {
                        // Page 1 replaces the list and creates toutaoAdapter; later pages append
                        // and notify it.
                        if (pageNo == 1) {
                            toutaoBean.clear();
                            toutaoBean = response.getResult();
                            initTouTao(lv_toutao, toutaoBean);
                        } else {
                            toutaoBean.addAll(response.getResult());
                            toutaoAdapter.notifyDataSetChanged();
                        }
                    } else if (response.getCode() == 3) {
                        MyUtils.showToast(Main2Activity.this, "登录过期，请重新登录。");
                        SPrefUtil.setString(Main2Activity.this, "token", "111");
                        MyUtils.skipActivity(Main2Activity.this, LoginActivity.class, null);
                    } else {
                        MyUtils.showToast(Main2Activity.this, response.getMessage());
                    }
                }
            });
        }
    }


    /**
     * Each row click sends a request for that friend, passing the adapter so the row can be
     * updated afterwards.
     */
    private void initTouTao(final PullToRefreshListView lv_toutao, final List<CaiMiFriendsBean.ResultBean> toutaoBean) {
        toutaoAdapter = new TouTaoAdapter(this, toutaoBean);
        lv_toutao.setAdapter(toutaoAdapter);
        lv_toutao.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position − 1 skips the header row; the row object itself is passed so the reply
                // can change it in place.
                caiMi(toutaoAdapter, toutaoBean.get(position - 1));
            }
        });
        lv_toutao.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                toutaoPageNo = 1;
                caiMiFriends(lv_toutao, toutaoPageNo);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                toutaoPageNo += 1;
                caiMiFriends(lv_toutao, toutaoPageNo);
            }
        });
    }


    /**
     * Posts the friend's id, valid count and manure id taken from the row.
     */
    private void caiMi(final TouTaoAdapter touTaoAdapter, final CaiMiFriendsBean.ResultBean friend) {
        map.clear();
        map.put("friendId",String.valueOf(friend.getUserId()));
        map.put("count",String.valueOf(friend.getValidCount()));
        map.put("manureId", String.valueOf(friend.getManureId()));
        //token不为空就调用接口获取值
        String token = SPrefUtil.getString(this, "token", "111");
        if (!token.equals("111")) {
            KLog.e("Main2Activity", "当前用户的token：***");
            final Dialog dialog = LoadingUtils.createLoadingDialog(this, "正在加载...");
            OKHttp3Util.postAsyn("http://dev.orchard.example/api/HomePage/CaiMi", token, map, new OKHttp3Util.ResultCallback<DefaultBean>() {
                @Override
                public void onError(Request request, Exception e) {
                    KLog.e("Main2Activity", "请求失败=" + e.toString());
                    MyUtils.showToast(Main2Activity.this, "网络请求超时，请重试！");
                    dialog.dismiss();
                }

                @Override
                public void onResponse(DefaultBean response) {
                    KLog.e("Main2Activity", "请求成功=" + response.toString());
                    dialog.dismiss();
                    if (response.getCode() == 1) {
                        // On success the row's valid count is set to 0 and the adapter is redrawn,
                        // so the row shows nothing left to take.
                        friend.setValidCount(Double.parseDouble("0"));
                        touTaoAdapter.notifyDataSetChanged();
                    } else if (response.getCode() == 3) {
                        MyUtils.showToast(Main2Activity.this, "登录过期，请重新登录。");
                        SPrefUtil.setString(Main2Activity.this, "token", "111");
                        MyUtils.skipActivity(Main2Activity.this, LoginActivity.class, null);
                    } else {
                        MyUtils.showToast(Main2Activity.this, response.getMessage());
                    }
                }
            });


        }


    }


    /**
     * 点击我的仓库的dialog
     **/
    private void showWoDeCangKuDialog() {
        // Needs the warehouse data from a home response; before the first successful load, nothing
        // opens.
        if (storeBean == null) {
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.layout_wo_de_cang_ku, null);
        Dialog dialog = MyDialogUtils.showChosedDialog(this, view, 0.4f, 0.8f);
        TextView title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_yulu = (TextView) view.findViewById(R.id.tv_yulu);
        TextView tv_houzi = (TextView) view.findViewById(R.id.tv_houzi);
        TextView tv_xiannv = (TextView) view.findViewById(R.id.tv_xiannv);
        TextView tv_pantao = (TextView) view.findViewById(R.id.tv_pantao);
        TextView tv_dapeng = (TextView) view.findViewById(R.id.tv_dapeng);
        TextView tv_zhongzi = (TextView) view.findViewById(R.id.tv_zhongzi);
        ImageView iv_dog = (ImageView) view.findViewById(R.id.iv_dog);
        ImageView iv_xiannv = (ImageView) view.findViewById(R.id.iv_xiannv);
        ImageView iv_dapeng = (ImageView) view.findViewById(R.id.iv_dapeng);

        // Tapping an equipment image closes the warehouse and asks to place that type. dapeng and
        // xiaotianquan always use position 1.
        iv_dapeng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showPutEquipmentDialog(3, 1);
            }
        });
        iv_dog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showPutEquipmentDialog(2, 1);
            }
        });
        // A xiannv goes to the first free slot: with slot 1 taken and slot 2 free it uses position
        // 2. With all four taken it asks for position 1.
        iv_xiannv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (isExistXn1 == 0) {
                    showPutEquipmentDialog(1, 1);
                } else if (isExistXn2 == 0) {
                    showPutEquipmentDialog(1, 2);
                } else if (isExistXn3 == 0) {
                    showPutEquipmentDialog(1, 3);
                } else if (isExistXn4 == 0) {
                    showPutEquipmentDialog(1, 4);
                } else {
                    showPutEquipmentDialog(1, 1);
                }
            }
        });
        // The custom font is loaded from assets for the title and every count label.
        Typeface face = Typeface.createFromAsset(getAssets(), "fonts/华文琥珀.ttf");
        title.setTypeface(face);
        tv_yulu.setTypeface(face);
        tv_houzi.setTypeface(face);
        tv_xiannv.setTypeface(face);
        tv_pantao.setTypeface(face);
        tv_dapeng.setTypeface(face);
        tv_zhongzi.setTypeface(face);
        //雨露
        KLog.e("雨露数量：" + storeBean.getManure());
        // Stock amounts are formatted to two decimals; equipment counts below are shown as given.
        tv_yulu.setText("雨露-" + DoubleTwo.formatDouble2(storeBean.getManure()));
        //蟠桃
        KLog.e("蟠桃数量：" + storeBean.getPeachCount());
        tv_pantao.setText("蟠桃-" + DoubleTwo.formatDouble2(storeBean.getPeachCount()));
        //种子
        tv_zhongzi.setText("种子-" + DoubleTwo.formatDouble2(storeBean.getSeed()));
        // Equipment counts are matched by type; a type absent from the list keeps its label's
        // layout text.
        for (int i = 0; i < storeBean.getEquipments().size(); i++) {
            switch (storeBean.getEquipments().get(i).getEquipment()) {
                case 1://仙女
                    tv_xiannv.setText("小仙女-" + storeBean.getEquipments().get(i).getCount());
                    break;
                case 2://哮天犬
                    tv_houzi.setText("哮天犬-" + storeBean.getEquipments().get(i).getCount());
                    break;
                case 3://大鹏
                    tv_dapeng.setText("大鹏-" + storeBean.getEquipments().get(i).getCount());
                    break;
            }
        }
        title.setText("我的仓库");
        ImageView close = (ImageView) view.findViewById(R.id.iv_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }



    /**
     * 放置装备的dialog
     **/

    private void showPutEquipmentDialog(final int type, final int positin) {
        // A confirm dialog for placing equipment of the given type at the given slot.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_put_equipment, null);
        final Dialog dialog = MyDialogUtils.showChosedDialog(this, view, 0.27f, 0.85f);
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        tv_sure.setTypeface(MyApplication.hwhp);
        ImageView close = (ImageView) view.findViewById(R.id.iv_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //token不为空就调用接口获取值
                String token = SPrefUtil.getString(Main2Activity.this, "token", "111");
                if (!token.equals("111")) {
                    KLog.e("Main2Activity", "当前用户的token：***");
                    final Dialog loading = LoadingUtils.createLoadingDialog(Main2Activity.this, "正在加载...");
                    // The place request carries userNo, type and position in the query string.
                    OKHttp3Util.getAsyn("http://dev.orchard.example/api/HomePage/GardenEquipmentPlaced?userNo=" + userNo + "&type=" + type + "&position=" + positin, token, new OKHttp3Util.ResultCallback<DefaultBean>() {
                        @Override
                        public void onError(Request request, Exception e) {
                            KLog.e("Main2Activity", "请求失败=" + e.toString());
                            MyUtils.showToast(Main2Activity.this, "网络请求超时，请重试！");
                            loading.dismiss();
                        }

                        @Override
                        public void onResponse(DefaultBean response) {
                            KLog.e("Main2Activity", "请求成功=" + response.toString());
                            loading.dismiss();
                            // The dialog closes only on success, then the home data reloads so the
                            // placed icon appears.
                            if (response.getCode() == 1) {
                                dialog.dismiss();
                                getMain(0, null, null);
                            } else if (response.getCode() == 3) {
                                MyUtils.showToast(Main2Activity.this, "登录过期，请重新登录。");
                                SPrefUtil.setString(Main2Activity.this, "token", "111");
                                MyUtils.skipActivity(Main2Activity.this, LoginActivity.class, null);
                            } else {
                                MyUtils.showToast(Main2Activity.this, response.getMessage());
                            }
                        }
                    });


                }

            }
        });
    }


    /**
     * 显示右侧popwindow
     **/

    private void showRightMenu(View v) {
        // The right-hand menu popup with three entries: growth records, trading (behind the pay
        // password) and the personal centre.
        View view = LayoutInflater.from(this).inflate(R.layout.item_right_menu, null);
        // Focusable with a transparent background, so touching outside closes it.
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView tv_sheng_zhang_ji_lu = (TextView) view.findViewById(R.id.tv_sheng_zhang_ji_lu);
        tv_sheng_zhang_ji_lu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShengZhangJiLuDialog();
            }
        });
        TextView tv_jiao_yi_zhong_xin = (TextView) view.findViewById(R.id.tv_jiao_yi_zhong_xin);
        tv_jiao_yi_zhong_xin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trading first asks for the pay password through showShuRuErJiMiMaDialog.
                showShuRuErJiMiMaDialog();
            }
        });
        TextView tv_ge_ren_zhong_xin = (TextView) view.findViewById(R.id.tv_ge_ren_zhong_xin);
        tv_ge_ren_zhong_xin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGeRenZhongXinDialog();
            }
        });
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        // Anchored to the menu button and shifted up 600 px; this offset does not scale with the
        // screen.
        popupWindow.showAsDropDown(v, 0, -600);


    }


    /**
     * 显示个人中心的dialog
     **/

    private void showGeRenZhongXinDialog() {
        // Lists the gerenzhongxin labels; each position opens the matching dialog.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_ge_ren_zhong_xin, null);
        Dialog dialog = MyDialogUtils.showChosedDialog(this, view, 0.5f, 0.8f);
        TextView title = (TextView) view.findViewById(R.id.tv_title);
        title.setTypeface(MyApplication.hwhp);
        title.setText("个人中心");
        final Dialog finalDialog = dialog;
        ImageView close = (ImageView) view.findViewById(R.id.iv_close);
        ListView lv_gerenzhongxin = (ListView) view.findViewById(R.id.lv_gerenzhongxin);
        // The adapter is built from the label array, so list positions equal array indices.
        lv_gerenzhongxin.setAdapter(new GeRenZhongXinAdapter(getApplicationContext(), gerenzhongxin));
        lv_gerenzhongxin.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A plain ListView has no header row, so positions are used as they are.
                switch (position) {
                    case 0://个人资料
                        showGeRenZiLiaoDialog();
                        break;
                    case 1://修改登录密码
                        showXiuGaiDengLuMiMaDialog();
                        break;
                    case 2://修改二级密码
                        showXiuGaiErJiMiMaDialog();
                        break;
                    case 3://修改手机号
                        showXiuGaiShouJiHaoDialog();
                        break;
                    case 4://个人申请成为开发新会员
                        showKaiFaXinHuiYuanDialog();
                        break;
                    case 5://我的好友
                        showWoDeHaoYouDialog();
                        break;
                    case 6://退出登录
                        // Logout writes the sentinel token, opens the login screen and finishes
                        // this one.
                        SPrefUtil.setString(Main2Activity.this, "token", "111");
                        Intent intent = new Intent(Main2Activity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                        break;
                }
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalDialog.dismiss();
            }
        });
    }


    /**
     * 显示修改手机号的dialog
     **/
    private void showXiuGaiShouJiHaoDialog() {
        // Changes the phone number with an SMS code; both fields are required.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_xiu_gai_shou_ji_hao, null);
        final Dialog dialog = MyDialogUtils.showChosedDialog(this, view, 0.45f, 0.85f);
        TextView title = (TextView) view.findViewById(R.id.tv_title);
        title.setTypeface(MyApplication.hwhp);
        title.setText("修改手机号");
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        tv_sure.setTypeface(MyApplication.hwhp);
        ImageView close = (ImageView) view.findViewById(R.id.iv_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        final EditText et_mobile = (EditText) view.findViewById(R.id.et_mobile);
        final EditText et_verify_code = (EditText) view.findViewById(R.id.et_verify_code);
        TextView tv_getCode = (TextView) view.findViewById(R.id.tv_getCode);
        // The code request needs a number; MyUtils.getverification receives the tapped view along
        // with the number.
        tv_getCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(et_mobile.getText().toString().trim())) {
                    MyUtils.showToast(Main2Activity.this, "请输入手机号！");
                    return;
                }
                MyUtils.getverification(Main2Activity.this, (TextView) v, et_mobile.getText().toString().trim());
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty number or code stops with a toast before any request is built.
                if (TextUtils.isEmpty(et_mobile.getText().toString().trim())) {
                    MyUtils.showToast(Main2Activity.this, "请输入手机号！");
                    return;
                } else if (TextUtils.isEmpty(et_verify_code.getText().toString().trim())) {
                    MyUtils.showToast(Main2Activity.this, "请输入手机验证码！");
                    return;
                }
                // Posts the trimmed mobile and verifyCode; the dialog closes only on success.
                map.clear();
                map.put("mobile", et_mobile.getText().toString().trim());
                map.put("verifyCode", et_verify_code.getText().toString().trim());
                String token = SPrefUtil.getString(Main2Activity.this, "token", "111");
                if (!token.equals("111")) {
                    KLog.e("Main2Activity", "当前用户的token：***");
                    final Dialog loading = LoadingUtils.createLoadingDialog(Main2Activity.this, "正在加载...");
                    OKHttp3Util.postAsyn("http://dev.orchard.example/api/User/ModifyMobile", token, map, new OKHttp3Util.ResultCallback<DefaultBean>() {
                        @Override
                        public void onError(Request request, Exception e) {
                            KLog.e("Main2Activity", "请求失败=" + e.toString());
                            MyUtils.showToast(Main2Activity.this, "网络请求超时，请重试！");
                            loading.dismiss();
                        }

                        @Override
                        public void onResponse(DefaultBean response) {
                            KLog.e("Main2Activity", "请求成功=" + response.toString());
                            loading.dismiss();
                            if (response.getCode() == 1) {
                                MyUtils.showToast(Main2Activity.this, response.getMessage());
                                dialog.dismiss();
                            } else if (response.getCode() == 3) {
                                MyUtils.showToast(Main2Activity.this, "登录过期，请重新登录。");
                                SPrefUtil.setString(Main2Activity.this, "token", "111");
                                MyUtils.skipActivity(Main2Activity.this, LoginActivity.class, null);
                            } else {
                                MyUtils.showToast(Main2Activity.this, response.getMessage());
                            }
                        }
                    });

                }
            }
        });


    }



    /**
     * 显示我的好友dialog
     **/
    private void showWoDeHaoYouDialog() {
        // Opens the friend list, always starting again from page 1.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_wo_de_hao_you, null);
        Dialog dialog = MyDialogUtils.showChosedDialog(this, view, 0.5f, 0.8f);
        TextView title = (TextView) view.findViewById(R.id.tv_title);
        title.setTypeface(MyApplication.hwhp);
        title.setText("我的好友");
        final PullToRefreshListView lv_wodehaoyou = (PullToRefreshListView) view.findViewById(R.id.lv_wodehaoyou);
        MyUtils.initListViewTipText(lv_wodehaoyou, getApplication());//界面一刷新的提示语
        myFriendsPageNo = 1;
        getMyFriends(lv_wodehaoyou, myFriendsPageNo);
        final Dialog finalDialog = dialog;
        ImageView close = (ImageView) view.findViewById(R.id.iv_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalDialog.dismiss();
            }
        });

    }


    /**
     * Loads one page of friends into the given list.
     */
    private void getMyFriends(final PullToRefreshListView lv_wodehaoyou, final int pageNo) {       //获取我的好友列表
        String token = SPrefUtil.getString(Main2Activity.this, "token", "111");
        if (!token.equals("111")) {
            final Dialog dialog = LoadingUtils.createLoadingDialog(Main2Activity.this, "正在加载...");
            String url = "http://dev.api.example/api/User/GetFriends?pageNo=" + pageNo;
            OKHttp3Util.getAsyn(url, token, new OKHttp3Util.ResultCallback<GetFriendsBean>() {
                @Override
                public void onError(Request request, Exception e) {
                    KLog.e("Main2Activity", "请求失败=" + e.toString());
                    MyUtils.showToast(Main2Activity.this, "网络请求超时，请重试！");
                    dialog.dismiss();
                    lv_wodehaoyou.onRefreshComplete();
                }

                @Override
                public void onResponse(GetFriendsBean response) {
                    KLog.e("Main2Activity", "请求成功=" + response.toString());
                    dialog.dismiss();
                    lv_wodehaoyou.onRefreshComplete();
                    if (response.getCode() == 1) {
                        // Page 1 replaces the list and creates myFriendsAdapter; later pages
                        // append and notify it.
                        if (pageNo == 1) {
                            myFriendsBean.clear();
                            myFriendsBean = response.getResult();
                            initMyFriends(lv_wodehaoyou, myFriendsBean);
                        } else {
                            myFriendsBean.addAll(response.getResult());
                            myFriendsAdapter.notifyDataSetChanged();
                        }
                    } else if (response.getCode() == 3) {
                        MyUtils.showToast(Main2Activity.this, "登录过期，请重新登录。");
                        SPrefUtil.setString(Main2Activity.this, "token", "111");
                        MyUtils.skipActivity(Main2Activity.this, LoginActivity.class, null);
                    } else {
                        MyUtils.showToast(Main2Activity.this, response.getMessage());
                    }
                }
            });
        }
    }


    /**
     * Binds page 1. Rows react to no click; only pull gestures load data.
     */
    private void initMyFriends(PullToRefreshListView lv_wodehaoyou, List<GetFriendsBean.ResultBean> myFriendsBean) {    //我的好友列表的初始化
        myFriendsAdapter = new WoDeHaoYouAdapter(this, myFriendsBean);
        lv_wodehaoyou.setAdapter(myFriendsAdapter);
        lv_wodehaoyou.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        lv_wodehaoyou.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                myFriendsPageNo = 1;
                getMyFriends(lv_wodehaoyou, myFriendsPageNo);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                myFriendsPageNo++;
                getMyFriends(lv_wodehaoyou, myFriendsPageNo);
            }
        });
    }


    /**
     * Changes the pay password after checking five required fields and that the two passwords
     * match.
     */
    private void showXiuGaiErJiMiMaDialog() {       //我的   二级密码修改dialog
        View view = LayoutInflater.from(this).inflate(R.layout.layout_xiu_gai_er_ji_mi_ma, null);
        final Dialog dialog = MyDialogUtils.showChosedDialog(Main2Activity.this, view, 0.65f, 0.85f);

        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setTypeface(MyApplication.hwhp);
        tv_title.setText("修改二级密码");
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        tv_sure.setTypeface(MyApplication.hwhp);
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        final EditText et_userNo = (EditText) view.findViewById(R.id.et_userNo);
        final EditText et_mobile = (EditText) view.findViewById(R.id.et_mobile);
        final EditText et_verify_code = (EditText) view.findViewById(R.id.et_verify_code);
        final EditText et_password = (EditText) view.findViewById(R.id.et_password);
        final EditText et_password1 = (EditText) view.findViewById(R.id.et_password1);

        final TextView tv_getCode = (TextView) view.findViewById(R.id.tv_getCode);
        // Requests an SMS code for the entered number.
        tv_getCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(et_mobile.getText().toString().trim())) {
                    MyUtils.showToast(Main2Activity.this, "请输入手机号！");
                } else {
                    MyUtils.getverification(Main2Activity.this, tv_getCode, et_mobile.getText().toString().trim());
                }
            }
        });

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in field order and stop at the first empty field, so only one toast
                // shows per press.
                if (TextUtils.isEmpty(et_userNo.getText().toString().trim())) {
                    MyUtils.showToast(Main2Activity.this, "请输入用户名！");
                } else if (TextUtils.isEmpty(et_mobile.getText().toString().trim())) {
                    MyUtils.showToast(Main2Activity.this, "请输入手机号！");
                } else if (TextUtils.isEmpty(et_verify_code.getText().toString().trim())) {
                    MyUtils.showToast(Main2Activity.this, "请输入手机验证码！");
                } else if (TextUtils.isEmpty(et_password.getText().toString().trim())) {
                    MyUtils.showToast(Main2Activity.this, "请输入密码！");
                } else if (TextUtils.isEmpty(et_password1.getText().toString().trim())) {
                    MyUtils.showToast(Main2Activity.this, "请再次输入密码！");
                } else if (!et_password.getText().toString().trim().equals(et_password1.getText().toString().trim())) {
                    MyUtils.showToast(Main2Activity.this, "两次密码不一样！");
                } else {
                    // The new password is sent as its MD5 with the user number, mobile and SMS
                    // code.
                    String md5password = MyUtils.get32MD5Str(et_password.getText().toString().trim());
                    map.clear();
                    map.put("userNo", et_userNo.getText().toString().trim());
                    map.put("payPassword", md5password);
                    map.put("mobile", et_mobile.getText().toString().trim());
                    map.put("verifyCode", et_verify_code.getText().toString().trim());
                    String token = SPrefUtil.getString(Main2Activity.this, "token", "111");
                    if (!token.equals("111")) {
                        final Dialog loading = LoadingUtils.createLoadingDialog(Main2Activity.this, "正在加载...");
                        String url = "http://dev.api.example/api/User/ModifyPayPassword";
                        OKHttp3Util.postAsyn(url, token, map, new OKHttp3Util.ResultCallback<DefaultBean>() {
                            @Override
                            public void onError(Request request, Exception e) {
                                KLog.e("Main2Activity", "请求失败=" + e.toString());
                                MyUtils.showToast(Main2Activity.this, "网络请求超时，请重试！");
                                loading.dismiss();
                            }

                            @Override
                            public void onResponse(DefaultBean response) {
                                KLog.e("Main2Activity", "请求成功=" + response.toString());
                                loading.dismiss();
                                if (response.getCode() == 1) {
                                    MyUtils.showToast(Main2Activity.this, response.getMessage());
                                    dialog.dismiss();
                                } else if (response.getCode() == 3) {
                                    MyUtils.showToast(Main2Activity.this, "登录过期，请重新登录。");
                                    SPrefUtil.setString(Main2Activity.this, "token", "111");
                                    MyUtils.skipActivity(Main2Activity.this, LoginActivity.class, null);
                                } else {
                                    MyUtils.showToast(Main2Activity.this, response.getMessage());
                                }
                            }
                        });
                    }
                }
            }
        });
    }


    /**
     * Shows the profile; tapping the avatar picks a new one, and the edit icon opens the edit
     * form.
     */
    private void showGeRenZiLiaoDialog() {      //我的   个人资料Dialog
        View view = LayoutInflater.from(this).inflate(R.layout.layout_ge_ren_zi_liao, null);
        final Dialog dialog = MyDialogUtils.showChosedDialog(Main2Activity.this, view, 0.6f, 0.85f);

        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setTypeface(MyApplication.hwhp);
        tv_title.setText("个人资料");
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The avatar view goes into a field so onActivityResult can show the newly picked image in
        // this dialog.
        iv_imageUrl = (ImageView) view.findViewById(R.id.iv_imageUrl);
        final TextView tv_userNo = (TextView) view.findViewById(R.id.tv_userNo);
        final TextView tv_realName = (TextView) view.findViewById(R.id.tv_realName);
        final TextView tv_nickName = (TextView) view.findViewById(R.id.tv_nickName);
        final TextView tv_roleName = (TextView) view.findViewById(R.id.tv_roleName);
        final ImageView iv_roleId = (ImageView) view.findViewById(R.id.iv_roleId);
        final TextView tv_sexTypeName = (TextView) view.findViewById(R.id.tv_sexTypeName);
        final TextView tv_mobile = (TextView) view.findViewById(R.id.tv_mobile);
        final TextView tv_weChatNo = (TextView) view.findViewById(R.id.tv_weChatNo);
        final TextView tv_alipayNo = (TextView) view.findViewById(R.id.tv_alipayNo);
        String token = SPrefUtil.getString(Main2Activity.this, "token", "111");
        if (!token.equals("111")) {
            final Dialog loading = LoadingUtils.createLoadingDialog(Main2Activity.this, "正在加载...");
            String url = "http://dev.api.example/api/User/UserInfo";
            OKHttp3Util.getAsyn(url, token, new OKHttp3Util.ResultCallback<UserInfoBean>() {
                @Override
                public void onError(Request request, Exception e) {
                    KLog.e("Main2Activity", "请求失败=" + e.toString());
                    MyUtils.showToast(Main2Activity.this, "网络请求超时，请重试！");
                    loading.dismiss();
                }

                @Override
                public void onResponse(UserInfoBean response) {
                    KLog.e("Main2Activity", "请求成功=" + response.toString());
                    loading.dismiss();
                    if (response.getCode() == 1) {
                        Glide.with(Main2Activity.this).load("" + response.getResult().getImageUrl()).into(iv_imageUrl);
                        tv_userNo.setText(response.getResult().getUserNo());
                        tv_realName.setText(response.getResult().getRealName());
                        tv_roleName.setText(response.getResult().getRoleName());
                        tv_sexTypeName.setText(response.getResult().getSexTypeName());
                        tv_mobile.setText(response.getResult().getMobile());
                        tv_weChatNo.setText(response.getResult().getWeChatNo());
                        tv_alipayNo.setText(response.getResult().getAlipayNo());
                        tv_nickName.setText(response.getResult().getNickName());
                        // Role ids 1 to 8 each pick a role image; any other id leaves the layout's
                        // image.
                        switch (response.getResult().getRoleId()) {
                            case 1:
                                iv_roleId.setImageResource(R.mipmap.ptgychushi);
                                break;
                            case 2:
                                iv_roleId.setImageResource(R.mipmap.ptgyfanren);
                                break;
                            case 3:
                                iv_roleId.setImageResource(R.mipmap.ptgybanxian);
                                break;
                            case 4:
                                iv_roleId.setImageResource(R.mipmap.ptgytbing);
                                break;
                            case 5:
                                iv_roleId.setImageResource(R.mipmap.ptgytjiang);
                                break;
                            case 6:
                                iv_roleId.setImageResource(R.mipmap.ptgytpeng);
                                break;
                            case 7:
                                iv_roleId.setImageResource(R.mipmap.ptgyrulai);
                                break;
                            case 8:
                                iv_roleId.setImageResource(R.mipmap.ptgyyhdd);
                                break;
                        }
                    } else if (response.getCode() == 3) {
                        MyUtils.showToast(Main2Activity.this, "登录过期，请重新登录。");
                        SPrefUtil.setString(Main2Activity.this, "token", "111");
                        MyUtils.skipActivity(Main2Activity.this, LoginActivity.class, null);
                    } else {
                        MyUtils.showToast(Main2Activity.this, response.getMessage());
                    }
                }
            });
        }
        // Single image, no crop, camera offered; the result comes back in onActivityResult with
        // SELECT_HEAD_IMAGE.
        final ImgSelConfig config = new ImgSelConfig.Builder(Main2Activity.this, loader)
                // 是否多选
                .multiSelect(false)
                .rememberSelected(false)
                // 确定按钮背景色
                .btnBgColor(Color.GRAY)
                // 确定按钮文字颜色
                .btnTextColor(Color.BLUE)
                // 使用沉浸式状态栏
                .statusBarColor(Color.parseColor("#3F51B5"))
                // 返回图标ResId
                .backResId(R.mipmap.left)
                // 标题
                .title("图片")
                // 标题文字颜色
                .titleColor(Color.WHITE)
                // TitleBar背景色
                .titleBgColor(Color.parseColor("#3F51B5"))
                // 裁剪大小。needCrop为true的时候配置
                .cropSize(1, 1, 200, 200)
                .needCrop(false)
                // 第一个是否显示相机
                .needCamera(true)
                // 最大选择图片数量
                .maxNum(1)
                .build();
        // Opens the picker; the upload happens in onActivityResult once a path returns.
        iv_imageUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImgSelActivity.startActivity(Main2Activity.this, config, Constant.SELECT_HEAD_IMAGE);
            }
        });
        ImageView iv_xiu_gai = (ImageView) view.findViewById(R.id.iv_xiu_gai);
        iv_xiu_gai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showXiuGaiGeRenZiLiaoDialog();
            }
        });
    }


    /**
     * Edits nickname, sex type and two account numbers; the three text fields are required.
     */
    private void showXiuGaiGeRenZiLiaoDialog() {
        View view = LayoutInflater.from(Main2Activity.this).inflate(R.layout.layout_xiu_gai_ge_ren_zi_liao, null);
        float width = 0.45f;
        float height = 0.85f;
        final Dialog dialog = MyDialogUtils.showChosedDialog(Main2Activity.this, view, width, height);

        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        tv_sure.setTypeface(MyApplication.hwhp);

        ImageView close = (ImageView) view.findViewById(R.id.iv_close);
        close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        //昵称
        final EditText et_nickName = (EditText) view.findViewById(R.id.et_nickName);
        //微信号
        final EditText et_weChatNo = (EditText) view.findViewById(R.id.et_weChatNo);
        //支付宝
        final EditText et_aliPayNo = (EditText) view.findViewById(R.id.et_aliPayNo);

        final ImageView iv_nv = (ImageView) view.findViewById(R.id.iv_nv);
        final ImageView iv_nan = (ImageView) view.findViewById(R.id.iv_nan);
        LinearLayout ll_nv = (LinearLayout) view.findViewById(R.id.ll_nv);
        LinearLayout ll_nan = (LinearLayout) view.findViewById(R.id.ll_nan);
        // One-element array so the click listeners can change it; it starts at 10, the same value
        // the ll_nan row sets.
        final int[] sextype = {10};
        // The ll_nv row sets 20 and swaps the two marker images; ll_nan sets 10 and swaps them
        // back.
        ll_nv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_nv.setImageResource(R.mipmap.ptgynv);
                iv_nan.setImageResource(R.mipmap.ptgyn);
                sextype[0] = 20;
            }
        });
        ll_nan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_nv.setImageResource(R.mipmap.ptgyn);
                iv_nan.setImageResource(R.mipmap.ptgynv);
                sextype[0] = 10;
            }
        });

        // Empty fields stop with a toast in field order; nothing is posted until all three are
        // filled.
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(et_nickName.getText().toString().trim())) {
                    MyUtils.showToast(Main2Activity.this, "请输入昵称！");
                } else if (TextUtils.isEmpty(et_weChatNo.getText().toString().trim())) {
                    MyUtils.showToast(Main2Activity.this, "请输入微信！");
                } else if (TextUtils.isEmpty(et_aliPayNo.getText().toString().trim())) {
                    MyUtils.showToast(Main2Activity.this, "请输入支付宝！");
                } else {

                    // userNo comes from the last home response, not from the form.
                    map.clear();
                    map.put("userNo", userNo);
                    map.put("nickName", et_nickName.getText().toString().trim());
                    map.put("sexType", String.valueOf(sextype[0]));
                    map.put("weChatNo", et_weChatNo.getText().toString().trim());
                    map.put("alipayNo", et_aliPayNo.getText().toString().trim());

                    String token = SPrefUtil.getString(Main2Activity.this, "token", "111");
                    if (!token.equals("111")) {

                        final Dialog loading = LoadingUtils.createLoadingDialog(Main2Activity.this, "正在加载...");
                        OKHttp3Util.postAsyn("https://dev.shop.example/api/User/ModifyUser", token, map, new OKHttp3Util.ResultCallback<DefaultBean>() {
                            @Override
                            public void onError(Request request, Exception e) {
                                KLog.e("Main2Activity","请求失败=" + e.toString());
                                MyUtils.showToast(Main2Activity.this, "网络请求超时，请重试！");
                                loading.dismiss();
                            }

                            @Override
                            public void onResponse(DefaultBean response) {
                                KLog.e("Main2Activity","请求成功=" + response.toString());

                                loading.dismiss();
                                // A success only closes the form; the profile dialog behind it is
                                // not reloaded.
                                if (response.getCode() == 1) {
                                    dialog.dismiss();
                                } else if (response.getCode() == 3) {
                                    // 3：登录过期，需重新登录
                                    MyUtils.showToast(Main2Activity.this, "登录过期，请重新登录。");
                                    SPrefUtil.setString(Main2Activity.this, "token", "111");
                                    MyUtils.skipActivity(Main2Activity.this, LoginActivity.class, null);
                                } else {
                                    MyUtils.showToast(Main2Activity.this, response.getMessage());
                                }
                            }
                        });
                    }
                }


            }
        });

    }


    /**
     * Changes the login password with user number, phone, SMS code and a repeated password.
     */
    private void showXiuGaiDengLuMiMaDialog() {
        View view = LayoutInflater.from(Main2Activity.this).inflate(R.layout.layout_xiu_gai_deng_lu_mi_ma, null);
        float width = 0.65f;
        float height = 0.85f;
        final Dialog dialog = MyDialogUtils.showChosedDialog(Main2Activity.this, view, width, height);

        TextView title = (TextView) view.findViewById(R.id.tv_title);
        title.setTypeface(MyApplication.hwhp);
        title.setText("修改登录密码");

        //用户名
        final EditText et_username = (EditText) view.findViewById(R.id.et_username);
        //手机号
        final EditText et_phone = (EditText) view.findViewById(R.id.et_phone);
        //验证码
        final EditText et_verify_code = (EditText) view.findViewById(R.id.et_verify_code);
        //密码
        final EditText et_password = (EditText) view.findViewById(R.id.et_password);
        //确认密码
        final EditText et_password2 = (EditText) view.findViewById(R.id.et_password2);


        // Requests an SMS code for the phone field.
        TextView tv_verify_code = (TextView) view.findViewById(R.id.tv_verify_code);
        tv_verify_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(et_phone.getText().toString().trim())) {
                    MyUtils.showToast(Main2Activity.this, "请输入手机号！");
                } else {
                    MyUtils.getverification(Main2Activity.this, tv_verify_code, et_phone.getText().toString().trim());
                }
            }
        });


        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        tv_sure.setTypeface(MyApplication.hwhp);


        // Checks five required fields and that both passwords match before posting.
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(et_username.getText().toString().trim())) {
                    MyUtils.showToast(Main2Activity.this, "请输入用户名！");
                } else if (TextUtils.isEmpty(et_phone.getText().toString().trim())) {
                    MyUtils.showToast(Main2Activity.this, "请输入手机号！");
                } else if (TextUtils.isEmpty(et_verify_code.getText().toString().trim())) {
                    MyUtils.showToast(Main2Activity.this, "请输入手机验证码！");
                } else if (TextUtils.isEmpty(et_password.getText().toString().trim())) {
                    MyUtils.showToast(Main2Activity.this, "请输入密码！");
                } else if (TextUtils.isEmpty(et_password2.getText().toString().trim())) {
                    MyUtils.showToast(Main2Activity.this, "请再次输入密码！");
                } else if (!et_password.getText().toString().trim().equals(et_password2.getText().toString().trim())) {
                    MyUtils.showToast(Main2Activity.this, "两次密码不一样！");
                } else {
                    // The password is sent as its MD5.
                    String md5Pass = MyUtils.get32MD5Str(et_password.getText().toString().trim());

                    map.clear();
                    // The user number and verify code are sent untrimmed, while the other fields
                    // are trimmed.
                    map.put("userNo", et_username.getText().toString());
                    map.put("password", md5Pass);
                    map.put("mobile", et_phone.getText().toString().trim());
                    map.put("verifyCode", et_verify_code.getText().toString());

                    final Dialog loading = LoadingUtils.createLoadingDialog(Main2Activity.this, "正在加载...");
                    // The one POST in this screen sent without the token argument, and it does not
                    // check for a saved session first.
                    OKHttp3Util.postAsyn("https://dev.shop.example/api/Account/ModifyLoginPassword", map, new OKHttp3Util.ResultCallback<DefaultBean>() {
                        @Override
                        public void onError(Request request, Exception e) {
                            KLog.e("Main2Activity","请求失败=" + e.toString());
                            MyUtils.showToast(Main2Activity.this, "网络请求超时，请重试！");
                            loading.dismiss();
                        }

                        @Override
                        public void onResponse(DefaultBean response) {
                            KLog.e("Main2Activity","请求成功=" + response.toString());

                            loading.dismiss();

                            if (response.getCode() == 1) {
                                dialog.dismiss();

                                MyUtils.showToast(Main2Activity.this, response.getMessage());

                            } else if (response.getCode() == 3) {
                                // 3：登录过期，需重新登录
                                MyUtils.showToast(Main2Activity.this, "登录过期，请重新登录。");
                                SPrefUtil.setString(Main2Activity.this, "token", "111");
                                MyUtils.skipActivity(Main2Activity.this, LoginActivity.class, null);
                            }else {
                                MyUtils.showToast(Main2Activity.this, response.getMessage());
                            }
                        }
                    });

                }
            }
        });

        ImageView close = (ImageView) view.findViewById(R.id.iv_close);
        close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    /**
     * Registers a new member. The referrer number and the cost come from the server when the form
     * opens.
     */
    private void showKaiFaXinHuiYuanDialog() {
        View view = LayoutInflater.from(Main2Activity.this).inflate(R.layout.layout_kai_fa_xin_hui_yuan, null);
        float width = 0.65f;
        float height = 0.85f;
        final Dialog dialog = MyDialogUtils.showChosedDialog(Main2Activity.this, view, width, height);

        TextView title = (TextView) view.findViewById(R.id.tv_title);
        title.setTypeface(MyApplication.hwhp);
        title.setText("开发新会员");

        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        tv_sure.setTypeface(MyApplication.hwhp);

        ImageView close = (ImageView) view.findViewById(R.id.iv_close);
        close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        final EditText et_recommendNo = (EditText) view.findViewById(R.id.et_recommendNo);
        final EditText et_userName = (EditText) view.findViewById(R.id.et_userName);
        final EditText et_realName = (EditText) view.findViewById(R.id.et_realName);
        final EditText et_monile = (EditText) view.findViewById(R.id.et_monile);
        final EditText et_alipayNo = (EditText) view.findViewById(R.id.et_alipayNo);
        final EditText et_wechatNo = (EditText) view.findViewById(R.id.et_wechatNo);
        TextView tv_operateRecommendCost = (TextView) view.findViewById(R.id.tv_operateRecommendCost);

        LinearLayout ll_nv = (LinearLayout) view.findViewById(R.id.ll_nv);
        LinearLayout ll_nan = (LinearLayout) view.findViewById(R.id.ll_nan);

        final ImageView iv_nv = (ImageView) view.findViewById(R.id.iv_nv);
        final ImageView iv_nan = (ImageView) view.findViewById(R.id.iv_nan);

        // Filled from the view request; if that request fails, an empty string is posted as
        // operatorId.
        final String[] operateId = {""};

        String token = SPrefUtil.getString(Main2Activity.this, "token", "111");
        if (!token.equals("111")) {
            final Dialog loading = LoadingUtils.createLoadingDialog(Main2Activity.this, "正在加载...");
            OKHttp3Util.getAsyn("https://dev.shop.example/api/User/RecommendView", token, new OKHttp3Util.ResultCallback<RecommendViewBean>() {
                @Override
                public void onError(Request request, Exception e) {
                    KLog.e("Main2Activity","请求失败=" + e.toString());
                    MyUtils.showToast(Main2Activity.this, "网络请求超时，请重试！");
                    loading.dismiss();
                }

                @Override
                public void onResponse(RecommendViewBean response) {
                    KLog.e("Main2Activity","请求成功=" + response.toString());

                    loading.dismiss();

                    if (response.getCode() == 1) {

                        // Keeps the operator id for the submit and shows the referrer number and
                        // the cost with its unit.
                        operateId[0] = String.valueOf(response.getResult().getOperateId());
                        et_recommendNo.setText(response.getResult().getRecommendNo());
                        tv_operateRecommendCost.setText(String.valueOf(response.getResult().getOperateRecommendCost()) + "个");

                        // When the server disallows changing the referrer, the field is locked to
                        // the given number.
                        if (!response.getResult().isIsModifyRecommend()) {
                            et_recommendNo.setEnabled(false);
                        } else {
                            et_recommendNo.setEnabled(true);
                        }

                    } else if (response.getCode() == 3) {
                        // 3：登录过期，需重新登录
                        MyUtils.showToast(Main2Activity.this, "登录过期，请重新登录。");
                        SPrefUtil.setString(Main2Activity.this, "token", "111");
                        MyUtils.skipActivity(Main2Activity.this, LoginActivity.class, null);
                    } else {
                        MyUtils.showToast(Main2Activity.this, response.getMessage());
                    }
                }
            });
        }


        // Sex type starts at 10 and the two rows toggle it between 10 and 20, like the profile
        // form.
        final int[] sexType = new int[1];
        sexType[0] = 10;
        ll_nan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_nan.setImageResource(R.mipmap.ptgynv);
                iv_nv.setImageResource(R.mipmap.ptgyn);
                sexType[0] = 10;
            }
        });
        ll_nv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_nan.setImageResource(R.mipmap.ptgyn);
                iv_nv.setImageResource(R.mipmap.ptgynv);
                sexType[0] = 20;
            }
        });


        // All six text fields are required and checked in form order.
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (TextUtils.isEmpty(et_recommendNo.getText().toString().trim())) {
                    MyUtils.showToast(Main2Activity.this, "请输入推荐人！");
                } else if (TextUtils.isEmpty(et_userName.getText().toString().trim())) {
                    MyUtils.showToast(Main2Activity.this, "请输入新会员！");
                } else if (TextUtils.isEmpty(et_realName.getText().toString().trim())) {
                    MyUtils.showToast(Main2Activity.this, "请输入姓名！");
                } else if (TextUtils.isEmpty(et_monile.getText().toString().trim())) {
                    MyUtils.showToast(Main2Activity.this, "请输入手机号！");
                } else if (TextUtils.isEmpty(et_alipayNo.getText().toString().trim())) {
                    MyUtils.showToast(Main2Activity.this, "请输入支付宝！");
                } else if (TextUtils.isEmpty(et_wechatNo.getText().toString().trim())) {
                    MyUtils.showToast(Main2Activity.this, "请输入微信！");
                } else {

                    map.clear();
                    // Posts the form; the dialog closes only on success.
                    map.put("operatorId", String.valueOf(operateId[0]));
                    map.put("recommendNo", et_recommendNo.getText().toString().trim());
                    map.put("userName", et_userName.getText().toString().trim());
                    map.put("realName", et_realName.getText().toString().trim());
                    map.put("mobile", et_monile.getText().toString().trim());
                    map.put("sexType", String.valueOf(sexType[0]));
                    map.put("weChatNo", et_wechatNo.getText().toString().trim());
                    map.put("alipayNo", et_alipayNo.getText().toString().trim());

                    String token = SPrefUtil.getString(Main2Activity.this, "token", "111");
                    if (!token.equals("111")) {

                        final Dialog loading = LoadingUtils.createLoadingDialog(Main2Activity.this, "正在加载...");
                        OKHttp3Util.postAsyn("https://dev.shop.example/api/User/Recommend", token, map, new OKHttp3Util.ResultCallback<DefaultBean>() {
                            @Override
                            public void onError(Request request, Exception e) {
                                KLog.e("Main2Activity","请求失败=" + e.toString());
                                MyUtils.showToast(Main2Activity.this, "网络请求超时，请重试！");
                                loading.dismiss();
                            }

                            @Override
                            public void onResponse(DefaultBean response) {
                                KLog.e("Main2Activity","请求成功=" + response.toString());

                                loading.dismiss();
                                if (response.getCode() == 1) {
                                    MyUtils.showToast(Main2Activity.this, response.getMessage());
                                    dialog.dismiss();
                                } else if (response.getCode() == 3) {
                                    // 3：登录过期，需重新登录
                                    MyUtils.showToast(Main2Activity.this, "登录过期，请重新登录。");
                                    SPrefUtil.setString(Main2Activity.this, "token", "111");
                                    MyUtils.skipActivity(Main2Activity.this, LoginActivity.class, null);
                                } else {
                                    MyUtils.showToast(Main2Activity.this, response.getMessage());
                                }
                            }
                        });
                    }

                }
            }
        });



    }


    /**
     * The trading menu; the row index selects one of eight dialogs.
     */
    private void showJiaoYiZhongXinDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_jiao_yi_zhong_xin, null);
        final Dialog dialog = MyDialogUtils.showChosedDialog(this, view, 0.5f, 0.8f);

        TextView title = (TextView) view.findViewById(R.id.tv_title);
        title.setTypeface(MyApplication.hwhp);
        title.setText("交易中心");

        ImageView close = (ImageView) view.findViewById(R.id.iv_close);
        ListView lv_jiaoyizhongxin = (ListView) view.findViewById(R.id.lv_jiaoyizhongxin);
        // Reuses the growth-record list adapter with the trading labels.
        lv_jiaoyizhongxin.setAdapter(new ShengZhangJiLuAdapter(this,jiaoyizhongxin));
        lv_jiaoyizhongxin.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions follow the jiaoyizhongxin array: 0 sell, 1 sell records, 2 buy
                // records, 3 buy code, 4 delegate sale, 5 delegate records, 6 conversion, 7
                // conversion records.
                switch (position){
                    case 0:
                        showChuShouPanTaoDialog();
                        break;
                    case 1:
                        showChuShouJiLuDialog();
                        break;
                    case 2:
                        showGouMaiJiLuDialog();
                        break;
                    case 3:
                        showGouMaiJiaoYiMaDialog();
                        break;
                    case 4:
                        showWeiTuoChuShouDialog();
                        break;
                    case 5:
                        showWeiTuoChuShouJiLuDialog();
                        break;
                    case 6:
                        showZhongZiZhuanPanTaoDialog();
                        break;
                    case 7:
                        showZhongZiZhuanPanTaoJiLuDialog();
                        break;
                }
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


    }


    /**
     * Opens the conversion-record list, always from page 1.
     */
    private void showZhongZiZhuanPanTaoJiLuDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_zhong_zi_zhuan_pan_tao_ji_lu, null);
        final Dialog dialog = MyDialogUtils.showChosedDialog(this, view, 0.6f, 0.8f);

        TextView title = (TextView) view.findViewById(R.id.tv_title);
        title.setTypeface(MyApplication.hwhp);
        title.setText("种子转换蟠桃记录");

        ImageView close = (ImageView) view.findViewById(R.id.iv_close);
        PullToRefreshListView lv_zhongzizhuanpantaojilu= (PullToRefreshListView) view.findViewById(R.id.lv_zhongzizhuanpantaojilu);
        MyUtils.initListViewTipText( lv_zhongzizhuanpantaojilu,getApplication());
        seedConvertRecordPageNo = 1;
        getSeedConvertRecordList(lv_zhongzizhuanpantaojilu,seedConvertRecordPageNo);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    /**
     * Loads one page of conversion records; the reply is parsed from raw JSON with Gson.
     */
    private void getSeedConvertRecordList(final PullToRefreshListView lv_zhongzizhuanpantaojilu, final int pageNo) {
        String token = SPrefUtil.getString(this, "token", "111");
        if (!token.equals("111")) {
            KLog.e("Main2Activity", "当前用户的token：***");

            final Dialog loading = LoadingUtils.createLoadingDialog(this, "正在加载...");
                OKHttp3Util.getAsyn("http://dev.example/api/Transaction/GetSeedConvertRecordList?pageNo="+pageNo, token, new OKHttp3Util.ResultCallback<JsonElement>() {
                @Override
                public void onError(Request request, Exception e) {
                    KLog.e("Main2Activity", "请求失败=" + e.toString());
                    MyUtils.showToast(Main2Activity.this, "网络请求超时，请重试！");


                    loading.dismiss();
                    lv_zhongzizhuanpantaojilu.onRefreshComplete();

                }

                @Override
                public void onResponse(JsonElement response) {
                    KLog.e("Main2Activity", "请求成功=" + response.toString());
                    loading.dismiss();
                    lv_zhongzizhuanpantaojilu.onRefreshComplete();
                    // Gson turns the raw JSON into SeedConvertRecordBean before the code check.
                    Gson gson = new Gson();
                    SeedConvertRecordBean data = gson.fromJson(response.toString(), SeedConvertRecordBean.class);
                    if (data.getCode() == 1) {
                        // Page 1 replaces the list and creates the adapter; later pages append and
                        // notify it.
                        if (pageNo==1) {
                            seedConvertRecordBean.clear();
                            seedConvertRecordBean = data.getResult();
                            initSeedConbertRecord(lv_zhongzizhuanpantaojilu, seedConvertRecordBean);
                        } else {
                            seedConvertRecordBean.addAll(data.getResult());
                            seedConvertRecordAdapter.notifyDataSetChanged();
                        }

                    } else if (data.getCode() == 3) {
                        MyUtils.showToast(Main2Activity.this, "登录过期，请重新登录。");
                        SPrefUtil.setString(Main2Activity.this, "token", "111");
                        MyUtils.skipActivity(Main2Activity.this, LoginActivity.class, null);
                    } else {
                        MyUtils.showToast(Main2Activity.this, data.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Binds page 1; a row tap only shows a toast, and the pull listeners page the list.
     */
    private void initSeedConbertRecord(final PullToRefreshListView lv_zhongzizhuanpantaojilu, List<SeedConvertRecordBean.ResultBean> seedConvertRecordBean) {
        seedConvertRecordAdapter = new ZhongZiZhuanPanTaoJiLuAdapter(this, seedConvertRecordBean);
        lv_zhongzizhuanpantaojilu.setAdapter(seedConvertRecordAdapter);
        lv_zhongzizhuanpantaojilu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Toast.makeText(Main2Activity.this, "种子转换蟠桃记录1", Toast.LENGTH_SHORT).show();

            }
        });
        lv_zhongzizhuanpantaojilu.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

                seedConvertRecordPageNo =1;
                getSeedConvertRecordList(lv_zhongzizhuanpantaojilu,seedConvertRecordPageNo);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                seedConvertRecordPageNo++;
                getSeedConvertRecordList(lv_zhongzizhuanpantaojilu,seedConvertRecordPageNo);
            }
        });
    }


    /**
     * Converts a count at a server-given rate, showing the net result as the user types.
     */
    private void showZhongZiZhuanPanTaoDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_zhong_zi_zhuan_pan_tao, null);
        final Dialog dialog = MyDialogUtils.showChosedDialog(this, view, 0.45f, 0.85f);
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        tv_sure.setTypeface(MyApplication.hwhp);

        ImageView close = (ImageView) view.findViewById(R.id.iv_close);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // et_count is the input; et_taozino and et_rate only display values computed here.
        final EditText et_count = (EditText) view.findViewById(R.id.et_count);
        final EditText et_taozino = (EditText) view.findViewById(R.id.et_taozino);
        final EditText et_rate = (EditText) view.findViewById(R.id.et_rate);

        // Load the conversion rate and compute the converted amount as the seed count is typed
        String token = SPrefUtil.getString(this, "token", "111");
        if (!token.equals("111")) {
            KLog.e("Main2Activity", "当前用户的token：***");

            final Dialog loading = LoadingUtils.createLoadingDialog(this, "正在加载...");
            OKHttp3Util.getAsyn("http://dev.example/api/Transaction/SeedConvertView", token, new OKHttp3Util.ResultCallback<ConvertRateBean>() {
                @Override
                public void onError(Request request, Exception e) {
                    KLog.e("Main2Activity", "请求失败=" + e.toString());
                    MyUtils.showToast(Main2Activity.this, "网络请求超时，请重试！");
                    loading.dismiss();
                }

                @Override
                public void onResponse(final ConvertRateBean response) {
                    KLog.e("Main2Activity", "请求成功=" + response.toString());
                    loading.dismiss();
                    if (response.getCode() == 1) {
                        // The rate is shown as a percentage via MyUtils.percent.
                        et_rate.setText(MyUtils.percent(response.getResult()));
                        // The watcher is attached only after the rate arrives, so typing before
                        // then updates nothing.
                        et_count.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                // An empty field counts as 0, so clearing the input shows 0.00.
                                double ZhongziCount = Double.parseDouble(TextUtils.isEmpty(et_count.getText().toString().trim())?"0":et_count.getText().toString().trim());
                                // The count is combined with 1 − rate through MyUtils.mul; a rate
                                // of 0.1 gives a factor of 0.9.
                                double pantao = MyUtils.mul(ZhongziCount, 1 - response.getResult());
                                et_taozino.setText(String.valueOf(DoubleTwo.formatDouble2(pantao)));
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });
                    } else if (response.getCode() == 3) {
                        MyUtils.showToast(Main2Activity.this, "登录过期，请重新登录。");
                        SPrefUtil.setString(Main2Activity.this, "token", "111");
                        MyUtils.skipActivity(Main2Activity.this, LoginActivity.class, null);
                    } else {
                        MyUtils.showToast(Main2Activity.this, response.getMessage());
                    }
                }
            });
        }

        // Only an empty count is refused locally; the server checks the rest.
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(et_count.getText().toString().trim())) {
                    MyUtils.showToast(Main2Activity.this, "请输入种子数量！");
                } else {
                    map.clear();
                    // Sends the trimmed text as typed, not the computed net value.
                    map.put("count", et_count.getText().toString().trim());
                    String token = SPrefUtil.getString(Main2Activity.this, "token", "111");
                    if (!token.equals("111")) {
                        KLog.e("Main2Activity", "当前用户的token：***");

                        final Dialog loading = LoadingUtils.createLoadingDialog(Main2Activity.this, "正在加载...");
                        OKHttp3Util.postAsyn("http://dev.example/api/Transaction/SeedConvert", token, map, new OKHttp3Util.ResultCallback<DefaultBean>() {
                            @Override
                            public void onError(Request request, Exception e) {
                                KLog.e("Main2Activity", "请求失败=" + e.toString());
                                MyUtils.showToast(Main2Activity.this, "网络请求超时，请重试！");
                                loading.dismiss();
                            }

                            @Override
                            public void onResponse(DefaultBean response) {
                                KLog.e("Main2Activity", "请求成功=" + response.toString());
                                loading.dismiss();
                                if (response.getCode() == 1) {
                                    dialog.dismiss();
                                    MyUtils.showToast(Main2Activity.this, response.getMessage());
                                } else if (response.getCode() == 3) {
                                    MyUtils.showToast(Main2Activity.this, "登录过期，请重新登录。");
                                    SPrefUtil.setString(Main2Activity.this, "token", "111");
                                    MyUtils.skipActivity(Main2Activity.this, LoginActivity.class, null);
                                } else {
                                    MyUtils.showToast(Main2Activity.this, response.getMessage());
                                }
                            }
                        });
                    }
                }
            }
        });
    }


    /**
     * Opens the delegate-sale record list, always from page 1.
     */
    private void showWeiTuoChuShouJiLuDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_wei_tuo_chu_shou_ji_lu, null);
        final Dialog dialog = MyDialogUtils.showChosedDialog(this, view, 0.6f, 0.8f);

        TextView title = (TextView) view.findViewById(R.id.tv_title);
        title.setTypeface(MyApplication.hwhp);
        title.setText("委托出售记录");

        ImageView close = (ImageView) view.findViewById(R.id.iv_close);

        PullToRefreshListView lv_weituochushoujilu= (PullToRefreshListView) view.findViewById(R.id.lv_weituochushoujilu);
        MyUtils.initListViewTipText( lv_weituochushoujilu,getApplication());
        delegateTransactionRecordPageNo = 1;
        getDelegateTransactionRecord(lv_weituochushoujilu,delegateTransactionRecordPageNo );


        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    /**
     * Loads one page of delegate-sale records; the raw JSON is parsed with Gson.
     */
    private void getDelegateTransactionRecord(final PullToRefreshListView lv_weituochushoujilu, final int pageNo) {
        String token = SPrefUtil.getString(this, "token", "111");
        if (!token.equals("111")) {
            KLog.e("Main2Activity", "当前用户的token：***");

            final Dialog loading = LoadingUtils.createLoadingDialog(this, "正在加载...");

            OKHttp3Util.getAsyn("http://dev.example/api/Transaction/GetDelegateTransactionRecordList?pageNo="+pageNo, token, new OKHttp3Util.ResultCallback<JsonElement>() {
                @Override
                public void onError(Request request, Exception e) {
                    KLog.e("Main2Activity", "请求失败=" + e.toString());
                    MyUtils.showToast(Main2Activity.this, "网络请求超时，请重试！");
                    loading.dismiss();
                    lv_weituochushoujilu.onRefreshComplete();
                }

                @Override
                public void onResponse(JsonElement response) {
                    KLog.e("Main2Activity", "请求成功=" + response.toString());
                    loading.dismiss();
                    lv_weituochushoujilu.onRefreshComplete();


                    Gson gson = new Gson();
                    // Gson parses the JsonElement directly into the bean.
                    DelegateTransactionRecordBean data = gson.fromJson(response, DelegateTransactionRecordBean.class);
                    if (data.getCode() == 1) {
                        if (pageNo==1) {
                            delegateTransactionRecordBean.clear();

                            delegateTransactionRecordBean = data.getResult();
                            initDelegateTransactionRecord(lv_weituochushoujilu,delegateTransactionRecordBean);

                        } else {
                            delegateTransactionRecordBean.addAll(data.getResult());
                            delegateTransactionRecordAdapter.notifyDataSetChanged();
                        }
                    } else if (data.getCode() == 3) {
                        MyUtils.showToast(Main2Activity.this, "登录过期，请重新登录。");
                        SPrefUtil.setString(Main2Activity.this, "token", "111");
                        MyUtils.skipActivity(Main2Activity.this, LoginActivity.class, null);
                    } else {
                        MyUtils.showToast(Main2Activity.this, data.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Binds page 1; a row tap shows a toast, and pull gestures page the list.
     */
    private void initDelegateTransactionRecord(final PullToRefreshListView lv_weituochushoujilu,List<DelegateTransactionRecordBean.ResultBean> delegateTransactionRecordBean) {
        delegateTransactionRecordAdapter = new WeiTuoChuShouJiLuAdapter(this,delegateTransactionRecordBean);
        lv_weituochushoujilu.setAdapter(delegateTransactionRecordAdapter);

        lv_weituochushoujilu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Toast.makeText(Main2Activity.this, "委托出售记录1", Toast.LENGTH_SHORT).show();
            }
        });
        lv_weituochushoujilu.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                delegateTransactionRecordPageNo =1;
                getDelegateTransactionRecord(lv_weituochushoujilu,delegateTransactionRecordPageNo );

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                delegateTransactionRecordPageNo++;

                getDelegateTransactionRecord(lv_weituochushoujilu,delegateTransactionRecordPageNo);
            }
        });
    }


    /**
     * 显示委托出售界面
     * */
    private void showWeiTuoChuShouDialog() {
        // Delegate sale: loads the rate, previews the net amount and posts the count.
        View weituochushou = LayoutInflater.from(this).inflate(R.layout.layout_wei_tuo_chu_shou, null);
        Dialog dialog = MyDialogUtils.showChosedDialog(this, weituochushou, 0.45f, 0.85f);
        TextView tv_sure = (TextView) weituochushou.findViewById(R.id.tv_sure);
        tv_sure.setTypeface(MyApplication.hwhp);
        ImageView close = (ImageView) weituochushou.findViewById(R.id.iv_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        TextView tv_rate = (TextView) weituochushou.findViewById(R.id.tv_rate);
        EditText et_count = (EditText) weituochushou.findViewById(R.id.et_count);
        EditText et_realNum = (EditText) weituochushou.findViewById(R.id.et_realNum);
        // The rate request runs as soon as the dialog opens.
        String token = SPrefUtil.getString(this, "token", "111");
        if (!token.equals("111")) {
            KLog.e("Main2Activity", "当前用户的token：***");
            final Dialog loading = LoadingUtils.createLoadingDialog(this, "正在加载...");
            OKHttp3Util.getAsyn("http://dev.peachapi.example/api/Transaction/DelegateTransactionView", token, new OKHttp3Util.ResultCallback<ConvertRateBean>() {
                @Override
                public void onError(Request request, Exception e) {
                    KLog.e("Main2Activity", "请求失败=" + e.toString());

                    // 加载失败时的操作
                    MyUtils.showToast(Main2Activity.this, "网络请求超时，请重试！");

                    // 加载失败时让dialog消失
                    loading.dismiss();
                }

                @Override
                public void onResponse(final ConvertRateBean response) {
                    KLog.e("Main2Activity", "请求成功=" + response.toString());
                    loading.dismiss();

                    if (response.getCode() == 1) {
                        tv_rate.setText(MyUtils.percent(response.getResult()));
                        et_count.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                // Empty input is read as "0", so the preview shows 0.00.
                                String ZhongziCount_Str = et_count.getText().toString().trim();
                                ZhongziCount_Str = TextUtils.isEmpty(ZhongziCount_Str) ? "0" : ZhongziCount_Str;
                                double ZhongziCount = Double.parseDouble(ZhongziCount_Str);
                                // Net amount is the count times 1 − rate through MyUtils.mul; with
                                // rate 0.2 the factor is 0.8.
                                double pantao = MyUtils.mul(ZhongziCount, 1.0 - response.getResult());
                                et_realNum.setText(String.valueOf(DoubleTwo.formatDouble2(pantao)));
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });
                    } else if (response.getCode() == 3) {
                        MyUtils.showToast(Main2Activity.this, "登录过期，请重新登录。");
                        SPrefUtil.setString(Main2Activity.this, "token", "111");
                        MyUtils.skipActivity(Main2Activity.this, LoginActivity.class, null);
                    } else {
                        MyUtils.showToast(Main2Activity.this, response.getMessage());
                    }
                }
            });
        }
        // Posts only the trimmed count; the dialog closes on success.
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {        // 点击委托出售按钮
                if (TextUtils.isEmpty(et_count.getText().toString().trim())) {
                    MyUtils.showToast(Main2Activity.this, "请输入蟠桃数量！");
                } else {
                    map.clear();
                    map.put("count", et_count.getText().toString().trim());
                    String token = SPrefUtil.getString(Main2Activity.this, "token", "111");
                    if (!token.equals("111")) {
                        KLog.e("Main2Activity", "当前用户的token：***");
                        final Dialog loading = LoadingUtils.createLoadingDialog(Main2Activity.this, "正在加载...");
                        OKHttp3Util.postAsyn("http://dev.peachapi.example/api/Transaction/DelegateTransaction", token, map, new OKHttp3Util.ResultCallback<DefaultBean>() {
                            @Override
                            public void onError(Request request, Exception e) {
                                KLog.e("Main2Activity", "请求失败=" + e.toString());

                                // 加载失败时的操作
                                MyUtils.showToast(Main2Activity.this, "网络请求超时，请重试！");

                                // 加载失败时让dialog消失
                                loading.dismiss();
                            }

                            @Override
                            public void onResponse(DefaultBean response) {
                                KLog.e("Main2Activity", "请求成功=" + response.toString());
                                loading.dismiss();

                                if (response.getCode() == 1) {
                                    dialog.dismiss();
                                    MyUtils.showToast(Main2Activity.this, response.getMessage());
                                } else if (response.getCode() == 3) {
                                    MyUtils.showToast(Main2Activity.this, "登录过期，请重新登录。");
                                    SPrefUtil.setString(Main2Activity.this, "token", "111");
                                    MyUtils.skipActivity(Main2Activity.this, LoginActivity.class, null);
                                } else {
                                    MyUtils.showToast(Main2Activity.this, response.getMessage());
                                }
                            }
                        });
                    }
                }
            }
        });
    }


    /**
     * Opens the purchase-record list, always from page 1.
     */
    private void showGouMaiJiLuDialog() {
        View gouMaiJiLu = LayoutInflater.from(this).inflate(R.layout.layout_gou_mai_ji_lu, null);
        Dialog dialog = MyDialogUtils.showChosedDialog(this, gouMaiJiLu, 0.6f, 0.8f);
        TextView tv_title = (TextView) gouMaiJiLu.findViewById(R.id.tv_title);
        tv_title.setTypeface(MyApplication.hwhp);
        tv_title.setText("购买记录");
        ImageView close = (ImageView) gouMaiJiLu.findViewById(R.id.iv_close);
        PullToRefreshListView lv_goumaijilu = (PullToRefreshListView) gouMaiJiLu.findViewById(R.id.lv_goumaijilu);
        MyUtils.initListViewTipText(lv_goumaijilu, getApplication());
        buyPeachRecordPageNo = 1;
        getBuyPeachRecord(lv_goumaijilu, buyPeachRecordPageNo);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }


    /**
     * Loads one page of purchase records into the given list.
     */
    private void getBuyPeachRecord(final PullToRefreshListView lv_goumaijilu, final int pageNum) {
        String token = SPrefUtil.getString(this, "token", "111");
        if (!token.equals("111")) {
            KLog.e("Main2Activity", "当前用户的token：***");
            final Dialog loading = LoadingUtils.createLoadingDialog(this, "正在加载...");
            OKHttp3Util.getAsyn("http://dev.peachapi.example/api/Transaction/GetBuyPeachRecordList?pageNo=" + pageNum, token, new OKHttp3Util.ResultCallback<BuyPeachRecordBean>() {
                @Override
                public void onError(Request request, Exception e) {
                    KLog.e("Main2Activity", "请求失败=" + e.toString());

                    // 加载失败时的操作
                    MyUtils.showToast(Main2Activity.this, "网络请求超时，请重试！");

                    // 加载失败时让dialog消失
                    loading.dismiss();
                    lv_goumaijilu.onRefreshComplete();
                }

                @Override
                public void onResponse(BuyPeachRecordBean response) {
                    KLog.e("Main2Activity", "请求成功=" + response.toString());
                    loading.dismiss();
                    lv_goumaijilu.onRefreshComplete();

                    if (response.getCode() == 1) {
                        // Page 1 replaces the list and creates the adapter; later pages append and
                        // notify it.
                        if (pageNum == 1) {
                            buyPeachRecordBean.clear();
                            buyPeachRecordBean = response.getResult();
                            initBuyPeachRecordList(lv_goumaijilu, buyPeachRecordBean);
                        } else {
                            buyPeachRecordBean.addAll(response.getResult());
                            buyPeachRecordAdapter.notifyDataSetChanged();
                        }
                    } else if (response.getCode() == 3) {
                        MyUtils.showToast(Main2Activity.this, "登录过期，请重新登录。");
                        SPrefUtil.setString(Main2Activity.this, "token", "111");
                        MyUtils.skipActivity(Main2Activity.this, LoginActivity.class, null);
                    } else {
                        MyUtils.showToast(Main2Activity.this, response.getMessage());
                    }
                }
            });
        }
    }


    /**
     * Binds page 1; a row tap shows a toast, and the pull listeners page the list.
     */
    private void initBuyPeachRecordList(PullToRefreshListView lv_goumaijilu, List<BuyPeachRecordBean.ResultBean> buyPeachRecordBean) {
        buyPeachRecordAdapter = new GouMaiJiLuAdapter(this, buyPeachRecordBean);
        lv_goumaijilu.setAdapter(buyPeachRecordAdapter);
        lv_goumaijilu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Toast.makeText(Main2Activity.this, "购买记录1", Toast.LENGTH_SHORT).show();
            }
        });
        lv_goumaijilu.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                buyPeachRecordPageNo = 1;
                getBuyPeachRecord(lv_goumaijilu, buyPeachRecordPageNo);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                buyPeachRecordPageNo++;
                getBuyPeachRecord(lv_goumaijilu, buyPeachRecordPageNo);
            }
        });
    }


    /**
     * Shows the fee and validity of a transaction code and buys one on confirm.
     */
    private void showGouMaiJiaoYiMaDialog() {
        View gouMaiJiaoYiMa = LayoutInflater.from(this).inflate(R.layout.layout_gou_mai_jiao_yi_ma, null);
        Dialog dialog = MyDialogUtils.showChosedDialog(this, gouMaiJiaoYiMa, 0.4f, 0.8f);
        TextView tv_sure = (TextView) gouMaiJiaoYiMa.findViewById(R.id.tv_sure);
        TextView tv_content = (TextView) gouMaiJiaoYiMa.findViewById(R.id.tv_content);
        String token = SPrefUtil.getString(this, "token", "111");
        if (!token.equals("111")) {
            KLog.e("Main2Activity", "当前用户的token：***");
            final Dialog loading = LoadingUtils.createLoadingDialog(this, "正在加载...");
            // Fills the hint with the fee and the number of days when the view request returns.
            OKHttp3Util.getAsyn("http://dev.peachapi.example/api/Transaction/BuyTransactionCodeView", token, new OKHttp3Util.ResultCallback<BuyTransactionCodeBean>() {
                @Override
                public void onError(Request request, Exception e) {
                    KLog.e("Main2Activity", "请求失败=" + e.toString());

                    // 加载失败时的操作
                    MyUtils.showToast(Main2Activity.this, "网络请求超时，请重试！");

                    // 加载失败时让dialog消失
                    loading.dismiss();
                }

                @Override
                public void onResponse(BuyTransactionCodeBean response) {
                    KLog.e("Main2Activity", "请求成功=" + response.toString());
                    loading.dismiss();

                    if (response.getCode() == 1) {
                        // The fee is formatted to two decimals and the validity is shown in days.
                        String tip = "提示：购买交易验证码需要" + DoubleTwo.formatDouble2(response.getResult().getTransactionCodeCost()) + "个蟠桃手续费，有效期" + response.getResult().getTransactionCodeDays() + "天。";
                        tv_content.setText(tip);
                    } else if (response.getCode() == 3) {
                        MyUtils.showToast(Main2Activity.this, "登录过期，请重新登录。");
                        MyUtils.skipActivity(Main2Activity.this, LoginActivity.class, null);
                    } else {
                        MyUtils.showToast(Main2Activity.this, response.getMessage());
                    }
                }
            });
        }
        tv_sure.setTypeface(MyApplication.hwhp);
        // The purchase needs no form fields; the token alone identifies the buyer.
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String token = SPrefUtil.getString(Main2Activity.this, "token", "111");
                if (!token.equals("111")) {
                    KLog.e("Main2Activity", "当前用户的token：***");
                    final Dialog loading = LoadingUtils.createLoadingDialog(Main2Activity.this, "正在加载...");
                    OKHttp3Util.getAsyn("http://dev.peachapi.example/api/Transaction/BuyTransactionCode", token, new OKHttp3Util.ResultCallback<BuyTransactionCode>() {
                        @Override
                        public void onError(Request request, Exception e) {
                            KLog.e("Main2Activity", "请求失败=" + e.toString());

                            // 加载失败时的操作
                            MyUtils.showToast(Main2Activity.this, "网络请求超时，请重试！");

                            // 加载失败时让dialog消失
                            loading.dismiss();
                        }

                        @Override
                        public void onResponse(BuyTransactionCode response) {
                            KLog.e("Main2Activity", "请求成功=" + response.toString());
                            loading.dismiss();

                            // On success this dialog closes and the bought code's validity period
                            // is shown.
                            if (response.getCode() == 1) {
                                dialog.dismiss();
                                showWoDeJiaoYiMaDialog(response.getResult());
                            } else if (response.getCode() == 3) {
                                MyUtils.showToast(Main2Activity.this, "登录过期，请重新登录。");
                                SPrefUtil.setString(Main2Activity.this, "token", "111");
                                MyUtils.skipActivity(Main2Activity.this, LoginActivity.class, null);
                            } else {
                                MyUtils.showToast(Main2Activity.this, response.getMessage());
                            }
                        }
                    });
                }
            }
        });
        ImageView close = (ImageView) gouMaiJiaoYiMa.findViewById(R.id.iv_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }


    /**
     * Shows the start and end of the bought code's validity.
     */
    private void showWoDeJiaoYiMaDialog(BuyTransactionCode.ResultBean bean) {
        View woDeJiaoYiMa = LayoutInflater.from(this).inflate(R.layout.layout_wo_de_jiao_yi_ma, null);
        Dialog dialog = MyDialogUtils.showChosedDialog(this, woDeJiaoYiMa, 0.4f, 0.8f);
        ImageView close = (ImageView) woDeJiaoYiMa.findViewById(R.id.iv_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        TextView tv_time = (TextView) woDeJiaoYiMa.findViewById(R.id.tv_time);
        tv_time.setText("有效期：" + bean.getBeginTransaction() + "至" + bean.getEndTransaction());
    }


    /**
     * Sells a count to a named buyer with a net preview at the server's rate.
     */
    private void showChuShouPanTaoDialog() {
        View view =  LayoutInflater.from(this).inflate(R.layout.layout_chu_shou_pan_tao, null);
        final Dialog dialog=MyDialogUtils.showChosedDialog(this, view, 0.45f,0.85f);

        TextView tv_sure= (TextView) view.findViewById(R.id.tv_sure);
        tv_sure.setTypeface(MyApplication.hwhp);

        ImageView close= (ImageView) view.findViewById(R.id.iv_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        final EditText et_count = (EditText) view.findViewById(R.id.et_count);
        final EditText et_buyerNo = (EditText) view.findViewById(R.id.et_buyerNo);
        final EditText et_buyerName = (EditText) view.findViewById(R.id.et_buyerName);
        final EditText et_rate = (EditText) view.findViewById(R.id.et_rate);
        final EditText et_realNo = (EditText) view.findViewById(R.id.et_realNo);


        // The rate request runs when the dialog opens; the preview watcher is attached only once
        // it succeeds.
        String token = SPrefUtil.getString(this, "token", "111");
        if (!token.equals("111")) {
            KLog.e("Main2Activity", "当前用户的token：***");
            final Dialog loading = LoadingUtils.createLoadingDialog(this, "正在加载...");
            OKHttp3Util.getAsyn("https://dev.peach.example/api/Transaction/SellPeachView", token, new OKHttp3Util.ResultCallback<ConvertRateBean>() {
                @Override
                public void onError(Request request, Exception e) {
                    KLog.e("Main2Activity", "请求失败=" + e.toString());
                    MyUtils.showToast(Main2Activity.this, "网络请求超时，请重试！");
                    loading.dismiss();
                }

                @Override
                public void onResponse(final ConvertRateBean response) {
                    KLog.e("Main2Activity", "请求成功=" + response.toString());
                    loading.dismiss();
                    if (response.getCode() == 1) {
                        et_rate.setText(MyUtils.percent(response.getResult()));
                        et_count.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                // The net value is count × (1 − rate) via MyUtils.mul, with an
                                // empty field read as 0.
                                double realNo = MyUtils.mul(Double.parseDouble(TextUtils.isEmpty(et_count.getText().toString().trim()) ? "0" : et_count.getText().toString().trim()), 1 - response.getResult());
                                et_realNo.setText(String.valueOf(DoubleTwo.formatDouble2(realNo)));

                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });


                    } else if (response.getCode() == 3) {
                        MyUtils.showToast(Main2Activity.this, "登录过期，请重新登录。");
                        SPrefUtil.setString(Main2Activity.this, "token", "111");
                        MyUtils.skipActivity(Main2Activity.this, LoginActivity.class, null);
                    } else {
                        MyUtils.showToast(Main2Activity.this, response.getMessage());
                    }
                }
            });


        }





        // Count, buyer number and buyer name are all required.
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(et_count.getText().toString().trim())) {
                    MyUtils.showToast(Main2Activity.this, "请输入蟠桃数量！");
                } else if (TextUtils.isEmpty(et_buyerNo.getText().toString().trim())) {
                    MyUtils.showToast(Main2Activity.this, "请输入买方账号！");
                } else if (TextUtils.isEmpty(et_buyerName.getText().toString().trim())) {
                    MyUtils.showToast(Main2Activity.this, "请输入买方姓名！");
                } else {
                    // The posted count is the typed gross value, not the preview.
                    map.clear();
                    map.put("count", et_count.getText().toString().trim());
                    map.put("buyerNo", et_buyerNo.getText().toString().trim());
                    map.put("buyerName", et_buyerName.getText().toString().trim());

                    String token = SPrefUtil.getString(Main2Activity.this, "token", "111");
                    if (!token.equals("111")) {
                        KLog.e("Main2Activity", "当前用户的token：***");
                        final Dialog loading = LoadingUtils.createLoadingDialog(Main2Activity.this, "正在加载...");
                        OKHttp3Util.postAsyn("https://dev.peach.example/api/Transaction/SellPeach", token, map, new OKHttp3Util.ResultCallback<DefaultBean>() {
                            @Override
                            public void onError(Request request, Exception e) {
                                KLog.e("Main2Activity", "请求失败=" + e.toString());
                                MyUtils.showToast(Main2Activity.this, "网络请求超时，请重试！");
                                loading.dismiss();
                            }

                            @Override
                            public void onResponse(DefaultBean response) {
                                KLog.e("Main2Activity", "请求成功=" + response.toString());
                                loading.dismiss();
                                if (response.getCode() == 1) {
                                    dialog.dismiss();
                                    MyUtils.showToast(Main2Activity.this, response.getMessage());


                                } else if (response.getCode() == 3) {
                                    MyUtils.showToast(Main2Activity.this, "登录过期，请重新登录。");
                                    SPrefUtil.setString(Main2Activity.this, "token", "111");
                                    MyUtils.skipActivity(Main2Activity.this, LoginActivity.class, null);
                                } else {
                                    MyUtils.showToast(Main2Activity.this, response.getMessage());
                                }
                            }
                        });
                    }
                }
            }
        });


    }


    /**
     * Opens the sale-record list, always from page 1.
     */
    private void showChuShouJiLuDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_chu_shou_ji_lu, null);

        final Dialog dialog = MyDialogUtils.showChosedDialog(this, view, 0.6f, 0.8f);

        TextView title = (TextView) view.findViewById(R.id.tv_title);
        title.setTypeface(MyApplication.hwhp);
        title.setText("出售记录");

        ImageView close = (ImageView) view.findViewById(R.id.iv_close);
        final PullToRefreshListView lv_chushoujilu = (PullToRefreshListView) view.findViewById(R.id.lv_chushoujilu);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //初始化listview提示语
        MyUtils.initListViewTipText(lv_chushoujilu, getApplication());
        sellPeachRecordPageNo = 1;
        getSellPeachRecord(lv_chushoujilu, sellPeachRecordPageNo);
    }


    /**
     * Loads one page of sale records into the given list.
     */
    private void getSellPeachRecord(final PullToRefreshListView lv_chushoujilu, final int pageNo) {
        String token = SPrefUtil.getString(this, "token", "111");
        if (!token.equals("111")) {
            KLog.e("Main2Activity", "当前用户的token：***");
            final Dialog loading = LoadingUtils.createLoadingDialog(this, "正在加载...");
            OKHttp3Util.getAsyn("https://dev.peach.example/api/Transaction/GetSellPeachRecordList?pageNo=" + pageNo, token, new OKHttp3Util.ResultCallback<SellPeachRecordBean>() {

                @Override
                public void onError(Request request, Exception e) {
                    KLog.e("Main2Activity", "请求失败=" + e.toString());
                    MyUtils.showToast(Main2Activity.this, "网络请求超时，请重试！");
                    loading.dismiss();
                    lv_chushoujilu.onRefreshComplete();
                }

                @Override
                public void onResponse(SellPeachRecordBean response) {
                    KLog.e("Main2Activity", "请求成功=" + response.toString());
                    loading.dismiss();
                    lv_chushoujilu.onRefreshComplete();
                    if (response.getCode() == 1) {
                        if (pageNo == 1) {
                            sellPeachRecordBean.clear();
                            sellPeachRecordBean = response.getResult();
                            initSellPeachRecord(lv_chushoujilu, sellPeachRecordBean);
                        } else {
                            sellPeachRecordBean.addAll(response.getResult());
                            sellPeachRecordAdapter.notifyDataSetChanged();
                        }

                    } else if (response.getCode() == 3) {
                        MyUtils.showToast(Main2Activity.this, "登录过期，请重新登录。");
                        SPrefUtil.setString(Main2Activity.this, "token", "111");
                        MyUtils.skipActivity(Main2Activity.this, LoginActivity.class, null);
                    } else {
                        MyUtils.showToast(Main2Activity.this, response.getMessage());
                    }
                }
            });

        }
    }


    /**
     * Binds page 1; a row tap shows a toast, and pull down/up reload or page.
     */
    private void initSellPeachRecord(final PullToRefreshListView lv_chushoujilu, List<SellPeachRecordBean.ResultBean> sellPeachRecordBean) {
        sellPeachRecordAdapter = new ChuShouJiLuAdapter(this, sellPeachRecordBean);
        lv_chushoujilu.setAdapter(sellPeachRecordAdapter);
        lv_chushoujilu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Toast.makeText(Main2Activity.this, "出售记录1", Toast.LENGTH_SHORT).show();
            }
        });
        lv_chushoujilu.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                //下拉刷新
                sellPeachRecordPageNo = 1;
                getSellPeachRecord(lv_chushoujilu, sellPeachRecordPageNo);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //上拉加载
                sellPeachRecordPageNo++;
                getSellPeachRecord(lv_chushoujilu, sellPeachRecordPageNo);
            }
        });
    }


    /**
     * The growth-record menu; each row opens a chart or a paged list.
     */
    private void showShengZhangJiLuDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_sheng_zhang_ji_lu, null);
        final Dialog dialog = MyDialogUtils.showChosedDialog(this, view, 0.5f, 0.8f);

        TextView title = (TextView) view.findViewById(R.id.tv_title);
        title.setTypeface(MyApplication.hwhp);
        title.setText("生长记录");

        ImageView close = (ImageView) view.findViewById(R.id.iv_close);

        ListView lv_shengzhangjilu = (ListView) view.findViewById(R.id.lv_shengzhangjilu);

        // The same adapter class as the trading menu, here over the shengzhangjilu labels.
        lv_shengzhangjilu.setAdapter(new ShengZhangJiLuAdapter(this, shengzhangjilu));
        lv_shengzhangjilu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions follow the shengzhangjilu array: 0 is the chart, 1 to 7 the record
                // lists.
                switch (position) {
                    case 0:
                        //生长趋势
                        showShengZhangQuShiDialog();
                        break;
                    case 1:
                        showShouYiJiLuDialog();
                        //收益记录
                        break;
                    case 2:
                        //采摘记录
                        showCaiZhaiJiLuDialog();
                        break;
                    case 3:
                        //播种记录
                        showBoZhongJiLuDialog();
                        break;
                    case 4:
                        //开垦记录
                        showKaiKenJiLuDialog();
                        break;
                    case 5:
                        //投桃记录
                        showTouTaoJiLuDialog();
                        break;
                    case 6:
                        //施肥记录
                        showShiFeiJiLuDialog();
                        break;
                    case 7:
                        //装备记录
                        showZhuangBeiJiLuDialog();
                        break;
                }
            }
        });

        final Dialog finalDialog = dialog;
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalDialog.dismiss();
            }
        });

    }


    /**
     * Opens the land-opening records, reusing the planting-record layout and its list id.
     */
    private void showKaiKenJiLuDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_bo_zhong_ji_lu, null);
        final Dialog dialog = MyDialogUtils.showChosedDialog(this, view, 0.5f, 0.8f);

        TextView title = (TextView) view.findViewById(R.id.tv_title);
        title.setTypeface(MyApplication.hwhp);
        title.setText("开垦记录");

        ImageView close = (ImageView) view.findViewById(R.id.iv_close);

        final PullToRefreshListView lv_bozhongjilu = (PullToRefreshListView) view.findViewById(R.id.lv_bozhongjilu);
        //初始化listview提示语
        MyUtils.initListViewTipText(lv_bozhongjilu, getApplication());
        kaiKenPageNo = 1;
        getKaikenJiLuz(lv_bozhongjilu, kaiKenPageNo);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    /**
     * Requests actionType 1; planting uses 2 and picking 4 on the same kind of record list.
     */
    private void getKaikenJiLuz(final PullToRefreshListView lv_bozhongjilu, final int pageNo) {
        String token = SPrefUtil.getString(this, "token", "111");
        if (!token.equals("111")) {
            KLog.e("Main2Activity", "当前用户的token：***");
            final Dialog loading = LoadingUtils.createLoadingDialog(this, "正在加载...");
            OKHttp3Util.getAsyn("https://dev.peach.example/api/Record/PlantAndPickRecord?actionType=1&pageNo=" + pageNo, token, new OKHttp3Util.ResultCallback<PlantAndPickRecordBean>() {

                @Override
                public void onError(Request request, Exception e) {
                    KLog.e("Main2Activity", "请求失败=" + e.toString());
                    MyUtils.showToast(Main2Activity.this, "网络请求超时，请重试！");
                    loading.dismiss();
                    lv_bozhongjilu.onRefreshComplete();
                }

                @Override
                public void onResponse(PlantAndPickRecordBean response) {
                    KLog.e("Main2Activity", "请求成功=" + response.getResult().toString());
                    loading.dismiss();
                    lv_bozhongjilu.onRefreshComplete();
                    // Page 1 replaces the list and creates kaiKenJiLuAdapter; later pages append
                    // and notify it.
                    if (response.getCode() == 1) {
                        if (pageNo == 1) {
                            kaikenBean.clear();
                            kaikenBean = response.getResult();
                            initKaiKenJiLu(lv_bozhongjilu, kaikenBean);
                        } else {
                            kaikenBean.addAll(response.getResult());
                            kaiKenJiLuAdapter.notifyDataSetChanged();
                        }

                    } else if (response.getCode() == 3) {
                        MyUtils.showToast(Main2Activity.this, "登录过期，请重新登录。");
                        SPrefUtil.setString(Main2Activity.this, "token", "111");
                        MyUtils.skipActivity(Main2Activity.this, LoginActivity.class, null);
                    } else {
                        MyUtils.showToast(Main2Activity.this, response.getMessage());
                    }
                }
            });
        }
    }


    /**
     * Binds page 1; a row tap shows a toast, and the pull listeners page the list.
     */
    private void initKaiKenJiLu(final PullToRefreshListView lv_bozhongjilu, List<PlantAndPickRecordBean.ResultBean> bozhongjilu) {
        kaiKenJiLuAdapter = new KaiKenJiLuAdapter(this, bozhongjilu);
        lv_bozhongjilu.setAdapter(kaiKenJiLuAdapter);
        lv_bozhongjilu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Toast.makeText(Main2Activity.this, "开垦记录1", Toast.LENGTH_SHORT).show();
            }
        });
        lv_bozhongjilu.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                //下拉刷新
                kaiKenPageNo = 1;
                getKaikenJiLuz(lv_bozhongjilu, kaiKenPageNo);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //上拉加载
                kaiKenPageNo++;
                getKaikenJiLuz(lv_bozhongjilu, kaiKenPageNo);
            }
        });
    }


    /**
     * 装备奖励记录
     */
    private void showZhuangBeiJiLuDialog() {
        // Opens the equipment reward records, always from page 1.
        View view = LayoutInflater.from(Main2Activity.this).inflate(R.layout.layout_zhuang_bei_ji_lu, null);
        final Dialog dialog = MyDialogUtils.showChosedDialog(Main2Activity.this, view, 0.5f, 0.8f);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setTypeface(MyApplication.hwhp);
        tv_title.setText("装备奖励记录");
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
        PullToRefreshListView lv_zhuangbeijilu = (PullToRefreshListView) view.findViewById(R.id.lv_zhuangbeijilu);
        MyUtils.initListViewTipText(lv_zhuangbeijilu, getApplication());
        equipmentRewardRecordPageNo = 1;
        getEquipmentRewardRecord(lv_zhuangbeijilu, equipmentRewardRecordPageNo);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 获取装备奖励记录列表数据
     * @param lv_zhuangbeijilu
     * @param pageNo
     */
    private void getEquipmentRewardRecord(final PullToRefreshListView lv_zhuangbeijilu, final int pageNo) {
        // Loads one page of equipment reward records.
        String token = SPrefUtil.getString(Main2Activity.this, "token", "111");
        if (!token.equals("111")) {
            KLog.e("Main2Activity", "当前用户的token：***");
            final Dialog startMyDialog = LoadingUtils.createLoadingDialog(Main2Activity.this, "正在加载...");
            String zhuangBeiUrl = "http://api.example/api/Record/EquipmentRewardRecord?pageNo=" + pageNo;
            OKHttp3Util.getAsyn(zhuangBeiUrl, token, new OKHttp3Util.ResultCallback<EquipmentRewardRecordBean>() {
                @Override
                public void onError(Request request, Exception e) {
                    KLog.e("Main2Activity", "请求失败="+e.toString());
                    MyUtils.showToast(Main2Activity.this, "网络请求超时，请重试！");
                    startMyDialog.dismiss();
                    lv_zhuangbeijilu.onRefreshComplete();
                }

                @Override
                public void onResponse(EquipmentRewardRecordBean response) {
                    KLog.e("Main2Activity", "请求成功="+response.toString());
                    startMyDialog.dismiss();
                    lv_zhuangbeijilu.onRefreshComplete();
                    // Page 1 replaces the list and creates zhuangBeiJiLuAdapter; later pages
                    // append and notify it.
                    if (response.getCode() == 1) {
                        if (pageNo==1){
                            equipmentRewardRecordBean.clear();
                            equipmentRewardRecordBean = response.getResult();
                            initEquipmentRewardRecord(lv_zhuangbeijilu, equipmentRewardRecordBean);
                        }else {
                            equipmentRewardRecordBean.addAll(response.getResult());
                            zhuangBeiJiLuAdapter.notifyDataSetChanged();
                        }
                    } else if (response.getCode() == 3) {
                        MyUtils.showToast(Main2Activity.this, "登录过期，请重新登录。");
                        SPrefUtil.setString(Main2Activity.this, "token", "111");
                        MyUtils.skipActivity(Main2Activity.this, LoginActivity.class, null);
                    } else {
                        MyUtils.showToast(Main2Activity.this, response.getMessage());
                    }
                }
            });
        }
    }


    /**
     * Binds page 1; a row tap shows a toast, and the pull listeners page the list.
     */
    private void initEquipmentRewardRecord(final PullToRefreshListView lv_zhuangbeijilu, final List<EquipmentRewardRecordBean.ResultBean> equipmentRewardRecordBean) {
        zhuangBeiJiLuAdapter = new ZhuangBeiJiLuAdapter(Main2Activity.this, equipmentRewardRecordBean);
        lv_zhuangbeijilu.setAdapter(zhuangBeiJiLuAdapter);
        lv_zhuangbeijilu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Toast.makeText(Main2Activity.this, "装备奖励记录1", Toast.LENGTH_SHORT).show();
            }
        });
        lv_zhuangbeijilu.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                equipmentRewardRecordPageNo = 1;
                getEquipmentRewardRecord(lv_zhuangbeijilu, equipmentRewardRecordPageNo);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                equipmentRewardRecordPageNo = equipmentRewardRecordPageNo + 1;
                getEquipmentRewardRecord(lv_zhuangbeijilu, equipmentRewardRecordPageNo);
            }
        });
    }


    /**
     * 收益记录
     */
    private void showShouYiJiLuDialog() {
        // Opens the grow records, always from page 1.
        View view = LayoutInflater.from(Main2Activity.this).inflate(R.layout.layout_shou_yi_ji_lu, null);
        final Dialog dialog = MyDialogUtils.showChosedDialog(Main2Activity.this, view, 0.5f, 0.8f);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setTypeface(MyApplication.hwhp);
        tv_title.setText("收益记录");
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        PullToRefreshListView lv_shouyijilu = (PullToRefreshListView) view.findViewById(R.id.lv_shouyijilu);
        MyUtils.initListViewTipText(lv_shouyijilu, getApplication());
        shouYiJiLuListPageNo = 1;
        getGrowRecordList(lv_shouyijilu, shouYiJiLuListPageNo);
    }

    /**
     * 获取收益记录数据
     * @param lv_shouyijilu
     * @param pageNo
     */
    private void getGrowRecordList(final PullToRefreshListView lv_shouyijilu, final int pageNo) {
        // Loads one page of grow records.
        String token = SPrefUtil.getString(Main2Activity.this, "token", "111");
        if (!token.equals("111")) {
            KLog.e("Main2Activity", "当前用户的token：***");
            final Dialog startMyDialog = LoadingUtils.createLoadingDialog(Main2Activity.this, "正在加载...");
            String url = "http://api.example/api/Record/GetGrowRecordList?pageNo="+pageNo;
            OKHttp3Util.getAsyn(url, token, new OKHttp3Util.ResultCallback<GrowRecordListBean>() {
                @Override
                public void onError(Request request, Exception e) {
                    KLog.e("Main2Activity", "请求失败="+e.toString());
                    MyUtils.showToast(Main2Activity.this, "网络请求超时，请重试！");
                    startMyDialog.dismiss();
                    lv_shouyijilu.onRefreshComplete();
                }

                @Override
                public void onResponse(GrowRecordListBean response) {
                    KLog.e("Main2Activity", "请求成功="+response.toString());
                    startMyDialog.dismiss();
                    lv_shouyijilu.onRefreshComplete();
                    // Page 1 replaces the list and creates shouYiJiLuAdapter; later pages append
                    // and notify it.
                    if (response.getCode()==1){
                        if (pageNo==1){
                            growRecordListBean.clear();
                            growRecordListBean = response.getResult();
                            initGrowRecordList(lv_shouyijilu, growRecordListBean);
                        }else {
                            growRecordListBean.addAll(response.getResult());
                            shouYiJiLuAdapter.notifyDataSetChanged();
                        }
                    }else if (response.getCode()==3){
                        MyUtils.showToast(Main2Activity.this, "登录过期，请重新登录。");
                        SPrefUtil.setString(Main2Activity.this, "token", "111");
                        MyUtils.skipActivity(Main2Activity.this, LoginActivity.class, null);
                    }else {
                        MyUtils.showToast(Main2Activity.this, response.getMessage());
                    }
                }
            });
        }
    }

    /**
     * 初始化收益记录数据显示
     * @param lv_shouyijilu
     * @param growRecordListBean
     */
    private void initGrowRecordList(final PullToRefreshListView lv_shouyijilu, final List<GrowRecordListBean.ResultBean> growRecordListBean) {
        // Binds page 1; a row tap shows a toast, and the pull listeners page the list.
        shouYiJiLuAdapter = new ShouYiJiLuAdapter(Main2Activity.this, growRecordListBean);
        lv_shouyijilu.setAdapter(shouYiJiLuAdapter);
        lv_shouyijilu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Toast.makeText(Main2Activity.this, "收益记录1", Toast.LENGTH_SHORT).show();
            }
        });
        lv_shouyijilu.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                shouYiJiLuListPageNo = 1;
                getGrowRecordList(lv_shouyijilu, shouYiJiLuListPageNo);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                shouYiJiLuListPageNo = shouYiJiLuListPageNo + 1;
                getGrowRecordList(lv_shouyijilu, shouYiJiLuListPageNo);
            }
        });
    }

    /**
     * 播种记录
     */
    private void showBoZhongJiLuDialog() {
        // Opens the planting records, always from page 1.
        View view = LayoutInflater.from(Main2Activity.this).inflate(R.layout.layout_bo_zhong_ji_lu, null);
        final Dialog dialog = MyDialogUtils.showChosedDialog(Main2Activity.this, view, 0.5f, 0.8f);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setTypeface(MyApplication.hwhp);
        tv_title.setText("播种记录");
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
        PullToRefreshListView lv_bozhongjilu = (PullToRefreshListView) view.findViewById(R.id.lv_bozhongjilu);
        MyUtils.initListViewTipText(lv_bozhongjilu, getApplication());
        boZhongPageNo = 1;
        getBoZhongJiLu(lv_bozhongjilu, boZhongPageNo);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 获取播种记录列表数据
     * @param lv_bozhongjilu
     * @param pageNo
     */
    private void getBoZhongJiLu(final PullToRefreshListView lv_bozhongjilu, final int pageNo) {
        String token = SPrefUtil.getString(Main2Activity.this, "token", "111");
        if (!token.equals("111")) {
            KLog.e("Main2Activity", "当前用户的token：***");
            final Dialog startMyDialog = LoadingUtils.createLoadingDialog(Main2Activity.this, "正在加载...");
            // actionType 2 selects planting records; the number is concatenated into the query
            // with pageNo.
            String boZhongUrl = "http://api.example/api/Record/PlantAndPickRecord?actionType=" + 2 + "&pageNo=" + pageNo;
            OKHttp3Util.getAsyn(boZhongUrl, token, new OKHttp3Util.ResultCallback<PlantAndPickRecordBean>() {
                @Override
                public void onError(Request request, Exception e) {
                    KLog.e("Main2Activity", "请求失败="+e.toString());
                    MyUtils.showToast(Main2Activity.this, "网络请求超时，请重试！");
                    startMyDialog.dismiss();
                    lv_bozhongjilu.onRefreshComplete();
                }

                @Override
                public void onResponse(PlantAndPickRecordBean response) {
                    KLog.e("Main2Activity", "请求成功="+response.getResult().toString());
                    startMyDialog.dismiss();
                    lv_bozhongjilu.onRefreshComplete();
                    // Page 1 replaces the list and creates boZhongJiLuAdapter; later pages append
                    // and notify it.
                    if (response.getCode() == 1) {
                        if (pageNo==1){
                            boZhongBean.clear();
                            boZhongBean = response.getResult();
                            initBoZhongJiLu(lv_bozhongjilu, boZhongBean);
                        }else {
                            boZhongBean.addAll(response.getResult());
                            boZhongJiLuAdapter.notifyDataSetChanged();
                        }
                    } else if (response.getCode() == 3) {
                        MyUtils.showToast(Main2Activity.this, "登录过期，请重新登录。");
                        SPrefUtil.setString(Main2Activity.this, "token", "111");
                        MyUtils.skipActivity(Main2Activity.this, LoginActivity.class, null);
                    } else {
                        MyUtils.showToast(Main2Activity.this, response.getMessage());
                    }
                }
            });
        }
    }

    /**
     * 初始化播种记录列表
     * @param lv_bozhongjilu
     * @param boZhongJiLu
     */
    private void initBoZhongJiLu(final PullToRefreshListView lv_bozhongjilu, final List<PlantAndPickRecordBean.ResultBean> boZhongJiLu) {
        // Binds page 1; a row tap shows a toast, and the pull listeners page the list.
        boZhongJiLuAdapter = new BoZhongJiLuAdapter(this, boZhongJiLu);
        lv_bozhongjilu.setAdapter(boZhongJiLuAdapter);
        lv_bozhongjilu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Toast.makeText(Main2Activity.this, "播种记录1", Toast.LENGTH_SHORT).show();
            }
        });
        lv_bozhongjilu.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                boZhongPageNo = 1;
                getBoZhongJiLu(lv_bozhongjilu,boZhongPageNo);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                boZhongPageNo = boZhongPageNo + 1;
                getBoZhongJiLu(lv_bozhongjilu,boZhongPageNo);
            }
        });
    }

    /**
     * 施肥记录
     */
    private void showShiFeiJiLuDialog() {
        // Opens the manure records, always from page 1.
        View view = LayoutInflater.from(Main2Activity.this).inflate(R.layout.layout_shi_fei_ji_lu, null);
        final Dialog dialog = MyDialogUtils.showChosedDialog(Main2Activity.this, view, 0.5f, 0.8f);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setTypeface(MyApplication.hwhp);
        tv_title.setText("施肥记录");
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
        PullToRefreshListView lv_shifeijilu = (PullToRefreshListView) view.findViewById(R.id.lv_shifeijilu);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        MyUtils.initListViewTipText(lv_shifeijilu, getApplication());
        shiFeiPageNo = 1;
        getManureRecord(lv_shifeijilu, shiFeiPageNo);

    }

    /**
     * 获取施肥记录列表数据
     * @param lv_shifeijilu
     * @param pageNo
     */
    private void getManureRecord(final PullToRefreshListView lv_shifeijilu, final int pageNo) {
        // Loads one page of manure records.
        String token = SPrefUtil.getString(Main2Activity.this, "token", "111");
        if (!token.equals("111")) {
            KLog.e("Main2Activity", "当前用户的token：***");
            final Dialog startMyDialog = LoadingUtils.createLoadingDialog(Main2Activity.this, "正在加载...");
            String zhuangBeiUrl = "http://api.example/api/Record/ManureRecord?pageNo=" + pageNo;
            OKHttp3Util.getAsyn(zhuangBeiUrl, token, new OKHttp3Util.ResultCallback<ManureRecordBean>() {
                @Override
                public void onError(Request request, Exception e) {
                    KLog.e("Main2Activity", "请求失败="+e.toString());
                    MyUtils.showToast(Main2Activity.this, "网络请求超时，请重试！");
                    startMyDialog.dismiss();
                    lv_shifeijilu.onRefreshComplete();
                }

                @Override
                public void onResponse(ManureRecordBean response) {
                    KLog.e("Main2Activity", "请求成功="+response.toString());
                    startMyDialog.dismiss();
                    lv_shifeijilu.onRefreshComplete();
                    // Page 1 replaces the list and creates shiFeiJiLuAdapter; later pages append
                    // and notify it.
                    if (response.getCode() == 1) {
                        if (pageNo==1){
                            shiFeiBean.clear();
                            shiFeiBean = response.getResult();
                            initShiFeiJiLu(lv_shifeijilu, shiFeiBean);
                        }else {
                            shiFeiBean.addAll(response.getResult());
                            shiFeiJiLuAdapter.notifyDataSetChanged();
                        }
                    } else if (response.getCode() == 3) {
                        MyUtils.showToast(Main2Activity.this, "登录过期，请重新登录。");
                        SPrefUtil.setString(Main2Activity.this, "token", "111");
                        MyUtils.skipActivity(Main2Activity.this, LoginActivity.class, null);
                    } else {
                        MyUtils.showToast(Main2Activity.this, response.getMessage());
                    }
                }
            });
        }
    }


    /**
     * Binds page 1; a row tap shows a toast, and the pull listeners page the list.
     */
    private void initShiFeiJiLu(final PullToRefreshListView lv_shifeijilu, List<ManureRecordBean.ResultBean> shiFeiBean) {
        shiFeiJiLuAdapter = new ShiFeiJiLuAdapter(this, shiFeiBean);
        lv_shifeijilu.setAdapter(shiFeiJiLuAdapter);
        lv_shifeijilu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Toast.makeText(Main2Activity.this, "施肥记录1", Toast.LENGTH_SHORT).show();
            }
        });
        lv_shifeijilu.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                shiFeiPageNo = 1;
                getManureRecord(lv_shifeijilu, shiFeiPageNo);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                shiFeiPageNo++;
                getManureRecord(lv_shifeijilu, shiFeiPageNo);
            }
        });
    }


    /**
     * 显示生长趋势的dialog
     */
    private void showShengZhangQuShiDialog() {
        // Shows the growth chart; the chart view is filled by setXY when the request returns.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_sheng_zhang_qu_shi, null);
        final Dialog dialog = MyDialogUtils.showChosedDialog(this, view, 0.4f,
                0.8f);
        final BaseFundChartView qushi = (BaseFundChartView) view.findViewById(R.id.shengzhangqushi);
        ImageView close = (ImageView) view.findViewById(R.id.iv_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        final String token = SPrefUtil.getString(this, "token", "111");
        if (!token.equals("111")) {
            final Dialog loading = LoadingUtils.createLoadingDialog(this, "正在加载...");
            OKHttp3Util.getAsyn("http://dev.server.example/api/Record/GetGrowRecord", token, new OKHttp3Util.ResultCallback<GrowRecord>() {
                @Override
                public void onError(Request request, Exception e) {
                    KLog.e("Main2Activity", "请求失败=" + e.toString());
                    MyUtils.showToast(Main2Activity.this, "网络请求超时，请重试！");
                    loading.dismiss();
                }

                @Override
                public void onResponse(GrowRecord response) {
                    KLog.e("Main2Activity", "请求成功=" + response.toString());
                    loading.dismiss();
                    if (response.getCode() == 1) { // 成功
                        // Only a successful reply reaches setXY; other codes leave the chart
                        // empty.
                        setXY(qushi, response.getResult());
                    } else if (response.getCode() == 3) { // token过期
                        MyUtils.showToast(Main2Activity.this, "登录过期，请重新登录。");
                        SPrefUtil.setString(Main2Activity.this, "token", "111");
                        MyUtils.skipActivity(Main2Activity.this, LoginActivity.class, null);
                    } else {
                        MyUtils.showToast(Main2Activity.this, response.getMessage());
                    }
                }
            });
        }
    }


    /**
     * Builds the chart's axes and one data series from the growth record.
     */
    private void setXY(BaseFundChartView qushi, GrowRecord.ResultBean resultBean) {
        // The x labels get an extra leading empty label, so n records give n + 1 labels and the
        // first point sits at the origin.
        String[] x = new String[resultBean.getList().size() + 1];
        // The y axis always has 11 ticks, from 0 to yTop in tenths.
        float[] y = new float[11];
        x[0] = "";
        for (int i = 0; i < resultBean.getList().size(); i++) {
            // Takes characters 5 to 9 of each date, so a value laid out as "YYYY-MM-DD…" becomes
            // "MM-DD". A shorter string throws StringIndexOutOfBoundsException.
            String date1 = resultBean.getList().get(i).getDate().substring(5, 10);
            x[i + 1] = date1;
        }
        double max = resultBean.getYTop();
        KLog.e("Main2Activity", "" + max);
        // The tick step is yTop / 10: a yTop of 500 gives ticks 0, 50, 100 … 500.
        float interval = (float) (max / 10);
        KLog.e("Main2Activity", "" + interval);
        for (int i = 0; i <= 10; i++) {
            y[i] = i * interval;
        }
        qushi.setDateX(x);
        qushi.setDateY(y);
        List<float[]> data = new ArrayList<float[]>();
        // The series also starts with a 0 at index 0, matching the empty first x label; index i +
        // 1 holds record i's total.
        float[] f = new float[resultBean.getList().size() + 1];
        f[0] = 0;
        for (int i = 0; i < resultBean.getList().size(); i++) {
            f[i + 1] = (float) resultBean.getList().get(i).getTotalManureCount();
        }
        data.add(f);
        qushi.setData(data);
    }


    /**
     * 显示偷桃记录的dialog
     */
    private void showTouTaoJiLuDialog() {
        // Opens the toutao record list, always from page 1.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_tou_tao_ji_lu, null);
        final Dialog dialog = MyDialogUtils.showChosedDialog(this, view, 0.6f,
                0.8f);
        TextView title = (TextView) view.findViewById(R.id.tv_title);
        title.setTypeface(MyApplication.hwhp);
        title.setText("偷桃记录");
        ImageView close = (ImageView) view.findViewById(R.id.iv_close);
        final PullToRefreshListView lv_toutaojilu = (PullToRefreshListView) view.findViewById(R.id.lv_toutaojilu);
        MyUtils.initListViewTipText(lv_toutaojilu, getApplication());
        // 获取偷桃记录第一页
        touTaoListPageNo = 1;
        getTouTaoJiLuList(lv_toutaojilu, touTaoListPageNo);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    /**
     * Loads one page of toutao records into the given list.
     */
    private void getTouTaoJiLuList(final PullToRefreshListView lv_toutaojilu, final int pageNo) {
        final String token = SPrefUtil.getString(this, "token", "111");
        if (!token.equals("111")) {
            final Dialog loading = LoadingUtils.createLoadingDialog(this, "正在加载...");
            OKHttp3Util.getAsyn("http://dev.server.example/api/Record/ManagerCommissionRecord?pageNo=" + pageNo,
                    token, new OKHttp3Util.ResultCallback<TouTaoBean>() {
                        @Override
                        public void onError(Request request, Exception e) {
                            KLog.e("Main2Activity", "请求失败=" + e.toString());
                            MyUtils.showToast(Main2Activity.this, "网络请求超时，请重试！");
                            loading.dismiss();
                            lv_toutaojilu.onRefreshComplete();
                        }

                        @Override
                        public void onResponse(TouTaoBean response) {
                            KLog.e("Main2Activity", "请求成功=" + response.toString());
                            loading.dismiss();
                            lv_toutaojilu.onRefreshComplete();
                            // Page 1 replaces the list and creates touTaoJiLuAdapter over that
                            // same list; later pages append and notify it.
                            if (response.getCode() == 1) { // 成功
                                if (pageNo == 1) {
                                    touTaoListBean.clear();
                                    touTaoListBean = response.getResult();
                                    initTouTaoList(lv_toutaojilu, response.getResult());
                                } else {
                                    touTaoListBean.addAll(response.getResult());
                                    touTaoJiLuAdapter.notifyDataSetChanged();
                                }
                            } else if (response.getCode() == 3) { // token过期
                                MyUtils.showToast(Main2Activity.this, "登录过期，请重新登录。");
                                SPrefUtil.setString(Main2Activity.this, "token", "111");
                                MyUtils.skipActivity(Main2Activity.this, LoginActivity.class, null);
                            } else {
                                MyUtils.showToast(Main2Activity.this, response.getMessage());
                            }
                        }
                    });
        }
    }


    /**
     * Binds page 1; a row tap shows a toast, and the pull listeners page the list.
     */
    private void initTouTaoList(final PullToRefreshListView lv_toutaojilu, List<TouTaoBean.ResultBean> result) {
        touTaoJiLuAdapter = new TouTaoJiLuAdapter(this, result);
        lv_toutaojilu.setAdapter(touTaoJiLuAdapter);
        lv_toutaojilu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Toast.makeText(Main2Activity.this, "偷桃记录1", Toast.LENGTH_SHORT).show();
            }
        });
        lv_toutaojilu.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                touTaoListPageNo = 1;
                getTouTaoJiLuList(lv_toutaojilu, touTaoListPageNo);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                touTaoListPageNo++;
                getTouTaoJiLuList(lv_toutaojilu, touTaoListPageNo);
            }
        });
    }


    /**
     * 显示采摘记录的dialog
     */
    private void showCaiZhaiJiLuDialog() {
        // Opens the picking records, always from page 1.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_cai_zhai_ji_lu, null);
        final Dialog dialog = MyDialogUtils.showChosedDialog(this, view, 0.5f,
                0.8f);
        TextView title = (TextView) view.findViewById(R.id.tv_title);
        title.setTypeface(MyApplication.hwhp);
        title.setText("采摘记录");
        ImageView close = (ImageView) view.findViewById(R.id.iv_close);
        final PullToRefreshListView lv_caizhaijilu = (PullToRefreshListView) view.findViewById(R.id.lv_caizhaijilu);
        MyUtils.initListViewTipText(lv_caizhaijilu, getApplication());
        caiZhaiPageNo = 1;
        getCaiZhaiJiLu(lv_caizhaijilu, caiZhaiPageNo);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    private void getCaiZhaiJiLu(final PullToRefreshListView lv_caizhaijilu, final int pageNo) {
        final String token = SPrefUtil.getString(this, "token", "111");
        if (!token.equals("111")) {
            final Dialog loading = LoadingUtils.createLoadingDialog(this, "正在加载...");
            // actionType 4 selects picking records.
            OKHttp3Util.getAsyn("http://dev.server.example/api/Record/PlantAndPickRecord?actionType=4&pageNo=" + pageNo,
                    token, new OKHttp3Util.ResultCallback<PlantAndPickRecordBean>() {
                        @Override
                        public void onError(Request request, Exception e) {
                            KLog.e("Main2Activity", "请求失败=" + e.toString());
                            MyUtils.showToast(Main2Activity.this, "网络请求超时，请重试！");
                            loading.dismiss();
                            lv_caizhaijilu.onRefreshComplete();
                        }

                        @Override
                        public void onResponse(PlantAndPickRecordBean response) {
                            KLog.e("Main2Activity", "请求成功=" + response.getResult().toString());
                            loading.dismiss();
                            lv_caizhaijilu.onRefreshComplete();
                            // Page 1 replaces the list and creates caiZhaiJiLuAdapter; later pages
                            // append and notify it.
                            if (response.getCode() == 1) { // 成功
                                if (pageNo == 1) {
                                    caiZhaiBean.clear();
                                    caiZhaiBean = response.getResult();
                                    initCaiZhaiJiLu(lv_caizhaijilu, caiZhaiBean);
                                } else {
                                    caiZhaiBean.addAll(response.getResult());
                                    caiZhaiJiLuAdapter.notifyDataSetChanged();
                                }
                            } else if (response.getCode() == 3) { // token过期
                                MyUtils.showToast(Main2Activity.this, "登录过期，请重新登录。");
                                SPrefUtil.setString(Main2Activity.this, "token", "111");
                                MyUtils.skipActivity(Main2Activity.this, LoginActivity.class, null);
                            } else {
                                MyUtils.showToast(Main2Activity.this, response.getMessage());
                            }
                        }
                    });
        }
    }


    /**
     * Binds page 1; a row tap shows a toast, and the pull listeners page the list.
     */
    private void initCaiZhaiJiLu(final PullToRefreshListView lv_caizhaijilu, List<PlantAndPickRecordBean.ResultBean> caiZhaiBean) {
        caiZhaiJiLuAdapter = new CaiZhaiJiLuAdapter(this, caiZhaiBean);
        lv_caizhaijilu.setAdapter(caiZhaiJiLuAdapter);
        lv_caizhaijilu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Toast.makeText(Main2Activity.this, "采摘记录1", Toast.LENGTH_SHORT).show();
            }
        });
        lv_caizhaijilu.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                caiZhaiPageNo = 1;
                getCaiZhaiJiLu(lv_caizhaijilu, caiZhaiPageNo);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                caiZhaiPageNo++;
                getCaiZhaiJiLu(lv_caizhaijilu, caiZhaiPageNo);
            }
        });
    }


    /**
     * 显示输入二级密码的Dialog
     */
    private void showShuRuErJiMiMaDialog() {
        // Checks the pay password before opening the trading menu; the same check guards the
        // equipment shop.
        View view = LayoutInflater.from(this).inflate(R.layout
                .layout_shu_ru_er_ji_mi_ma, null);
        // Float.parseFloat("0.27") is the same width fraction the other small dialogs pass as
        // 0.27f.
        final Dialog dialog = MyDialogUtils.showChosedDialog(this, view, Float
                        .parseFloat("0.27"),
                0.85f);
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        tv_sure.setTypeface(MyApplication.hwhp);
        ImageView close = (ImageView) view.findViewById(R.id.iv_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        final EditText et_password = (EditText) view.findViewById(R.id
                .et_password);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(et_password.getText().toString().trim())) {
                    MyUtils.showToast(Main2Activity.this, "请输入二级密码！");
                } else {
                    // Only the MD5 of the trimmed password is sent.
                    String pass = MyUtils.get32MD5Str(et_password.getText()
                            .toString()
                            .trim());
                    map.clear();
                    map.put("payPassword", pass);
                    String token = SPrefUtil.getString(Main2Activity.this,
                            "token", "111");
                    if (!token.equals("111")) {
                        final Dialog loading = LoadingUtils.createLoadingDialog
                                (Main2Activity.this, "正在加载...");
                        OKHttp3Util.postAsyn("http://dev.server.example/api/Transaction/CheckPayPassword",
                                token, map, new OKHttp3Util.ResultCallback<DefaultBean>() {
                                    @Override
                                    public void onError(Request request, Exception e) {
                                        KLog.e("Main2Activity", "请求失败=" + e.toString());
                                        MyUtils.showToast(Main2Activity.this, "网络请求超时，请重试！");
                                        loading.dismiss();
                                    }

                                    @Override
                                    public void onResponse(DefaultBean response) {
                                        KLog.e("Main2Activity", "请求成功=" + response.toString());
                                        loading.dismiss();
                                        if (response.getCode() == 1) { // 成功
                                            dialog.dismiss();
                                            // The password dialog closes and the trading menu
                                            // opens only after the server accepts.
                                            showJiaoYiZhongXinDialog();
                                        } else if (response.getCode() == 3) { // token过期
                                            MyUtils.showToast(Main2Activity.this, "登录过期，请重新登录。");
                                            SPrefUtil.setString(Main2Activity.this, "token", "111");
                                            MyUtils.skipActivity(Main2Activity.this, LoginActivity.class, null);
                                        } else {
                                            MyUtils.showToast(Main2Activity.this, response.getMessage());
                                        }
                                    }
                                });
                    }
                }
            }
        });
    }


    /**
     * 显示密码错误的dialog
     */
    private void showMiMaCuoWuDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_mi_ma_cuo_wu, null);
        final Dialog dialog = MyDialogUtils.showChosedDialog(this, view, 0.4f,
                0.8f);
        TextView title = (TextView) view.findViewById(R.id.tv_title);
        title.setTypeface(MyApplication.hwhp);
        title.setText("密码错误");
        ImageView close = (ImageView) view.findViewById(R.id.iv_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    /**
     * 非每排第一个地块，x小于leftMove且y小于x时返回同一排的前一个位置，否则返回原位置
     */
    private int imageSelect(int x, int y, int positin) {
        // Hands taps in the left overlap strip to the left neighbour. Plots overlap by leftMove,
        // so a tap just inside a plot's left edge may belong to the plot drawn there.
        int i = positin;
        // Applies only when x lies in the overlap strip and the plot is not first in its row,
        // since (p − 1) % 5 == 0 for plots 1, 6 and 11.
        if (x < leftMove && (positin - 1) % 5 != 0) {
            // Inside the strip, points with y < x lie above the diagonal from the frame's top-left
            // corner. With leftMove 57, a tap at (30, 10) on plot 7 goes to plot 6, while (30, 40)
            // stays on plot 7.
            if (y < x) {
                i = positin - 1;
            }
        }
        return i;
    }


	/** Runs the current land action on the land at the given position (1-15), then resets the action. */
	public void imgSelect(int position) {
		// Built for every tap but only passed on when opening land.
		ImageView tao = new ImageView(this);
		LayoutParams params = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.CENTER_HORIZONTAL);
		tao.setImageResource(R.mipmap.ptgytao);
		params.topMargin = -45;
		tao.setLayoutParams(params);
		// Each plot number selects its own fields; the inner switch on LandAction picks the
		// action, and every case ends by dropping the tool.
		switch (position) {
		case 1:
			// Tool 0 shows the count popup only for an opened plot; a tap on an unopened plot with
			// no tool does nothing.
			switch (LandAction) {
			case 0:
				if (isAssart1 == 1) {
					showLandCountPop(imageView1, count1);
				}
				break;
			case 1:
				// Opening needs an unopened plot; the other tools need an opened one and otherwise
				// only show a toast.
				if (isAssart1 == 1) {
					MyUtils.showToast(Main2Activity.this, "当前土地已经开垦！");
				} else {
					showKaiKenDialog(1,imageView1,tao);
				}
				break;
			case 2:
				if (isAssart1 == 0) {
					MyUtils.showToast(Main2Activity.this, "当前土地还没有被开垦！");
				} else {
					// Planting sends both the plot number and the server land id from the last
					// home response.
					showZhongZhiDialog(1,landId1);
				}
				break;
			case 3:
				if (isAssart1 == 0) {
					MyUtils.showToast(Main2Activity.this, "当前土地还没有被开垦！");
				} else {
					// The frame is passed on so that a successful manure can play the popup over
					// this plot.
					showShiFeiDialog(imageView1,1,landId1);
				}
				break;
			case 4:
				if (isAssart1 == 0) {
					MyUtils.showToast(Main2Activity.this, "当前土地还没有被开垦！");
				} else {
					// The frame is passed on so that a successful pick can fly the icon from this
					// plot.
					showCaiZhaiDialog(imageView1,1,landId1);
				}
				break;
			}
			// The tool is dropped after one tap whatever happened, so each action needs a fresh
			// tool press.
			LandAction = 0;
			defaultActionImg();
			break;
		// Plot 2, second in the top row, uses its own fields; a tap in its left strip may already
		// have been redirected to plot 1 by imageSelect.
		case 2:
			switch (LandAction) {
			case 0:
				if (isAssart2 == 1) {
					showLandCountPop(imageView2, count2);
				}
				break;
			case 1:
				if (isAssart2 == 1) {
					MyUtils.showToast(Main2Activity.this, "当前土地已经开垦！");
				} else {
					showKaiKenDialog(2,imageView2,tao);
				}
				break;
			case 2:
				if (isAssart2 == 0) {
					MyUtils.showToast(Main2Activity.this, "当前土地还没有被开垦！");
				} else {
					showZhongZhiDialog(2,landId2);
				}
				break;
			case 3:
				if (isAssart2 == 0) {
					MyUtils.showToast(Main2Activity.this, "当前土地还没有被开垦！");
				} else {
					showShiFeiDialog(imageView2,2,landId2);
				}
				break;
			case 4:
				if (isAssart2 == 0) {
					MyUtils.showToast(Main2Activity.this, "当前土地还没有被开垦！");
				} else {
					showCaiZhaiDialog(imageView2,2,landId2);
				}
				break;
			}
			LandAction = 0;
			defaultActionImg();
			break;
		// Plot 3 follows the same rules with isAssart3, landId3 and count3.
		case 3:
			switch (LandAction) {
			case 0:
				if (isAssart3 == 1) {
					showLandCountPop(imageView3, count3);
				}
				break;
			case 1:
				if (isAssart3 == 1) {
					MyUtils.showToast(Main2Activity.this, "当前土地已经开垦！");
				} else {
					showKaiKenDialog(3,imageView3,tao);
				}
				break;
			case 2:
				if (isAssart3 == 0) {
					MyUtils.showToast(Main2Activity.this, "当前土地还没有被开垦！");
				} else {
					showZhongZhiDialog(3,landId3);
				}
				break;
			case 3:
				if (isAssart3 == 0) {
					MyUtils.showToast(Main2Activity.this, "当前土地还没有被开垦！");
				} else {
					showShiFeiDialog(imageView3,3,landId3);
				}
				break;
			case 4:
				if (isAssart3 == 0) {
					MyUtils.showToast(Main2Activity.this, "当前土地还没有被开垦！");
				} else {
					showCaiZhaiDialog(imageView3,3,landId3);
				}
				break;
			}
			LandAction = 0;
			defaultActionImg();
			break;
		// Plot 4 follows the same rules with its own fields.
		case 4:
			switch (LandAction) {
			case 0:
				if (isAssart4 == 1) {
					showLandCountPop(imageView4, count4);
				}
				break;
			case 1:
				if (isAssart4 == 1) {
					MyUtils.showToast(Main2Activity.this, "当前土地已经开垦！");
				} else {
					showKaiKenDialog(4,imageView4,tao);
				}
				break;
			case 2:
				if (isAssart4 == 0) {
					MyUtils.showToast(Main2Activity.this, "当前土地还没有被开垦！");
				} else {
					showZhongZhiDialog(4,landId4);
				}
				break;
			case 3:
				if (isAssart4 == 0) {
					MyUtils.showToast(Main2Activity.this, "当前土地还没有被开垦！");
				} else {
					showShiFeiDialog(imageView4,4,landId4);
				}
				break;
			case 4:
				if (isAssart4 == 0) {
					MyUtils.showToast(Main2Activity.this, "当前土地还没有被开垦！");
				} else {
					showCaiZhaiDialog(imageView4,4,landId4);
				}
				break;
			}
			LandAction = 0;
			defaultActionImg();
			break;
		// Plot 5, last in the top row, follows the same rules.
		case 5:
			switch (LandAction) {
			case 0:
				if (isAssart5 == 1) {
					showLandCountPop(imageView5, count5);
				}
				break;
			case 1:
				if (isAssart5 == 1) {
					MyUtils.showToast(Main2Activity.this, "当前土地已经开垦！");
				} else {
					showKaiKenDialog(5,imageView5,tao);
				}
				break;
			case 2:
				if (isAssart5 == 0) {
					MyUtils.showToast(Main2Activity.this, "当前土地还没有被开垦！");
				} else {
					showZhongZhiDialog(5,landId5);
				}
				break;
			case 3:
				if (isAssart5 == 0) {
					MyUtils.showToast(Main2Activity.this, "当前土地还没有被开垦！");
				} else {
					showShiFeiDialog(imageView5,5,landId5);
				}
				break;
			case 4:
				if (isAssart5 == 0) {
					MyUtils.showToast(Main2Activity.this, "当前土地还没有被开垦！");
				} else {
					showCaiZhaiDialog(imageView5,5,landId5);
				}
				break;
			}
			LandAction = 0;
			defaultActionImg();
			break;
		// Plot 6 starts the middle row, so imageSelect never redirects its taps.
		case 6:
			switch (LandAction) {
			case 0:
				if (isAssart6 == 1) {
					showLandCountPop(imageView6, count6);
				}
				break;
			case 1:
				if (isAssart6 == 1) {
					MyUtils.showToast(Main2Activity.this, "当前土地已经开垦！");
				} else {
					showKaiKenDialog(6,imageView6,tao);
				}
				break;
			case 2:
				if (isAssart6 == 0) {
					MyUtils.showToast(Main2Activity.this, "当前土地还没有被开垦！");
				} else {
					showZhongZhiDialog(6,landId6);
				}
				break;
			case 3:
				if (isAssart6 == 0) {
					MyUtils.showToast(Main2Activity.this, "当前土地还没有被开垦！");
				} else {
					showShiFeiDialog(imageView6,6,landId6);
				}
				break;
			case 4:
				if (isAssart6 == 0) {
					MyUtils.showToast(Main2Activity.this, "当前土地还没有被开垦！");
				} else {
					showCaiZhaiDialog(imageView6,6,landId6);
				}
				break;
			}
			LandAction = 0;
			defaultActionImg();
			break;
		// Plot 7 follows the same rules; taps in its left strip above the diagonal go to plot 6.
		case 7:
			switch (LandAction) {
			case 0:
				if (isAssart7 == 1) {
					showLandCountPop(imageView7, count7);
				}
				break;
			case 1:
				if (isAssart7 == 1) {
					MyUtils.showToast(Main2Activity.this, "当前土地已经开垦！");
				} else {
					showKaiKenDialog(7,imageView7,tao);
				}
				break;
			case 2:
				if (isAssart7 == 0) {
					MyUtils.showToast(Main2Activity.this, "当前土地还没有被开垦！");
				} else {
					showZhongZhiDialog(7,landId7);
				}
				break;
			case 3:
				if (isAssart7 == 0) {
					MyUtils.showToast(Main2Activity.this, "当前土地还没有被开垦！");
				} else {
					showShiFeiDialog(imageView7,7,landId7);
				}
				break;
			case 4:
				if (isAssart7 == 0) {
					MyUtils.showToast(Main2Activity.this, "当前土地还没有被开垦！");
				} else {
					showCaiZhaiDialog(imageView7,7,landId7);
				}
				break;
			}
			LandAction = 0;
			defaultActionImg();
			break;
		// Plot 8 follows the same rules with its own fields.
		case 8:
			switch (LandAction) {
			case 0:
				if (isAssart8 == 1) {
					showLandCountPop(imageView8, count8);
				}
				break;
			case 1:
				if (isAssart8 == 1) {
					MyUtils.showToast(Main2Activity.this, "当前土地已经开垦！");
				} else {
					showKaiKenDialog(8,imageView8,tao);
				}
				break;
			case 2:
				if (isAssart8 == 0) {
					MyUtils.showToast(Main2Activity.this, "当前土地还没有被开垦！");
				} else {
					showZhongZhiDialog(8,landId8);
				}
				break;
			case 3:
				if (isAssart8 == 0) {
					MyUtils.showToast(Main2Activity.this, "当前土地还没有被开垦！");
				} else {
					showShiFeiDialog(imageView8,8,landId8);
				}
				break;
			case 4:
				if (isAssart8 == 0) {
					MyUtils.showToast(Main2Activity.this, "当前土地还没有被开垦！");
				} else {
					showCaiZhaiDialog(imageView8,8,landId8);
				}
				break;
			}
			LandAction = 0;
			defaultActionImg();
			break;
		// Plot 9 follows the same rules with its own fields.
		case 9:
			switch (LandAction) {
			case 0:
				if (isAssart9 == 1) {
					showLandCountPop(imageView9, count9);
				}
				break;
			case 1:
				if (isAssart9 == 1) {
					MyUtils.showToast(Main2Activity.this, "当前土地已经开垦！");
				} else {
					showKaiKenDialog(9,imageView9,tao);
				}
				break;
			case 2:
				if (isAssart9 == 0) {
					MyUtils.showToast(Main2Activity.this, "当前土地还没有被开垦！");
				} else {
					showZhongZhiDialog(9,landId9);
				}
				break;
			case 3:
				if (isAssart9 == 0) {
					MyUtils.showToast(Main2Activity.this, "当前土地还没有被开垦！");
				} else {
					showShiFeiDialog(imageView9,9,landId9);
				}
				break;
			case 4:
				if (isAssart9 == 0) {
					MyUtils.showToast(Main2Activity.this, "当前土地还没有被开垦！");
				} else {
					showCaiZhaiDialog(imageView9,9,landId9);
				}
				break;
			}
			LandAction = 0;
			defaultActionImg();
			break;
		// Plot 10, last in the middle row, follows the same rules.
		case 10:
			switch (LandAction) {
			case 0:
				if (isAssart10 == 1) {
					showLandCountPop(imageView10, count10);
				}
				break;
			case 1:
				if (isAssart10 == 1) {
					MyUtils.showToast(Main2Activity.this, "当前土地已经开垦！");
				} else {
					showKaiKenDialog(10,imageView10,tao);
				}
				break;
			case 2:
				if (isAssart10 == 0) {
					MyUtils.showToast(Main2Activity.this, "当前土地还没有被开垦！");
				} else {
					showZhongZhiDialog(10,landId10);
				}
				break;
			case 3:
				if (isAssart10 == 0) {
					MyUtils.showToast(Main2Activity.this, "当前土地还没有被开垦！");
				} else {
					showShiFeiDialog(imageView10,10,landId10);
				}
				break;
			case 4:
				if (isAssart10 == 0) {
					MyUtils.showToast(Main2Activity.this, "当前土地还没有被开垦！");
				} else {
					showCaiZhaiDialog(imageView10,10,landId10);
				}
				break;
			}
			LandAction = 0;
			defaultActionImg();
			break;
		// Plot 11 starts the bottom row at the container's left edge; imageSelect leaves its taps
		// alone.
		case 11:
			switch (LandAction) {
			case 0:
				if (isAssart11 == 1) {
					showLandCountPop(imageView11, count11);
				}
				break;
			case 1:
				if (isAssart11 == 1) {
					MyUtils.showToast(Main2Activity.this, "当前土地已经开垦！");
				} else {
					showKaiKenDialog(11,imageView11,tao);
				}
				break;
			case 2:
				if (isAssart11 == 0) {
					MyUtils.showToast(Main2Activity.this, "当前土地还没有被开垦！");
				} else {
					showZhongZhiDialog(11,landId11);
				}
				break;
			case 3:
				if (isAssart11 == 0) {
					MyUtils.showToast(Main2Activity.this, "当前土地还没有被开垦！");
				} else {
					showShiFeiDialog(imageView11,11,landId11);
				}
				break;
			case 4:
				if (isAssart11 == 0) {
					MyUtils.showToast(Main2Activity.this, "当前土地还没有被开垦！");
				} else {
					showCaiZhaiDialog(imageView11,11,landId11);
				}
				break;
			}
			LandAction = 0;
			defaultActionImg();
			break;
		// Plot 12 follows the same rules; strip taps above the diagonal go to plot 11.
		case 12:
			switch (LandAction) {
			case 0:
				if (isAssart12 == 1) {
					showLandCountPop(imageView12, count12);
				}
				break;
			case 1:
				if (isAssart12 == 1) {
					MyUtils.showToast(Main2Activity.this, "当前土地已经开垦！");
				} else {
					showKaiKenDialog(12,imageView12,tao);
				}
				break;
			case 2:
				if (isAssart12 == 0) {
					MyUtils.showToast(Main2Activity.this, "当前土地还没有被开垦！");
				} else {
					showZhongZhiDialog(12,landId12);
				}
				break;
			case 3:
				if (isAssart12 == 0) {
					MyUtils.showToast(Main2Activity.this, "当前土地还没有被开垦！");
				} else {
					showShiFeiDialog(imageView12,12,landId12);
				}
				break;
			case 4:
				if (isAssart12 == 0) {
					MyUtils.showToast(Main2Activity.this, "当前土地还没有被开垦！");
				} else {
					showCaiZhaiDialog(imageView12,12,landId12);
				}
				break;
			}
			LandAction = 0;
			defaultActionImg();
			break;
		// Plot 13 follows the same rules with its own fields.
		case 13:
			switch (LandAction) {
			case 0:
				if (isAssart13 == 1) {
					showLandCountPop(imageView13, count13);
				}
				break;
			case 1:
				if (isAssart13 == 1) {
					MyUtils.showToast(Main2Activity.this, "当前土地已经开垦！");
				} else {
					showKaiKenDialog(13,imageView13,tao);
				}
				break;
			case 2:
				if (isAssart13 == 0) {
					MyUtils.showToast(Main2Activity.this, "当前土地还没有被开垦！");
				} else {
					showZhongZhiDialog(13,landId13);
				}
				break;
			case 3:
				if (isAssart13 == 0) {
					MyUtils.showToast(Main2Activity.this, "当前土地还没有被开垦！");
				} else {
					showShiFeiDialog(imageView13,13,landId13);
				}
				break;
			case 4:
				if (isAssart13 == 0) {
					MyUtils.showToast(Main2Activity.this, "当前土地还没有被开垦！");
				} else {
					showCaiZhaiDialog(imageView13,13,landId13);
				}
				break;
			}
			LandAction = 0;
			defaultActionImg();
			break;
		// Plot 14 follows the same rules with its own fields.
		case 14:
			switch (LandAction) {
			case 0:
				if (isAssart14 == 1) {
					showLandCountPop(imageView14, count14);
				}
				break;
			case 1:
				if (isAssart14 == 1) {
					MyUtils.showToast(Main2Activity.this, "当前土地已经开垦！");
				} else {
					showKaiKenDialog(14,imageView14,tao);
				}
				break;
			case 2:
				if (isAssart14 == 0) {
					MyUtils.showToast(Main2Activity.this, "当前土地还没有被开垦！");
				} else {
					showZhongZhiDialog(14,landId14);
				}
				break;
			case 3:
				if (isAssart14 == 0) {
					MyUtils.showToast(Main2Activity.this, "当前土地还没有被开垦！");
				} else {
					showShiFeiDialog(imageView14,14,landId14);
				}
				break;
			case 4:
				if (isAssart14 == 0) {
					MyUtils.showToast(Main2Activity.this, "当前土地还没有被开垦！");
				} else {
					showCaiZhaiDialog(imageView14,14,landId14);
				}
				break;
			}
			LandAction = 0;
			defaultActionImg();
			break;
		// Plot 15, the last plot, follows the same rules; numbers outside 1 to 15 match no case
		// and leave the tool held.
		case 15:
			switch (LandAction) {
			case 0:
				if (isAssart15 == 1) {
					showLandCountPop(imageView15, count15);
				}
				break;
			case 1:
				if (isAssart15 == 1) {
					MyUtils.showToast(Main2Activity.this, "当前土地已经开垦！");
				} else {
					showKaiKenDialog(15,imageView15,tao);
				}
				break;
			case 2:
				if (isAssart15 == 0) {
					MyUtils.showToast(Main2Activity.this, "当前土地还没有被开垦！");
				} else {
					showZhongZhiDialog(15,landId15);
				}
				break;
			case 3:
				if (isAssart15 == 0) {
					MyUtils.showToast(Main2Activity.this, "当前土地还没有被开垦！");
				} else {
					showShiFeiDialog(imageView15,15,landId15);
				}
				break;
			case 4:
				if (isAssart15 == 0) {
					MyUtils.showToast(Main2Activity.this, "当前土地还没有被开垦！");
				} else {
					showCaiZhaiDialog(imageView15,15,landId15);
				}
				break;
			}
			LandAction = 0;
			defaultActionImg();
			break;
		}
	}


    /**
     * Opens a plot: the user enters a count, and the server is asked to open that plot number.
     */
    private void showKaiKenDialog(int landid, final FrameLayout land, final ImageView tao) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_kai_ken, null);
        final Dialog dialog = MyDialogUtils.showChosedDialog(this, view, 0.45f, 0.85f);
        TextView tv_sure = view.findViewById(R.id.tv_sure);
        final EditText et_count = view.findViewById(R.id.et_count);
        tv_sure.setTypeface(MyApplication.hwhp);
        TextView tv_landNo = view.findViewById(R.id.tv_landNo);
        // Shows which plot number is being opened.
        tv_landNo.setText(String.valueOf(landid));


        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty count is refused locally.
                if (TextUtils.isEmpty(et_count.getText().toString().trim())) {
                    MyUtils.showToast(Main2Activity.this, "请输入蟠桃数量");
                } else {
                    // Sends gardenId, landNo, count and storeId. gardenId and storeId come from
                    // the last home response, so they are 0 before the first load.
                    map.clear();
                    map.put("gardenId", String.valueOf(gardenId));
                    map.put("landNo", String.valueOf(landid));
                    map.put("count", et_count.getText().toString().trim());
                    map.put("storeId", String.valueOf(storeId));

                    KLog.e("Main2Activity", "gardenId=" + gardenId);
                    KLog.e("Main2Activity", "landNo=" + landid);
                    KLog.e("Main2Activity", "count=" + et_count.getText().toString().trim());
                    KLog.e("Main2Activity", "storeId=" + storeId);

                    String token = SPrefUtil.getString(Main2Activity.this, "token", "111");
                    if (!token.equals("111")) {
                        final Dialog loadingDialog = LoadingUtils.createLoadingDialog(Main2Activity.this, "正在加载...");
                        OKHttp3Util.postAsyn("https://api.garden.example/api/HomePage/OpenLand", token, map, new OKHttp3Util.ResultCallback<KaiKenBean>() {
                            @Override
                            public void onError(Request request, Exception e) {
                                KLog.e("Main2Activity", "请求失败=" + e.toString());
                                MyUtils.showToast(Main2Activity.this, "网络请求超时，请重试！");
                                loadingDialog.dismiss();
                            }

                            @Override
                            public void onResponse(KaiKenBean response) {
                                KLog.e("Main2Activity", "请求成功=" + response.toString());
                                loadingDialog.dismiss();
                                if (response.getCode() == 1) {
                                    // On success the home data reloads, which marks the plot
                                    // opened and adds its fruit image, and then the dialog closes.
                                    getMain(0, null, null);
                                    dialog.dismiss();
                                } else if (response.getCode() == 3) {
                                    MyUtils.showToast(Main2Activity.this, "登录过期，请重新登录。");
                                    SPrefUtil.setString(Main2Activity.this, "token", "111");
                                    MyUtils.skipActivity(Main2Activity.this, LoginActivity.class, null);
                                } else {
                                    MyUtils.showToast(Main2Activity.this, response.getMessage());
                                }
                            }
                        });
                    }
                }
            }
        });
        ImageView close = view.findViewById(R.id.iv_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


    }


    /**
     * Plants on an opened plot; the request carries both the land number and the server land id.
     */
    private void showZhongZhiDialog(int landNo, final int landid) {

        View view = LayoutInflater.from(this).inflate(R.layout.layout_zhong_zhi, null);
        final Dialog dialog = MyDialogUtils.showChosedDialog(this, view, 0.45f, 0.85f);
        TextView tv_sure = view.findViewById(R.id.tv_sure);
        final EditText et_count = view.findViewById(R.id.et_count);
        tv_sure.setTypeface(MyApplication.hwhp);
        TextView tv_landNo = view.findViewById(R.id.tv_landNo);
        tv_landNo.setText(String.valueOf(landNo));
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(et_count.getText().toString().trim())) {
                    MyUtils.showToast(Main2Activity.this, "请输入种子数量");
                } else {
                    map.clear();
                    map.put("gardenId", String.valueOf(gardenId));
                    // landid is the server id from landIdN; landNo is the position 1 to 15.
                    map.put("landId", String.valueOf(landid));
                    map.put("landNo", String.valueOf(landNo));
                    map.put("count", et_count.getText().toString().trim());
                    map.put("storeId", String.valueOf(storeId));

                    String token = SPrefUtil.getString(Main2Activity.this, "token", "111");
                    if (!token.equals("111")) {
                        final Dialog loadingDialog = LoadingUtils.createLoadingDialog(Main2Activity.this, "正在加载...");
                        OKHttp3Util.postAsyn("https://api.garden.example/api/HomePage/PlantTree", token, map, new OKHttp3Util.ResultCallback<ZhongZhiBean>() {
                            @Override
                            public void onError(Request request, Exception e) {
                                KLog.e("Main2Activity", "请求失败=" + e.toString());
                                MyUtils.showToast(Main2Activity.this, "网络请求超时，请重试！");
                                loadingDialog.dismiss();
                            }

                            @Override
                            public void onResponse(ZhongZhiBean response) {
                                KLog.e("Main2Activity", "请求成功=" + response.toString());
                                loadingDialog.dismiss();
                                if (response.getCode() == 1) {
                                    dialog.dismiss();
                                    // The toast repeats the entered count before the home data
                                    // reloads.
                                    MyUtils.showToast(Main2Activity.this, "种了" + et_count.getText().toString().trim() + "颗蟠桃啦");
                                    getMain(0, null, null);
                                } else if (response.getCode() == 3) {
                                    MyUtils.showToast(Main2Activity.this, "登录过期，请重新登录。");
                                    SPrefUtil.setString(Main2Activity.this, "token", "111");
                                    MyUtils.skipActivity(Main2Activity.this, LoginActivity.class, null);
                                } else {
                                    MyUtils.showToast(Main2Activity.this, response.getMessage());
                                }
                            }
                        });
                    }
                }
            }
        });
        ImageView close = view.findViewById(R.id.iv_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }


    /**
     * Applies manure to an opened plot and, on success, plays the sprinkle popup over it.
     */
    private void showShiFeiDialog(final FrameLayout frameLayout, int landno, final int landid) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_shi_fei, null);
        final Dialog dialog = MyDialogUtils.showChosedDialog(this, view, 0.45f, 0.85f);
        TextView tv_sure = view.findViewById(R.id.tv_sure);
        final EditText et_count = view.findViewById(R.id.et_count);
        tv_sure.setTypeface(MyApplication.hwhp);
        TextView tv_landNo = view.findViewById(R.id.tv_landNo);
        tv_landNo.setText(String.valueOf(landno));
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(et_count.getText().toString().trim())) {
                    MyUtils.showToast(Main2Activity.this, "请输入甘露数量");
                } else {
                    map.clear();
                    // Sends the land id, count and store id; gardenId is not part of this request.
                    map.put("landId", String.valueOf(landid));
                    map.put("count", et_count.getText().toString().trim());
                    map.put("storeId", String.valueOf(storeId));

                    String token = SPrefUtil.getString(Main2Activity.this, "token", "111");
                    if (!token.equals("111")) {
                        final Dialog dialog1 = LoadingUtils.createLoadingDialog(Main2Activity.this, "正在加载...");
                        OKHttp3Util.postAsyn("https://api.garden.example/api/HomePage/Manure", token, map, new OKHttp3Util.ResultCallback<ZhongZhiBean>() {
                            @Override
                            public void onError(Request request, Exception e) {
                                KLog.e("Main2Activity", "请求失败=" + e.toString());
                                MyUtils.showToast(Main2Activity.this, "网络请求超时，请重试！");
                                dialog1.dismiss();
                            }

                            @Override
                            public void onResponse(ZhongZhiBean response) {
                                KLog.e("Main2Activity", "请求成功=" + response.toString());
                                dialog1.dismiss();
                                if (response.getCode() == 1) {
                                    dialog.dismiss();
                                    MyUtils.showToast(Main2Activity.this, "撒了" + et_count.getText().toString().trim() + "的甘露啦");
                                    // Mode 2 reloads the home data and then runs showShiFeiPop
                                    // over this plot's frame.
                                    getMain(2, frameLayout, null);
                                } else if (response.getCode() == 3) {
                                    MyUtils.showToast(Main2Activity.this, "登录过期，请重新登录。");
                                    SPrefUtil.setString(Main2Activity.this, "token", "111");
                                    MyUtils.skipActivity(Main2Activity.this, LoginActivity.class, null);
                                } else {
                                    MyUtils.showToast(Main2Activity.this, response.getMessage());
                                }
                            }
                        });
                    }
                }
            }
        });
        ImageView close = view.findViewById(R.id.iv_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    /**
     * A short sprinkle effect over a plot: a frame animation inside a popup, fading out and then
     * closing it.
     */
    private void showShiFeiPop(View v) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_shi_fei_popouwin, null);
        ImageView iv_shifei = view.findViewById(R.id.iv_shifei);
        // As wide as one plot and focusable, so a tap outside can close it early.
        final PopupWindow popupWindow = new PopupWindow(view, imageWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.getContentView().measure(0, 0);
        popupWindow.setTouchable(true);// 设置popupwindow可点击
        popupWindow.setOutsideTouchable(true);// 设置popupwindow外部可点击
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.getContentView().getMeasuredHeight();
        // Anchored under the plot, moved right half a plot and up two plot heights, so it sits
        // over the plot's upper part.
        popupWindow.showAsDropDown(v, imageWidth / 2, -imageHeight * 2);


        // Six frames alternating two images at 300 ms each run 1800 ms in total, the same length
        // as the fade below.
        final AnimationDrawable animation1 = new AnimationDrawable();
        animation1.addFrame(getResources().getDrawable(R.mipmap.ptgysdx), 300);
        animation1.addFrame(getResources().getDrawable(R.mipmap.ptgysdx1), 300);
        animation1.addFrame(getResources().getDrawable(R.mipmap.ptgysdx), 300);
        animation1.addFrame(getResources().getDrawable(R.mipmap.ptgysdx1), 300);
        animation1.addFrame(getResources().getDrawable(R.mipmap.ptgysdx), 300);
        animation1.addFrame(getResources().getDrawable(R.mipmap.ptgysdx1), 300);
        // One shot: the animation stops on its last frame instead of looping.
        animation1.setOneShot(true);
        iv_shifei.setBackgroundDrawable(animation1);
        animation1.start();
        // The fade runs alongside the frames; its end is what tears the popup down.
        AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
        fadeOut.setDuration(1800);
        iv_shifei.startAnimation(fadeOut);
        // The listener is set right after startAnimation; the end callback still comes 1800 ms
        // later.
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Stops the frames, clears the background and closes the popup once the fade ends.
                animation1.stop();
                iv_shifei.setBackgroundDrawable(null);
                popupWindow.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }


    /**
     * Picks from an opened plot and, on success, flies an icon from that plot to the warehouse.
     */
    private void showCaiZhaiDialog(final FrameLayout frameLayout, int landno, final int landid) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_cai_zhai, null);
        final Dialog dialog = MyDialogUtils.showChosedDialog(this, view, 0.45f, 0.85f);
        TextView tv_sure = view.findViewById(R.id.tv_sure);
        final EditText et_count = view.findViewById(R.id.et_count);
        tv_sure.setTypeface(MyApplication.hwhp);
        TextView tv_landNo = view.findViewById(R.id.tv_landNo);
        tv_landNo.setText(String.valueOf(landno));
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(et_count.getText().toString().trim())) {
                    MyUtils.showToast(Main2Activity.this, "请输入采摘数量");
                } else {
                    map.clear();
                    // Sends the land id, count and store id.
                    map.put("landId", String.valueOf(landid));
                    map.put("count", et_count.getText().toString().trim());
                    map.put("storeId", String.valueOf(storeId));

                    String token = SPrefUtil.getString(Main2Activity.this, "token", "111");
                    if (!token.equals("111")) {
                        final Dialog dialog1 = LoadingUtils.createLoadingDialog(Main2Activity.this, "正在加载...");
                        OKHttp3Util.postAsyn("https://api.garden.example/api/HomePage/Pick", token, map, new OKHttp3Util.ResultCallback<ZhongZhiBean>() {
                            @Override
                            public void onError(Request request, Exception e) {
                                KLog.e("Main2Activity", "请求失败=" + e.toString());
                                MyUtils.showToast(Main2Activity.this, "网络请求超时，请重试！");
                                dialog1.dismiss();
                            }

                            @Override
                            public void onResponse(ZhongZhiBean response) {
                                KLog.e("Main2Activity", "请求成功=" + response.toString());
                                dialog1.dismiss();
                                if (response.getCode() == 1) {
                                    dialog.dismiss();
                                    MyUtils.showToast(Main2Activity.this, "摘了" + et_count.getText().toString().trim() + "蟠桃啦");
                                    // Mode 1 reloads the home data and then runs addCart from this
                                    // plot's frame with the entered count.
                                    getMain(1, frameLayout, et_count.getText().toString().trim());
                                } else if (response.getCode() == 3) {
                                    MyUtils.showToast(Main2Activity.this, "登录过期，请重新登录。");
                                    SPrefUtil.setString(Main2Activity.this, "token", "111");
                                    MyUtils.skipActivity(Main2Activity.this, LoginActivity.class, null);
                                } else {
                                    MyUtils.showToast(Main2Activity.this, response.getMessage());
                                }
                            }
                        });
                    }
                }
            }
        });
        ImageView close = view.findViewById(R.id.iv_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    /**
     * 加入购物车动画
     */
    private void addCart(final FrameLayout iv, final String count) {
        // Flies a fruit icon from a plot to the warehouse icon along a curve, then flashes
        // "+count".
        final ImageView goods = new ImageView(this);
        goods.setImageResource(R.mipmap.ptgyt);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Added with no rules, so it sits at the top-left of main and its translation equals its
        // position within main.
        main.addView(goods, params);
        final int[] parent_location = new int[2];
        // Window positions are turned into main's coordinates by subtracting main's own window
        // position.
        main.getLocationInWindow(parent_location);
        int startLoc[] = new int[2];
        iv.getLocationInWindow(startLoc);
        final int endLoc[] = new int[2];
        iv_wodecangku.getLocationInWindow(endLoc);
        // Starts at the plot's centre: a plot at window (300, 1000) of size 227 × 135, with main
        // at (0, 0), gives (413, 1067).
        float startX = startLoc[0] - parent_location[0] + iv.getWidth() / 2;
        float startY = startLoc[1] - parent_location[1] + iv.getHeight() / 2;
        // Ends a fifth of the way across the warehouse icon at its top edge: an icon at (50, 200)
        // that is 100 wide gives (70, 200).
        float toX = endLoc[0] - parent_location[0] + iv_wodecangku.getWidth() / 5;
        float toY = endLoc[1] - parent_location[1];
        // 开始绘制贝塞尔曲线
        Path path = new Path();
        //移动到起始点（贝塞尔曲线的起点）
        path.moveTo(startX, startY);
        //使用二阶贝塞尔曲线：注意第一个起始坐标越大，贝塞尔曲线的横向距离就会越大，一般按照下面的式子取即可
        path.quadTo((startX + toX) / 2, startY, toX, toY);
        // mPathMeasure用来计算贝塞尔曲线的曲线长度和贝塞尔曲线中间插值的坐标，
        // 如果是true，path会形成一个闭环
        mPathMeasure = new PathMeasure(path, false);
        /**
         * 属性动画实现（从0到贝塞尔曲线的长度之间进行插值计算，获取中间过程的距离值）
         */
        final ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, mPathMeasure.getLength());
        // The animator runs linearly from 0 to the curve's length in 1000 ms. The quadratic's
        // control point is halfway in x at the start height, (241.5, 1067) for the numbers above.
        valueAnimator.setDuration(1000);
        // 匀速线性插值器
        valueAnimator.setInterpolator(new LinearInterpolator());
        // Each frame turns the animated distance into a point on the curve and moves the icon
        // there.
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // 当插值计算进行时，获取中间的每个值，
                // 这里这个值是中间过程中的曲线长度（下面根据这个值来得出中间点的坐标值）
                float value = (Float) animation.getAnimatedValue();
                // 获取当前点坐标封装到mCurrentPosition
                // boolean getPosTan(float distance, float[] pos, float[] tan) ：
                // 传入一个距离distance(0<=distance<=getLength())，然后会计算当前距
                // 离的坐标点和切线，pos会自动填充上坐标，这个方法很重要。
                mPathMeasure.getPosTan(value, mCurrentPosition, null);
                // 移动的商品图片（动画图片）的坐标设置为该中间点的坐标
                goods.setTranslationX(mCurrentPosition[0]);
                goods.setTranslationY(mCurrentPosition[1]);
            }
        });
        // The end listener is added after start; the end still arrives about 1000 ms later, so it
        // is not missed.
        valueAnimator.start();
        // 动画监听
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // At the end the count text appears and fades over 1000 ms, then is hidden again.
                tv_addnum.setVisibility(View.VISIBLE);
                tv_addnum.setText("+" + count);
                AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                alphaAnimation.setDuration(1000);
                tv_addnum.startAnimation(alphaAnimation);
                // The flying icon is removed from main right after the fade starts, so repeated
                // picks do not leave icons behind.
                alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        tv_addnum.setVisibility(View.GONE);
                    }
                });
                // 把移动的图片imageview从父布局里移除
                main.removeView(goods);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

    }
//头像的Base64数据
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles the three message-image slots and the avatar, told apart by request code, and
        // ignores cancelled or empty results.
        super.onActivityResult(requestCode, resultCode, data);
        // Slot 1: stores the path, shows it, marks the slot filled and reveals slot 2 for the next
        // pick. With maxNum 1 the list holds one path.
        if (requestCode == Constant.SELECT_ZNX_PHOTO && resultCode == RESULT_OK && data != null) {
            List<String> list = data.getStringArrayListExtra("result");
            for (String path : list) {
                imagePic1 = path;
                Glide.with(this).load(path).into(iv_znx_image1);
                isSelectPic= 1;
                // Revealing only the next slot keeps the user filling slots in order.
                iv_znx_image2.setVisibility(View.VISIBLE);
                // The Base64 is made now, so feedbackImage only has to join the stored strings.
                znxImageBase64.put(1, ReadImgToBinary2.imgToBase64(imagePic1));

            }
        }
        // Slot 2: the same steps, then slot 3 is revealed.
        if (requestCode == Constant.SELECT_ZNX_PHOTO1 && resultCode == RESULT_OK && data != null) {
            List<String> list = data.getStringArrayListExtra("result");
            for (String path : list) {
                imagePic2 = path;
                Glide.with(this).load(path).into(iv_znx_image2);
                isSelectPic1= 1;
                iv_znx_image3.setVisibility(View.VISIBLE);
                znxImageBase64.put(2, ReadImgToBinary2.imgToBase64(imagePic2));

            }
        }
        // Slot 3 is the last and reveals nothing further.
        if (requestCode == Constant.SELECT_ZNX_PHOTO2 && resultCode == RESULT_OK && data != null) {
            List<String> list = data.getStringArrayListExtra("result");
            for (String path : list) {
                imagePic3 = path;
                Glide.with(this).load(path).into(iv_znx_image3);
                isSelectPic2= 1;
                znxImageBase64.put(3, ReadImgToBinary2.imgToBase64(imagePic3));
            }
        }

        // The avatar is shown at once in the profile dialog and then uploaded as Base64 under the
        // key photo.
        if (requestCode == Constant.SELECT_HEAD_IMAGE && resultCode == RESULT_OK && data != null) {
            List<String> list = data.getStringArrayListExtra("result");
            for (String path : list) {
                Glide.with(this).load(path).into(iv_imageUrl);
                // Kept in headImg, and the shared map is cleared and reused for the upload.
                headImg = ReadImgToBinary2.imgToBase64(path);
                map.clear();
                map.put("photo", headImg);
                final String token = SPrefUtil.getString(Main2Activity.this, "token", "111");
                if (!token.equals("111")) {
                    KLog.e("Main2Activity", "当前用户的token：已读取");
                    //创建个提示框
                    final Dialog loading = LoadingUtils.createLoadingDialog(Main2Activity.this, "正在加载...");
                    OKHttp3Util.postAsyn("https://api.example/api/User/ModifyPhoto", token, map, new OKHttp3Util.ResultCallback<DefaultBean>() {
                        @Override
                        public void onError(Request request, Exception e) {
                            KLog.e("Main2Activity", "请求失败=" + e.toString());
                            MyUtils.showToast(Main2Activity.this, "网络请求超时，请重试！");
                            loading.dismiss();
                        }

                        @Override
                        public void onResponse(DefaultBean response) {
                            KLog.e("Main2Activity", "请求成功=" + response.toString());
                            loading.dismiss();
                            if (response.getCode() == 1) {
                                MyUtils.showToast(Main2Activity.this, response.getMessage());
                            } else if (response.getCode() == 3) {//用户已经失效,清除token，并进入登录界面
                                MyUtils.showToast(Main2Activity.this, "登录过期，请重新登录。");
                                SPrefUtil.setString(Main2Activity.this, "token", "111");
                                MyUtils.skipActivity(Main2Activity.this, LoginActivity.class, null);
                            } else {
                                MyUtils.showToast(Main2Activity.this, response.getMessage());
                            }
                        }
                    });
                }
            }
        }
    }


    /**
     * 设置图片展示的数量
     */
    private void showPic(List<String> list) {
        switch (list.size()) {
            case 1:
                hideAllPic();
                iv_znx_image1.setVisibility(View.VISIBLE);
                Glide.with(this).load(list.get(0)).into(iv_znx_image1);
                break;
            case 2:
                hideAllPic();
                iv_znx_image1.setVisibility(View.VISIBLE);
                iv_znx_image2.setVisibility(View.VISIBLE);

                Glide.with(this).load(list.get(0)).into(iv_znx_image1);
                Glide.with(this).load(list.get(1)).into(iv_znx_image2);
                break;
            case 3:
                hideAllPic();
                iv_znx_image1.setVisibility(View.VISIBLE);
                iv_znx_image2.setVisibility(View.VISIBLE);
                iv_znx_image3.setVisibility(View.VISIBLE);
                Glide.with(this).load(list.get(0)).into(iv_znx_image1);
                Glide.with(this).load(list.get(1)).into(iv_znx_image2);
                Glide.with(this).load(list.get(2)).into(iv_znx_image3);
                break;


        }
    }


    private void hideAllPic() {
        iv_znx_image1.setVisibility(View.INVISIBLE);
        iv_znx_image2.setVisibility(View.INVISIBLE);
        iv_znx_image3.setVisibility(View.INVISIBLE);

    }
//双击退出应用

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled on key down: the first press shows a hint and records the time, and a
        // second press within 2000 ms finishes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: a press at t shows the hint; a press at t + 1500 ms finishes; a press at t
            // + 2500 ms shows the hint again and restarts the window.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
        }
        // The superclass still receives every key-down, including both back presses.
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

}
