/*
 * Drives the garden's right menu through the shared helpers. Each test opens a logged-in garden,
 * walks menu entries and dialogs, and lets queued work run with settle. It then checks toasts,
 * dialog fields, the stored token and the next started activity. Two tests change one endpoint's
 * answer to cover an expired login and a failed request; the rest use the normal answers.
 */
package com.ixrelin.xbsc.orchard;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.guoyuan.activity.LoginActivity;
import com.ixrelin.xbsc.activity.guoyuan.activity.Main2Activity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The right menu: records, trade centre, personal centre, logging out; and what an expired login does. */
public class GardenMenuTest extends OrchardTestBase {

    @Test
    public void anExpiredLoginIsClearedAndSentToTheOrchardLogin() throws Exception {
        // Growth-records entry 5 loads from this endpoint, so giving it the expired-login answer
        // makes that list's request end as an expired login.
        answer("api/Record/ManagerCommissionRecord", "orchard-login-expired.json");
        Main2Activity garden = openGarden();
        records(garden, 5);
        settle(1200);
        assertEquals("登录过期，请重新登录。", latestToast());
        // token() returns "111" when nothing is stored under "token", so this value shows the
        // token was removed rather than kept.
        assertEquals("111", token());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aFailedRequestAsksToRetryAndKeepsTheLogin() throws Exception {
        answer("api/Record/EquipmentRewardRecord", "no-such-answer.json"); // the server answers 404
        Main2Activity garden = openGarden();
        // Entry 7 is the equipment reward list, whose endpoint was just given an answer that does
        // not exist.
        records(garden, 7);
        settle(1200);
        assertEquals("网络请求超时，请重试！", latestToast());
        // Unlike an expired login, a failed request leaves the token exactly as openGarden stored
        // it and starts no other screen.
        assertEquals(TOKEN, token());
        assertNull(nextStarted());
    }

    @Test
    public void pickRecordsAreListed() throws Exception {
        Main2Activity garden = openGarden();
        records(garden, 2);
        settle(1200);
        ListView lv = list(dialogWith(R.id.lv_caizhaijilu), R.id.lv_caizhaijilu);
        // The count includes the pull-to-refresh header row, so 3 means two records and row 1 is
        // the first record.
        assertEquals(3, lv.getAdapter().getCount());
        android.view.View first = row(lv, 1);
        assertEquals("12.5", ((TextView) first.findViewById(R.id.tv_actionCount)).getText().toString());
        assertEquals("3", ((TextView) first.findViewById(R.id.tv_landNo)).getText().toString());
        assertEquals("普通土地", ((TextView) first.findViewById(R.id.tv_landTypeName)).getText().toString());
        assertEquals("2024-03-04 16:20", ((TextView) first.findViewById(R.id.tv_creationTime)).getText().toString());
    }

    @Test
    public void sellingPeachesInTheTradeCentre() throws Exception {
        Main2Activity garden = openGarden();
        // tradeCentre has already typed the pay password; entry 0 of its plain list opens the sell
        // dialog.
        clickItem((ListView) tradeCentre(garden).findViewById(R.id.lv_jiaoyizhongxin), 0);
        settle(1200);
        Dialog sell = dialogWith(R.id.et_buyerNo);
        assertEquals("5%", text(sell, R.id.et_rate));
        type(sell, R.id.et_count, "100");
        // With the 5% rate shown, a count of 100 fills et_realNo with 100 × (1 − 0.05) = 95.0 as
        // soon as the count is typed, before anything is sent.
        assertEquals("95.0", text(sell, R.id.et_realNo));
        type(sell, R.id.et_buyerNo, "GY0002");
        type(sell, R.id.et_buyerName, "桃小妹");
        click(sell, R.id.tv_sure);
        settle(1200);
        assertEquals("出售成功，等待买方确认", latestToast());
        // A successful sale closes the dialog as well as toasting.
        assertFalse(sell.isShowing());
    }

    @Test
    public void aSaleNeedsItsBuyer() throws Exception {
        Main2Activity garden = openGarden();
        clickItem((ListView) tradeCentre(garden).findViewById(R.id.lv_jiaoyizhongxin), 0);
        settle(1200);
        Dialog sell = dialogWith(R.id.et_buyerNo);
        // The checks run in the order count, buyer account, buyer name, one toast per click. No
        // settle is needed because each check fires before any request is sent.
        click(sell, R.id.tv_sure);
        assertEquals("请输入蟠桃数量！", latestToast());
        type(sell, R.id.et_count, "100");
        click(sell, R.id.tv_sure);
        assertEquals("请输入买方账号！", latestToast());
        type(sell, R.id.et_buyerNo, "GY0002");
        click(sell, R.id.tv_sure);
        assertEquals("请输入买方姓名！", latestToast());
        // After a refused click the dialog stays open with what was already typed.
        assertTrue(sell.isShowing());
    }

    @Test
    public void theProfileShowsTheUser() throws Exception {
        Main2Activity garden = openGarden();
        // Personal-centre entry 0 is the profile; settle lets its request fill the fields before
        // they are read.
        personalCentre(garden, 0);
        settle(1200);
        Dialog profile = dialogWith(R.id.tv_realName);
        assertEquals("GY0001", text(profile, R.id.tv_userNo));
        assertEquals("陶小园", text(profile, R.id.tv_realName));
        assertEquals("小桃", text(profile, R.id.tv_nickName));
        assertEquals("女", text(profile, R.id.tv_sexTypeName));
        assertEquals("13800000001", text(profile, R.id.tv_mobile));
        assertEquals("peach_wx", text(profile, R.id.tv_weChatNo));
        assertEquals("peach@example.com", text(profile, R.id.tv_alipayNo));
    }

    @Test
    public void loggingOutClearsTheTokenAndOpensTheOrchardLogin() throws Exception {
        Main2Activity garden = openGarden();
        // Entry 6 logs out. No settle is needed because the token is cleared and the login screen
        // started during the click itself.
        personalCentre(garden, 6);
        // The default "111" again means the token key is gone.
        assertEquals("111", token());
        Intent next = nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(garden.isFinishing());
    }
}
