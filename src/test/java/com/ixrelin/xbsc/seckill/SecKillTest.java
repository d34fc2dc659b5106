/*
 * Checks the flash-sale list and one flash-sale item against fixed expected values. On the list
 * these are the featured entry, the ListView's entries and which screen each of them opens. On the
 * item they are the price, the share already bought and the spec sheet that the buy button opens.
 * openList and openItem return only once a key text field is non-empty, so no test reads a
 * half-loaded screen. openItem builds its intent by hand with sid 501 and goods id 101, the same
 * extras the featured entry is expected to send. The last three tests pin the sheet's rules: a
 * spec must be chosen before buying, and the chosen spec's stock caps the count.
 */
package com.ixrelin.xbsc.seckill;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrelin.xbsc.AppTestBase;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.order.AffirmOrderActivity;
import com.ixrelin.xbsc.activity.seckill.SecKillGoodsDetailActivity;
import com.ixrelin.xbsc.activity.seckill.SecKillListActivity;
import com.ixrelin.xbsc.activity.sercivedetail.GoodsDetailActivity;
import com.ixrelin.xbsc.goods.Until;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Flash sale: the list (SecKillListActivity) and one item (SecKillGoodsDetailActivity). */
public class SecKillTest extends AppTestBase {

    /**
     * Reads a TextView's current text as a String. A missing id or a view that is not a TextView
     * makes it throw.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static SecKillListActivity openList() throws InterruptedException {
        SecKillListActivity a = start(SecKillListActivity.class);
        // A non-empty featured name is the load signal. The lambda looks the view up again on
        // every evaluation.
        Until.until(() -> text(a, R.id.tv_seckill_list_goods_name).length() > 0);
        return a;
    }

    private static SecKillGoodsDetailActivity openItem() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecKillGoodsDetailActivity.class);
        intent.putExtra("sid", "501");
        intent.putExtra("goods_id", "101");
        SecKillGoodsDetailActivity a = start(SecKillGoodsDetailActivity.class, intent);
        // The item screen counts as loaded once the flash-sale price is filled in.
        Until.until(() -> text(a, R.id.tv_seckill_price).length() > 0);
        return a;
    }

    /** Opens the spec sheet through "buy now". */
    private static Dialog openSheet(SecKillGoodsDetailActivity a) throws InterruptedException {
        click(a, R.id.ym_service_detail_tv_buy);
        // Tapping "buy now" opens the sheet, and the test then takes the most recent dialog as
        // that sheet.
        settle(300);
        return latestDialog();
    }

    @Test
    public void listShowsTheFeaturedItemAndOpensItsFlashSale() throws Exception {
        SecKillListActivity a = openList();
        assertEquals("阳山水蜜桃 5斤装", text(a, R.id.tv_seckill_list_goods_name));
        assertEquals("已抢35%", text(a, R.id.tv_skill_list_yq));
        assertEquals("去抢购", text(a, R.id.tv_skill_list_goods_gotobuy));
        // The lv_seckill adapter holds two entries. Position 1 is the one the next test expects to
        // open the plain goods detail.
        assertEquals(2, ((ListView) a.findViewById(R.id.lv_seckill)).getAdapter().getCount());

        click(a, R.id.ll_seckill_list_goods);
        Intent next = nextStarted();
        assertEquals(SecKillGoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("501", next.getStringExtra("sid"));
        assertEquals("101", next.getStringExtra("goods_id"));
    }

    @Test
    public void aSoldOutItemOpensThePlainGoodsDetail() throws Exception {
        SecKillListActivity a = openList();
        ((ListView) a.findViewById(R.id.lv_seckill)).performItemClick(null, 1, 0);
        Intent next = nextStarted();
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("104", next.getStringExtra("goods_id"));
        // No sid extra is sent, so the plain detail is opened without any flash-sale id.
        assertNull(next.getStringExtra("sid"));
    }

    @Test
    public void itemShowsTheSaleAndBuysTheChosenSpec() throws Exception {
        login();
        SecKillGoodsDetailActivity a = openItem();
        assertEquals("¥39.90", text(a, R.id.tv_seckill_price));
        assertEquals("已抢35%", text(a, R.id.tv_have_buy));
        assertEquals("鲜果时光", text(a, R.id.ym_service_detail_tv_name));

        Dialog sheet = openSheet(a);
        ((ViewGroup) sheet.findViewById(R.id.style_tfl)).getChildAt(1).performClick();
        assertEquals("45.90", ((TextView) sheet.findViewById(R.id.dialog_tv_price)).getText().toString());
        sheet.findViewById(R.id.dialog_btn_buy).performClick();
        // Here the started activity is awaited with Until.untilStarted before nextStarted is read,
        // unlike the other start checks.
        Until.untilStarted();
        Intent next = nextStarted();
        assertEquals(AffirmOrderActivity.class.getName(), next.getComponent().getClassName());
        // The order screen learns where the purchase came from through the "tag" string extra.
        assertEquals("YmServiceDetail", next.getStringExtra("tag"));
    }

    @Test
    public void buyingWithoutChoosingASpecIsRefused() throws Exception {
        login();
        Dialog sheet = openSheet(openItem());
        sheet.findViewById(R.id.dialog_btn_buy).performClick();
        assertEquals("请选择规格", latestToast());
        // Settling before the check gives any late start a chance to happen, so a null here means
        // the refused buy started nothing.
        settle(300);
        assertNull(nextStarted());
    }

    @Test
    public void moreThanTheChosenSpecsStockIsRefused() throws Exception {
        login();
        Dialog sheet = openSheet(openItem());
        ((ViewGroup) sheet.findViewById(R.id.style_tfl)).getChildAt(1).performClick();
        // After picking the spec, one tap on plus already exceeds its stock. The refusal comes
        // from the ok button, not from buy.
        sheet.findViewById(R.id.tv_plus).performClick();
        sheet.findViewById(R.id.dialog_btn_ok).performClick();
        assertEquals("库存不足!", latestToast());
    }
}
