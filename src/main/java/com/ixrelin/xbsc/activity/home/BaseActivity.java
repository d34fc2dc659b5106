/*
 * Serves as the common base for the app's screens. In onCreate it registers every activity except
 * one whose simple class name is SplashActivity with ActivityUtil, lets content draw under a
 * transparent status bar on API 21 and above, and starts statistics tracking, which onResume and
 * onPause then report. Each toolbar overload ends in toolbar1, which pads the toolbar below the
 * status bar, sets the title and wires optional left and right controls to the ToolBarLeftListener
 * and ToolBarRightListener hooks that subclasses override.
 */
package com.ixrelin.xbsc.activity.home;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.ixrelin.xbsc.MyApplication;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.utils.ActivityUtil;
import com.ixrelin.xbsc.utils.DensityUtil;

public class BaseActivity extends AppCompatActivity {
    @Override
    public MyApplication getApplicationContext() {
        // The cast only succeeds when the manifest's application class is MyApplication; any other
        // class makes this throw ClassCastException.
        return (MyApplication) super.getApplicationContext();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //在这里把activity加入到集合里
        if(!getClass().getSimpleName().equals("SplashActivity")){
            ActivityUtil.add(this);
        }
        //实现全局沉浸式状态栏
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            // LAYOUT_FULLSCREEN lets content lay out behind the status bar and LAYOUT_STABLE keeps
            // the insets fixed when system bars change; with the transparent colour below,
            // toolbar1 must add top padding so the title is not covered.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        //百度统计SDK
        StatService.start(this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause so the statistics service sees each period the screen is in front.
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    /**
     * 标题栏
     */
    public void toolbar(Toolbar toolbar, String title) {
        // A null right side matches neither the Integer nor the String branch in toolbar1, so no
        // right control is shown.
        toolbar(toolbar, title, 0, null);
    }

    public void toolbar(Toolbar toolbar, String title, int left) {
        toolbar(toolbar, title, left, null);
    }

    /**
     * The int is boxed to Integer when passed as Object, which sends toolbar1 into the icon
     * branch.
     */
    public void toolbar(Toolbar toolbar, String title, int left, int right) {
        toolbar1(toolbar, title, left, right);
    }

    public void toolbar(Toolbar toolbar, String title, int left, String right) {
        toolbar1(toolbar, title, left, right);
    }

    public void toolbar1(Toolbar toolbar, String title, int left, Object right) {
        //如果大于21 加上沉浸式状态栏
        if (Build.VERSION.SDK_INT >= 21) {
            // Reads the platform's status_bar_height dimension; for example, with a 72 px status
            // bar and dip2px giving 168 px for 56 dp at 3x density, the toolbar gets 72 px top
            // padding and is 240 px tall.
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            int statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            toolbar.setPadding(0, statusBarHeight, 0, 0);
            // These params assume the toolbar's parent is a LinearLayout.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, statusBarHeight + DensityUtil.dip2px(this,56));
            toolbar.setLayoutParams(params);
        }
        // The toolbar layout must contain all four ids; a missing title view makes setText below
        // throw NullPointerException.
        TextView mTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        TextView mRight = (TextView) toolbar.findViewById(R.id.toolbar_right);
        ImageView ivLeft = (ImageView) toolbar.findViewById(R.id.toolbar_iv_left);
        ImageView ivRight = (ImageView) toolbar.findViewById(R.id.toolbar_iv_right);
        mTitle.setText(title);
        // A left value of 0 means no left icon, and the view keeps whatever visibility the layout
        // gives it.
        if (left != 0) {
            ivLeft.setImageResource(left);
            //当退出图标显示以后,给这个控件添加事件
            ivLeft.setVisibility(View.VISIBLE);
            ivLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToolBarLeftListener();
                }
            });
        }
        // The instanceof test runs before the unboxing cast so a String never reaches it; an
        // Integer 0 means no icon and shows nothing on the right.
        if (right instanceof Integer && (int) right != 0) {
            ivRight.setVisibility(View.VISIBLE);
            ivRight.setImageResource((int) right);
            ivRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToolBarRightListener();
                }
            });
        } else if (right instanceof String) {
            //设置右边文字
            mRight.setVisibility(View.VISIBLE);
            mRight.setText((String) right);
            mRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ToolBarRightListener();
                }
            });
        }
    }

    /**
     * 设置标题栏接口
     */
    public void ToolBarRightListener() {

    }

    /**
     * Empty by default, so a left icon does nothing until a subclass overrides this hook.
     */
    public void ToolBarLeftListener() {

    }

    public void showTips(String msg) {
        Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();
    }

    /**
     * 获取手机包信息
     */
    public PackageInfo getPackageInfo() {
        // Stays null when the lookup throws NameNotFoundException, so callers receive null in that
        // case; flags 0 asks for no extra details.
        PackageInfo packageInfo = null;
        PackageManager manager = getPackageManager();

        try {
            packageInfo = manager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return packageInfo;
    }
}
