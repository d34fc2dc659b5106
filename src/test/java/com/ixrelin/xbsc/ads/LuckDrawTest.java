/*
 * Tests the prize wheel screen: the draw count and prizes on the board, starting a draw, a draw
 * whose request fails, leaving while the wheel runs, and the records dialog, whose rows lead to an
 * order or to the balance page. open logs in, starts LuckDrawActivity with order id 0 and waits
 * for the draw count, so each test starts on a loaded board. records looks for the records dialog
 * among all shown dialogs by its list view, because a loading dialog can be the latest one.
 */
package com.ixrelin.xbsc.ads;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixrelin.xbsc.AppTestBase;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.luckdraw.LuckDrawActivity;
import com.ixrelin.xbsc.activity.money.MyYuEActivity;
import com.ixrelin.xbsc.activity.order.OrderDetailsActivity;
import com.ixrelin.xbsc.goods.Until;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The prize wheel (LuckDrawActivity): board, a draw, the records. */
public class LuckDrawTest extends AppTestBase {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static LuckDrawActivity open() throws InterruptedException {
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LuckDrawActivity.class);
        intent.putExtra("order_id", "0");
        LuckDrawActivity a = start(LuckDrawActivity.class, intent);
        Until.until(() -> text(a.getWindow().getDecorView(), R.id.tv_luck_number).length() > 0);
        return a;
    }

    /** The records dialog (the loading dialog opens over it). */
    private static Dialog records() throws InterruptedException {
        settle(300);
        // Scans every dialog shown so far and returns the first one that holds the records list.
        // It returns null if none appeared within the 300 ms settle.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.findViewById(R.id.lv_luck_record) != null) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void showsTheBoardAndStartsADraw() throws Exception {
        LuckDrawActivity a = open();
        View root = a.getWindow().getDecorView();
        assertEquals("1", text(root, R.id.tv_luck_number));
        assertEquals("5元红包", text(root, R.id.tv_prize1));
        assertEquals("谢谢参与", text(root, R.id.tv_prize2));
        assertEquals("水蜜桃一箱", text(root, R.id.tv_prize3));

        // Starting a draw makes the start area unclickable at once, so a second run cannot begin
        // while this one is going; the first mask view then turns visible.
        click(a, R.id.rl_start);
        assertFalse(a.findViewById(R.id.rl_start).isClickable());
        Until.until(() -> a.findViewById(R.id.iv_zhezhao1).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_zhezhao1).getVisibility());
    }

    @Test
    public void aFailedDrawLeavesTheStartButtonWorking() throws Exception {
        LuckDrawActivity a = open();
        answer("Index.PrizeNow", "no-such-answer.json"); // the server answers 404
        click(a, R.id.rl_start);
        settle(1000);
        // After the failed request the start area must be clickable again, so an error does not
        // leave the board locked.
        assertTrue(a.findViewById(R.id.rl_start).isClickable());
    }

    @Test
    public void aRunLeftByTheBackButtonShowsNoResult() throws Exception {
        LuckDrawActivity a = open();
        click(a, R.id.rl_start);
        Until.until(() -> a.findViewById(R.id.iv_zhezhao1).getVisibility() == View.VISIBLE);
        // Calls the back action directly while the wheel is running. The 9.5 s settle outlasts the
        // run, and after it no shown result dialog may belong to this activity.
        a.ToolBarLeftListener();
        settle(9500); // the run of prize 1 takes about 8.6 s
        // Dialogs from earlier tests stay in the shown list, so only a result view whose context
        // is this activity counts.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            View result = d.findViewById(R.id.rl_bg);
            assertTrue(result == null || result.getContext() != a); // an earlier test's run may end here
        }
    }

    @Test
    public void aGoodsPrizeRecordOpensItsOrder() throws Exception {
        LuckDrawActivity a = open();
        click(a, R.id.ll_see_luck);
        Dialog records = records();
        ListView list = ((PullToRefreshListView) records.findViewById(R.id.lv_luck_record)).getRefreshableView();
        Until.until(() -> list.getAdapter() != null);
        // Rows are offset by the header count; the row after the first is the goods prize. Tapping
        // its name opens order 3001 and closes the records dialog.
        int header = list.getHeaderViewsCount();
        View goods = list.getAdapter().getView(header + 1, null, list);
        assertEquals("水蜜桃一箱", text(goods, R.id.tv_luck_goods_name));

        goods.findViewById(R.id.tv_luck_goods_name).performClick();
        Intent next = nextStarted();
        assertEquals(OrderDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3001", next.getStringExtra("orderid"));
        assertFalse(records.isShowing());
    }

    @Test
    public void aBalancePrizeRecordOpensTheBalance() throws Exception {
        LuckDrawActivity a = open();
        click(a, R.id.ll_see_luck);
        Dialog records = records();
        ListView list = ((PullToRefreshListView) records.findViewById(R.id.lv_luck_record)).getRefreshableView();
        Until.until(() -> list.getAdapter() != null);
        // The first row past the headers is a balance prize, and tapping its name opens
        // MyYuEActivity instead of an order.
        list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.tv_luck_goods_name).performClick();
        assertEquals(MyYuEActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
