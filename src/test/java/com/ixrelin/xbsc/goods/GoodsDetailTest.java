/*
 * Covers the goods detail page for goods 101: the goods shown, the rules of the spec sheet opened
 * by buy now, adding to the cart, the favourite button, the share board, the contact page and the
 * guest path to login. open starts the page and waits for the goods name. openSheet clicks buy now
 * and takes the latest dialog, and chooseSpec taps a chip in the first spec row and waits, so buy
 * or ok is pressed only after a spec has been set. Most tests log in first, because a guest
 * pressing buy now is sent to LoginActivity.
 */
package com.ixrelin.xbsc.goods;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrelin.xbsc.AppTestBase;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.account.LoginActivity;
import com.ixrelin.xbsc.activity.home.MainActivity;
import com.ixrelin.xbsc.activity.mine.ContactUsActivity;
import com.ixrelin.xbsc.activity.order.AffirmOrderActivity;
import com.ixrelin.xbsc.activity.sercivedetail.GoodsDetailActivity;
import com.ixrelin.xbsc.bean.PostBuyNow;
import com.ixrelin.xbsc.mine.UiSteps;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Goods detail (sercivedetail.GoodsDetailActivity): goods shown, the spec sheet's rules, buy, cart, favourite. */
public class GoodsDetailTest extends AppTestBase {

    private static GoodsDetailActivity open() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class);
        intent.putExtra("goods_id", "101");
        GoodsDetailActivity a = start(GoodsDetailActivity.class, intent);
        Until.until(() -> ((TextView) a.findViewById(R.id.tv_goods_name)).length() > 0);
        return a;
    }

    /** Opens the spec sheet through "buy now" and returns it. */
    private static Dialog openSheet(GoodsDetailActivity a) throws InterruptedException {
        click(a, R.id.tv_buy_now);
        // The 300 ms let the sheet appear before latestDialog is read, so an earlier dialog is not
        // returned.
        settle(300);
        return latestDialog();
    }

    /** Taps the spec chip at position in the sheet's first spec row. */
    private static void chooseSpec(Dialog sheet, int position) throws InterruptedException {
        ViewGroup tags = sheet.findViewById(R.id.style_tfl);
        tags.getChildAt(position).performClick();
        settle(1200);
    }

    @Test
    public void showsGoodsAndBuysTheChosenSpec() throws Exception {
        login();
        GoodsDetailActivity a = open();
        assertEquals("阳山水蜜桃 5斤装", ((TextView) a.findViewById(R.id.tv_goods_name)).getText().toString());
        assertEquals("59.90", ((TextView) a.findViewById(R.id.tv_now_price)).getText().toString());
        assertEquals("鲜果时光", ((TextView) a.findViewById(R.id.tv_shop_name)).getText().toString());

        Dialog sheet = openSheet(a);
        // With chip 0 chosen, the order bean passed as a Serializable extra totals 69.90, against
        // the 59.90 price shown, and the sheet has closed.
        chooseSpec(sheet, 0);
        sheet.findViewById(R.id.dialog_btn_buy).performClick();
        Until.untilStarted();

        Intent next = nextStarted();
        assertEquals(AffirmOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("YmServiceDetail", next.getStringExtra("tag"));
        PostBuyNow.InfoBean order = (PostBuyNow.InfoBean) next.getSerializableExtra("PostBuyNow");
        assertEquals("69.90", order.getTotal_money());
        assertFalse(sheet.isShowing());
    }

    @Test
    public void rebateIsSplitAtADecimalComma() throws Exception {
        Locale locale = Locale.getDefault();
        // With the German default locale the rebate is formatted with a decimal comma, and the
        // page must still split it into 6 and ,00. The finally block restores the previous locale
        // for later tests.
        Locale.setDefault(Locale.GERMANY);
        try {
            GoodsDetailActivity a = open();
            assertEquals("6", ((TextView) a.findViewById(R.id.tv_rake_money_int)).getText().toString());
            assertEquals(",00", ((TextView) a.findViewById(R.id.tv_rake_money_double)).getText().toString());
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the downloaded picture is decoded into the gallery
    public void theShareBoardsPictureButtonOpensTheSharePicture() throws Exception {
        GoodsDetailActivity a = open();
        click(a, R.id.iv_fx);
        Dialog board = latestDialog();
        // The picture entry closes the board. A new dialog holding ll_wx must then appear; the
        // wait compares against the board so the closed board is never taken for it.
        UiSteps.tapText(board, "分享图片");
        assertFalse(board.isShowing());
        Until.until(() -> latestDialog() != board && latestDialog().findViewById(R.id.ll_wx) != null);
        assertTrue(latestDialog().isShowing());
        assertNotNull(latestDialog().findViewById(R.id.ll_wx));
    }

    @Test
    public void theContactPageShowsItsTitleAndGoesBack() throws Exception {
        login();
        // The contact page gets a url extra. Its toolbar must show the title and a visible back
        // icon, and tapping that icon finishes the activity.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), ContactUsActivity.class).putExtra("url", "https://app.shop.example/chat?shop=1");
        ContactUsActivity a = start(ContactUsActivity.class, in);
        assertEquals("联系我们", ((TextView) a.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.toolbar_iv_left).getVisibility());
        click(a, R.id.toolbar_iv_left);
        assertTrue(a.isFinishing());
    }

    @Test
    public void buyingWithoutChoosingASpecIsRefused() throws Exception {
        login();
        Dialog sheet = openSheet(open());
        // Buy without a spec shows the spec toast, starts nothing and keeps the sheet open.
        sheet.findViewById(R.id.dialog_btn_buy).performClick();
        settle(500);
        assertEquals("请选择规格", latestToast());
        assertNull(nextStarted());
        assertTrue(sheet.isShowing());
    }

    @Test
    public void aSoldOutSpecCannotBeChosen() throws Exception {
        login();
        Dialog sheet = openSheet(open());
        // Chip 2 is a sold-out spec: tapping it leaves no spec chosen, so ok still asks for one.
        chooseSpec(sheet, 2);
        sheet.findViewById(R.id.dialog_btn_ok).performClick();
        settle(500);
        assertEquals("请选择规格", latestToast());
    }

    @Test
    public void moreThanTheSpecStockIsRefused() throws Exception {
        login();
        Dialog sheet = openSheet(open());
        chooseSpec(sheet, 0);
        TextView num = sheet.findViewById(R.id.tv_num);
        // The count is written straight into the view as 121, more than the stock of chip 0
        // allows, so buy must refuse with the stock toast and open nothing.
        num.setText("121");
        sheet.findViewById(R.id.dialog_btn_buy).performClick();
        settle(500);
        assertEquals("库存不足！", latestToast());
        assertNull(nextStarted());
    }

    @Test
    public void addToCartClosesTheSheetAndShowsTheAnswer() throws Exception {
        login();
        Dialog sheet = openSheet(open());
        chooseSpec(sheet, 1);
        sheet.findViewById(R.id.dialog_btn_ok).performClick();
        // The sheet is closed straight after ok, before the cart answer arrives, which is why the
        // toast is waited for only after this check.
        assertFalse(sheet.isShowing());
        Until.untilToast();
        assertEquals("加入购物车成功", latestToast());
    }

    @Test
    public void favouriteShowsTheAnswer() throws Exception {
        login();
        GoodsDetailActivity a = open();
        // Clicking ll_advertisement_add_car on this page gives the favourite toast once its answer
        // arrives.
        click(a, R.id.ll_advertisement_add_car);
        Until.untilToast();
        assertEquals("收藏成功", latestToast());
    }

    @Test
    public void aGuestIsSentToLogInBeforeBuying() throws Exception {
        GoodsDetailActivity a = open();
        click(a, R.id.tv_buy_now);
        // For a guest, the not-logged-in toast is there at once and the next start is
        // LoginActivity.
        assertEquals("您还未登录！", latestToast());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void theCartIconOpensTheCartTab() throws Exception {
        login();
        GoodsDetailActivity a = open();
        // The toolbar's right icon starts MainActivity with the flag extra YmServiceDetail, not an
        // activity of its own.
        click(a, R.id.toolbar_iv_right);
        Intent next = nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("YmServiceDetail", next.getStringExtra("flag"));
    }
}
