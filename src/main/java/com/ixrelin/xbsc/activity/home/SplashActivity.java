/*
 * Shows a full-screen startup image carousel and then opens MainActivity. On create it wires the
 * skip controls, re-checks any stored login in the background, loads the carousel images from the
 * network (or from the cache when offline) and starts a location lookup; these run side by side
 * through asynchronous callbacks. Every path that ends the splash goes through start(): a skip
 * tap, an empty or failed image load, or the carousel paging past its last image. start() reads
 * isPwdRight and clears the stored login when it is false. Location results go into the
 * application object and preferences until the listener is removed.
 */
package com.ixrelin.xbsc.activity.home;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.ixrelin.xbsc.MyApplication;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.bean.AppStartImage;
import com.ixrelin.xbsc.bean.User;
import com.ixrelin.xbsc.service.LocationService;
import com.ixrelin.xbsc.utils.ACache;
import com.ixrelin.xbsc.utils.Data;
import com.ixrelin.xbsc.utils.GlideImageLoader;
import com.ixrelin.xbsc.utils.GsonUtil;
import com.ixrelin.xbsc.utils.KLog;
import com.ixrelin.xbsc.utils.MyDialogUtils;
import com.ixrelin.xbsc.utils.NetworkUtils;
import com.ixrelin.xbsc.utils.OKHttp3Util;
import com.ixrelin.xbsc.utils.SharedPreferencesUtil;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

/**
 * 闪屏
 */
public class SplashActivity extends BaseActivity {

    private static final String TAG = "SplashActivity";
    private Banner splash_banner;
    private LinearLayout ll_point_container;
    /**
     * Starts true and is read by start(). It is set false when no user is stored or the background
     * re-login fails, and set true again when the re-login succeeds.
     */
    private boolean isPwdRight = true;
    /**
     * Image addresses given to the banner. They are filled once in configForBanner, and the list
     * size decides which page ends the splash.
     */
    private List<String> imgs = new ArrayList<String>();
    /**
     * One indicator dot per image item. Index i is highlighted when the banner reports page i + 1.
     */
    private List<ImageView> points = new ArrayList<ImageView>();
    private int locCount = 0;//定位成功次数
    private int locFailCount;//定位失败次数

    private SharedPreferencesUtil sp;
    private MyApplication app;
    /**
     * Request body for the re-login. It is reused, so judgeLogin clears it before filling it.
     */
    private HashMap map;
    private LocationService locationService;
    /**
     * Parsed carousel items, kept so the click handler can find each item's link.
     */
    private List<AppStartImage.InfoBean> infoBeen;
    private TextView tv_skip;
    private ACache aCache;
    private ImageView iv_splash_tg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for the whole splash.
        int flag = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        Window window = getWindow();
        window.setFlags(flag, flag);
        setContentView(R.layout.activity_splash);
        app = (MyApplication) getApplication();
        aCache = ACache.get(this);
        map = new HashMap();
        sp = new SharedPreferencesUtil(this);
        // Views must be inflated by setContentView before initView looks them up.
        initView();
    }


    private void initView() {
        splash_banner = findViewById(R.id.splash_banner);
        ll_point_container = findViewById(R.id.ll_point_container);
        tv_skip = findViewById(R.id.tv_skip);
        iv_splash_tg = findViewById(R.id.iv_splash_tg);
        // The skip text and the image view both stop auto-play and end the splash the same way.
        tv_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                splash_banner.stopAutoPlay();
                start();
            }
        });
        iv_splash_tg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                splash_banner.stopAutoPlay();
                start();
            }
        });
        // Only a stored login triggers the background check. Without one, the flag is cleared so
        // that start() calls logout.
        if (sp.isLogin()) {
            judgeLogin();
        } else {
            isPwdRight = false;
        }
        // Both calls return at once. The image load and the location lookup then finish through
        // their own callbacks.
        getAppStartImage();
        getCurrentLocationCity();
    }

    /**
     * 获取闪屏图片数据
     */
    private void getAppStartImage() {
        // Offline, the last successful response cached under TAG is replayed. With no cache, the
        // user is warned and the splash ends at once.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            String jsonCache = aCache.getAsString(TAG);
            if (jsonCache != null) {
                infoBeen = GsonUtil.jsonToList(jsonCache, AppStartImage.InfoBean.class);
                if (infoBeen.size() == 0) {
                    start();
                } else {
                    configForBanner(infoBeen);
                }
            } else {
                showTips("请检查您的网络");
                start();
            }
        } else {
            // The loading dialog is dismissed in both callbacks before anything else runs.
            final Dialog dialog = MyDialogUtils.createLoadingDialog(SplashActivity.this, "正在加载...");
            OKHttp3Util.getAsyn("https://api.shop.example/ymapi/Public/yimei/?service=Other.GetAppStartImage", new OKHttp3Util.ResultCallback() {
                @Override
                public void onError(Request request, Exception e) {
                    dialog.dismiss();
                    KLog.e(TAG, "请求失败:" + e.toString());
                    start();
                }

                @Override
                public void onResponse(Data response) {
                    dialog.dismiss();
                    KLog.e(TAG, "请求成功，-->" + response.toString());
                    // Code 1 means success. The raw item JSON is cached before parsing so a later
                    // offline start can reuse it.
                    if (response.getCode() == 1) {
                        aCache.put(TAG, response.getInfoData());
                        infoBeen = GsonUtil.jsonToList(response.getInfoData(), AppStartImage.InfoBean.class);
                        if (infoBeen.size() == 0) {
                            //无闪屏图片-----直接跳过
                            start();
                        } else {
                            configForBanner(infoBeen);
                        }
                    } else {
                        start();
                    }
                }
            });
        }
    }

    /**
     * 配置Banner
     */
    private void configForBanner(final List<AppStartImage.InfoBean> infoBeen) {
        /*添加数据源*/
        for (AppStartImage.InfoBean i : infoBeen) {
            imgs.add(i.getAdv_image());
        }
        // A single item is added twice so the banner has two pages to cycle. For example, one item
        // gives imgs two entries, and the click handler maps the second copy back to item 0.
        if (infoBeen.size() == 1) {
            imgs.add(infoBeen.get(infoBeen.size() - 1).getAdv_image());
        }
        /*添加小圆点*/
        for (int i = 0; i < infoBeen.size(); i++) {
            ImageView point = new ImageView(this);
            // Each dot is 37 by 37 pixels with 10 pixels of padding, so the drawn circle is about
            // 17 pixels across.
            LinearLayout.LayoutParams lpPoint = new LinearLayout.LayoutParams(37, 37);
            point.setLayoutParams(lpPoint);
            point.setPadding(10, 10, 10, 10);
            point.setScaleType(ImageView.ScaleType.FIT_XY);
            // The first dot starts gray because the first page is shown first. Gray marks the
            // current page in onPageSelected too.
            if (i == 0) {
                point.setImageResource(R.drawable.gray_radius);
            } else {
                point.setImageResource(R.drawable.white_radius);
            }
            points.add(point);
            ll_point_container.addView(points.get(i));
        }
        /*设置数据源和图片加载器*/
        splash_banner.setImages(imgs);
        splash_banner.setImageLoader(new GlideImageLoader(TAG));
        splash_banner.setBannerStyle(0);
        splash_banner.setIndicatorGravity(6);
        splash_banner.startAutoPlay();
        // The 2000 ms delay is set after startAutoPlay. It takes effect from start() further down.
        splash_banner.setDelayTime(2000);
        splash_banner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
                KLog.e("TAG", "position----->" + position);
                if (infoBeen.size() == 1) {
                    if (position == 2) {
                        if (!TextUtils.isEmpty(infoBeen.get(0).getUrl()) && infoBeen.get(0).getUrl() != null) {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            // The link is trimmed and handed to any app that can view it.
                            Uri content_url = Uri.parse(infoBeen.get(0).getUrl().trim());
                            intent.setData(content_url);
                            startActivity(intent);
                        }
                    } else {
                        if (!TextUtils.isEmpty(infoBeen.get(position - 1).getUrl()) && infoBeen.get(position - 1).getUrl() != null) {
                            KLog.e("TAG", "首页图片地址---->" + infoBeen.get(position - 1).getUrl());
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            Uri content_url = Uri.parse(infoBeen.get(position - 1).getUrl().trim());
                            intent.setData(content_url);
                            startActivity(intent);
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(infoBeen.get(position - 1).getUrl()) && infoBeen.get(position - 1).getUrl() != null) {
                        KLog.e("TAG", "首页图片地址---->" + infoBeen.get(position - 1).getUrl());
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(infoBeen.get(position - 1).getUrl().trim());
                        intent.setData(content_url);
                        startActivity(intent);
                    }
                }
            }
        });
        splash_banner.start();
        splash_banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                KLog.e(TAG, "onPageSelected---->" + position);
                // Reaching page imgs.size() + 1 ends the splash after a one-second sleep on the
                // calling thread. That is page 4 for three images, or page 3 for one duplicated
                // image.
                if (position == imgs.size() + 1) {
                    SystemClock.sleep(1000);
                    start();
                }
                // Recolours every dot so that exactly the one matching this page is gray.
                // Positions with no matching dot leave all of them white.
                for (int i = 0; i < points.size(); i++) {
                    if (i + 1 == position) {
                        points.get(i).setImageResource(R.drawable.gray_radius);
                    } else {
                        points.get(i).setImageResource(R.drawable.white_radius);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 启动验证
     */
    private void judgeLogin() {
        map.clear();
        // Uses the credentials saved by an earlier login, with empty strings when a key is
        // missing.
        map.put("nameorphone", sp.get("username", ""));
        map.put("password", sp.get("pwd", ""));
        map.put("area_code", sp.get("area_code", ""));
        // The push registration id goes with the login.
        map.put("jpush_id", JPushInterface.getRegistrationID(this));
        map.put("type", "1");
        // The app's version name is sent under the key "vision".
        map.put("vision", getPackageInfo().versionName);
        KLog.e(TAG, "获取的当前版本号---->" + getPackageInfo().versionName);
        // The reply may arrive before or after start() runs. start() only sees the flag value at
        // the moment it is called.
        OKHttp3Util.postAsyn("https://api.shop.example/ymapi/Public/yimei/?service=Member.MemberLogin", map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                KLog.e(TAG, "验证失败" + e.getMessage());
                isPwdRight = false;
            }

            @Override
            public void onResponse(Data response) {
                // Code 1 accepts the stored password. Each of the two flags is stored as 1 only
                // when the server sends the string "1"; any other value, null included, gives 0.
                if (response.getCode() == 1) {
                    isPwdRight = true;
                    User.InfoBean infoBean = GsonUtil.GsonToBean(response.getInfoData(), User.InfoBean.class);
                    if ("1".equals(infoBean.getIs_prize())) {
                        sp.putInt("is_prize", 1);
                    } else {
                        sp.putInt("is_prize", 0);
                    }
                    if ("1".equals(infoBean.getHave_address())) {
                        sp.putInt("have_address", 1);
                    } else {
                        sp.putInt("have_address", 0);
                    }
                    // Refreshes the stored user data with the fresh login info.
                    sp.onLoginSuccess(infoBean);
                } else {
                    isPwdRight = false;
                }
            }
        });
    }


    private void start() {
        Intent intent = new Intent(this, MainActivity.class);
        // Both branches open the main screen and finish the splash. The false branch first clears
        // the stored login.
        if (isPwdRight) {
            startActivity(intent);
            finish();
        } else {
            sp.logout();
            startActivity(intent);
            finish();
        }

    }

    /**
     * 百度定位
     */
    private void getCurrentLocationCity() {
        locationService = app.locationService;
        // The listener is registered before start so the first result reaches it. The shared
        // service comes from the application object.
        locationService.registerListener(mListener);
        locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        locationService.start();
    }

    /**
     * 定位返回数据摘要
     */
    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null) KLog.e(TAG, "定位信息：" + location.getCity() + "," + location.getLocType());
            // A null location or a server-error type clears the current city and stops the service
            // without counting a failure.
            if (null != location && location.getLocType() != BDLocation.TypeServerError) {
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                // Coordinates are stored as strings on the application object for use by other
                // screens.
                app.setLatitude(String.valueOf(latitude));
                app.setLongitude(String.valueOf(longitude));
                // Appending a null city writes the text "null", which logMsg treats as a failure.
                StringBuffer sb = new StringBuffer(256);
                sb.append(location.getCity());
                logMsg(sb.toString());
            } else {
                KLog.e(TAG, "定位出错");
                app.setCurrentLocation("");
                if (mListener != null) {
                    locationService.unregisterListener(mListener);
                    locationService.stop();
                }
            }
        }
    };

    /**
     * 保存定位到的城市
     *
     * @param str
     */
    private void logMsg(String str) {
        // The first city received is saved and stops updates, because locCount becomes 1. A
        // failure is only counted at first. The third failure resets the counter and stops the
        // service, and every failure clears the current city.
        if (!"null".equals(str) && str != null) {
            sp.put("location", str);
            locCount += 1;
            app.setCurrentLocation(str);
            if (locCount <= 1) {
                KLog.e("定位成功请求");
                locationService.unregisterListener(mListener);
                locationService.stop();
            }
        } else {
            locFailCount += 1;
            if (locFailCount > 2) {
                KLog.e("定位失败请求");
                app.setCurrentLocation("");
                locFailCount = 0;
                locationService.unregisterListener(mListener);
                locationService.stop();
            }
            app.setCurrentLocation("");
        }
    }

    /**
     * 当前页面即将关闭，清除定位
     */
    @Override
    public void onStop() {
        // Location updates stop whenever the screen leaves the foreground. onDestroy repeats the
        // same calls.
        locationService.unregisterListener(mListener);
        locationService.stop();
        super.onStop();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        splash_banner.stopAutoPlay();
        locationService.unregisterListener(mListener);
        locationService.stop();
        // Image requests are only paused when running on the main thread.
        if (Util.isOnMainThread()) {
            Glide.with(getApplicationContext()).pauseRequests();
        }
    }
}
