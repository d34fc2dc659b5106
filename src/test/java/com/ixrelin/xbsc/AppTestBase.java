package com.ixrelin.xbsc;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.ixrelin.xbsc.bean.User;
import com.ixrelin.xbsc.server.StandInServer;
import com.ixrelin.xbsc.utils.SharedPreferencesUtil;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.BindException;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the app runs in Robolectric against the stand-in server (stubs/server), as the runner
 * runs it, and a test drives a screen and waits for the network with settle().
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
// Without Conscrypt in the sandbox: with it as the first security provider the stand-in server's
// HTTPS (the JDK's HttpsServer, started in the sandbox) resets every handshake.
@ConscryptMode(ConscryptMode.Mode.OFF)
public abstract class AppTestBase {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server != null) return;
        server = new StandInServer(new File("stubs/server/data"));
        try {
            server.start(80, 443, new File("target/standin/server.p12"));
        } catch (BindException alreadyUp) {
            // another sandbox of this JVM started it
        }
    }

    /**
     * Runs what is still due on the main looper before Robolectric clears it: ButterKnife's click
     * listeners ignore clicks until a re-enabling task they post has run, and that flag is static,
     * so a dropped task would leave them dead for the next tests.
     */
    @After
    public void finishPostedWork() {
        shadowOf(Looper.getMainLooper()).idle();
        server.answerFromData();
    }

    /** Until the test ends, the stand-in server answers the call from a file of stubs/server/data/states/. */
    protected static void answer(String call, String stateFile) {
        server.answer(call, new File("stubs/server/data/states", stateFile));
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Lets the main looper and the network run for about ms milliseconds. */
    protected static void settle(int ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        do {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        } while (System.currentTimeMillis() < end);
    }

    /** Stores a logged-in user (uid 1) as the login screen does. */
    protected static User.InfoBean login() {
        User.InfoBean user = new User.InfoBean();
        user.setUid("1");
        new SharedPreferencesUtil(RuntimeEnvironment.getApplication()).onLoginSuccess(user);
        return user;
    }

    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected static void click(Activity a, int id) {
        View v = a.findViewById(id);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets a ButterKnife listener take the next click
    }
}
