package com.ixrelin.xbsc.home;

import android.content.Intent;

import com.ixrelin.xbsc.AppTestBase;
import com.ixrelin.xbsc.activity.home.MainActivity;
import com.ixrelin.xbsc.activity.home.SplashActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTestBase {
    @Test
    public void splashHandsOnToTheHomeTab() throws Exception {
        SplashActivity splash = start(SplashActivity.class);
        settle(4000);
        Intent next = nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
