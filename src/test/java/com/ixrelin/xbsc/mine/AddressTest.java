/*
 * Drives the address list and the address form with Robolectric against canned server replies.
 * Each screen is started after login() with the extras it reads. The list takes an int type, 0 in
 * the managing tests and 1 in the picking test. The form takes a type (0 to edit, 1 for a new
 * address) and id "302", the id of the list's second row. Both helpers settle for a second before
 * returning, so every test starts on a filled screen and then checks the started intent, the
 * result or the newest toast.
 */
package com.ixrelin.xbsc.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.ixrelin.xbsc.AppTestBase;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.mine.AddAddressActivity;
import com.ixrelin.xbsc.activity.mine.AddressManageActivity;
import com.ixrelin.xbsc.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static com.ixrelin.xbsc.mine.UiSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Addresses: Member.GetAddressList, Member.DeleteAddressInfo, Member.GetAddressInfo, Member.PostEditAddressInfo,
 * Member.GetDeliveryRegion, Member.PostAddAdress.
 */
public class AddressTest extends AppTestBase {

    /**
     * Login comes before start so the screen is created for a signed-in member, and the one-second
     * settle comes before return so callers can count rows straight away.
     */
    private AddressManageActivity openList(int type) throws Exception {
        login();
        Intent in = new Intent(RuntimeEnvironment.getApplication(), AddressManageActivity.class).putExtra("type", type);
        AddressManageActivity a = start(AddressManageActivity.class, in);
        settle(1000);
        return a;
    }

    @Test
    public void listsAddressesAndDeletesOneAfterConfirming() throws Exception {
        AddressManageActivity a = openList(0);
        AdapterView<?> list = list(a, R.id.lv_address_list);
        // Two addresses come back. The second, at index 1, is the non-default one with id 302 that
        // the edit and pick tests use.
        assertEquals(2, dataRows(list));
        View second = rowView(list, 1);
        assertEquals("李四", text(second, R.id.tv_consigner));
        tap(second.findViewById(R.id.ll_delete));
        // Nothing is removed on the delete tap itself: the row drops only after tv_sure in the
        // newest dialog is tapped and the reply has settled. The remaining address then moves to
        // index 0.
        Dialog confirm = latestDialog();
        tap(confirm.findViewById(R.id.tv_sure));
        settle(1000);
        assertEquals(1, dataRows(list));
        assertEquals("王小桃", text(rowView(list, 0), R.id.tv_consigner));
    }

    @Test
    public void editAndAddOpenTheFormForResult() throws Exception {
        AddressManageActivity a = openList(0);
        tap(rowView(list(a, R.id.lv_address_list), 1).findViewById(R.id.ll_edit));
        // Editing must start the form for a result. The test checks its class, the int type 0 and
        // the row's id taken from the canned data.
        ShadowActivity.IntentForResult sent = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(AddAddressActivity.class.getName(), sent.intent.getComponent().getClassName());
        assertEquals(0, sent.intent.getIntExtra("type", -1));
        assertEquals("302", sent.intent.getStringExtra("id"));
        click(a, R.id.ll_add_address);
        sent = shadowOf(a).getNextStartedActivityForResult();
        // The add button is told apart from editing by type 1 and request code 2 on its intent.
        assertEquals(1, sent.intent.getIntExtra("type", -1));
        assertEquals(2, sent.requestCode);
    }

    @Test
    public void pickingAnAddressAnswersItToTheCheckout() throws Exception {
        // With type 1 a row click answers the caller instead of opening the form. The result
        // carries consigner, the full address string, the default flag and the id, and the screen
        // finishes.
        AddressManageActivity a = openList(1);
        clickRow(list(a, R.id.lv_address_list), 1);
        Intent answer = shadowOf(a).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("李四", answer.getStringExtra("Consigner"));
        assertEquals("上海市上海市黄浦区南京东路1号", answer.getStringExtra("Address"));
        // Isdefault comes back as a string flag, and "0" here matches the non-default row.
        assertEquals("0", answer.getStringExtra("Isdefault"));
        assertEquals("302", answer.getStringExtra("id"));
        assertTrue(a.isFinishing());
    }

    private AddAddressActivity openForm(int type) throws Exception {
        login();
        // area_code "86" is written to preferences before the form starts, so every phone check in
        // these form tests runs with that prefix.
        new SharedPreferencesUtil(RuntimeEnvironment.getApplication()).put("area_code", "86");
        // id "302" is passed for every type, so the new-address tests also start with an id extra
        // present.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), AddAddressActivity.class).putExtra("type", type).putExtra("id", "302");
        AddAddressActivity a = start(AddAddressActivity.class, in);
        settle(1000);
        return a;
    }

    @Test
    public void editingLoadsANonDefaultAddressAsNonDefaultAndSavesIt() throws Exception {
        AddAddressActivity a = openForm(0);
        assertEquals("李四", text(a, R.id.et_username));
        assertEquals("上海市上海市黄浦区", text(a, R.id.et_region));
        ImageView def = (ImageView) a.findViewById(R.id.iv_default);
        // The default marker is checked through the resource its drawable was created from.
        // select1 is what this non-default address shows.
        assertEquals(R.mipmap.select1, shadowOf(def.getDrawable()).getCreatedFromResId());
        click(a, R.id.tv_save);
        settle(1000);
        // The edit path toasts 修改成功 while the new-address path toasts 保存成功, so the toast also
        // shows which save ran.
        assertEquals("修改成功！", latestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void aNewAddressTakesItsRegionFromThePickerAndIsSaved() throws Exception {
        AddAddressActivity a = openForm(1);
        ((EditText) a.findViewById(R.id.et_username)).setText("王五");
        ((EditText) a.findViewById(R.id.et_phone)).setText("13700000000");
        click(a, R.id.et_region);
        settle(1000);
        // The region picker is a popup whose list first shows six rows. Tapping rows 1, 3 and 5
        // picks one level per tap, and each tap reloads the list before the next, which is why the
        // settle sits inside the loop. The three picks join into the region text.
        PopupWindow region = latestPopup();
        AdapterView<?> rows = (AdapterView<?>) region.getContentView().findViewById(R.id.lv_address_list);
        assertEquals(6, rows.getAdapter().getCount());
        for (int row : new int[]{1, 3, 5}) {
            tapInRow(rows, row, R.id.rl_item);
            settle(800);
        }
        assertEquals("上海市上海市黄浦区", text(a, R.id.et_region));
        ((EditText) a.findViewById(R.id.et_address)).setText("南京东路2号");
        click(a, R.id.tv_save);
        settle(1000);
        assertEquals("保存成功！", latestToast());
        // A successful add stores have_address = 1. The 0 passed here is only the fallback when
        // the key is absent.
        assertEquals(1, new SharedPreferencesUtil(RuntimeEnvironment.getApplication()).getInt("have_address", 0));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void aNewAddressNeedsANameAndAValidPhone() throws Exception {
        // Checks run in order: name, then phone, then region. Each refusal stops the save and
        // toasts at once, so no settle is needed between clicks. "12345" is rejected as a phone
        // number, and "13700000000" passes.
        AddAddressActivity a = openForm(1);
        click(a, R.id.tv_save);
        assertEquals("请输入姓名", latestToast());
        ((EditText) a.findViewById(R.id.et_username)).setText("王五");
        ((EditText) a.findViewById(R.id.et_phone)).setText("12345");
        click(a, R.id.tv_save);
        assertEquals("请正确输入电话号码", latestToast());
        ((EditText) a.findViewById(R.id.et_phone)).setText("13700000000");
        click(a, R.id.tv_save);
        assertEquals("请选择地址", latestToast());
    }
}
