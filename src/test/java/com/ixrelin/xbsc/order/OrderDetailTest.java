/*
 * Checks the ordinary order detail for order 9003 (awaiting receipt), its whole-order actions, and
 * the per-item buttons that open logistics, refund request and refund detail screens. follow taps
 * a button in an item row, then starts whatever intent that tap recorded, so the next screen opens
 * with exactly the extras the detail screen built. pick opens a refund option popup and chooses an
 * option. It is package-visible and also used by the group order tests. Order-wide actions are
 * expected to answer RESULT_OK to the list that opened the detail, or to start the next screen.
 */
package com.ixrelin.xbsc.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrelin.xbsc.AppTestBase;
import com.ixrelin.xbsc.MyApplication;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.mine.MyEvaluationActivity;
import com.ixrelin.xbsc.activity.order.ExchangeActivity;
import com.ixrelin.xbsc.activity.order.ExchangeDetailActivity;
import com.ixrelin.xbsc.activity.order.LogisticsDetailsActivity;
import com.ixrelin.xbsc.activity.order.OrderDetailsActivity;
import com.ixrelin.xbsc.activity.order.OrderPayActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static com.ixrelin.xbsc.mine.UiSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Order detail: Member.GetOrderInfo, its actions and the per-item logistics and refund. */
public class OrderDetailTest extends AppTestBase {

    private OrderDetailsActivity open() throws Exception {
        login();
        Intent in = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class).putExtra("orderid", "9003");
        OrderDetailsActivity a = start(OrderDetailsActivity.class, in);
        // settle waits for the detail answer, since every text and row asserted comes from it.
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
        assertEquals("¥163.70", text(a, R.id.tv_sum_money));
        // Row 0 is a shipped item: its pay-slot button is relabelled to view logistics.
        View item = rowView(list(a, R.id.lv_order_details_shop_list), 0);
        assertEquals(View.VISIBLE, item.findViewById(R.id.tv_go_pay).getVisibility());
        assertEquals("查看物流", text(item, R.id.tv_go_pay));
        tap(item.findViewById(R.id.tv_go_pay));
        Intent i = nextStarted();
        assertEquals(LogisticsDetailsActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("9003", i.getStringExtra("orderid"));
        // Logistics are per item, so both the order id and that item's goods id are sent.
        assertEquals("30001", i.getStringExtra("goodsid"));
        tap(item.findViewById(R.id.tv_tuihuo));
        i = nextStarted();
        assertEquals(ExchangeActivity.class.getName(), i.getComponent().getClassName());
        // The refund request is keyed by the order-goods id alone, the same 30001 as the row.
        assertEquals("30001", i.getStringExtra("order_goods_id"));
    }

    /** Taps a button of the order's item row and starts the screen it asks for. */
    private static <T extends Activity> T follow(OrderDetailsActivity a, int item, int button, Class<T> cls) throws Exception {
        // The row is rebuilt by rowView each time, so the tap hits a view bound to the current
        // data. nextStarted must then hold the intent that tap caused, or the start fails.
        tap(rowView(list(a, R.id.lv_order_details_shop_list), item).findViewById(button));
        T next = start(cls, nextStarted());
        settle(1000);
        return next;
    }

    @Test
    public void logisticsShowTheCarrierAndTheLatestStepFirst() throws Exception {
        LogisticsDetailsActivity l = follow(open(), 0, R.id.tv_go_pay, LogisticsDetailsActivity.class);
        assertEquals("顺丰速运", text(l, R.id.tv_express_company));
        assertEquals("SF1029384756", text(l, R.id.tv_order_no));
        ListView track = (ListView) l.findViewById(R.id.lv_logistics_list);
        // Once a header is added, ListView.getAdapter returns the wrapping adapter whose count
        // includes headers, so 3 means one header plus two tracking steps.
        assertEquals(1, track.getHeaderViewsCount());
        assertEquals(3, track.getAdapter().getCount());
        // The first data row shows the newest time, which proves the steps are shown latest first.
        assertEquals("2026-03-02 09:12:00", text(rowView(track, 0), R.id.tv_accept_time));
        assertEquals("阳山水蜜桃 5斤装", text(rowView(list(l, R.id.lv_shop_list), 0), R.id.tv_goods_name));
    }

    @Test
    public void aRefundRequestTakesWayReasonAndAmount() throws Exception {
        ExchangeActivity e = follow(open(), 0, R.id.tv_tuihuo, ExchangeActivity.class);
        assertEquals("阳山水蜜桃 5斤装", text(e, R.id.exchange_tv_name));
        assertEquals("说明：本次最多可退款59.90元", text(e, R.id.tv_Explain));
        // Submitting with no way chosen is stopped before any request, with a toast naming the
        // missing choice.
        click(e, R.id.tv_submit);
        assertEquals("请选择处理方式！", latestToast());
        // Way option 1 is return-and-refund, and reason option 0 is chosen after it. The way text
        // is checked to confirm the popup choice landed.
        pick(e, R.id.exchange_rl1, 1);
        pick(e, R.id.exchange_rl2, 0);
        assertEquals("退货退款", text(e, R.id.exchange_tv_way));
        ((EditText) e.findViewById(R.id.et_refund_money)).setText("59.90");
        MyApplication app = (MyApplication) e.getApplication();
        // Zeroing after the form loads means the later 1 comes from the submit answer only.
        app.setNeedRefreshOrderList(0);
        click(e, R.id.tv_submit);
        settle(1000);
        assertEquals("提交成功！", latestToast());
        assertEquals(1, app.getNeedRefreshOrderList());
        assertTrue(e.isFinishing());
    }

    /** Opens a refund picker row and chooses the option at position. */
    static void pick(Activity a, int row, int position) {
        click(a, row);
        // The popup is found as the latest one the application's shadow saw, so pick must run
        // right after the row click that opens it.
        ListView options = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.exchange_deal_way_lv);
        // Position is passed both as position and as id, so the listener gets the same value
        // whichever one it reads.
        options.performItemClick(rowView(options, position), position, position);
    }

    @Test
    public void aReturnedItemsRefundDetailTakesTheTrackingNumber() throws Exception {
        OrderDetailsActivity a = open();
        View returned = rowView(list(a, R.id.lv_order_details_shop_list), 1);
        // An item already being returned shows the see-return button and hides the request button,
        // so only one refund path is offered per item.
        assertEquals(View.VISIBLE, returned.findViewById(R.id.tv_see_tuihuo).getVisibility());
        assertEquals(View.GONE, returned.findViewById(R.id.tv_tuihuo).getVisibility());
        ExchangeDetailActivity d = follow(a, 1, R.id.tv_see_tuihuo, ExchangeDetailActivity.class);
        assertEquals("临安山核桃 500克", text(d, R.id.tv_goods_name));
        assertEquals("¥48.00", text(d, R.id.tv_refund_money));
        assertEquals("顺丰速运", text(d, R.id.exchange_detail_tv_way));
        assertEquals(View.VISIBLE, d.findViewById(R.id.exchange_detail_ll_refund).getVisibility());
        // Confirming with an empty tracking number is refused with a toast, before any request.
        click(d, R.id.exchange_detail_tv_sure);
        assertEquals("请输入您的快递单号", latestToast());
        ((EditText) d.findViewById(R.id.exchange_detail_et_num)).setText("SF2233445566");
        ((TextView) d.findViewById(R.id.tv_refund_status)).setText("");
        // The status was blanked just before, so only a fresh load after the answer can put the
        // text back.
        click(d, R.id.exchange_detail_tv_sure);
        settle(1000);
        // the answer reloads the refund detail
        assertEquals("商家已同意，请寄回商品", text(d, R.id.tv_refund_status));
    }

    @Test
    public void confirmingReceiptAnswersOkAndOpensReviews() throws Exception {
        OrderDetailsActivity a = open();
        // The receipt bar appears because the order is awaiting receipt.
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_wait_shouhuo).getVisibility());
        click(a, R.id.tv_sure_shouhuo);
        settle(1000);
        // RESULT_OK tells the order list a change happened. The reviews screen is started straight
        // after confirming.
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
        // 18 is the request code this screen uses to hear back from payment.
        assertEquals(18, sent.requestCode);
    }

    @Test
    public void appealDialsTheShopWhenItTakesCalls() throws Exception {
        OrderDetailsActivity a = open();
        click(a, R.id.tv_appeal);
        settle(1000);
        Intent i = nextStarted();
        assertEquals(Intent.ACTION_DIAL, i.getAction());
        // The dial intent only fills the number in the dialer, with no call permission needed. The
        // number comes from the appeal answer.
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
