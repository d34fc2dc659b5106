/*
 * Settings screen. It shows the cache size and app version, opens the profile, help and suggestion
 * screens, clears the cache and logs the user out. Clearing the cache runs in three steps: the
 * click shows a loading dialog and starts a clearCache thread, that thread clears the cache and
 * measures it again, and it then reports back through the main-thread handler. The handler updates
 * the size label and sets the application-wide home refresh value. The loading dialog is kept in
 * the cacheLoading field because it is created on the click and dismissed later by either the
 * handler or the worker.
 */
package com.ixrelin.xbsc.activity.mine;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrelin.xbsc.MyApplication;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.account.LoginActivity;
import com.ixrelin.xbsc.activity.home.BaseActivity;
import com.ixrelin.xbsc.utils.CacheDataManager;
import com.ixrelin.xbsc.utils.KLog;
import com.ixrelin.xbsc.utils.MyDialogUtils;
import com.ixrelin.xbsc.utils.SharedPreferencesUtil;

public class SettingActivity extends BaseActivity {


    private static final String TAG = "SettingActivity";

    @Bind(R.id.toolbar)
    Toolbar toolbar;


    @Bind(R.id.rl_my_data)
    RelativeLayout rlMyData;


    @Bind(R.id.rl_suggest)
    RelativeLayout rlSuggest;


    @Bind(R.id.rl_clear_cache)
    RelativeLayout rlClearCache;


    @Bind(R.id.rl_code)
    RelativeLayout rlCode;

    @Bind(R.id.tv_quit)
    TextView tvQuit;


    @Bind(R.id.tv_cache_size)
    TextView tvCacheSize;
    @Bind(R.id.tv_code)
    TextView tvCode;


    @Bind(R.id.rl_help)
    RelativeLayout rlHelp;
    private Dialog cacheLoading;
    private MyApplication app;
    private SharedPreferencesUtil sp;

    /**
     * A Handler built without a Looper attaches to the thread that creates it. That is the main
     * thread here, because the activity and its field initializers are constructed there, so the
     * label and toast updates run on the UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // What 0 is sent only when the re-measured size text starts with "0", meaning the
                // clear worked.
                case 0:
                    cacheLoading.dismiss();
                    Toast.makeText(SettingActivity.this, "清理完成", Toast.LENGTH_SHORT).show();
                    // Records the value 1 on the shared MyApplication object after a successful
                    // clear.
                    app.setNeedRefreshHome(1);
                    try {
                        // Reads the size again so the label shows the value after clearing instead
                        // of the one loaded in onCreate.
                        tvCacheSize.setText(CacheDataManager.getTotalCacheSize(SettingActivity.this));
                    } catch (Exception e) {
                        cacheLoading.dismiss();
                        e.printStackTrace();
                    }

                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Binding must follow setContentView, because the binder needs every view to exist in the
        // inflated layout.
        ButterKnife.bind(this);
        toolbar(toolbar, "设置", R.mipmap.left);
        app = (MyApplication) getApplication();
        sp = new SharedPreferencesUtil(this);
        try {
            // Both labels are filled in one try block, so an exception while reading the cache
            // size also leaves the version label unset.
            tvCacheSize.setText(CacheDataManager.getTotalCacheSize(SettingActivity.this));
            // Puts a "V" in front of the version name. For example, a versionName of 1.2.0 is
            // shown as V1.2.0.
            tvCode.setText("V" + getVersionCodeName());
        } catch (Exception e) {
            e.printStackTrace();
            KLog.e(TAG, "获取缓存或者版本号失败！");
        }

    }

    /**
     * One handler serves all six ids and branches on view.getId().
     */
    @OnClick({R.id.rl_my_data, R.id.rl_help, R.id.rl_suggest, R.id.rl_clear_cache, R.id.tv_quit, R.id.rl_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_my_data:
                Intent intent = new Intent(this, MyDataActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_help:
                Intent intent1 = new Intent(this, CommonQuestionActivity.class);
                startActivity(intent1);
                break;
            case R.id.rl_suggest:
                Intent intent2 = new Intent(this, SuggestActivity.class);
                startActivity(intent2);
                break;
            case R.id.rl_clear_cache:
                //清理缓存
                cacheLoading = MyDialogUtils.createLoadingDialog(this, "正在清除...");
                // Clearing runs on a new thread because it includes disk work and a 3-second
                // sleep, which would freeze the UI on the main thread.
                new Thread(new clearCache()).start();
                break;
            case R.id.tv_quit:
                //退出当前用户并跳转到登录页
                sp.logout();
                Intent intent3 = new Intent(this, LoginActivity.class);
                intent3.putExtra("source", "setting");
                startActivity(intent3);
                finish();
                break;
        }
    }


    /**
     * Despite its name, returns the package's versionName string. Flags 0 asks getPackageInfo for
     * the basic package data only.
     */
    private String getVersionCodeName() throws Exception {
        // 获取packagemanager的实例
        PackageManager packageManager = getPackageManager();
        // getPackageName()是你当前类的包名，0代表是获取版本信息
        PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        String version = packInfo.versionName;
        return version;
    }

    /**
     * Returns the integer versionCode of this package.
     */
    private int getVersionName() throws Exception {
        // 获取packagemanager的实例
        PackageManager packageManager = getPackageManager();
        // getPackageName()是你当前类的包名，0代表是获取版本信息
        PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        int version = packInfo.versionCode;
        return version;
    }

    /**
     * The toolbar's left icon closes the screen after the base class handles the tap.
     */
    @Override
    public void ToolBarLeftListener() {
        super.ToolBarLeftListener();
        finish();
    }


    class clearCache implements Runnable {

        @Override
        public void run() {
            try {
                CacheDataManager.clearAllCache(SettingActivity.this);
                // Waits 3 seconds after clearing and before measuring again, so the loading dialog
                // stays up at least that long.
                Thread.sleep(3000);
                String size = CacheDataManager.getTotalCacheSize(SettingActivity.this);
                // Only a size text beginning with "0" counts as cleared. Any other result only
                // dismisses the loading dialog.
                if (size.startsWith("0")) {
                    handler.sendEmptyMessage(0);
                } else {
                    // The dismissal is posted to the handler so that it runs on the main thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            cacheLoading.dismiss();
                        }
                    });
                }
            } catch (Exception e) {
                cacheLoading.dismiss();
            }

        }
    }
}
