package com.ixrelin.xbsc.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixrelin.xbsc.AppTestBase;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.mine.MyEvaluationActivity;
import com.ixrelin.xbsc.activity.order.ExchangeActivity;
import com.ixrelin.xbsc.activity.order.LogisticsDetailsActivity;
import com.ixrelin.xbsc.activity.order.OrderDetailsActivity;
import com.ixrelin.xbsc.activity.order.OrderPayActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static com.ixrelin.xbsc.mine.UiSteps.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Order detail: Member.GetOrderInfo, its actions and the per-item logistics and refund. */
public class OrderDetailTest extends AppTestBase {

    private OrderDetailsActivity open() throws Exception {
        login();
        Intent in = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class).putExtra("orderid", "9003");
        OrderDetailsActivity a = start(OrderDetailsActivity.class, in);
        settle(1000);
        clearStarted();
        return a;
    }

    @Test
    public void showsTheOrderAndItsShippedItemsLogisticsAndRefund() throws Exception {
        OrderDetailsActivity a = open();
        assertEquals("订单号：20260228003", text(a, R.id.tv_order_no));
        assertEquals("待收货", text(a, R.id.tv_order_status));
        assertEquals("浙江省杭州市西湖区文三路100号", text(a, R.id.tv_address));
        assertEquals("¥69.90", text(a, R.id.tv_sum_money));
        View item = rowView(list(a, R.id.lv_order_details_shop_list), 0);
        assertEquals(View.VISIBLE, item.findViewById(R.id.tv_go_pay).getVisibility());
        assertEquals("查看物流", text(item, R.id.tv_go_pay));
        tap(item.findViewById(R.id.tv_go_pay));
        Intent i = nextStarted();
        assertEquals(LogisticsDetailsActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("9003", i.getStringExtra("orderid"));
        assertEquals("30001", i.getStringExtra("goodsid"));
        tap(item.findViewById(R.id.tv_tuihuo));
        i = nextStarted();
        assertEquals(ExchangeActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("30001", i.getStringExtra("order_goods_id"));
    }

    @Test
    public void confirmingReceiptAnswersOkAndOpensReviews() throws Exception {
        OrderDetailsActivity a = open();
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_wait_shouhuo).getVisibility());
        click(a, R.id.tv_sure_shouhuo);
        settle(1000);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(MyEvaluationActivity.class.getName(), nextStartedName());
    }

    @Test
    public void payNowOpensThePaymentForThisOrder() throws Exception {
        OrderDetailsActivity a = open();
        click(a, R.id.tv_pay_now);
        settle(1000);
        ShadowActivity.IntentForResult sent = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(OrderPayActivity.class.getName(), sent.intent.getComponent().getClassName());
        assertEquals("9003", sent.intent.getStringExtra("order_id"));
        assertEquals(18, sent.requestCode);
    }

    @Test
    public void appealDialsTheShopWhenItTakesCalls() throws Exception {
        OrderDetailsActivity a = open();
        click(a, R.id.tv_appeal);
        settle(1000);
        Intent i = nextStarted();
        assertEquals(Intent.ACTION_DIAL, i.getAction());
        assertEquals("tel:4008001234", i.getDataString());
    }

    @Test
    public void cancellingAnswersOkAndCloses() throws Exception {
        OrderDetailsActivity a = open();
        click(a, R.id.tv_cancel_order);
        settle(1000);
        assertEquals("订单已取消", latestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(true, a.isFinishing());
    }
}
