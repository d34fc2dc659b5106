/*
 * Exercises the dialogs opened from the garden screen's icons: stealing from friends, the
 * warehouse, the equipment shop behind a pay password, news and messages. Each test opens the
 * garden through openGarden() and finds every dialog by a view id it contains. A test that opens a
 * second dialog holding the same id therefore dismisses the first one. Checks on a server reply
 * settle first, while input checks read their toast straight after the click, which shows they
 * stop before any request.
 */
package com.ixrelin.xbsc.orchard;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.guoyuan.activity.Main2Activity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The garden's own buttons: steal peaches, warehouse, equipment shop, news, messages. */
public class GardenDialogsTest extends OrchardTestBase {

    @Test
    public void stealingEmptiesAFriendsPeaches() throws Exception {
        Main2Activity garden = openGarden();
        click(garden, R.id.iv_toutao);
        settle(1200);
        ListView friends = list(dialogWith(R.id.lv_toutao), R.id.lv_toutao);
        assertEquals("桃小妹", rowText(friends, 1, R.id.tv_nickName));
        assertEquals("3.5", rowText(friends, 1, R.id.tv_validCount));
        // Stealing from the first friend refreshes the list: that row drops from 3.5 to 0.0, while
        // the second row shows 1.25.
        clickItem(friends, 1);
        settle(1200);
        assertEquals("0.0", rowText(friends, 1, R.id.tv_validCount));
        assertEquals("1.25", rowText(friends, 2, R.id.tv_validCount));
    }

    @Test
    public void theWarehouseShowsTheStoreAndPlacesEquipment() throws Exception {
        Main2Activity garden = openGarden();
        click(garden, R.id.iv_wodecangku);
        // There is no settle before these checks; the warehouse figures are in place as soon as
        // the dialog opens.
        Dialog store = dialogWith(R.id.tv_yulu);
        assertEquals("雨露-120.0", text(store, R.id.tv_yulu));
        assertEquals("蟠桃-54.25", text(store, R.id.tv_pantao));
        assertEquals("种子-8.0", text(store, R.id.tv_zhongzi));
        assertEquals("小仙女-1", text(store, R.id.tv_xiannv));
        assertEquals("哮天犬-0", text(store, R.id.tv_houzi));
        assertEquals("大鹏-1", text(store, R.id.tv_dapeng));
        // Tapping an owned item closes the warehouse and opens a placement confirmation; its sure
        // view sends the request and closes it.
        click(store, R.id.iv_dapeng);
        assertFalse(store.isShowing());
        Dialog place = dialogWith(R.id.tv_sure);
        click(place, R.id.tv_sure);
        settle(1500);
        assertFalse(place.isShowing());
    }

    @Test
    public void aPlacedFairyIsTakenBackAndAnEmptySlotOffersNothing() throws Exception {
        Main2Activity garden = openGarden();
        int before = ShadowDialog.getShownDialogs().size();
        // Pressing the empty slot opens no dialog, so the shown-dialog count stays at its earlier
        // value.
        click(garden, R.id.iv_xiannv2);
        assertEquals(before, ShadowDialog.getShownDialogs().size());
        // The third slot holds a fairy, so pressing it opens a take-back confirmation, which
        // closes on its sure view before the reply.
        click(garden, R.id.iv_xiannv3);
        Dialog takeBack = dialogWith(R.id.tv_sure);
        click(takeBack, R.id.tv_sure);
        assertFalse(takeBack.isShowing());
        settle(1500);
        assertNull(latestToast());
        assertEquals(TOKEN, token());
    }

    @Test
    public void theEquipmentShopOpensAfterThePayPasswordAndSells() throws Exception {
        Main2Activity garden = openGarden();
        click(garden, R.id.iv_zhuangbeishangcheng);
        Dialog password = dialogWith(R.id.et_password);
        type(password, R.id.et_password, "666666");
        click(password, R.id.tv_sure);
        settle(1500);
        assertFalse(password.isShowing());
        Dialog shop = dialogWith(R.id.tv_xiannv_price);
        // Each item shows its split rate as a percentage and its price: 5% and 100.0 for the
        // xiannv item, 12.5% and 350.5 for the dapeng item.
        assertEquals("拆分率:5%", text(shop, R.id.tv_xiannv));
        assertEquals("100.0", text(shop, R.id.tv_xiannv_price));
        assertEquals("拆分率:12.5%", text(shop, R.id.tv_dapeng));
        assertEquals("350.5", text(shop, R.id.tv_dapeng_price));
        click(shop, R.id.iv_xiannv);
        settle(1200);
        assertEquals("购买成功", latestToast());
    }

    @Test
    public void anEmptyPayPasswordIsNotSent() throws Exception {
        Main2Activity garden = openGarden();
        click(garden, R.id.iv_zhuangbeishangcheng);
        Dialog password = dialogWith(R.id.et_password);
        // With the field left empty, the toast is read at once and the dialog stays, so the check
        // runs before any request.
        click(password, R.id.tv_sure);
        assertEquals("请输入二级密码！", latestToast());
        assertTrue(password.isShowing());
    }

    @Test
    public void newsListAndDetail() throws Exception {
        Main2Activity garden = openGarden();
        click(garden, R.id.iv_gonggao);
        settle(1200);
        ListView news = list(dialogWith(R.id.lv_guoyuangonggao), R.id.lv_guoyuangonggao);
        assertEquals("蟠桃节开园公告", rowText(news, 1, R.id.tv_title));
        assertEquals("仙女装备上新", rowText(news, 2, R.id.tv_title));
        clickItem(news, 1);
        settle(1200);
        WebView wb = (WebView) dialogWith(R.id.wb).findViewById(R.id.wb);
        // The news detail goes into the dialog's WebView as HTML, and its text must appear in the
        // data last passed to loadDataWithBaseURL.
        assertTrue(shadowOf(wb).getLastLoadDataWithBaseURL().data.contains("蟠桃节三月一日开园"));
    }

    @Test
    public void messagesListAndDetail() throws Exception {
        Main2Activity garden = openGarden();
        click(garden, R.id.iv_zhanneixin);
        settle(1200);
        ListView messages = list(dialogWith(R.id.lv_zhanneixin), R.id.lv_zhanneixin);
        assertEquals("桃子没到账", rowText(messages, 1, R.id.tv_title));
        assertEquals("待处理", rowText(messages, 1, R.id.tv_statusName));
        clickItem(messages, 1);
        Dialog detail = dialogWith(R.id.tv_znx_body);
        assertEquals("桃子没到账", text(detail, R.id.tv_znx_title));
        assertEquals("昨天摘的桃子没进仓库", text(detail, R.id.tv_znx_body));
        // The sure view is the withdraw action, and it is shown for this pending message.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_sure).getVisibility());
    }

    @Test
    public void onlyAnOpenMessageCanBeWithdrawn() throws Exception {
        Main2Activity garden = openGarden();
        click(garden, R.id.iv_zhanneixin);
        settle(1200);
        ListView messages = list(dialogWith(R.id.lv_zhanneixin), R.id.lv_zhanneixin);
        clickItem(messages, 2);
        Dialog answered = dialogWith(R.id.tv_znx_body);
        // The second message has been answered, so its detail hides the withdraw action.
        assertEquals(View.GONE, answered.findViewById(R.id.tv_sure).getVisibility());
        // Dismissed so that only one dialog holding tv_znx_body is showing when the first
        // message's detail is looked up.
        answered.dismiss();
        clickItem(messages, 1);
        click(dialogWith(R.id.tv_znx_body), R.id.tv_sure);
        settle(1200);
        assertEquals("撤销成功", latestToast());
        assertEquals(TOKEN, token());
    }

    @Test
    public void aNewMessageIsSent() throws Exception {
        Main2Activity garden = openGarden();
        click(garden, R.id.iv_zhanneixin);
        settle(1200);
        // The sure view of the message-list dialog opens the form for a new message.
        click(dialogWith(R.id.lv_zhanneixin), R.id.tv_sure);
        settle(1200);
        Dialog write = dialogWith(R.id.et_znx_title);
        assertEquals("请写清问题\n最多上传3张图片", text(write, R.id.tv_content));
        type(write, R.id.et_znx_title, "仙女不见了");
        type(write, R.id.et_znx_content, "放好的仙女刷新后没了");
        click(write, R.id.tv_sure);
        settle(1500);
        assertEquals("提交成功！", latestToast());
        assertFalse(write.isShowing());
    }

    @Test
    public void aNewMessageNeedsATitleAndContent() throws Exception {
        Main2Activity garden = openGarden();
        click(garden, R.id.iv_zhanneixin);
        settle(1200);
        click(dialogWith(R.id.lv_zhanneixin), R.id.tv_sure);
        settle(1200);
        Dialog write = dialogWith(R.id.et_znx_title);
        // The title is checked before the content: an empty form reports the title, and the
        // content check fires only after a title is typed.
        click(write, R.id.tv_sure);
        assertEquals("请输入标题!", latestToast());
        type(write, R.id.et_znx_title, "仙女不见了");
        click(write, R.id.tv_sure);
        assertEquals("请输入内容!", latestToast());
        assertTrue(write.isShowing());
    }
}
