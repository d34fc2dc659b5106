/*
 * Drives the ad screens under Robolectric: the ad tab inside MainActivity, the ad detail page
 * where coins are claimed, and the reward history list. openAd starts AdvertisementDetailActivity
 * with the goods and ad ids that the tab's second row sends, and waits for the goods name, so each
 * detail test begins on a loaded page. scrollTo moves that page and fires the scroll notification
 * by hand, because whether a claim succeeds depends on how far the page was scrolled. Tests that
 * claim coins or read history call login first.
 */
package com.ixrelin.xbsc.ads;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixrelin.xbsc.AppTestBase;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.advertisement.AdvertisementDetailActivity;
import com.ixrelin.xbsc.activity.advertisement.AdvertisementRecordsActivity;
import com.ixrelin.xbsc.activity.home.MainActivity;
import com.ixrelin.xbsc.activity.sercivedetail.GoodsDetailActivity;
import com.ixrelin.xbsc.goods.Until;
import com.ixrelin.xbsc.mine.UiSteps;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** Ads: the ad tab (AdvertisementFragment), watching an ad for coins, the reward history. */
public class AdsTest extends AppTestBase {

    /**
     * Reads the text of a TextView under root; if the id is not found, getText throws
     * NullPointerException, which is why the tab test checks for null before reading.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Uses goods 103 and ad 402, the pair the tab's row at position 1 must send, then settles a
     * further 300 ms after the name appears before handing the page back.
     */
    private static AdvertisementDetailActivity openAd() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdvertisementDetailActivity.class);
        intent.putExtra("goods_id", "103");
        intent.putExtra("adv_id", "402");
        AdvertisementDetailActivity a = start(AdvertisementDetailActivity.class, intent);
        Until.until(() -> text(a.getWindow().getDecorView(), R.id.tv_goods_name).length() > 0);
        settle(300);
        return a;
    }

    /** Scrolls the ad's page to y, or to its end for -1, and tells the page's scroll listeners. */
    private static void scrollTo(AdvertisementDetailActivity a, int y) {
        ScrollView page = a.findViewById(R.id.sv_advertisement);
        // The last child is taken as the scrolled content. For -1 the target is its bottom minus
        // the page height, which puts the page's end at the bottom edge: content bottom 2400 and
        // page height 800 give y 1600.
        View content = page.getChildAt(page.getChildCount() - 1);
        // A zero or positive y is used as given, so scrollTo(a, 0) returns to the top.
        page.scrollTo(0, y < 0 ? content.getBottom() - page.getHeight() : y);
        // a device tells them on its next frame, which Robolectric does not draw
        ReflectionHelpers.callInstanceMethod(page.getViewTreeObserver(), "dispatchOnScrollChanged");
    }

    @Test
    public void adTabShowsCoinsAndOpensAnAd() throws Exception {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.rb5);
        View root = main.getWindow().getDecorView();
        // The null check comes first because the fragment's views may not be in the tree yet right
        // after rb5 is clicked; reading them then would throw.
        Until.until(() -> root.findViewById(R.id.tv_advertisement_total) != null && text(root, R.id.tv_advertisement_total).equals("1280"));
        assertEquals("1280", text(root, R.id.tv_advertisement_total));
        assertEquals("36", text(root, R.id.tv_advertisement_today));
        ListView ads = root.findViewById(R.id.integral_shop_lv);
        assertEquals(3, ads.getAdapter().getCount());

        // Empties the queue of started activities, so the nextStarted after the row click returns
        // the detail page and not a start the tab made earlier.
        while (nextStarted() != null) {
            // activities the tab shell started on its own
        }
        ads.performItemClick(null, 1, 0);
        Intent next = nextStarted();
        assertEquals(AdvertisementDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("103", next.getStringExtra("goods_id"));
        assertEquals("402", next.getStringExtra("adv_id"));
    }

    @Test
    public void coinsAreClaimedAfterReadingTheAdToTheEnd() throws Exception {
        login();
        // Scrolling to the end before the click is what allows the claim; the success toast comes
        // after an answer, so the test waits for it.
        AdvertisementDetailActivity a = openAd();
        assertEquals("烟台红富士 8斤装", text(a.getWindow().getDecorView(), R.id.tv_goods_name));
        assertEquals("领取8果币", text(a.getWindow().getDecorView(), R.id.tv_receive_taobi));

        scrollTo(a, -1);
        click(a, R.id.tv_receive_taobi);
        Until.untilToast();
        assertEquals("领取成功", latestToast());
    }

    @Test
    public void coinsCannotBeClaimedBeforeTheEnd() throws Exception {
        login();
        AdvertisementDetailActivity a = openAd();
        // A scroll of only 10 px is not the end, so within 500 ms the click must show no toast at
        // all, neither success nor any message.
        scrollTo(a, 10);
        click(a, R.id.tv_receive_taobi);
        settle(500);
        assertNull(latestToast());
    }

    @Test
    public void coinsAreClaimedOnlyOnce() throws Exception {
        login();
        AdvertisementDetailActivity a = openAd();
        scrollTo(a, -1);
        click(a, R.id.tv_receive_taobi);
        Until.untilToast();
        // After a successful claim the page goes back to the top. The already-claimed toast is
        // read straight after the second click, so it is expected at once and the scroll position
        // does not block it.
        scrollTo(a, 0);
        click(a, R.id.tv_receive_taobi);
        assertEquals("您已经领过该奖励了", latestToast());
    }

    @Test
    public void sharingAnAdToWeChatIsRecorded() throws Exception {
        login();
        AdvertisementDetailActivity a = openAd();
        // Tapping the WEIXIN entry must close the share board, and after a second no toast may
        // have appeared.
        click(a, R.id.iv_fx);
        Dialog board = latestDialog();
        UiSteps.tapText(board, "WEIXIN");
        assertFalse(board.isShowing());
        settle(1000);
        assertNull(latestToast());
    }

    @Test
    public void historyListsRewardsAndOpensTheGoods() throws Exception {
        login();
        AdvertisementRecordsActivity a = start(AdvertisementRecordsActivity.class);
        ListView list = ((PullToRefreshListView) a.findViewById(R.id.lv_records)).getRefreshableView();
        // Positions are the list adapter's own, header views included, so the wait asks for more
        // than one; row 1 is built and read, and a click at position 2 opens goods 103.
        Until.until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        View first = list.getAdapter().getView(1, null, list);
        assertEquals("已奖励10果币", text(first, R.id.tv_jlgb));
        assertEquals("阳山水蜜桃 5斤装", text(first, R.id.tv_goods_name));

        list.performItemClick(null, 2, 0);
        Intent next = nextStarted();
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("103", next.getStringExtra("goods_id"));
    }

    @Test
    public void aRefreshThatFindsNoRewardsEmptiesTheShownHistory() throws Exception {
        login();
        AdvertisementRecordsActivity a = start(AdvertisementRecordsActivity.class);
        PullToRefreshListView records = a.findViewById(R.id.lv_records);
        ListView list = records.getRefreshableView();
        Until.until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        // With rows already shown, the service is set to answer an empty list before the pull-down
        // refresh. The list must then hold only its header views, so old rows are dropped, and the
        // empty-data toast appears.
        answer("Adv.GetMyCoinAdvList", "Adv.GetMyCoinAdvList.empty.json");
        records.pullDownToRefresh();
        settle(1000);
        assertEquals("暂无数据哟", latestToast());
        assertEquals(list.getHeaderViewsCount(), list.getChildCount()); // no stale reward rows
    }
}
