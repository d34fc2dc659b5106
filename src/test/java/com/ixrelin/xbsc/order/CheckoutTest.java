/*
 * Checks the order confirmation screen in its two entry modes: from the cart with a confirmed cart
 * answer, and as buy-now with a buy-now answer. info reads the service's JSON file and converts
 * its info member to the bean the caller hands over as an intent extra, so the screen gets data
 * shaped like a real parse. The cart tests cover the default address, money totals, peach
 * deduction, picking another address and placing orders. Placing an order must start the pay
 * screen with the new order ids and close the confirmation screen.
 */
package com.ixrelin.xbsc.order;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.ixrelin.xbsc.AppTestBase;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.order.AffirmOrderActivity;
import com.ixrelin.xbsc.activity.order.OrderPayActivity;
import com.ixrelin.xbsc.bean.ConfirmCartInfoData;
import com.ixrelin.xbsc.bean.PostBuyNow;
import com.ixrelin.xbsc.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import static com.ixrelin.xbsc.mine.UiSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Checkout from the cart and buy-now: Integral.GetUserDefaultAddress, peach discount, Integral.PostCreateOrder, Integral.PostCreateOrderByNow. */
public class CheckoutTest extends AppTestBase {

    /** The info of a stand-in answer, as the screen that opens checkout parses it. */
    private static <T> T info(String service, Class<T> cls) throws Exception {
        // The file is read as UTF-8 so the Chinese text in the answers survives. A missing file
        // fails the test with an I/O exception.
        String json = new String(Files.readAllBytes(Paths.get("stubs/server/data/" + service + ".json")), StandardCharsets.UTF_8);
        // Only the info member is mapped. Gson fills the bean from it and leaves any field absent
        // from the JSON at its default.
        return new Gson().fromJson(new JsonParser().parse(json).getAsJsonObject().get("info"), cls);
    }

    /** Opens the screen as the cart does, with the cart's Integral.ConfirmCartInfo answer. */
    private AffirmOrderActivity openFromCart() throws Exception {
        login();
        // The flag is written before the screen starts, so it is already in preferences when the
        // screen is created.
        new SharedPreferencesUtil(RuntimeEnvironment.getApplication()).put("if_seen_peach", "1");
        ConfirmCartInfoData.InfoBean info = info("Integral.ConfirmCartInfo", ConfirmCartInfoData.InfoBean.class);
        // The extras repeat what the cart sends on submit (tag cart, three cart ids, quantities
        // 1,2,1), so the screen asks for the same rows the cart test checked out.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), AffirmOrderActivity.class)
                .putExtra("tag", "cart").putExtra("cart_id", "501,502,503").putExtra("goods_num", "1,2,1")
                .putExtra("ConfirmCart", info);
        AffirmOrderActivity a = start(AffirmOrderActivity.class, in);
        settle(1000);
        // The address and discount requests made while loading can record starts, so they are
        // cleared before the test's own actions.
        clearStarted();
        return a;
    }

    @Test
    public void showsTheDefaultAddressAndTotalsAndPlacesTheOrders() throws Exception {
        AffirmOrderActivity a = openFromCart();
        assertEquals("王小桃", text(a, R.id.tv_consigner));
        assertEquals("浙江省杭州市西湖区文三路100号", text(a, R.id.tv_address));
        // Goods money equals the cart's 191.40. The total adds the one shop's 6.00 freight: 191.40
        // + 6.00 = 197.40.
        assertEquals("¥191.40", text(a, R.id.tv_money));
        assertEquals("¥197.40", text(a, R.id.tv_totalmoney));
        click(a, R.id.tv_submit_order);
        settle(1000);
        Intent i = nextStarted();
        assertEquals(OrderPayActivity.class.getName(), i.getComponent().getClassName());
        // Two orders come back, one per shop, joined with a comma. Tag 1 tells the pay screen
        // these are ordinary orders, and the confirmation screen must finish so back does not
        // return to it.
        assertEquals("9001,9004", i.getStringExtra("order_id"));
        assertEquals(1, i.getIntExtra("tag", -1));
        assertTrue(a.isFinishing());
    }

    @Test
    public void peachesComeOffTheTotalUpToTheOrdersAllowance() throws Exception {
        AffirmOrderActivity a = openFromCart();
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_selecttaozi).getVisibility());
        // The check mark is compared by the resource id its drawable was made from, which
        // Robolectric's shadow records.
        assertEquals(R.mipmap.y1, shadowOf(((ImageView) a.findViewById(R.id.iv_taozi_select)).getDrawable()).getCreatedFromResId());
        EditText peach = (EditText) a.findViewById(R.id.et_taozi_number);
        peach.setText("5");
        // Each peach takes 1.00 off here: 5 peaches turn 197.40 into 192.40.
        assertEquals("¥192.40", text(a, R.id.tv_totalmoney));
        peach.setText("11");
        // Entering 11 exceeds what the order allows, so the toast shows and the total returns to
        // the undiscounted 197.40. The allowance is therefore between 5 and 10.
        assertEquals("超过订单可使用的人参果数，请重新输入", latestToast());
        assertEquals("¥197.40", text(a, R.id.tv_totalmoney));
    }

    @Test
    public void anAddressPickedFromTheListReplacesTheDefault() throws Exception {
        AffirmOrderActivity a = openFromCart();
        click(a, R.id.ll_select_address);
        org.robolectric.shadows.ShadowActivity.IntentForResult sent = org.robolectric.Shadows.shadowOf(a).getNextStartedActivityForResult();
        // Type 1 asks the address list to return a choice rather than just show the list.
        assertEquals(1, sent.intent.getIntExtra("type", 0));
        // The result is fed back by hand under the same intent, which is how Robolectric routes it
        // to the screen's onActivityResult.
        org.robolectric.Shadows.shadowOf(a).receiveResult(sent.intent, android.app.Activity.RESULT_OK, new Intent()
                .putExtra("Consigner", "李四").putExtra("Mobile", "13900000000").putExtra("Address", "上海市黄浦区南京东路1号")
                .putExtra("Isdefault", "0").putExtra("id", "302"));
        assertEquals("李四", text(a, R.id.tv_consigner));
        // Isdefault 0 hides the default badge with INVISIBLE, so the row keeps its layout space.
        assertEquals(View.INVISIBLE, a.findViewById(R.id.tv_is_default).getVisibility());
    }

    @Test
    public void buyNowPlacesOneOrderAndOpensItsPayment() throws Exception {
        login();
        // as the goods detail's spec sheet opens it, with its Integral.PostBuyNow answer
        Intent in = new Intent(RuntimeEnvironment.getApplication(), AffirmOrderActivity.class)
                .putExtra("tag", "YmServiceDetail").putExtra("PostBuyNow", info("Integral.PostBuyNow", PostBuyNow.InfoBean.class));
        AffirmOrderActivity a = start(AffirmOrderActivity.class, in);
        settle(1000);
        clearStarted();
        assertEquals("¥69.90", text(a, R.id.tv_totalmoney));
        click(a, R.id.tv_submit_order);
        settle(1000);
        Intent i = nextStarted();
        assertEquals(OrderPayActivity.class.getName(), i.getComponent().getClassName());
        // A single goods line gives one order id, still sent with tag 1, which marks an ordinary
        // order.
        assertEquals("9005", i.getStringExtra("order_id"));
        assertEquals(1, i.getIntExtra("tag", -1));
        assertTrue(a.isFinishing());
    }
}
