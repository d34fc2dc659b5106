/*
 * Exercises the home tab of MainActivity: the feed it loads, paging, banner links, entrance
 * buttons and changing the city. Each test goes through home(), which starts the activity and lets
 * the looper settle for 1.5 s so the feed has answered. Later steps read view and adapter contents
 * or the next started intent. Banner pages and strip items are reached by building their views
 * through the adapters directly, so items that are off screen can still be clicked.
 */
package com.ixrelin.xbsc.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.ixrelin.xbsc.AppTestBase;
import com.ixrelin.xbsc.MyApplication;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.home.BusinessActivity;
import com.ixrelin.xbsc.activity.home.CityListActivity;
import com.ixrelin.xbsc.activity.home.HelpPovertyListActivity;
import com.ixrelin.xbsc.activity.home.HomeBannerH5Activity;
import com.ixrelin.xbsc.activity.home.HomeVipListActivity;
import com.ixrelin.xbsc.activity.home.MainActivity;
import com.ixrelin.xbsc.activity.home.SearchActivity;
import com.ixrelin.xbsc.activity.home.SpreadListActivity;
import com.ixrelin.xbsc.activity.sercivedetail.GoodsDetailActivity;
import com.ixrelin.xbsc.activity.sercivedetail.ShopDetailActivity;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 4 (home feed) and 5 (banner links), and the home entrances of jobs 6, 7, 8, 11 and 16. */
public class HomeFeedTest extends AppTestBase {

    /**
     * Uses a fixed 1.5 s settle rather than a polled condition. If the feed takes longer, the
     * count assertions fail instead of the test waiting.
     */
    private static MainActivity home() throws InterruptedException {
        MainActivity main = start(MainActivity.class);
        settle(1500);
        return main;
    }

    @Test
    public void homeShowsTheFeed() throws Exception {
        MainActivity main = home();
        assertEquals("杭州市", text(main, R.id.home_tv_city));
        assertEquals(10, ((AdapterView<?>) main.findViewById(R.id.home_grid)).getAdapter().getCount());
        assertEquals("20点场", text(main, R.id.tv_home_ms_clock));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_home_new_buy).getVisibility());
        assertEquals(5, ((RecyclerView) main.findViewById(R.id.rlv_home_tg)).getAdapter().getItemCount());
        assertEquals(6, ((AdapterView<?>) main.findViewById(R.id.lv_home_xbyhx)).getAdapter().getCount());
        assertEquals("杭州市", ((MyApplication) main.getApplication()).getCurrentCityName());
    }

    @Test
    public void pullingUpAppendsTheNextPage() throws Exception {
        MainActivity main = home();
        ((PullToRefreshScrollView) main.findViewById(R.id.sv_home)).pullUpToRefresh();
        settle(1500);
        // Pulling up asks for the next page. The 6 rows shown before grow to 12, so the new page
        // is appended rather than replacing the list.
        assertEquals(12, ((AdapterView<?>) main.findViewById(R.id.lv_home_xbyhx)).getAdapter().getCount());
    }

    @Test
    public void bannerLinksByType() throws Exception {
        MainActivity main = home();
        clickBanner(main, 1);
        Intent goods = nextStarted();
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("101", goods.getStringExtra("goods_id"));

        // Each banner type leads somewhere else: goods 101, shop 11, a web page that carries both
        // url and title, and the VIP list.
        clickBanner(main, 3);
        Intent shop = nextStarted();
        assertEquals(ShopDetailActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("11", shop.getStringExtra("shop_id"));

        clickBanner(main, 4);
        Intent page = nextStarted();
        assertEquals(HomeBannerH5Activity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://www.partner.example/activity.html", page.getStringExtra("adv_url"));
        assertEquals("果园开放日", page.getStringExtra("adv_title"));

        clickBanner(main, 5);
        assertEquals(HomeVipListActivity.class.getName(), nextStarted().getComponent().getClassName());

        clickBanner(main, 2);
        // The banner at position 2 starts no activity. It switches to the second tab, so the test
        // waits, then checks that rb2 is checked and that the app's industry id became "1".
        settle(500);
        assertTrue(((RadioButton) main.findViewById(R.id.rb2)).isChecked());
        assertEquals("1", ((MyApplication) main.getApplication()).getIndustry_id());
    }

    @Test
    public void bannerPageShowsItsUrl() throws Exception {
        // The web page is started directly with the same extras the banner sends, so its toolbar
        // title and the URL last loaded into the WebView can be checked without going through
        // home.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeBannerH5Activity.class);
        intent.putExtra("adv_title", "果园开放日");
        intent.putExtra("adv_url", "https://www.partner.example/activity.html");
        HomeBannerH5Activity page = start(HomeBannerH5Activity.class, intent);
        assertEquals("果园开放日", text(page, R.id.toolbar_title));
        assertEquals("https://www.partner.example/activity.html",
                shadowOf((WebView) page.findViewById(R.id.wb)).getLastLoadedUrl());
    }

    @Test
    public void homeEntrancesOpenTheirScreens() throws Exception {
        MainActivity main = home();
        click(main, R.id.home_tv_search);
        assertEquals(SearchActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(main, R.id.home_iv_msg);
        assertEquals(BusinessActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(main, R.id.iv_home_fpgo);
        assertEquals(HelpPovertyListActivity.class.getName(), nextStarted().getComponent().getClassName());

        RecyclerView strip = main.findViewById(R.id.rlv_home_tg);
        RecyclerView.Adapter adapter = strip.getAdapter();
        // Position 4 is the last of the 5 strip items. Creating and binding its holder by hand
        // gives a clickable item view whether or not the strip has laid it out, and a click on its
        // container must open the promotion list.
        RecyclerView.ViewHolder more = adapter.createViewHolder(strip, adapter.getItemViewType(4));
        adapter.bindViewHolder(more, 4);
        more.itemView.findViewById(R.id.ll_home_item_rec_tg).performClick();
        assertEquals(SpreadListActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void chosenCityReloadsHome() throws Exception {
        MainActivity main = home();
        click(main, R.id.home_ll_city);
        Intent pick = nextStarted();
        assertEquals(CityListActivity.class.getName(), pick.getComponent().getClassName());
        Intent chosen = new Intent().putExtra("city", "成都市");
        // receiveResult delivers the pick as if CityListActivity had finished with RESULT_OK and a
        // city extra. The label changes at once, and the dialog that follows is checked only for
        // being visible.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, chosen);
        assertEquals("成都市", text(main, R.id.home_tv_city));
        assertTrue(latestDialog().isShowing());
    }

    /**
     * instantiateItem builds the page view for any pager position without swiping to it. The
     * Banner's first child is cast to ViewPager, so the cast fails if the Banner's layout differs.
     */
    private static void clickBanner(MainActivity main, int position) {
        Banner banner = main.findViewById(R.id.home_banner);
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        ((View) pager.getAdapter().instantiateItem(pager, position)).performClick();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
