package com.ixrelin.xbsc.goods;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Runs the main looper until a screen's answer has arrived (at most 6 s), for the tests of this area. */
public final class Until {
    private Until() {
    }

    public static void until(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 6000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Until an activity has been started. */
    public static void untilStarted() throws InterruptedException {
        until(() -> shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
    }

    /** Until a toast has been shown. */
    public static void untilToast() throws InterruptedException {
        until(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null);
    }
}
