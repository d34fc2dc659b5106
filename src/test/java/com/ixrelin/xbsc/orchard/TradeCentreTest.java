/*
 * Goes through the trade-centre list past its sell entry, with each test reaching it through
 * trade, which enters the pay password and clicks one list position. Record lists are read with
 * row, which builds a fresh row view from the adapter on each call. So after tapRow clicks a
 * button in one such view, a later read shows the item's stored state, not the clicked view.
 */
package com.ixrelin.xbsc.orchard;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.guoyuan.activity.Main2Activity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The trade centre's entries past selling: records and their row buttons, trade code, delegate, seed convert. */
public class TradeCentreTest extends OrchardTestBase {

    /**
     * Opens the trade centre past the pay password, clicks the entry at this position and waits
     * for its request.
     */
    private static void trade(Main2Activity garden, int position) throws InterruptedException {
        clickItem((ListView) tradeCentre(garden).findViewById(R.id.lv_jiaoyizhongxin), position);
        settle(1200);
    }

    /**
     * Clicks a view inside a freshly built row, then waits for the request the click sends.
     */
    private static void tapRow(ListView lv, int position, int id) throws InterruptedException {
        row(lv, position).findViewById(id).performClick();
        settle(1200);
    }

    @Test
    public void sellRecordsConfirmAndCancelFromTheirRows() throws Exception {
        Main2Activity garden = openGarden();
        trade(garden, 1);
        ListView lv = list(dialogWith(R.id.lv_chushoujilu), R.id.lv_chushoujilu);
        assertEquals("桃小妹", rowText(lv, 1, R.id.tv_buyerRealName));
        // Rows start at 1 because the header row comes first.
        assertEquals("100.0", rowText(lv, 1, R.id.tv_transactionCount));
        // Status icons differ by record: row 1 shows ptgyqx and row 2 ptgych.
        assertEquals(R.mipmap.ptgyqx, rowImage(lv, 1, R.id.iv_sellerStatus));
        assertEquals(R.mipmap.ptgych, rowImage(lv, 2, R.id.iv_sellerStatus));
        assertEquals("2024-03-02 11:30", rowText(lv, 3, R.id.tv_latestSellerStatusTime));
        // Tapping row 2's status changes its icon to ptgydg; tapping row 1's then changes it to
        // ptgychahao, each after its request answers.
        tapRow(lv, 2, R.id.iv_sellerStatus);
        assertEquals(R.mipmap.ptgydg, rowImage(lv, 2, R.id.iv_sellerStatus));
        tapRow(lv, 1, R.id.iv_sellerStatus);
        assertEquals(R.mipmap.ptgychahao, rowImage(lv, 1, R.id.iv_sellerStatus));
    }

    @Test
    public void buyRecordsConfirmFromTheirRow() throws Exception {
        Main2Activity garden = openGarden();
        trade(garden, 2);
        ListView lv = list(dialogWith(R.id.lv_goumaijilu), R.id.lv_goumaijilu);
        assertEquals("李园丁", rowText(lv, 1, R.id.tv_sellerRealName));
        assertEquals("47.5", rowText(lv, 1, R.id.tv_realCount));
        assertEquals(R.mipmap.ptgydami, rowImage(lv, 1, R.id.iv_iv_buyerStatus));
        assertEquals("2024-03-03 09:00", rowText(lv, 2, R.id.tv_latestBuyerStatusTime));
        tapRow(lv, 1, R.id.iv_iv_buyerStatus);
        // Confirming a purchase hides the row's status button.
        assertEquals(View.GONE, row(lv, 1).findViewById(R.id.iv_iv_buyerStatus).getVisibility());
    }

    @Test
    public void buyingATradeCodeShowsItsPeriod() throws Exception {
        Main2Activity garden = openGarden();
        trade(garden, 3);
        Dialog buy = dialogWith(R.id.tv_content);
        // The notice shows the fee and period before anything is bought.
        assertEquals("提示：购买交易验证码需要2.5个蟠桃手续费，有效期30天。", text(buy, R.id.tv_content));
        click(buy, R.id.tv_sure);
        settle(1200);
        assertFalse(buy.isShowing());
        // After sure the notice closes and a new dialog shows the code's validity range.
        assertEquals("有效期：2024-03-06至2024-04-05", text(dialogWith(R.id.tv_time), R.id.tv_time));
    }

    @Test
    public void delegatingASale() throws Exception {
        Main2Activity garden = openGarden();
        trade(garden, 4);
        Dialog delegate = dialogWith(R.id.et_realNum);
        assertEquals("10%", text(delegate, R.id.tv_rate));
        type(delegate, R.id.et_count, "50");
        // With the 10% rate, 50 fills et_realNum with 50 × (1 − 0.10) = 45.0 as soon as it is
        // typed.
        assertEquals("45.0", text(delegate, R.id.et_realNum));
        click(delegate, R.id.tv_sure);
        settle(1200);
        assertEquals("委托出售成功", latestToast());
        assertFalse(delegate.isShowing());
    }

    @Test
    public void delegateRecordsConfirmAndCancelFromTheirRows() throws Exception {
        Main2Activity garden = openGarden();
        trade(garden, 5);
        ListView lv = list(dialogWith(R.id.lv_weituochushoujilu), R.id.lv_weituochushoujilu);
        assertEquals("45.0", rowText(lv, 1, R.id.tv_realCount));
        assertEquals(R.mipmap.ptgyqx, rowImage(lv, 1, R.id.iv_status));
        assertEquals(R.mipmap.ptgych, rowImage(lv, 2, R.id.iv_status));
        assertEquals("2024-03-02 10:20", rowText(lv, 3, R.id.tv_lastModificationTime));
        // Same pattern as sell records: row 2 turns to ptgydg and row 1 to ptgychahao.
        tapRow(lv, 2, R.id.iv_status);
        assertEquals(R.mipmap.ptgydg, rowImage(lv, 2, R.id.iv_status));
        tapRow(lv, 1, R.id.iv_status);
        assertEquals(R.mipmap.ptgychahao, rowImage(lv, 1, R.id.iv_status));
    }

    @Test
    public void convertingSeedsToPeaches() throws Exception {
        Main2Activity garden = openGarden();
        trade(garden, 6);
        Dialog convert = dialogWith(R.id.et_taozino);
        assertEquals("20%", text(convert, R.id.et_rate));
        type(convert, R.id.et_count, "10");
        // With the 20% rate, 10 seeds fill et_taozino with 10 × (1 − 0.20) = 8.0 peaches.
        assertEquals("8.0", text(convert, R.id.et_taozino));
        click(convert, R.id.tv_sure);
        settle(1200);
        assertEquals("转换成功", latestToast());
        assertFalse(convert.isShowing());
    }

    @Test
    public void seedConvertRecordsAreListed() throws Exception {
        Main2Activity garden = openGarden();
        trade(garden, 7);
        ListView lv = list(dialogWith(R.id.lv_zhongzizhuanpantaojilu), R.id.lv_zhongzizhuanpantaojilu);
        assertEquals("10.0", rowText(lv, 1, R.id.tv_before_ConvertCount));
        // Row 1 shows 10.0 before and 8.0 after at 20%, the same arithmetic as the converting
        // test.
        assertEquals("8.0", rowText(lv, 1, R.id.tv_end_ConvertCount));
        assertEquals("20%", rowText(lv, 1, R.id.tv_percent));
        assertEquals("5.0", rowText(lv, 2, R.id.tv_before_ConvertCount));
    }
}
