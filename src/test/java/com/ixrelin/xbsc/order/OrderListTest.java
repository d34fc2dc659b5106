/*
 * Checks the order list screen. It shows ordinary orders by default, and the toolbar switches it
 * to group orders. Each row's two buttons take their labels and actions from the order state: an
 * unpaid row pays or cancels, a completed row buys again, deletes or opens the lottery. open logs
 * in, waits for the first list load and clears recorded starts. row and groupOrders fetch rows for
 * the tests. The pay screen is started for a result with different request codes and tag extras
 * for ordinary and group orders, which the tests pin down.
 */
package com.ixrelin.xbsc.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixrelin.xbsc.AppTestBase;
import com.ixrelin.xbsc.MyApplication;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.home.MainActivity;
import com.ixrelin.xbsc.activity.luckdraw.LuckDrawActivity;
import com.ixrelin.xbsc.activity.order.CollageOrderDetailActivity;
import com.ixrelin.xbsc.activity.order.MyOrderListActivity;
import com.ixrelin.xbsc.activity.order.OrderPayActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import static com.ixrelin.xbsc.mine.UiSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Order list: Member.GetOrderList and its row actions; group orders through Beauty.CollageOrderList. */
public class OrderListTest extends AppTestBase {

    private MyOrderListActivity open() throws Exception {
        login();
        MyOrderListActivity a = start(MyOrderListActivity.class);
        settle(1000);
        clearStarted();
        return a;
    }

    private static View row(Activity a, int position) {
        // rowView builds the row from the list's adapter at that position, so buttons tapped on it
        // act on that order.
        return rowView(list(a, R.id.lv_order_list), position);
    }

    @Test
    public void listsOrdersAndPaysAnUnpaidOne() throws Exception {
        MyOrderListActivity a = open();
        // dataRows counts the orders only, leaving any header or footer rows out.
        assertEquals(3, dataRows(list(a, R.id.lv_order_list)));
        View unpaid = row(a, 0);
        assertEquals("待付款", text(unpaid, R.id.tv_order_status));
        assertEquals("1", text(unpaid, R.id.tv_num)); // the row layout puts 共 and 件商品 around it
        assertEquals("¥69.90", text(unpaid, R.id.tv_price));
        // On an unpaid order the buy-again slot is relabelled pay-now and starts payment instead
        // of re-adding to the cart.
        assertEquals("立即付款", text(unpaid, R.id.tv_buy_again));
        tap(unpaid.findViewById(R.id.tv_buy_again));
        settle(1000);
        ShadowActivity.IntentForResult sent = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(OrderPayActivity.class.getName(), sent.intent.getComponent().getClassName());
        // Request 19 with tag 1 and type 0 marks a single ordinary order paid from the list.
        // OrderPayTest opens the pay screen with the same extras.
        assertEquals(19, sent.requestCode);
        assertEquals("9001", sent.intent.getStringExtra("order_id"));
        assertEquals(1, sent.intent.getIntExtra("tag", -1));
        assertEquals(0, sent.intent.getIntExtra("type", -1));
    }

    @Test
    public void cancellingAnUnpaidOrderAsksTheMineTabToRefresh() throws Exception {
        MyOrderListActivity a = open();
        ((MyApplication) a.getApplication()).setNeedRefreshMine(0);
        // On an unpaid row the delete slot cancels instead. Cancelling changes the mine tab's
        // counts, so its refresh flag must rise.
        tap(row(a, 0).findViewById(R.id.tv_delete_order));
        settle(1000);
        assertEquals("订单已取消", latestToast());
        assertEquals(1, ((MyApplication) a.getApplication()).getNeedRefreshMine());
    }

    @Test
    public void buyingACompletedOrderAgainGoesToTheCart() throws Exception {
        MyOrderListActivity a = open();
        View done = row(a, 1);
        assertEquals("再次购买", text(done, R.id.tv_buy_again));
        tap(done.findViewById(R.id.tv_buy_again));
        settle(1000);
        assertEquals("已重新加入购物车", latestToast());
        Intent i = nextStarted();
        assertEquals(MainActivity.class.getName(), i.getComponent().getClassName());
        // The main screen is told it came from the order list, so it can open on the cart the
        // goods were just put back into.
        assertEquals("MyOrderList", i.getStringExtra("flag"));
    }

    @Test
    public void deletingACompletedOrderAnswersDeleted() throws Exception {
        MyOrderListActivity a = open();
        View done = row(a, 1);
        assertEquals("删除订单", text(done, R.id.tv_delete_order));
        tap(done.findViewById(R.id.tv_delete_order));
        settle(1000);
        assertEquals("订单已删除", latestToast());
    }

    @Test
    public void anOrderWithDrawsLeftOpensTheLottery() throws Exception {
        MyOrderListActivity a = open();
        View done = row(a, 1);
        // The prize text is built from the order's draw count, 2 here, and the draw button passes
        // that order's id.
        assertEquals("该订单获得2次抽奖次数", text(done, R.id.tv_prize_number));
        tap(done.findViewById(R.id.tv_go_prize));
        Intent i = nextStarted();
        assertEquals(LuckDrawActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("9002", i.getStringExtra("order_id"));
    }

    @Test
    public void toolbarSwitchesToGroupOrdersWhichPayAsGroupOrders() throws Exception {
        MyOrderListActivity a = open();
        click(a, R.id.toolbar_right);
        settle(1000);
        // After switching, the toolbar's label names the view to switch back to.
        assertEquals("普通订单", text(a, R.id.toolbar_right));
        AdapterView<?> groups = list(a, R.id.lv_collage_order_list);
        assertEquals(View.VISIBLE, groups.getVisibility());
        View g = rowView(groups, 0);
        assertEquals("3人成团", text(g, R.id.tv_attr));
        tap(g.findViewById(R.id.tv_go_pay));
        ShadowActivity.IntentForResult sent = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(OrderPayActivity.class.getName(), sent.intent.getComponent().getClassName());
        // Group orders are paid with tag 0 and request 21, which the list uses to tell them apart
        // from ordinary payments on return.
        assertEquals(0, sent.intent.getIntExtra("tag", -1));
        assertEquals(21, sent.requestCode);
        tap(g.findViewById(R.id.ll_goods));
        sent = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(CollageOrderDetailActivity.class.getName(), sent.intent.getComponent().getClassName());
        // Tapping the goods area opens the group order detail for that row's order id, again for a
        // result.
        assertEquals("77", sent.intent.getStringExtra("orderid"));
    }

    private AdapterView<?> groupOrders() throws Exception {
        MyOrderListActivity a = open();
        click(a, R.id.toolbar_right);
        // The group list is only loaded on the switch, so the settle is needed before any of its
        // rows are read.
        settle(1000);
        return list(a, R.id.lv_collage_order_list);
    }

    @Test
    public void aCompletedGroupOrderCanBeDeleted() throws Exception {
        // Row 3 is the completed group order. Its status is shown in brackets, and only there is
        // the delete button visible.
        View done = rowView(groupOrders(), 3);
        assertEquals("(已完成)", text(done, R.id.tv_order_status));
        assertEquals(View.VISIBLE, done.findViewById(R.id.tv_delete_order).getVisibility());
        tap(done.findViewById(R.id.tv_delete_order));
        settle(1000);
        assertEquals("订单已删除", latestToast());
    }
}
