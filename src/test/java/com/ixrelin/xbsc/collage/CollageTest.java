/*
 * Exercises group buying: the list of group buys, the detail page where one buys alone, starts a
 * group or joins a waiting one, the page of all open groups, the members page and the reviews tab.
 * The detail and open-groups pages open for goods 101 and group goods 701 through goods(). Each
 * buy takes the same steps: click to open the spec sheet, tap the first chip, press buy, then read
 * the intent for AffirmOrderActivity. The paths differ in that intent's extras: the tag, and
 * collage_id, which is empty for a new group and holds the group's id when joining. With no spec
 * chosen, the sheet must refuse with a toast and start nothing.
 */
package com.ixrelin.xbsc.collage;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrelin.xbsc.AppTestBase;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.collage.CollageDetailActivity;
import com.ixrelin.xbsc.activity.collage.CollageListActivity;
import com.ixrelin.xbsc.activity.collage.CollageMemberActivity;
import com.ixrelin.xbsc.activity.collage.CollageWaitAllActivity;
import com.ixrelin.xbsc.activity.order.AffirmOrderActivity;
import com.ixrelin.xbsc.activity.order.OrderPayActivity;
import com.ixrelin.xbsc.goods.Until;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Group buy: list, detail (single buy, start or join a group and place its order, reviews), all open groups, group members. */
public class CollageTest extends AppTestBase {

    /**
     * Reads a TextView's text from the activity; if the id is not found, getText throws
     * NullPointerException.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The ids are the same ones the list's first row sends to the detail page, so the list test
     * and the detail tests open the same group goods.
     */
    private static Intent goods(Class<?> cls) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        intent.putExtra("goods_id", "101");
        intent.putExtra("collage_goods_id", "701");
        return intent;
    }

    /**
     * Returns only once the group price has text, the point at which the detail data is in the
     * views.
     */
    private static CollageDetailActivity openDetail() throws InterruptedException {
        CollageDetailActivity a = start(CollageDetailActivity.class, goods(CollageDetailActivity.class));
        Until.until(() -> text(a, R.id.tv_collage_buy_price).length() > 0);
        return a;
    }

    /**
     * Returns only once the goods name has text, so the open groups can be read straight away.
     */
    private static CollageWaitAllActivity openWaitAll() throws InterruptedException {
        CollageWaitAllActivity a = start(CollageWaitAllActivity.class, goods(CollageWaitAllActivity.class));
        Until.until(() -> text(a, R.id.item_home_goodsname).length() > 0);
        return a;
    }

    /** The row view at position of a list, as the list's adapter builds it. */
    private static View row(ListView list, int position) {
        // The row is built with a null convertView, so it is what the adapter would show at that
        // position even if the list has not laid it out. Positions count header views when the
        // list has any.
        ListAdapter adapter = list.getAdapter();
        return adapter.getView(position, null, list);
    }

    /** The spec sheet just opened, once its rows are laid out. */
    private static Dialog sheet() throws InterruptedException {
        // The 300 ms let the sheet opened by the previous click appear before latestDialog is
        // read, so an older dialog is not taken instead.
        settle(300);
        return latestDialog();
    }

    /** Taps the first spec chip in the open sheet and waits for the spec's answer. */
    private static void chooseFirstSpec(Dialog sheet) throws InterruptedException {
        ((ViewGroup) sheet.findViewById(R.id.style_tfl)).getChildAt(0).performClick();
        settle(1200);
    }

    @Test
    public void listShowsGroupBuysAndOpensOne() throws Exception {
        CollageListActivity a = start(CollageListActivity.class);
        ListView list = a.findViewById(R.id.lv_collage);
        Until.until(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        View first = row(list, 0);
        assertEquals("阳山水蜜桃 5斤装", ((TextView) first.findViewById(R.id.tv_collage_list_item_goods_name)).getText().toString());
        assertEquals("3人成团", ((TextView) first.findViewById(R.id.tv_collage_list_item_goods_ctrs)).getText().toString());

        // The go button inside the row, not a click on the row itself, opens the detail page.
        first.findViewById(R.id.tv_collage_list_item_goods_go).performClick();
        Intent next = nextStarted();
        assertEquals(CollageDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("goods_id"));
        assertEquals("701", next.getStringExtra("collage_goods_id"));
    }

    @Test
    public void detailStartsAGroupWithTheChosenSpec() throws Exception {
        login();
        CollageDetailActivity a = openDetail();
        assertEquals("¥49.90", text(a, R.id.tv_collage_buy_price));
        assertEquals("¥59.90", text(a, R.id.tv_one_buy_price));
        assertEquals("5人正在拼团", text(a, R.id.tv_collage_wait_number));

        // The group button opens the sheet. After a spec and buy, the intent is tagged
        // CollageDetail with an empty collage_id, which marks a new group, not a join.
        click(a, R.id.ll_collage_buy);
        Dialog sheet = sheet();
        chooseFirstSpec(sheet);
        sheet.findViewById(R.id.dialog_btn_buy).performClick();
        Until.untilStarted();
        Intent next = nextStarted();
        assertEquals(AffirmOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("CollageDetail", next.getStringExtra("tag"));
        assertEquals("", next.getStringExtra("collage_id"));
        assertEquals("701", next.getStringExtra("collage_goods_id"));

        // The order page is then started with that same intent. Submitting it must lead to payment
        // for order 81 with tag 0; the one-second settles leave time for its data and for the
        // submit answer.
        AffirmOrderActivity order = start(AffirmOrderActivity.class, next);
        settle(1000);
        click(order, R.id.tv_submit_order);
        settle(1000);
        Intent pay = nextStarted();
        assertEquals(OrderPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("81", pay.getStringExtra("order_id"));
        assertEquals(0, pay.getIntExtra("tag", -1));
    }

    @Test
    public void aSingleBuyGoesThroughTheOrdinaryOrder() throws Exception {
        login();
        CollageDetailActivity a = openDetail();
        // The single-buy sheet shows the ordinary price 59.90, not the group price, and its order
        // is tagged YmServiceDetail, the tag the plain goods detail page also sends.
        click(a, R.id.ll_one_buy);
        Dialog sheet = sheet();
        assertEquals("59.90", ((TextView) sheet.findViewById(R.id.dialog_tv_price)).getText().toString());
        chooseFirstSpec(sheet);
        sheet.findViewById(R.id.dialog_btn_buy).performClick();
        Until.untilStarted();
        Intent next = nextStarted();
        assertEquals(AffirmOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("YmServiceDetail", next.getStringExtra("tag"));
    }

    @Test
    public void joiningAWaitingGroupSendsItsId() throws Exception {
        login();
        CollageDetailActivity a = openDetail();
        ListView groups = a.findViewById(R.id.lv_collage_wait_list);
        // On the detail page, row 1 of the waiting groups is group 802, and joining it must put
        // that id in collage_id.
        row(groups, 1).findViewById(R.id.tv_go_collage).performClick();
        Dialog sheet = sheet();
        chooseFirstSpec(sheet);
        sheet.findViewById(R.id.dialog_btn_buy).performClick();
        Until.untilStarted();
        assertEquals("802", nextStarted().getStringExtra("collage_id"));
    }

    @Test
    public void detailRefusesAGroupWithoutASpec() throws Exception {
        login();
        CollageDetailActivity a = openDetail();
        click(a, R.id.ll_collage_buy);
        // Pressing buy with no chip tapped gives the spec toast at once, without a settle.
        sheet().findViewById(R.id.dialog_btn_buy).performClick();
        assertEquals("请选择规格", latestToast());
    }

    @Test
    public void allOpenGroupsJoinsTheChosenGroup() throws Exception {
        login();
        CollageWaitAllActivity a = openWaitAll();
        assertEquals("5人正在拼单", text(a, R.id.tv_wait_collage_number));
        ListView groups = ((com.handmark.pulltorefresh.library.PullToRefreshListView) a.findViewById(R.id.lv_wait_collage)).getRefreshableView();
        // This list is pull-to-refresh, so positions shift by its header count. Header count plus
        // one is the second group: two places left and id 802, the same group that row 1 on the
        // detail page joins.
        View second = row(groups, groups.getHeaderViewsCount() + 1);
        assertEquals("剩余2个名额", ((TextView) second.findViewById(R.id.tv_lack_number)).getText().toString());

        second.findViewById(R.id.tv_go_collage).performClick();
        Dialog sheet = sheet();
        chooseFirstSpec(sheet);
        sheet.findViewById(R.id.dialog_btn_buy).performClick();
        Until.untilStarted();
        Intent next = nextStarted();
        assertEquals(AffirmOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("802", next.getStringExtra("collage_id"));
    }

    @Test
    public void allOpenGroupsRefusesToJoinWithoutASpec() throws Exception {
        login();
        CollageWaitAllActivity a = openWaitAll();
        ListView groups = ((com.handmark.pulltorefresh.library.PullToRefreshListView) a.findViewById(R.id.lv_wait_collage)).getRefreshableView();
        row(groups, groups.getHeaderViewsCount()).findViewById(R.id.tv_go_collage).performClick();
        sheet().findViewById(R.id.dialog_btn_buy).performClick();
        assertEquals("请选择规格", latestToast());
        // Half a second after the refusal, nothing may have been started, so the refusal is not
        // followed by a late order page.
        settle(500);
        assertNull(nextStarted());
    }

    @Test
    public void membersShowTheGroupAndItsRule() throws Exception {
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollageMemberActivity.class);
        intent.putExtra("collage_id", "801");
        intent.putExtra("collage_status", "0");
        // Group 801 with status 0 must show the missing-count line and two member rows in order,
        // each with its own time text.
        CollageMemberActivity a = start(CollageMemberActivity.class, intent);
        ListView members = a.findViewById(R.id.lv_member);
        Until.until(() -> members.getAdapter() != null);
        assertEquals("(还差1个人就可以拼团成功了~)", text(a, R.id.tv_lack_number));
        assertEquals(2, members.getAdapter().getCount());
        assertEquals("2024-07-12 10:20开团", ((TextView) row(members, 0).findViewById(R.id.tv_time)).getText().toString());
        assertEquals("2024-07-12 11:05参团", ((TextView) row(members, 1).findViewById(R.id.tv_time)).getText().toString());
        // one open place in a group of three: two members and the invitation cell
        assertEquals(3, ((android.widget.GridView) a.findViewById(R.id.gv_collage_people)).getAdapter().getCount());

        // The toolbar's right button opens the rule dialog, whose text the test compares in full.
        click(a, R.id.toolbar_right);
        Dialog rule = latestDialog();
        assertTrue(rule.isShowing());
        assertEquals("开团后24小时内邀请好友参团，人满即成团；未成团自动退款。",
                ((TextView) rule.findViewById(R.id.tv_rule)).getText().toString());
    }

    @Test
    public void detailReviewsTabListsTheGroupBuysReviews() throws Exception {
        CollageDetailActivity a = openDetail();
        // Needs no login. The comment tab loads the reviews into their own list: the first
        // review's content and shop reply are read from row 0, and the count text is read from the
        // custom view of the tab at index 2.
        click(a, R.id.ym_service_detail_tv_comment);
        settle(1000);
        ListView reviews = a.findViewById(R.id.lv_collage_goods_comment);
        assertEquals(2, reviews.getAdapter().getCount());
        View first = row(reviews, 0);
        assertEquals("三个人一起拼，很划算。", ((TextView) first.findViewById(R.id.item_ym_service_comment_tv_content)).getText().toString());
        assertEquals("谢谢亲的支持！", ((TextView) first.findViewById(R.id.item_ym_service_comment_tv_reply)).getText().toString());
        TabLayout tabs = a.findViewById(R.id.ym_service_detail_tab);
        assertEquals("1", ((TextView) tabs.getTabAt(2).getCustomView().findViewById(R.id.item_tab_tv_count)).getText().toString());
    }
}
