/*
 * Opens MainActivity, checks the rb4 radio button to show the mine tab, and reads the member
 * summary the tab fills from the member-info reply. openMineTab settles once for the home tab,
 * optionally overrides if_seen_peach, then checks rb4 and settles again, so an override is stored
 * before the tab reads it. Tests that check a tap's started intent first drain nextStarted() so
 * only that tap's intent is left. The logged-out test skips login and expects the login screen at
 * once.
 */
package com.ixrelin.xbsc.mine;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixrelin.xbsc.AppTestBase;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.guoyuan.GouYuanH5Activity;
import com.ixrelin.xbsc.activity.home.MainActivity;
import com.ixrelin.xbsc.activity.mine.MerchantIn1Activity;
import com.ixrelin.xbsc.activity.order.MyOrderListActivity;
import com.ixrelin.xbsc.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static com.ixrelin.xbsc.mine.UiSteps.*;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The "mine" tab of MainActivity (MineFragment) against Member.GetMemberInfo. */
public class MineTabTest extends AppTestBase {

    private MainActivity openMineTab() throws Exception {
        return openMineTab(null);
    }

    /** Opens the tab once the home tab has stored its if_seen_peach ("1" in the data); peach overrides it if given. */
    private MainActivity openMineTab(String peach) throws Exception {
        MainActivity main = start(MainActivity.class);
        settle(1000);
        // Written after the first settle and before rb4 is checked, so the home tab's own value is
        // already in place and this one replaces it.
        if (peach != null) new SharedPreferencesUtil(RuntimeEnvironment.getApplication()).put("if_seen_peach", peach);
        ((RadioButton) main.findViewById(R.id.rb4)).setChecked(true);
        settle(1500);
        return main;
    }

    /**
     * Reads a TextView's text by id from the main screen.
     */
    private static String text(MainActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheMembersSummaryAndOrderBadges() throws Exception {
        login();
        MainActivity main = openMineTab();
        assertEquals("小桃", text(main, R.id.mine_tv_name));
        assertEquals("128.50", text(main, R.id.tv_mine_balance1));
        assertEquals("36.00", text(main, R.id.tv_mine_guobi));
        assertEquals("黄金会员", text(main, R.id.tv_user_level));
        assertEquals("2026-12-31到期", text(main, R.id.mine_tv_due_time));
        assertEquals("3", text(main, R.id.tv_message_num));
        assertEquals("1", text(main, R.id.tv_mine_order_dfk_num));
        // The badges follow the canned counts. The completed-order badge shows 2 while the
        // to-review badge is hidden.
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_mine_order_ywc_num).getVisibility());
        assertEquals("2", text(main, R.id.tv_mine_order_ywc_num));
        assertEquals(View.GONE, main.findViewById(R.id.tv_mine_order_dpj_num).getVisibility());
    }

    @Test
    public void peachHiddenShowsThePlainBalanceRowInstead() throws Exception {
        login();
        MainActivity main = openMineTab("0");
        // With if_seen_peach "0" the orchard row is hidden and the plain balance row is shown in
        // its place.
        assertEquals(View.GONE, main.findViewById(R.id.ll_my_orchard).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_my_yu_e1).getVisibility());
    }

    @Test
    public void orchardRowShowsWhenPeachIsSeenAndOpensTheOrchard() throws Exception {
        login();
        MainActivity main = openMineTab();
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_my_orchard).getVisibility());
        assertEquals("12.50", text(main, R.id.tv_mine_rsg));
        assertEquals(View.GONE, main.findViewById(R.id.ll_my_yu_e1).getVisibility());
        // Drains the intents started while the main screen and the tab opened, so the next one
        // comes from the orchard tap.
        while (nextStarted() != null) { }
        click(main, R.id.ll_my_orchard);
        assertEquals(GouYuanH5Activity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void orderRowsPassTheirPageAndStatus() throws Exception {
        login();
        MainActivity main = openMineTab();
        while (nextStarted() != null) { }
        click(main, R.id.rl_mine_order_dsh);
        Intent i = nextStarted();
        assertEquals(MyOrderListActivity.class.getName(), i.getComponent().getClassName());
        // This order row opens the order list with int extras page 3 and status 2.
        assertEquals(3, i.getIntExtra("page", -1));
        assertEquals(2, i.getIntExtra("status", -1));
    }

    @Test
    public void repliesThatComeAfterTheScreenIsGoneAreDropped() throws Exception {
        login();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        settle(1000);
        ((RadioButton) c.get().findViewById(R.id.rb4)).setChecked(true);
        // Idling the main looper once runs the tab's pending work without waiting. The member
        // request is still in flight when the merchant entry is tapped and the screen is
        // destroyed.
        shadowOf(Looper.getMainLooper()).idle(); // the tab opens and asks for the member info
        c.get().findViewById(R.id.iv_mine_sjrz).performClick();
        c.pause().stop().destroy();
        settle(1500); // the avatar load and the merchant step would run on a gone screen
    }

    @Test
    public void merchantEntryRefetchesAndOpensTheFirstStepForANewShop() throws Exception {
        login();
        MainActivity main = openMineTab();
        while (nextStarted() != null) { }
        // The merchant entry fetches again before choosing a step, hence the settle. With the
        // canned data it opens the first step.
        click(main, R.id.iv_mine_sjrz);
        settle(1000);
        assertEquals(MerchantIn1Activity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void loggedOutMineTabSendsToLogin() throws Exception {
        MainActivity main = start(MainActivity.class);
        settle(300);
        while (nextStarted() != null) { }
        ((RadioButton) main.findViewById(R.id.rb4)).setChecked(true);
        // Without login, checking the tab starts the login screen straight away, with no settle.
        assertEquals("com.ixrelin.xbsc.activity.account.LoginActivity", nextStarted().getComponent().getClassName());
    }
}
