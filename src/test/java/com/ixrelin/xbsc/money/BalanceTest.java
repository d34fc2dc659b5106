/*
 * Checks the balance screen and the withdrawal screen it opens. The balance screen passes on two
 * amounts, the balance and a separate withdrawable sum, and the withdrawal screen caps the amount
 * at the second. openWithdraw() builds that intent directly with 128.50 and 100.00, logs in and
 * settles before any check runs. Only the successful withdrawal grants storage permission; the
 * amount checks are refused before the password step.
 */
package com.ixrelin.xbsc.money;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.EditText;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixrelin.xbsc.AppTestBase;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.money.MyYuEActivity;
import com.ixrelin.xbsc.activity.money.YuEWithdrawActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;

import static com.ixrelin.xbsc.mine.UiSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Balance (Member.GetBalance) and its withdrawal (Other.GetPayType, Member.GetBindInfo, Other.GetVersion, Other.GetDefaultPayPwd, Member.PostWithdraw). */
public class BalanceTest extends AppTestBase {

    @Test
    public void showsTheBalanceAndRecordsAndOpensWithdrawalWithTheAmounts() throws Exception {
        login();
        MyYuEActivity a = start(MyYuEActivity.class);
        settle(1000);
        assertEquals("128.50", text(a, R.id.tv_balance));
        AdapterView<?> list = list(a, R.id.ll_fund_details);
        assertEquals(2, dataRows(list));
        // Position 2 is the second record, after the header at 0 and the first record at 1.
        assertTrue(texts(rowView(list, 2)).contains("订单退款"));
        clearStarted();
        click(a, R.id.tv_withdraw);
        Intent i = nextStarted();
        assertEquals(YuEWithdrawActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("128.50", i.getStringExtra("balance"));
        // The withdrawable 100.00 differs from the 128.50 balance, and the withdrawal screen
        // receives both.
        assertEquals("100.00", i.getStringExtra("money"));
    }

    @Test
    public void returningAfterLoadingMoreShowsTheFirstPageOnce() throws Exception {
        login();
        // Built through a controller instead of start() so the same activity can be paused and
        // resumed later.
        ActivityController<MyYuEActivity> c = Robolectric.buildActivity(MyYuEActivity.class).setup();
        settle(1000);
        ((PullToRefreshListView) c.get().findViewById(R.id.ll_fund_details)).pullUpToRefresh();
        settle(1000);
        c.pause().resume();
        settle(1000);
        // Two rows after loading a second page and returning means resume reloads from the first
        // page and replaces the list instead of adding to what was loaded.
        assertEquals(2, dataRows(list(c.get(), R.id.ll_fund_details)));
    }

    private YuEWithdrawActivity openWithdraw() throws Exception {
        login();
        Intent in = new Intent(RuntimeEnvironment.getApplication(), YuEWithdrawActivity.class)
                .putExtra("balance", "128.50").putExtra("money", "100.00");
        YuEWithdrawActivity a = start(YuEWithdrawActivity.class, in);
        settle(1500);
        return a;
    }

    @Test
    public void withdrawsToTheBoundAlipayAccountWithThePassword() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        YuEWithdrawActivity a = openWithdraw();
        assertEquals("王小桃", text(a, R.id.et_realname));
        assertEquals("xiaotao@example.com", text(a, R.id.et_account_number));
        ((EditText) a.findViewById(R.id.et_cash)).setText("50");
        click(a, R.id.tv_sure);
        settle(1500);
        // Pressing the button with a valid amount opens the password dialog; typing six digits
        // into it submits without a further click.
        Dialog pwd = latestDialog();
        ((EditText) pwd.findViewById(R.id.dialog_input)).setText("123456");
        settle(1000);
        assertEquals("提现申请已提交", latestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
    }

    @Test
    public void amountChecksStopTheWithdrawal() throws Exception {
        YuEWithdrawActivity a = openWithdraw();
        EditText cash = (EditText) a.findViewById(R.id.et_cash);
        click(a, R.id.tv_sure);
        assertEquals("请输入你要提现的金额!", latestToast());
        cash.setText("0");
        click(a, R.id.tv_sure);
        assertEquals("提现金额必须大于0!", latestToast());
        // 100.01 is below the 128.50 balance but above the 100.00 withdrawable sum, which shows
        // the cap is the money extra.
        cash.setText("100.01");
        click(a, R.id.tv_sure);
        assertEquals("当前提现金额不能大于可提现金额!", latestToast());
        cash.setText("10");
        ((EditText) a.findViewById(R.id.et_realname)).setText("");
        // The amount is first set to a valid 10, because the amount checks run before the name
        // check.
        click(a, R.id.tv_sure);
        assertEquals("请输入你的姓名!", latestToast());
        assertFalse(a.isFinishing());
    }
}
