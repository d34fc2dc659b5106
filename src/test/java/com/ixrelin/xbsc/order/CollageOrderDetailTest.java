/*
 * Checks the group-buy order detail screen, loaded by order id 78 in the paid, shipped,
 * group-still-open state, and the screens its buttons start. The same two buttons change meaning
 * with the order state: here the pay button confirms receipt and the delete button opens a refund.
 * Actions that change an order raise flags on MyApplication that other screens read to know they
 * must reload, so tests reset a flag to 0 first and expect 1 after. The refund form reuses
 * OrderDetailTest.pick to choose its popup options.
 */
package com.ixrelin.xbsc.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.ixrelin.xbsc.AppTestBase;
import com.ixrelin.xbsc.MyApplication;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.collage.CollageMemberActivity;
import com.ixrelin.xbsc.activity.order.CollageOrderDetailActivity;
import com.ixrelin.xbsc.activity.order.ExchangeActivity;
import com.ixrelin.xbsc.activity.order.ExchangeDetailActivity;
import com.ixrelin.xbsc.activity.order.LogisticsDetailsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static com.ixrelin.xbsc.mine.UiSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Group-buy order detail: Beauty.CollageOrderInfo (a paid order, shipped, its group still open), its members,
 * confirm receipt, cancel, logistics and refund; the refund detail of a group order.
 */
public class CollageOrderDetailTest extends AppTestBase {

    private CollageOrderDetailActivity open() throws Exception {
        login();
        // The id is passed as a string extra. The screen loads the order for it once it starts,
        // which settle waits for.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), CollageOrderDetailActivity.class).putExtra("orderid", "78");
        CollageOrderDetailActivity a = start(CollageOrderDetailActivity.class, in);
        settle(1000);
        // Recorded starts are cleared so the first nextStarted in a test belongs to the member or
        // logistics tap.
        clearStarted();
        return a;
    }

    @Test
    public void showsThePaidGroupOrderAndOpensItsMembers() throws Exception {
        CollageOrderDetailActivity a = open();
        assertEquals("订单号：C20260302002", text(a, R.id.tv_order_no));
        assertEquals("拼团中", text(a, R.id.tv_order_status));
        assertEquals("3人成团", text(a, R.id.tv_collage_peoper_number));
        assertEquals("¥39.90", text(a, R.id.tv_sum_money));
        // Three people are needed and two have joined, leaving one, so the lack message counts 1.
        assertEquals("还差1个人就可以拼团成功了", text(a, R.id.tv_lack_number));
        assertEquals("确认收货", text(a, R.id.tv_pay_now));
        assertEquals("退款退货", text(a, R.id.tv_delete_order));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_see_balance).getVisibility());
        GridView members = (GridView) a.findViewById(R.id.gv_collage_people);
        // two members and the open place
        assertEquals(3, members.getAdapter().getCount());
        // Tapping member 0 opens the group's member screen with its group id. Status 0 matches the
        // group still being open.
        members.performItemClick(rowView(members, 0), 0, 0);
        Intent i = nextStarted();
        assertEquals(CollageMemberActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("801", i.getStringExtra("collage_id"));
        assertEquals("0", i.getStringExtra("collage_status"));
        click(a, R.id.tv_see_balance);
        i = nextStarted();
        assertEquals(LogisticsDetailsActivity.class.getName(), i.getComponent().getClassName());
        // Type 1 makes the logistics screen treat the order as a group order. It is keyed by the
        // same order id as this screen.
        assertEquals(1, i.getIntExtra("type", 0));
        assertEquals("78", i.getStringExtra("orderid"));
    }

    @Test
    public void confirmingReceiptAsksTheOrderListToRefresh() throws Exception {
        CollageOrderDetailActivity a = open();
        MyApplication app = (MyApplication) a.getApplication();
        // The flag is zeroed after loading so the 1 checked later can only come from the confirm
        // answer.
        app.setNeedRefreshOrderList(0);
        click(a, R.id.tv_pay_now);
        settle(1000);
        assertEquals(1, app.getNeedRefreshOrderList());
    }

    @Test
    public void cancellingAnUnpaidOrderRaisesTheRefreshFlags() throws Exception {
        // The answer for the detail service is swapped before open, because the screen requests it
        // on start. Set afterwards, the paid version would already be shown.
        answer("Beauty.CollageOrderInfo", "Beauty.CollageOrderInfo.unpaid.json");
        CollageOrderDetailActivity a = open();
        // The cancel button is shown only in the unpaid state. In the paid state that slot holds
        // other actions.
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_cancel_order).getVisibility());
        MyApplication app = (MyApplication) a.getApplication();
        app.setNeedRefreshMine(0);
        app.setNeedRefreshOrderList(0);
        // Cancelling must raise both the mine tab flag and the order list flag, because the order
        // count and the list both change.
        click(a, R.id.tv_cancel_order);
        settle(1000);
        assertEquals("订单已取消", latestToast());
        assertEquals(1, app.getNeedRefreshMine());
        assertEquals(1, app.getNeedRefreshOrderList());
    }

    @Test
    public void aRefundOfTheGroupOrderIsSubmittedAndReported() throws Exception {
        CollageOrderDetailActivity a = open();
        click(a, R.id.tv_delete_order);
        ShadowActivity.IntentForResult sent = shadowOf(a).getNextStartedActivityForResult();
        // Request code 111 is the code this screen waits on to learn the refund was submitted.
        assertEquals(111, sent.requestCode);
        // The captured intent is started for real, so the refund form gets exactly the extras the
        // detail screen sent.
        ExchangeActivity e = start(ExchangeActivity.class, sent.intent);
        settle(1000);
        assertEquals("拼团水蜜桃 3斤", text(e, R.id.exchange_tv_name));
        assertEquals("说明：本次最多可退款39.90元，消费的人参果不予退还", text(e, R.id.tv_Explain));
        // Way 0 and reason 1 are picked from their popups. The reason row then shows the chosen
        // text.
        OrderDetailTest.pick(e, R.id.exchange_rl1, 0);
        OrderDetailTest.pick(e, R.id.exchange_rl2, 1);
        assertEquals("拼团时间太长", text(e, R.id.exchange_tv_reason));
        ((EditText) e.findViewById(R.id.et_refund_money)).setText("39.90");
        click(e, R.id.tv_submit);
        settle(1000);
        assertEquals("提交成功！", latestToast());
        // RESULT_OK is what lets the detail screen, waiting on 111, know a refund was filed.
        assertEquals(Activity.RESULT_OK, shadowOf(e).getResultCode());
        assertTrue(e.isFinishing());
    }

    /** As the detail of a refunding group order (data/states/Beauty.CollageOrderInfo.refunding.json) opens it. */
    @Test
    public void theGroupRefundDetailSendsTheGoodsBackAndCloses() throws Exception {
        login();
        Intent in = new Intent(RuntimeEnvironment.getApplication(), ExchangeDetailActivity.class)
                .putExtra("type", 1).putExtra("order_id", "83");
        ExchangeDetailActivity d = start(ExchangeDetailActivity.class, in);
        settle(1000);
        assertEquals("C20260305004", text(d, R.id.tv_order_id));
        assertEquals("商家已同意，请寄回商品", text(d, R.id.tv_refund_status));
        assertEquals("中通快递", text(d, R.id.exchange_detail_tv_way));
        ((EditText) d.findViewById(R.id.exchange_detail_et_num)).setText("ZT7788990011");
        click(d, R.id.exchange_detail_tv_sure);
        settle(1000);
        assertEquals(Activity.RESULT_OK, shadowOf(d).getResultCode());
        assertTrue(d.isFinishing());
    }
}
