/*
 * Exercises the nearby tab inside MainActivity. openTab starts the main screen, switches to rb2
 * and waits until the goods grid exists and has an adapter. It then drains every activity started
 * so far, so later nextStarted calls see only what a test triggered. All lookups go through the
 * window's decor view. One test walks the goods grid, the toggle to shops and the item clicks with
 * their extras. Another feeds a picked city back through the city bar's activity result. The third
 * toggles twice and checks that the goods view and its category list come back.
 */
package com.ixrelin.xbsc.service;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixrelin.xbsc.AppTestBase;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.home.CityListActivity;
import com.ixrelin.xbsc.activity.home.MainActivity;
import com.ixrelin.xbsc.activity.sercivedetail.GoodsDetailActivity;
import com.ixrelin.xbsc.activity.sercivedetail.ShopDetailActivity;
import com.ixrelin.xbsc.goods.Until;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Nearby goods and shops (NearbyServiceFragment on the rb2 tab). */
public class NearbyServiceTest extends AppTestBase {

    /**
     * Takes any view as root, so it serves both the whole window and single adapter rows built by
     * getView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The tab shell on the nearby tab, once its goods have arrived. */
    private static View openTab() throws InterruptedException {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.rb2);
        View root = main.getWindow().getDecorView();
        // The grid may not exist right after the tab click, so its presence is checked before its
        // adapter is read. Both parts are looked up again each time the condition is evaluated.
        Until.until(() -> root.findViewById(R.id.gv_service_goods) != null
                && ((PullToRefreshGridView) root.findViewById(R.id.gv_service_goods)).getRefreshableView().getAdapter() != null);
        // Pops started intents until none is left. Without this, an activity the shell opened on
        // its own would show up as the test's next start.
        while (nextStarted() != null) {
            // activities the tab shell started on its own
        }
        return root;
    }

    @Test
    public void showsNearbyGoodsThenShops() throws Exception {
        View root = openTab();
        GridView goods = ((PullToRefreshGridView) root.findViewById(R.id.gv_service_goods)).getRefreshableView();
        // PullToRefreshGridView wraps the actual GridView, reached through getRefreshableView. Its
        // adapter must hold six goods.
        assertEquals(6, goods.getAdapter().getCount());
        goods.performItemClick(null, 0, 0);
        Intent next = nextStarted();
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("goods_id"));

        // The same tv_service_right view toggles between goods and shops. Its text always names
        // the other mode, as the checks below show.
        root.findViewById(R.id.tv_service_right).performClick();
        ListView shops = ((PullToRefreshListView) root.findViewById(R.id.lv_service_shop)).getRefreshableView();
        Until.until(() -> shops.getAdapter() != null);
        assertEquals("附近门店", text(root, R.id.tv_service_title));
        assertEquals("附近商品", text(root, R.id.tv_service_right));
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_service_shop).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.iv_service_fl).getVisibility());
        // A ListView's adapter counts header rows in its positions, so the first shop sits at
        // getHeaderViewsCount(). With a null convertView, getView builds that row fresh.
        View first = shops.getAdapter().getView(shops.getHeaderViewsCount(), null, shops);
        assertEquals("鲜果时光", text(first, R.id.tv_service_item_shop_name));

        // The click uses the same header offset. The shop's id, 11, must arrive as a string extra.
        shops.performItemClick(null, shops.getHeaderViewsCount(), 0);
        next = nextStarted();
        assertEquals(ShopDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("11", next.getStringExtra("shop_id"));
    }

    @Test
    public void aCityPickedFromTheCityBarReplacesTheTabsCity() throws Exception {
        View root = openTab();
        root.findViewById(R.id.ll_service_city).performClick();
        // The city list is started for a result. Its intent is read back from the
        // application-level record of started activities.
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivityForResult().intent;
        assertEquals(CityListActivity.class.getName(), pick.getComponent().getClassName());
        // The picked city goes back through MainActivity's shadow, found via the city bar's
        // context, with the captured intent identifying the request. This makes the tab's result
        // handling run as it would after the picker closes.
        shadowOf((MainActivity) root.findViewById(R.id.ll_service_city).getContext()).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().putExtra("city", "苏州市"));
        settle(500);
        assertEquals("苏州市", text(root, R.id.tv_service_city));
    }

    @Test
    public void theToggleReturnsToGoodsWithTheirCategories() throws Exception {
        View root = openTab();
        root.findViewById(R.id.tv_service_right).performClick();
        settle(500);
        // A second tap returns to goods. Each tap is followed by a settle before the views are
        // read.
        root.findViewById(R.id.tv_service_right).performClick();
        settle(500);
        assertEquals("附近商品", text(root, R.id.tv_service_title));
        assertEquals("附近门店", text(root, R.id.tv_service_right));
        assertEquals(View.VISIBLE, root.findViewById(R.id.rl_service_goods).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.ll_service_shop).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.iv_service_fl).getVisibility());
        // service_classify_elv lists categories. The row built for group 0 must show the first
        // category's name.
        ListView groups = root.findViewById(R.id.service_classify_elv);
        assertEquals("水果", text(groups.getAdapter().getView(0, null, groups), R.id.tv_service_group_name));
    }
}
