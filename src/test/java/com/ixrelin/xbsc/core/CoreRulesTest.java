/*
 * Checks shared helpers without any screen: OKHttp3Util's callbacks, the Data envelope, GsonUtil's
 * list parsing, the login stored by SharedPreferencesUtil, and HanyuToPinyin. Requests go out with
 * an Outcome callback that records which callback ran, whether it ran on the main looper, and the
 * Data it got. await then polls that Outcome in 100 ms settles. Three ways to reach onError are
 * tried: a missing service, a body that is not JSON, and a refused connection.
 */
package com.ixrelin.xbsc.core;

import android.os.Looper;

import com.google.gson.Gson;
import com.ixrelin.xbsc.AppTestBase;
import com.ixrelin.xbsc.bean.User;
import com.ixrelin.xbsc.utils.Data;
import com.ixrelin.xbsc.utils.GsonUtil;
import com.ixrelin.xbsc.utils.HanyuToPinyin;
import com.ixrelin.xbsc.utils.OKHttp3Util;
import com.ixrelin.xbsc.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Shared rules the screens rest on: the shop client, the envelope, Gson lists, the stored login, city initials. */
public class CoreRulesTest extends AppTestBase {

    /** What one request ended in: "response <code>" or "error", and whether on the main thread. */
    private static class Outcome extends OKHttp3Util.ResultCallback {
        /**
         * Stays null until a callback runs; await polls on it.
         */
        String result;
        boolean onMain;
        Data data;

        @Override
        public void onError(Request request, Exception e) {
            // Recorded in both callbacks, so the tests can require that each outcome, success or
            // error, is delivered on the main looper.
            onMain = Looper.myLooper() == Looper.getMainLooper();
            result = "error";
        }

        @Override
        public void onResponse(Data response) {
            onMain = Looper.myLooper() == Looper.getMainLooper();
            data = response;
            // A Data whose code is 1 gives the text "response 1", the form the tests compare
            // against.
            result = "response " + response.getCode();
        }
    }

    private static Outcome await(Outcome o) throws InterruptedException {
        // At most 60 settles of 100 ms, about 6 s. If no callback has run by then, result stays
        // null and the caller's assertion fails on it.
        for (int i = 0; i < 60 && o.result == null; i++) settle(100);
        return o;
    }

    @Test
    public void answerComesOnTheMainThread() throws Exception {
        // The service must answer code 1. Its info, taken as raw JSON through getInfoData, parses
        // into a DefaultCountryBean.InfoBean with area code 86.
        Outcome o = await(post("https://app.shop.example/ymapi/Public/yimei/?service=Index.GetDefaultCountryCode"));
        assertEquals("response 1", o.result);
        assertTrue(o.onMain);
        assertEquals("86", GsonUtil.GsonToBean(o.data.getInfoData(), com.ixrelin.xbsc.bean.DefaultCountryBean.InfoBean.class).getArea_code());
    }

    @Test
    public void missingServiceGoesToOnError() throws Exception {
        Outcome o = await(post("https://app.shop.example/ymapi/Public/yimei/?service=No.SuchService"));
        assertEquals("error", o.result);
        assertTrue(o.onMain);
    }

    @Test
    public void bodyThatIsNotJsonGoesToOnError() throws Exception {
        Outcome o = new Outcome();
        OKHttp3Util.getAsyn("https://app.shop.example/img/not-json.png", o);
        assertEquals("error", await(o).result);
    }

    @Test
    public void refusedConnectionGoesToOnError() throws Exception {
        Outcome o = new Outcome();
        OKHttp3Util.getAsyn("http://" + System.getProperty("standin.address", "127.0.0.1") + ":9/x", o);
        assertEquals("error", await(o).result);
        assertTrue(o.onMain);
    }

    @Test
    public void infoDataIsTheRawJsonOfInfo() {
        // getInfoData hands back info as its JSON text, with 3.0 and the 11-digit id kept as
        // written. For a null info it gives null.
        Data d = new Gson().fromJson("{\"code\":1,\"info\":{\"peach_num\":3.0,\"id\":12345678901,\"name\":\"桃\"}}", Data.class);
        assertEquals("{\"peach_num\":3.0,\"id\":12345678901,\"name\":\"桃\"}", d.getInfoData());
        assertNull(new Gson().fromJson("{\"code\":0,\"info\":null}", Data.class).getInfoData());
    }

    @Test
    public void jsonToListIsEmptyForNothing() {
        // Null or whitespace-only input gives an empty list, not an exception; a one-item array
        // yields one bean with uid 7.
        assertTrue(GsonUtil.jsonToList(null, User.InfoBean.class).isEmpty());
        assertTrue(GsonUtil.jsonToList("  ", User.InfoBean.class).isEmpty());
        assertEquals("7", GsonUtil.jsonToList("[{\"uid\":\"7\"}]", User.InfoBean.class).get(0).getUid());
    }

    @Test
    public void loginIsKeptUntilLogout() {
        SharedPreferencesUtil sp = new SharedPreferencesUtil(RuntimeEnvironment.getApplication());
        User.InfoBean user = new User.InfoBean();
        user.setUid("42");
        sp.onLoginSuccess(user);
        sp.put("username", "13800000000");
        // A second instance sees the stored login, so the state lives in the preferences and not
        // in the object. A logout through either instance clears it for both but keeps the saved
        // username.
        SharedPreferencesUtil again = new SharedPreferencesUtil(RuntimeEnvironment.getApplication());
        assertTrue(again.isLogin());
        assertEquals("42", again.getUser().getUid());

        again.logout();
        assertFalse(sp.isLogin());
        assertNull(sp.getUser().getUid());
        assertEquals("13800000000", sp.get("username", ""));
    }

    @Test
    public void cityInitialsFollowPinyin() {
        // A full name becomes lowercase pinyin with no spaces. The first characters of 重庆 and 厦门
        // each have another reading, and the expected initials are C and X; empty input gives #.
        assertEquals("beijingshi", HanyuToPinyin.HanToPiny("北京市"));
        assertEquals("C", HanyuToPinyin.HanToPiny("重庆市").substring(0, 1).toUpperCase());
        assertEquals("X", HanyuToPinyin.HanToPiny("厦门市").substring(0, 1).toUpperCase());
        assertEquals("#", HanyuToPinyin.HanToPiny(""));
    }

    /**
     * Posts an empty form and returns the Outcome at once, before any answer, for await to poll.
     */
    private static Outcome post(String url) {
        Outcome o = new Outcome();
        OKHttp3Util.postAsyn(url, new HashMap<String, String>(), o);
        return o;
    }
}
