/*
 * Drives the cart tab of the main screen through its server answers: selecting, totals, quantity
 * changes, checkout and deletion. openCart logs in, switches MainActivity to the cart tab and
 * clears recorded starts, so each test sees only the intents its own taps cause. child builds a
 * goods row from the expandable list's adapter so a test can press its plus or minus buttons. The
 * totals asserted here depend on the loaded cart of four items in three rows across two shops.
 */
package com.ixrelin.xbsc.order;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.RadioButton;

import com.ixrelin.xbsc.AppTestBase;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.home.MainActivity;
import com.ixrelin.xbsc.activity.order.AffirmOrderActivity;

import org.junit.Test;

import static com.ixrelin.xbsc.mine.UiSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The cart tab (ShoppingCartFragment): Integral.GetCartList, Other.PostCartAddAndSub, Integral.ConfirmCartInfo, Integral.DelCart. */
public class CartTest extends AppTestBase {

    /**
     * Login has to come first, because the cart list is only asked for once the tab opens, and
     * that request needs a signed-in user.
     */
    private MainActivity openCart() throws Exception {
        login();
        MainActivity main = start(MainActivity.class);
        // The short settle lets the main screen finish starting before the tab is switched; the
        // longer one after the switch lets the cart list load.
        settle(500);
        ((RadioButton) main.findViewById(R.id.rb3)).setChecked(true);
        settle(1500);
        // Starts recorded while opening are dropped here, so nextStarted in a test returns the
        // checkout screen rather than something launched at startup.
        clearStarted();
        return main;
    }

    /**
     * The view comes from getChildView with no view to reuse, so it is a newly bound row rather
     * than the one on screen. Taps on it work only through whatever the adapter attaches while
     * binding it.
     */
    private static View child(MainActivity main, int group, int child) {
        ExpandableListView elv = (ExpandableListView) main.findViewById(R.id.elv);
        ExpandableListAdapter ad = elv.getExpandableListAdapter();
        return ad.getChildView(group, child, false, null, elv);
    }

    @Test
    public void selectingAllTotalsTheCartAndChecksItOut() throws Exception {
        MainActivity main = openCart();
        // The title counts items, not rows: quantities 1, 2 and 1 make 4.
        assertEquals("购物车(4)", text(main, R.id.sc_tv_title));
        click(main, R.id.iv_all_select);
        settle(300);
        // 59.90 + 2 x 45.80 + 39.90; the second shop is under its 59.00 free delivery, so its 6.00 counts
        assertEquals("¥191.40", text(main, R.id.tv_all_money));
        assertEquals("4", text(main, R.id.tv_all_num));
        // Only the second shop's freight counts, because its subtotal falls under its
        // free-delivery line, so 6.00 is both the freight and the amount already inside the money
        // total.
        assertEquals("6.00", text(main, R.id.tv_all_freight));
        click(main, R.id.ll_submit);
        settle(1000);
        Intent i = nextStarted();
        assertEquals(AffirmOrderActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("cart", i.getStringExtra("tag"));
        // The ids and quantities are comma-joined in the same row order, so position 2 of
        // goods_num (2) belongs to cart row 502.
        assertEquals("501,502,503", i.getStringExtra("cart_id"));
        assertEquals("1,2,1", i.getStringExtra("goods_num"));
    }

    @Test
    public void plusTakesTheServersCountIntoTheTotal() throws Exception {
        MainActivity main = openCart();
        click(main, R.id.iv_all_select);
        settle(300);
        // Group 0, child 1 is the 45.80 item with quantity 2. The count the server returns after
        // the plus is applied, not the local one.
        tap(child(main, 0, 1).findViewById(R.id.iv_plus));
        settle(1000);
        // The quantity goes from 2 to 3, so the title becomes 5, and the total becomes 191.40 +
        // 45.80 = 237.20.
        assertEquals("购物车(5)", text(main, R.id.sc_tv_title));
        assertEquals("¥237.20", text(main, R.id.tv_all_money));
    }

    @Test
    public void minusStopsAtOneAndNothingSelectedCannotBeSubmitted() throws Exception {
        MainActivity main = openCart();
        // Nothing is selected here, and the first row already has quantity 1, so minus would reach
        // 0 and is refused with a toast.
        tap(child(main, 0, 0).findViewById(R.id.iv_minus));
        assertEquals("当前商品不能为0", latestToast());
        // No row was ticked in this test, so submitting is refused before any screen starts.
        click(main, R.id.ll_submit);
        assertEquals("请选择要提交的商品！", latestToast());
    }

    @Test
    public void editModeDeletesTheSelectedGoodsAfterConfirming() throws Exception {
        MainActivity main = openCart();
        // The right title button switches the cart into edit mode and relabels itself.
        click(main, R.id.sc_tv_right);
        assertEquals("完成", text(main, R.id.sc_tv_right));
        // In edit mode a separate select-all control is used. It ticks the three cart rows, which
        // is why the dialog asks about 3 kinds of goods rather than 4 items.
        click(main, R.id.iv_all_select_delete);
        click(main, R.id.tv_detele);
        Dialog confirm = latestDialog();
        assertTrue(dialogTexts(confirm).contains("确认要删除这3种商品吗?"));
        tap(confirm.findViewById(R.id.tv_sure));
        settle(1000);
        assertEquals("删除成功！", latestToast());
        assertFalse(confirm.isShowing());
    }
}
