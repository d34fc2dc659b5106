package com.ixrelin.xbsc.order;

import android.content.Intent;

import com.ixrelin.xbsc.AppTestBase;
import com.ixrelin.xbsc.MyApplication;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.order.CollageOrderDetailActivity;
import com.ixrelin.xbsc.activity.order.OrderPayActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static com.ixrelin.xbsc.mine.UiSteps.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Group-buy order detail: Beauty.CollageOrderInfo, pay and cancel of an unpaid group order. */
public class CollageOrderDetailTest extends AppTestBase {

    private CollageOrderDetailActivity open() throws Exception {
        login();
        Intent in = new Intent(RuntimeEnvironment.getApplication(), CollageOrderDetailActivity.class).putExtra("orderid", "77");
        CollageOrderDetailActivity a = start(CollageOrderDetailActivity.class, in);
        settle(1000);
        return a;
    }

    @Test
    public void showsTheUnpaidGroupOrderAndPaysItAsAGroupOrder() throws Exception {
        CollageOrderDetailActivity a = open();
        assertEquals("订单号：C20260301001", text(a, R.id.tv_order_no));
        assertEquals("3人成团", text(a, R.id.tv_collage_peoper_number));
        assertEquals("¥39.90", text(a, R.id.tv_sum_money));
        assertEquals("立即付款", text(a, R.id.tv_pay_now));
        click(a, R.id.tv_pay_now);
        ShadowActivity.IntentForResult sent = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(OrderPayActivity.class.getName(), sent.intent.getComponent().getClassName());
        assertEquals("77", sent.intent.getStringExtra("order_id"));
        assertEquals(0, sent.intent.getIntExtra("tag", -1));
        assertEquals(21, sent.requestCode);
    }

    @Test
    public void cancellingRaisesTheRefreshFlags() throws Exception {
        CollageOrderDetailActivity a = open();
        MyApplication app = (MyApplication) a.getApplication();
        app.setNeedRefreshMine(0);
        app.setNeedRefreshOrderList(0);
        click(a, R.id.tv_cancel_order);
        settle(1000);
        assertEquals("订单已取消", latestToast());
        assertEquals(1, app.getNeedRefreshMine());
        assertEquals(1, app.getNeedRefreshOrderList());
    }
}
