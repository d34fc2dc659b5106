/*
 * Checks the coin screen and its withdrawal against stubbed calls. The coin screen shows the coin
 * balance, the withdrawable amount with a suffix and a second figure, and it reveals the
 * linked-member block. It then hands the balance and the bare withdrawable figure to the
 * withdrawal screen. The withdrawal test starts that screen with the same two extras, so its cap
 * is 20.
 */
package com.ixrelin.xbsc.money;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.ixrelin.xbsc.AppTestBase;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.money.MyTaoBiActivity;
import com.ixrelin.xbsc.activity.money.TaoBiWithdrawActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static com.ixrelin.xbsc.mine.UiSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Coins (Adv.GetMyCoin) and their withdrawal (Adv.PostCoinWithdraw). */
public class CoinsTest extends AppTestBase {

    @Test
    public void showsTheCoinsOfALinkedMemberAndOpensWithdrawal() throws Exception {
        login();
        MyTaoBiActivity a = start(MyTaoBiActivity.class);
        settle(1000);
        assertEquals("36", text(a, R.id.tv_balance));
        // The field shows 20 with a suffix, while the intent sent later carries the bare 20.
        assertEquals("20元", text(a, R.id.tv_withdrawnum));
        assertEquals("12.5", text(a, R.id.tv_tbnum));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_ygl).getVisibility());
        assertEquals(1, dataRows(list(a, R.id.lv_taobi_details)));
        clearStarted();
        click(a, R.id.tv_withdraw);
        Intent i = nextStarted();
        assertEquals(TaoBiWithdrawActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("36", i.getStringExtra("balance"));
        assertEquals("20", i.getStringExtra("money"));
    }

    @Test
    public void registrationOpensThePartnersPageInTheBrowser() throws Exception {
        login();
        MyTaoBiActivity a = start(MyTaoBiActivity.class);
        settle(1000);
        clearStarted();
        click(a, R.id.tv_go_register);
        Intent i = nextStarted();
        // Registration leaves the app: the click sends a view intent whose data is the
        // registration address.
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("https://www.partner.example/register", i.getDataString());
    }

    @Test
    public void withdrawsCoinsWithThePassword() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        login();
        Intent in = new Intent(RuntimeEnvironment.getApplication(), TaoBiWithdrawActivity.class)
                .putExtra("balance", "36").putExtra("money", "20");
        TaoBiWithdrawActivity a = start(TaoBiWithdrawActivity.class, in);
        settle(1500);
        EditText cash = (EditText) a.findViewById(R.id.et_cash);
        // 21 is under the 36 balance but over the 20 withdrawable, so it is refused with no
        // request and no settle.
        cash.setText("21");
        click(a, R.id.tv_sure);
        assertEquals("当前提现金额不能大于可提现金额!", latestToast());
        cash.setText("10");
        click(a, R.id.tv_sure);
        // With 10 the checks pass and the password dialog opens; the six digits typed into it
        // submit the withdrawal.
        settle(1500);
        Dialog pwd = latestDialog();
        ((EditText) pwd.findViewById(R.id.dialog_input)).setText("123456");
        settle(1000);
        assertEquals("果币提现申请已提交", latestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
    }
}
