/*
 * Checks the pay screen for ordinary orders (tag 1, ids 9001,9004) and for a group order (tag 0,
 * id 77), plus the web page used for a group order payment. A payment counts only when its own
 * success signal arrives: a six-digit balance password, a WeChat pay answer with code 0 read when
 * the screen resumes, or RESULT_OK from the web pay screen. Each success must set RESULT_OK,
 * finish the screen and raise the refresh flags. Failures and cancels must leave the screen open
 * with no result. open resets both refresh flags after loading so a later 1 can only come from
 * payment.
 */
package com.ixrelin.xbsc.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.EditText;

import com.ixrelin.xbsc.AppTestBase;
import com.ixrelin.xbsc.MyApplication;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.AliPayCodeActivity;
import com.ixrelin.xbsc.activity.order.OrderPayActivity;
import com.ixrelin.xbsc.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import static com.ixrelin.xbsc.mine.UiSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Paying an order: Integral.OrderPay / Beauty.PostCollageOrderPay give the amount and pay types,
 * Member.GetByPayOrder / Beauty.CollageOrderPay place the payment.
 */
public class OrderPayTest extends AppTestBase {

    private OrderPayActivity open(int tag) throws Exception {
        login();
        Intent in = new Intent(RuntimeEnvironment.getApplication(), OrderPayActivity.class)
                .putExtra("order_id", tag == 1 ? "9001,9004" : "77").putExtra("type", 0).putExtra("tag", tag);
        OrderPayActivity a = start(OrderPayActivity.class, in);
        settle(1000);
        MyApplication app = (MyApplication) a.getApplication();
        app.setNeedRefreshMine(0);
        app.setNeedRefreshOrderList(0);
        return a;
    }

    @Test
    public void paysFromTheBalanceWithTheSixDigitPassword() throws Exception {
        OrderPayActivity a = open(1);
        // The two orders together come to 151.50, and the list offers 3 ways to pay.
        assertEquals("¥151.50", text(a, R.id.tv_order_money));
        assertEquals(3, dataRows(list(a, R.id.lv_pay_way)));
        click(a, R.id.tv_pay_sure);
        settle(1000);
        Dialog pwd = latestDialog();
        assertTrue(dialogTexts(pwd).contains("默认支付密码为注册手机号后六位"));
        assertEquals(View.VISIBLE, pwd.findViewById(R.id.tv2).getVisibility());
        ((EditText) pwd.findViewById(R.id.dialog_input)).setText("12345");
        settle(300);
        assertFalse(a.isFinishing());
        ((EditText) pwd.findViewById(R.id.dialog_input)).setText("123456");
        settle(1000);
        // The sixth digit alone submits the payment, with no separate confirm tap.
        assertEquals("支付成功", latestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
        MyApplication app = (MyApplication) a.getApplication();
        assertEquals(1, app.getNeedRefreshMine());
        assertEquals(1, app.getNeedRefreshOrderList());
    }

    /** Sends WXPayEntryActivity a pay answer the way WeChat does, and lets it handle it. */
    private static void weChatAnswers(int errCode) {
        // errCode carries the outcome: in the WeChat SDK 0 means success and -2 means the user
        // cancelled.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle b = new Bundle();
        resp.toBundle(b);
        b.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = b;
        // The SDK's send starts an activity, which Robolectric only records. The recorded intent
        // is then started by hand, and the entry screen must finish at once after handing the
        // answer on.
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        assertTrue(start(WXPayEntryActivity.class, nextStarted()).isFinishing());
    }

    @Test
    public void weChatsPayAnswerIsReadWhenThePayScreenComesBack() throws Exception {
        open(1);
        // A second pay screen is built with an ActivityController so the test can pause and resume
        // it around each answer, as happens while the WeChat app is in front.
        ActivityController<OrderPayActivity> c = Robolectric.buildActivity(OrderPayActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderPayActivity.class).putExtra("order_id", "9001,9004").putExtra("tag", 1)).setup();
        settle(1000);
        c.pause();
        weChatAnswers(-2);
        c.resume();
        // After a cancel answer the screen must not finish, and the same screen must still accept
        // a later success.
        assertFalse(c.get().isFinishing());
        c.pause();
        weChatAnswers(0);
        c.resume();
        assertEquals("支付成功", latestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(c.get()).getResultCode());
        assertTrue(c.get().isFinishing());
    }

    @Test
    public void anUnpaidAlipayPaymentStaysOnTheScreen() throws Exception {
        OrderPayActivity a = open(1);
        AdapterView<?> ways = list(a, R.id.lv_pay_way);
        // Row 1's check box picks the second way to pay, whose payment here comes back unpaid.
        tap(rowView(ways, 1).findViewById(R.id.item_pay_way_iv_check));
        click(a, R.id.tv_pay_sure);
        settle(1500);
        assertEquals("支付失败", latestToast());
        assertFalse(a.isFinishing());
        assertNotEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The list flag staying 0 proves a failed payment does not tell the order list to reload.
        assertEquals(0, ((MyApplication) a.getApplication()).getNeedRefreshOrderList());
    }

    @Test
    public void aGroupOrderPaidOnThePayPageCountsOnlyOnItsOkAnswer() throws Exception {
        OrderPayActivity a = open(0);
        // Group order 77 costs 39.90, and it goes to the web pay screen rather than a password.
        assertEquals("¥39.90", text(a, R.id.tv_order_money));
        click(a, R.id.tv_pay_sure);
        settle(1000);
        ShadowActivity.IntentForResult sent = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(AliPayCodeActivity.class.getName(), sent.intent.getComponent().getClassName());
        // 111 is the code the web pay screen's result comes back under.
        assertEquals(111, sent.requestCode);
        // A cancelled result must leave the pay screen open. Only the RESULT_OK that follows
        // completes it.
        shadowOf(a).receiveResult(sent.intent, Activity.RESULT_CANCELED, null);
        assertFalse(a.isFinishing());
        shadowOf(a).receiveResult(sent.intent, Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
    }

    @Test
    public void thePayPageAnswersOkOnlyWhenItReachesTheReturnPage() throws Exception {
        // The page address carries its own return page, URL-encoded in return_url. That return
        // page is what the screen watches for.
        String payUrl = "https://app.shop.example/pay/h5?order_id=77&return_url=https%3A%2F%2Fapp.shop.example%2Fpay%2Freturn";
        Intent in = new Intent(RuntimeEnvironment.getApplication(), AliPayCodeActivity.class).putExtra("url", payUrl);
        AliPayCodeActivity a = start(AliPayCodeActivity.class, in);
        WebView web = (WebView) a.findViewById(R.id.wb_pay);
        assertEquals(payUrl, shadowOf(web).getLastLoadedUrl());
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Starting to load the pay page itself must not close the screen.
        client.onPageStarted(web, payUrl, null);
        assertFalse(a.isFinishing());
        // Loading the return page is intercepted and taken as success: the override returns true,
        // the result is RESULT_OK and the screen finishes.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://app.shop.example/pay/return?trade_no=1"));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
    }
}
