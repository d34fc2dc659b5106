/*
 * Drives the membership upgrade screen from opening to payment, plus the agreement screen it links
 * to. open() logs in and settles for 1200 ms, after which the selected level, price and pay way
 * can be read. Both payment tests press the pay row and accept the confirmation through confirm();
 * they differ only in the pay way. Balance payment asks for a password and ends with a result, a
 * finish and a raised refresh flag, while the other way must leave all three untouched.
 */
package com.ixrelin.xbsc.mine;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;

import com.ixrelin.xbsc.AppTestBase;
import com.ixrelin.xbsc.MyApplication;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.mine.MemberAgreementActivity;
import com.ixrelin.xbsc.activity.mine.UpLevelActivity;

import org.junit.Test;

import static com.ixrelin.xbsc.mine.UiSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Membership upgrade: Adv.GetUpgradeInfo, Adv.JudgeUserVip, Other.GetDefaultPayPwd, Adv.MemberBuyUpgrade; the agreement (Adv.GetProtocol). */
public class UpLevelTest extends AppTestBase {

    private UpLevelActivity open() throws Exception {
        login();
        UpLevelActivity a = start(UpLevelActivity.class);
        settle(1200);
        return a;
    }

    /** Presses "是" on the JudgeUserVip confirmation. */
    private void confirm() throws Exception {
        // Cast to AlertDialog because the positive button is taken from it; a latest dialog of
        // another kind throws ClassCastException here.
        AlertDialog d = (AlertDialog) latestDialog();
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(1000);
    }

    @Test
    public void paysTheCentredLevelFromTheBalanceWithTheSixDigitPassword() throws Exception {
        UpLevelActivity a = open();
        assertEquals("已选中铂金会员", text(a, R.id.tv_have_selecte));
        assertEquals("199元", text(a, R.id.tv_up_level_bottom_money));
        assertEquals("余额支付", text(a, R.id.tv_up_level_bottom));
        click(a, R.id.rl_up_level_pay);
        settle(1000);
        confirm();
        Dialog pwd = latestDialog();
        assertTrue(dialogTexts(pwd).contains("默认支付密码为注册手机号后六位"));
        ((EditText) pwd.findViewById(R.id.dialog_input)).setText("123456");
        // No button is pressed here: filling in the six digits is what submits the payment, and
        // settle lets the reply arrive.
        settle(1000);
        assertEquals("支付成功", latestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
        // The application-wide refresh flag becomes 1 after a paid upgrade; the failed-payment
        // test resets it to 0 first, so it can show the flag stays unset.
        assertEquals(1, ((MyApplication) a.getApplication()).getNeedRefreshMine());
    }

    @Test
    public void anAlipayPaymentIsNotCountedAsPaid() throws Exception {
        UpLevelActivity a = open();
        AdapterView<?> ways = (AdapterView<?>) a.findViewById(R.id.lv_up_level_pay_way);
        // Ticks the check box in the second pay-way row, position 1; the bottom label switching
        // confirms the selection took.
        tap(rowView(ways, 1).findViewById(R.id.item_pay_way_iv_check));
        assertEquals("支付宝支付", text(a, R.id.tv_up_level_bottom));
        ((MyApplication) a.getApplication()).setNeedRefreshMine(0);
        click(a, R.id.rl_up_level_pay);
        settle(1000);
        confirm();
        // The extra settle gives the second pay way's reply time to come back before the failure
        // toast is read.
        settle(500);
        assertEquals("支付失败", latestToast());
        assertFalse(a.isFinishing());
        assertNotEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(0, ((MyApplication) a.getApplication()).getNeedRefreshMine());
    }

    @Test
    public void agreementOpensTheAgreementScreenWhichShowsTheProtocol() throws Exception {
        UpLevelActivity a = open();
        clearStarted();
        click(a, R.id.tv_member_agreement);
        Intent i = nextStarted();
        assertEquals(MemberAgreementActivity.class.getName(), i.getComponent().getClassName());
        MemberAgreementActivity agreement = start(MemberAgreementActivity.class, i);
        settle(1000);
        String page = shadowOf((WebView) agreement.findViewById(R.id.wb_agreement)).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("小桃商城会员协议"));
    }
}
