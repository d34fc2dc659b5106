/*
 * Covers SplashActivity in four cases: handing over to MainActivity after its ads, going on when
 * the ad request is refused, renewing a saved login at start, and showing cached ads when offline.
 * Tests settle or poll the looper, then read the next started intent and whether the splash is
 * finishing.
 */
package com.ixrelin.xbsc.home;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.LinearLayout;

import com.ixrelin.xbsc.AppTestBase;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.home.MainActivity;
import com.ixrelin.xbsc.activity.home.SplashActivity;
import com.ixrelin.xbsc.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTestBase {
    @Test
    public void splashHandsOnToTheHomeTab() throws Exception {
        SplashActivity splash = start(SplashActivity.class);
        Intent next = null;
        // Runs up to 20 rounds of 400 ms, 8 s in all, and stops at the first started activity. If
        // nothing starts, next stays null and the assertion fails.
        for (int i = 0; i < 20 && next == null; i++) {
            settle(400); // two ads of 2 s each, then the home tab
            next = nextStarted();
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashGoesOnWhenTheServerRefusesTheAds() throws Exception {
        answer("Other.GetAppStartImage", "Other.GetAppStartImage.refused.json");
        SplashActivity splash = start(SplashActivity.class);
        settle(1000);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void savedLoginIsRenewedAtStart() throws Exception {
        login();
        SharedPreferencesUtil sp = new SharedPreferencesUtil(RuntimeEnvironment.getApplication());
        // Seeds saved credentials plus is_prize 1 and have_address 0 before start. After the
        // renewal both flags read reversed, 0 and 1, so they were overwritten during start.
        sp.put("username", "13800000000");
        sp.put("pwd", "123456");
        sp.putInt("is_prize", 1);
        sp.putInt("have_address", 0);
        SplashActivity splash = start(SplashActivity.class);
        settle(1000);
        // Skip ends the ads at once, so the hand-over can be checked without waiting them out.
        click(splash, R.id.tv_skip);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(sp.isLogin());
        assertEquals("小桃", sp.getUser().getNick_name());
        assertEquals(0, sp.getInt("is_prize", -1));
        assertEquals(1, sp.getInt("have_address", -1));
    }

    @Test
    public void offlineSplashShowsTheCachedAds() throws Exception {
        start(SplashActivity.class);
        settle(1000);
        // The first, online start fills the ad cache. With the active network removed, a second
        // splash must show 2 indicator points drawn from that cache.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SplashActivity offline = start(SplashActivity.class);
        settle(300);
        assertEquals(2, ((LinearLayout) offline.findViewById(R.id.ll_point_container)).getChildCount());
    }
}
