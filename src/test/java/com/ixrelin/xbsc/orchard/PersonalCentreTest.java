/*
 * Works through the personal-centre list of the right menu past its plain profile view. Entry 0
 * leads to profile editing and photo upload, entries 1 and 2 change the login and pay passwords,
 * entry 3 changes the phone number, entry 4 signs up a new member, and entry 5 lists friends. Each
 * test finds its dialog by one of its own field ids, fills it, clicks sure and settles. It then
 * checks the toast and that the dialog closed.
 */
package com.ixrelin.xbsc.orchard;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.guoyuan.activity.Main2Activity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The personal centre past the profile: editing it, the photo, passwords, phone, new member, friends. */
public class PersonalCentreTest extends OrchardTestBase {

    @Test
    public void editingTheProfileSavesAndCloses() throws Exception {
        Main2Activity garden = openGarden();
        personalCentre(garden, 0);
        settle(1200);
        // iv_xiu_gai on the profile dialog opens the edit dialog, found here by its et_aliPayNo
        // field.
        click(dialogWith(R.id.tv_realName), R.id.iv_xiu_gai);
        Dialog edit = dialogWith(R.id.et_aliPayNo);
        type(edit, R.id.et_nickName, "桃桃");
        type(edit, R.id.et_weChatNo, "taotao_wx");
        type(edit, R.id.et_aliPayNo, "taotao@example.com");
        click(edit, R.id.tv_sure);
        settle(1200);
        assertFalse(edit.isShowing());
        // Saving shows no toast, so the closed dialog is the only sign of success.
        assertNull(latestToast());
    }

    @Test
    public void aNewPhotoIsUploaded() throws Exception {
        Main2Activity garden = openGarden();
        personalCentre(garden, 0);
        settle(1200);
        // The photo button starts an activity for a result. The shadow keeps that intent so the
        // test can answer it.
        click(dialogWith(R.id.tv_realName), R.id.iv_imageUrl);
        ShadowActivity.IntentForResult pick = shadowOf(garden).getNextStartedActivityForResult();
        File photo = File.createTempFile("photo", ".png");
        photo.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        // The result carries the file's path under "result" as a one-element string list.
        Intent chosen = new Intent().putStringArrayListExtra("result", new ArrayList<>(Collections.singletonList(photo.getPath())));
        // receiveResult hands the garden an OK result for the very intent it started, as a picker
        // would.
        shadowOf(garden).receiveResult(pick.intent, Activity.RESULT_OK, chosen);
        // Settle lets the upload answer arrive before its toast is checked.
        settle(1200);
        assertEquals("头像修改成功", latestToast());
    }

    @Test
    public void changingTheLoginPassword() throws Exception {
        Main2Activity garden = openGarden();
        personalCentre(garden, 1);
        // Found by et_password2. This dialog names its account and phone fields et_username and
        // et_phone.
        Dialog d = dialogWith(R.id.et_password2);
        type(d, R.id.et_username, "GY0001");
        type(d, R.id.et_phone, "13800000001");
        type(d, R.id.et_verify_code, "123456");
        type(d, R.id.et_password, "abc123");
        type(d, R.id.et_password2, "abc123");
        click(d, R.id.tv_sure);
        settle(1200);
        assertEquals("登录密码修改成功", latestToast());
        assertFalse(d.isShowing());
    }

    @Test
    public void changingThePayPassword() throws Exception {
        Main2Activity garden = openGarden();
        personalCentre(garden, 2);
        // The pay-password dialog uses et_userNo and et_mobile instead, and et_password1 for the
        // repeated password.
        Dialog d = dialogWith(R.id.et_password1);
        type(d, R.id.et_userNo, "GY0001");
        type(d, R.id.et_mobile, "13800000001");
        type(d, R.id.et_verify_code, "123456");
        type(d, R.id.et_password, "666888");
        type(d, R.id.et_password1, "666888");
        click(d, R.id.tv_sure);
        settle(1200);
        assertEquals("二级密码修改成功", latestToast());
        assertFalse(d.isShowing());
    }

    @Test
    public void aVerificationCodeIsSentAndTheButtonWaits() throws Exception {
        Main2Activity garden = openGarden();
        personalCentre(garden, 3);
        Dialog d = dialogWith(R.id.et_verify_code);
        type(d, R.id.et_mobile, "13900000002");
        click(d, R.id.tv_getCode);
        settle(1200);
        assertEquals("验证码已发送", latestToast());
        // Once the code is sent, tv_getCode is disabled so it cannot be pressed again straight
        // away.
        assertFalse(d.findViewById(R.id.tv_getCode).isEnabled());
    }

    @Test
    public void changingThePhoneNumber() throws Exception {
        Main2Activity garden = openGarden();
        // Entry 3 serves both the code request and the phone change, in one dialog.
        personalCentre(garden, 3);
        Dialog d = dialogWith(R.id.et_verify_code);
        type(d, R.id.et_mobile, "13900000002");
        type(d, R.id.et_verify_code, "123456");
        click(d, R.id.tv_sure);
        settle(1200);
        assertEquals("手机号修改成功", latestToast());
        assertFalse(d.isShowing());
    }

    @Test
    public void signingUpANewMemberUnderTheGivenReferrer() throws Exception {
        Main2Activity garden = openGarden();
        personalCentre(garden, 4);
        settle(1200);
        Dialog d = dialogWith(R.id.et_recommendNo);
        assertEquals("GY0001", text(d, R.id.et_recommendNo));
        // The referrer field comes filled with the user's own account and cannot be edited; the
        // cost is shown once settle has run.
        assertFalse(d.findViewById(R.id.et_recommendNo).isEnabled());
        assertEquals("20个", text(d, R.id.tv_operateRecommendCost));
        type(d, R.id.et_userName, "GY0009");
        type(d, R.id.et_realName, "桃新苗");
        type(d, R.id.et_monile, "13900000009");
        type(d, R.id.et_alipayNo, "xinmiao@example.com");
        type(d, R.id.et_wechatNo, "xinmiao_wx");
        click(d, R.id.tv_sure);
        settle(1200);
        assertEquals("开发新会员成功", latestToast());
        assertFalse(d.isShowing());
    }

    @Test
    public void friendsAreListed() throws Exception {
        Main2Activity garden = openGarden();
        personalCentre(garden, 5);
        settle(1200);
        ListView lv = list(dialogWith(R.id.lv_wodehaoyou), R.id.lv_wodehaoyou);
        // Row 1 is the first friend, after the header row.
        assertEquals("桃小妹", rowText(lv, 1, R.id.tv_nickName));
        assertEquals("半仙", rowText(lv, 2, R.id.tv_roleName));
        // rowImage reports the drawable resource the role icon was made from, here ptgybanxian for
        // row 2.
        assertEquals(R.mipmap.ptgybanxian, rowImage(lv, 2, R.id.iv_roleId));
    }
}
