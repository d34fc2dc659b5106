package com.ixrelin.xbsc.activity.guoyuan.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PathMeasure;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.guoyuan.adapter.BoZhongJiLuAdapter;
import com.ixrelin.xbsc.activity.guoyuan.adapter.CaiZhaiJiLuAdapter;
import com.ixrelin.xbsc.activity.guoyuan.adapter.ChuShouJiLuAdapter;
import com.ixrelin.xbsc.activity.guoyuan.adapter.GouMaiJiLuAdapter;
import com.ixrelin.xbsc.activity.guoyuan.adapter.KaiKenJiLuAdapter;
import com.ixrelin.xbsc.activity.guoyuan.adapter.NewsListAdapter;
import com.ixrelin.xbsc.activity.guoyuan.adapter.ShiFeiJiLuAdapter;
import com.ixrelin.xbsc.activity.guoyuan.adapter.ShouYiJiLuAdapter;
import com.ixrelin.xbsc.activity.guoyuan.adapter.TouTaoAdapter;
import com.ixrelin.xbsc.activity.guoyuan.adapter.TouTaoJiLuAdapter;
import com.ixrelin.xbsc.activity.guoyuan.adapter.WeiTuoChuShouJiLuAdapter;
import com.ixrelin.xbsc.activity.guoyuan.adapter.WoDeHaoYouAdapter;
import com.ixrelin.xbsc.activity.guoyuan.adapter.ZhanNeiXinAdapter;
import com.ixrelin.xbsc.activity.guoyuan.adapter.ZhongZiZhuanPanTaoJiLuAdapter;
import com.ixrelin.xbsc.activity.guoyuan.adapter.ZhuangBeiJiLuAdapter;
import com.ixrelin.xbsc.activity.guoyuan.bean.BuyPeachRecordBean;
import com.ixrelin.xbsc.activity.guoyuan.bean.CaiMiFriendsBean;
import com.ixrelin.xbsc.activity.guoyuan.bean.DelegateTransactionRecordBean;
import com.ixrelin.xbsc.activity.guoyuan.bean.EquipmentRewardRecordBean;
import com.ixrelin.xbsc.activity.guoyuan.bean.FeedbackListBean;
import com.ixrelin.xbsc.activity.guoyuan.bean.GetFriendsBean;
import com.ixrelin.xbsc.activity.guoyuan.bean.GrowRecordListBean;
import com.ixrelin.xbsc.activity.guoyuan.bean.MainBean;
import com.ixrelin.xbsc.activity.guoyuan.bean.ManureRecordBean;
import com.ixrelin.xbsc.activity.guoyuan.bean.NewsListBean;
import com.ixrelin.xbsc.activity.guoyuan.bean.PlantAndPickRecordBean;
import com.ixrelin.xbsc.activity.guoyuan.bean.SeedConvertRecordBean;
import com.ixrelin.xbsc.activity.guoyuan.bean.SellPeachRecordBean;
import com.ixrelin.xbsc.activity.guoyuan.bean.TouTaoBean;
import com.ixrelin.xbsc.activity.guoyuan.utils.LoadingUtils;
import com.ixrelin.xbsc.activity.guoyuan.utils.MyUtils;
import com.ixrelin.xbsc.activity.guoyuan.utils.OKHttp3Util;
import com.ixrelin.xbsc.activity.guoyuan.utils.SPrefUtil;
import com.ixrelin.xbsc.activity.home.BaseActivity;
import com.ixrelin.xbsc.utils.KLog;
import com.yuyh.library.imgsel.ImageLoader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * Full-screen garden home screen. It plays background music while visible and loads the user's
 * home data from the server when created.
 */
public class Main2Activity extends BaseActivity implements View.OnTouchListener, View.OnClickListener {
    private static final String TAG = "Main2Activity";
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
    private ImageView iv_xiannv1, iv_xiannv2, iv_xiannv3, iv_xiannv4, iv_dog, iv_dapeng, iv_zhanneixin, iv_menu, iv_assart, iv_plant, iv_pick, iv_gonggao, iv_wodecangku, iv_shiwushangcheng, iv_zhuangbeishangcheng, iv_toutao, iv_refresh, iv_fertilization, iv_landBg;
    private FrameLayout imageView1, imageView2, imageView3, imageView4, imageView5, imageView6, imageView7, imageView8, imageView9, imageView10, imageView11, imageView12, imageView13, imageView14, imageView15;
    private RelativeLayout main;
    private RelativeLayout relativeLayout;

    private PathMeasure mPathMeasure;
    private int landTop;
    private int landId1, landId2, landId3, landId4, landId5, landId6, landId7, landId8, landId9, landId10, landId11, landId12, landId13, landId14, landId15;
    private double count1, count2, count3, count4, count5, count6, count7, count8, count9, count10, count11, count12, count13, count14, count15;

    private final int V1 = 1, V2 = 2, V3 = 3, V4 = 4, V5 = 5, V6 = 6, V7 = 7, V8 = 8, V9 = 9, V10 = 10, V11 = 11, V12 = 12, V13 = 13, V14 = 14, V15 = 15;
    private String[] gerenzhongxin = {"个人资料", "修改登录密码", "修改二级密码",
            "修改手机号", "开发新会员", "我的好友", "退出登录"};
    private String[] jiaoyizhongxin = {"出售蟠桃", "出售记录", "购买记录",
            "购买交易验证码", "委托出售", "委托出售记录", "种子转蟠桃", "种子转换蟠桃记录"};
    private String[] shengzhangjilu = {"生长走势", "收益记录", "采摘记录", "播种记录", "开垦记录", "偷桃记录",
            "施肥记录", "装备奖励记录"};
    private ImageView iv_znx_image3;
    private ImageView iv_znx_image1;
    private EditText et_znx_title;
    private EditText et_znx_content;
    private ImageView iv_znx_image2;
    private String imagePic1;
    private String imagePic2;
    private String imagePic3;
    private MediaPlayer mp;
    private List<MainBean.ResultBean.LandsBean> landsBean;
    private int isAssart1 = 0, isAssart2 = 0, isAssart3 = 0, isAssart4 = 0, isAssart5 = 0, isAssart6 = 0, isAssart7 = 0, isAssart8 = 0, isAssart9 = 0, isAssart10 = 0, isAssart11 = 0, isAssart12 = 0, isAssart13 = 0, isAssart14 = 0, isAssart15 = 0;
    private String headImg;
    private ImageView iv_imageUrl;
    private int isExistXn1 = 0;
    private int isExistXn2 = 0;
    private int isExistXn3 = 0;
    private int isExistXn4 = 0;
    private int isExistDog1 = 0;
    private int isExistYing1 = 0;
    private MainBean.ResultBean.StoreBean storeBean;
    private TextView tv_addnum;
    private String userNo;
    private Bitmap bitmap;
    private int storeId;
    private int gardenId;
    private int LandAction = 0;
    private Map znxImageBase64 = new HashMap<>();
    private Map<String, String> map = new HashMap<>();
    private int isSelectPic = 0;
    private int isSelectPic1 = 0;
    private int isSelectPic2 = 0;
    private long exitTime = 0;
    private int newVersion;
    private int oldVersion;
    private int position;
    /**
     * Every paged list counter starts at page 1.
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
    private GestureDetector mGestureDetector;
    private int rHeight;
    private int rWidth;
    private Bitmap landBg, bg;
    private float[] mCurrentPosition = new float[2];
    private int imageHeight, imageWidth, leftMove;

    // 图片选择器使用的图片加载器
    private ImageLoader loader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            // Glide.with(context) ties each load to the lifecycle of that context.
            Glide.with(context).load(path).into(imageView);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 1024 is the value of WindowManager.LayoutParams.FLAG_FULLSCREEN.
        int flag = 1024;    //全屏显示
        Window window = getWindow();
        // Passing the same value as flags and mask changes only that bit and leaves the other
        // window flags as they are.
        window.setFlags(flag, flag);
        setContentView(R.layout.activity_main2);

        playMusic();

        // Must run after setContentView, because the @Bind fields are looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        main = (RelativeLayout) findViewById(R.id.activity_main2);
        relativeLayout = (RelativeLayout) findViewById(R.id.tudi);
        iv_landBg = (ImageView) findViewById(R.id.iv_landBg);
        Log.e(TAG, "onCreate执行了");

        countWidthAndHeight();
        initLand();
        initView();
        // 0 asks for no follow-up action, so the view and action arguments are not used.
        getMain(0, null, null); //获取主页信息
    }

    private void playMusic() {
        if (mp == null) {
            // create is static, so calling it through the still-null field does not throw.
            // MediaPlayer.create returns null when the player cannot be created. In that case
            // start() throws inside the try, the catch swallows it and mp stays null. The null
            // checks in onResume, onPause and onDestroy rely on this.
            mp = mp.create(this, R.raw.bg);
            try {
                mp.start();
                // The first playthrough does not loop. When it completes, looping is switched on
                // and playback restarts, so the track repeats from then on.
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
            // A repeated call resumes the existing player instead of creating a second one.
            mp.start();
        }
        Log.e(TAG, "开始播放阴雨");
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mp != null) {
            mp.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mp != null) {
            // Pausing rather than stopping keeps the player startable, so onResume can continue it
            // with start().
            mp.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mp != null) {
            mp.stop();
        }
    }

    /**
     * 获取主页信息
     *
     * @param i 获取成功后执行的操作 1-addCart  2-显示施肥弹窗  其他-无
     */
    private void getMain(final int i, final FrameLayout imageView, final String landAction) {
        // "111" marks a missing login. It is the default when no token is stored, and it is
        // written back on login expiry. With it, no dialog is shown, no request is sent and no
        // follow-up action runs.
        String token = SPrefUtil.getString(this, "token", "111");
        if (!token.equals("111")) {
            KLog.e(TAG, "已获取当前用户的token");
            final Dialog dialog = LoadingUtils.createLoadingDialog(this, "正在加载...");
            OKHttp3Util.getAsyn("https://garden.example/api/HomePage/Main", token, new OKHttp3Util.ResultCallback<JsonElement>() {
                @Override
                public void onError(Request request, Exception e) {
                    KLog.e(TAG, "请求失败=" + e.toString());
                    MyUtils.showToast(Main2Activity.this, "网络请求超时，请重试！");
                    // Both callbacks dismiss the loading dialog. Any new exit path from either one
                    // must do the same, or the dialog stays on screen.
                    dialog.dismiss();
                }

                @Override
                public void onResponse(JsonElement response) {
                    KLog.e(TAG, "请求成功=" + response.toString());
                    dialog.dismiss();
                    Gson gson = new Gson();
                    MainBean data = gson.fromJson(response.toString(), MainBean.class);
                    // Code 1 is success and 3 is an expired login. Any other code only shows the
                    // server's message and leaves the shown data unchanged.
                    if (data.getCode() == 1) {
                        setMainData(data.getResult());
                        // Follow-up actions run only after setMainData, so they work on the
                        // freshly loaded state. On errors or other codes they never run.
                        if (i == 1) addCart(imageView, landAction);
                        if (i == 2) showShiFeiPop(imageView);
                    } else if (data.getCode() == 3) {
                        MyUtils.showToast(Main2Activity.this, "登录过期，请重新登录。");
                        // Resetting to "111" makes any later getMain call skip the request until a
                        // real token is stored again.
                        SPrefUtil.setString(Main2Activity.this, "token", "111");
                        MyUtils.skipActivity(Main2Activity.this, LoginActivity.class, null);
                        // Finishing removes this screen, so going back from the login screen does
                        // not return to it.
                        finish();
                    } else {
                        MyUtils.showToast(Main2Activity.this, data.getMessage());
                    }
                }
            });
        }
    }

}
