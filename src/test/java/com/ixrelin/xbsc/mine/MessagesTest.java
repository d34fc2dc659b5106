/*
 * Checks the message centre and one type's message list against canned replies. The centre's only
 * type row opens the detail with type as the string "0", the same extra openDetail passes. In the
 * detail, a row either opens an order or does nothing. A swipe-menu delete is driven by calling
 * the list's own menu listener, and the toolbar back answers RESULT_OK.
 */
package com.ixrelin.xbsc.mine;

import android.content.Intent;
import android.widget.AdapterView;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.ixrelin.xbsc.AppTestBase;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.mine.MessageCentreActivity;
import com.ixrelin.xbsc.activity.mine.MessageDetailActivity;
import com.ixrelin.xbsc.activity.order.OrderDetailsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import static com.ixrelin.xbsc.mine.UiSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Message centre (Member.GetMsgList) and a type's messages (Member.GetMsgInfo, Member.DelMsgInfo). */
public class MessagesTest extends AppTestBase {

    @Test
    public void centreListsTypesAndOpensTheTypesMessages() throws Exception {
        login();
        MessageCentreActivity a = start(MessageCentreActivity.class);
        settle(1000);
        AdapterView<?> list = list(a, R.id.lv_message_list);
        assertEquals(1, list.getAdapter().getCount());
        // texts gathers every text in the row, so the check only needs the type name to appear
        // somewhere in it.
        assertEquals(true, texts(rowView(list, 0)).contains("订单消息"));
        clearStarted();
        clickRow(list, 0);
        Intent i = nextStarted();
        assertEquals(MessageDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("0", i.getStringExtra("type"));
    }

    /**
     * Logs in, then starts the detail with the string type "0" and settles so its rows are loaded.
     */
    private MessageDetailActivity openDetail() throws Exception {
        login();
        Intent in = new Intent(RuntimeEnvironment.getApplication(), MessageDetailActivity.class).putExtra("type", "0");
        MessageDetailActivity a = start(MessageDetailActivity.class, in);
        settle(1000);
        return a;
    }

    @Test
    public void messageWithAnOrderOpensItsDetailAndOneWithoutOpensNothing() throws Exception {
        MessageDetailActivity a = openDetail();
        AdapterView<?> list = list(a, R.id.smlv_system_message);
        assertEquals(2, dataRows(list));
        clearStarted();
        // Rows are clicked at positions 1 and 2 while dataRows is 2, so position 0 is not a data
        // row. Row 1 carries order 9001 as orderid.
        clickRow(list, 1);
        Intent i = nextStarted();
        assertEquals(OrderDetailsActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("9001", i.getStringExtra("orderid"));
        clickRow(list, 2); // order_id "0"
        assertNull(nextStarted());
    }

    @Test
    public void swipeDeleteRemovesTheRowOnceTheServerConfirms() throws Exception {
        MessageDetailActivity a = openDetail();
        SwipeMenuListView list = (SwipeMenuListView) list(a, R.id.smlv_system_message);
        // Reads the listener from the field where the swipe list keeps it and calls it for
        // position 0, a null menu and menu index 0. This stands in for tapping the swipe menu.
        SwipeMenuListView.OnMenuItemClickListener l = ReflectionHelpers.getField(list, "onMenuItemClickListener");
        l.onMenuItemClick(0, null, 0);
        settle(1000);
        assertEquals("删除成功！", latestToast());
        // The row leaves only after the delete reply settles, so one of the two data rows remains.
        assertEquals(1, dataRows(list));
    }

    @Test
    public void toolbarBackAnswersOkSoTheCentreRefreshes() throws Exception {
        MessageDetailActivity a = openDetail();
        click(a, R.id.toolbar_iv_left);
        assertEquals(android.app.Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(a).getResultCode());
    }
}
