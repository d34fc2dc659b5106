/*
 * Covers the screens that can be reached from the home tab, each started on its own: city list,
 * search, business contacts, promotion zone, poverty relief list and VIP zone. Tests start an
 * activity and let the looper settle so its requests can answer. They then check adapter counts,
 * row contents, visibility, and the intents that item clicks start. Item clicks go through
 * itemClick, which builds the row view from the adapter and returns the next started intent. The
 * last two tests cover login gating on the VIP top image, for a guest and for a logged-in user.
 */
package com.ixrelin.xbsc.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixrelin.xbsc.AppTestBase;
import com.ixrelin.xbsc.MyApplication;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.account.LoginActivity;
import com.ixrelin.xbsc.activity.collage.CollageDetailActivity;
import com.ixrelin.xbsc.activity.home.BusinessActivity;
import com.ixrelin.xbsc.activity.home.CityListActivity;
import com.ixrelin.xbsc.activity.home.HelpPovertyListActivity;
import com.ixrelin.xbsc.activity.home.HomeVipListActivity;
import com.ixrelin.xbsc.activity.home.SearchActivity;
import com.ixrelin.xbsc.activity.home.SpreadListActivity;
import com.ixrelin.xbsc.activity.mine.UpLevelActivity;
import com.ixrelin.xbsc.activity.seckill.SecKillGoodsDetailActivity;
import com.ixrelin.xbsc.activity.sercivedetail.GoodsDetailActivity;
import com.ixrelin.xbsc.activity.sercivedetail.ShopDetailActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 6 (city), 7 (search), 8 (business contact), 11 (promotion), 16 (poverty relief), 17 (VIP zone). */
public class HomeScreensTest extends AppTestBase {

    @Test
    public void chosenCityIsReturnedAndKeptAsRecent() throws Exception {
        CityListActivity cities = start(CityListActivity.class);
        settle(1000);
        ListView list = cities.findViewById(R.id.city_list_lv);
        // Ten rows are loaded. Row 1 is built to read its letter header, C, and that same built
        // row is the one clicked below.
        assertEquals(10, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("C", ((TextView) row.findViewById(R.id.tv_city_letter)).getText().toString());
        list.performItemClick(row, 1, 1);

        // Picking a row must finish the activity with RESULT_OK and the city name in the result
        // intent.
        assertTrue(cities.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(cities).getResultCode());
        assertEquals("成都市", shadowOf(cities).getResultIntent().getStringExtra("city"));
        MyApplication app = (MyApplication) cities.getApplication();
        // Besides returning the name, the choice is stored in MyApplication as current city id
        // "2".
        assertEquals("2", app.getCurrentCityId());

        // A fresh CityListActivity shows exactly one recent city, the one just chosen, so the
        // choice is kept across activity instances. Each recent entry is a group whose first child
        // is the name text.
        CityListActivity again = start(CityListActivity.class);
        ViewGroup recent = again.findViewById(R.id.city_list_tfl);
        assertEquals(1, recent.getChildCount());
        assertEquals("成都市", ((TextView) ((ViewGroup) recent.getChildAt(0)).getChildAt(0)).getText().toString());
    }

    @Test
    public void searchListsResultsAndOpensEachKind() throws Exception {
        SearchActivity search = start(SearchActivity.class);
        EditText box = search.findViewById(R.id.home_et_search);
        box.setText("桃");
        // onEditorAction with IME_ACTION_DONE runs the editor-action listener, just as the
        // keyboard's done key would.
        box.onEditorAction(EditorInfo.IME_ACTION_DONE);
        settle(1000);
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_ll).getVisibility());
        ListView list = ((PullToRefreshListView) search.findViewById(R.id.search_lv)).getRefreshableView();
        // The pull-to-refresh list may carry header views, so they are subtracted from the count.
        // Four results remain, one of each kind clicked below.
        assertEquals(4, list.getAdapter().getCount() - list.getHeaderViewsCount());

        // Each kind of result opens its own screen with its own extras: a goods id, a shop id, a
        // group-buy goods id, and for a flash-sale item both goods_id and sid.
        Intent goods = itemClick(list, 1);
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("101", goods.getStringExtra("goods_id"));
        Intent shop = itemClick(list, 2);
        assertEquals(ShopDetailActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("11", shop.getStringExtra("shop_id"));
        Intent group = itemClick(list, 3);
        assertEquals(CollageDetailActivity.class.getName(), group.getComponent().getClassName());
        assertEquals("301", group.getStringExtra("collage_goods_id"));
        Intent flash = itemClick(list, 4);
        assertEquals(SecKillGoodsDetailActivity.class.getName(), flash.getComponent().getClassName());
        assertEquals("102", flash.getStringExtra("goods_id"));
        assertEquals("202", flash.getStringExtra("sid"));
    }

    @Test
    public void searchNeedsAKeyword() throws Exception {
        SearchActivity search = start(SearchActivity.class);
        ((EditText) search.findViewById(R.id.home_et_search)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        // An empty box is refused at once. The toast is read with no settle, and the results panel
        // stays GONE.
        assertEquals("请输入关键字", latestToast());
        assertEquals(View.GONE, search.findViewById(R.id.search_ll).getVisibility());
    }

    @Test
    public void businessShowsHotlineAndDepartments() throws Exception {
        BusinessActivity business = start(BusinessActivity.class);
        settle(1000);
        TextView dial = business.findViewById(R.id.tv_dial);
        assertEquals("4008001234", dial.getText().toString());
        // Clicking the hotline starts ACTION_DIAL with the same number as a tel: URI, so the
        // dialer opens rather than a call being placed.
        dial.performClick();
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:4008001234", call.getDataString());

        AdapterView<?> cards = business.findViewById(R.id.lv_business);
        assertEquals(2, cards.getAdapter().getCount());
        // The second card is built through getView. It shows the phone row but hides the fax row
        // and the background image, so each card's visibility follows its own data.
        View second = cards.getAdapter().getView(1, null, cards);
        assertEquals("客服部", ((TextView) second.findViewById(R.id.tv_business_name)).getText().toString());
        assertEquals(View.VISIBLE, second.findViewById(R.id.ll_business_phone).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.ll_business_fax).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.iv_business_bg).getVisibility());
    }

    @Test
    public void promotionZoneSplitsHotAndOtherGoods() throws Exception {
        SpreadListActivity spread = start(SpreadListActivity.class);
        settle(1000);
        AdapterView<?> hot = spread.findViewById(R.id.gv_spread);
        AdapterView<?> others = spread.findViewById(R.id.lv_spread);
        // The goods are split into a grid of 2 hot items and a list of 2 others. Clicking the
        // first of the others opens goods 103.
        assertEquals(2, hot.getAdapter().getCount());
        assertEquals(2, others.getAdapter().getCount());
        Intent goods = itemClick(others, 0);
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("103", goods.getStringExtra("goods_id"));
    }

    @Test
    public void povertyReliefListsOpenShops() throws Exception {
        HelpPovertyListActivity poor = start(HelpPovertyListActivity.class);
        settle(1000);
        // The three sections fill separately, with 1 row, 2 grid cells and 2 bottom rows. Clicking
        // the second bottom row opens shop 16.
        assertEquals(1, ((AdapterView<?>) poor.findViewById(R.id.lv_fp_list_one)).getAdapter().getCount());
        assertEquals(2, ((AdapterView<?>) poor.findViewById(R.id.gv_fp_list_two)).getAdapter().getCount());
        AdapterView<?> bottom = poor.findViewById(R.id.lv_fp_list_three);
        assertEquals(2, bottom.getAdapter().getCount());
        Intent shop = itemClick(bottom, 1);
        assertEquals(ShopDetailActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("16", shop.getStringExtra("shop_id"));
    }

    @Test
    public void vipZoneShowsLevelsAndGoods() throws Exception {
        HomeVipListActivity vip = start(HomeVipListActivity.class);
        settle(1000);
        assertEquals("白银会员专场", ((TextView) vip.findViewById(R.id.tv_vip_list_v1_area)).getText().toString());
        assertEquals("钻石会员专场", ((TextView) vip.findViewById(R.id.tv_vip_list_v3_area)).getText().toString());
        AdapterView<?> goods = vip.findViewById(R.id.lv_vip_list);
        assertEquals(2, goods.getAdapter().getCount());
        assertEquals("105", itemClick(goods, 0).getStringExtra("goods_id"));

        // For a guest the top image leads to login. The next test repeats the same click after
        // login() and expects the upgrade screen.
        click(vip, R.id.iv_vip_list_top_bg);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void vipTopImageOffersTheUpgradeWhenLoggedIn() throws Exception {
        login();
        HomeVipListActivity vip = start(HomeVipListActivity.class);
        click(vip, R.id.iv_vip_list_top_bg);
        assertEquals(UpLevelActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /**
     * Builds the row from the adapter so the listener gets a real view, position and item id, then
     * returns whatever start that click queued. If nothing started, nextStarted can give null, and
     * the caller's getComponent call then throws.
     */
    private static Intent itemClick(AdapterView<?> list, int position) {
        ListAdapter adapter = (ListAdapter) list.getAdapter();
        list.performItemClick(adapter.getView(position, null, list), position, adapter.getItemId(position));
        return nextStarted();
    }
}
