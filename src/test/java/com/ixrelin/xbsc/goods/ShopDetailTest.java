/*
 * Drives the shop detail screen for shop id 11 and checks what it shows and where its clicks lead.
 * Every test opens the screen through open(), which waits on the main looper until the name field
 * is filled, so assertions run only after the shop data has been applied. Clicks are then checked
 * by reading the next started intent, by waiting for a toast, or by reading the collect label
 * after the server has answered.
 */
package com.ixrelin.xbsc.goods;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.ixrelin.xbsc.AppTestBase;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.account.LoginActivity;
import com.ixrelin.xbsc.activity.sercivedetail.GoodsDetailActivity;
import com.ixrelin.xbsc.activity.sercivedetail.ShopDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** Shop detail (ShopDetailActivity): header, category tabs, goods grid, collect and contact. */
public class ShopDetailTest extends AppTestBase {

    /**
     * Builds the intent with shop_id "11" and blocks for at most six seconds in Until.until. If
     * the name never fills, it returns anyway, so the later name assertion fails instead of the
     * wait.
     */
    private static ShopDetailActivity open() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopDetailActivity.class);
        intent.putExtra("shop_id", "11");
        ShopDetailActivity a = start(ShopDetailActivity.class, intent);
        Until.until(() -> !text(a, R.id.ym_org_detail_tv_name).isEmpty());
        return a;
    }

    private static String text(ShopDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheShopAndOpensItsGoods() throws Exception {
        ShopDetailActivity a = open();
        assertEquals("鲜果时光", text(a, R.id.ym_org_detail_tv_name));
        assertEquals("商家商品(2)", text(a, R.id.ym_org_detail_tv_service_count));
        TabLayout tabs = a.findViewById(R.id.ym_org_detail_tab);
        assertEquals(3, tabs.getTabCount());
        assertEquals("桃类", tabs.getTabAt(1).getText().toString());
        GridView grid = a.findViewById(R.id.ym_org_detail_lv);
        assertEquals(2, grid.getAdapter().getCount());

        // A null view with position 1 and id 0 is enough for the grid's item listener. The
        // expected goods_id 102 therefore comes from the second item's data, not from the view.
        grid.performItemClick(null, 1, 0);
        Intent next = nextStarted();
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("102", next.getStringExtra("goods_id"));
    }

    @Test
    public void collectingTakesTheStateTheServerAnswers() throws Exception {
        login();
        ShopDetailActivity a = open();
        assertEquals("收藏", text(a, R.id.tv_collect));
        click(a, R.id.ym_org_ll_collect);
        // The collect answer arrives asynchronously, and the toast appears together with it.
        // Waiting for the toast is what makes the label safe to read on the next line.
        Until.untilToast();
        assertEquals("已收藏", text(a, R.id.tv_collect));
        assertEquals("收藏成功", latestToast());
    }

    @Test
    public void aGuestIsSentToLogInToCollect() throws Exception {
        ShopDetailActivity a = open();
        click(a, R.id.ym_org_ll_collect);
        // ButterKnife's click listeners ignore all clicks until the looper has run once after one
        settle(200);
        assertEquals("您还未登录！", latestToast());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void contactingAShopWithAPhoneOpensTheDialer() throws Exception {
        login();
        ShopDetailActivity a = open();
        click(a, R.id.ym_org_ll_dial);
        // The dial intent is not queued at once, so the test polls until an activity start appears
        // rather than reading nextStarted straight after the click.
        Until.untilStarted();
        Intent next = nextStarted();
        assertEquals(Intent.ACTION_DIAL, next.getAction());
        assertEquals("tel:4008001234", next.getData().toString());
    }
}
