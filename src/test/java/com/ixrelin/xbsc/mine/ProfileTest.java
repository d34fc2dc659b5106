/*
 * Checks the profile screen against stubbed member calls. Each test goes through open(), which
 * logs in, starts the screen and settles, so the loaded fields are present before any assertion.
 * The save test edits the loaded nick name and presses the toolbar's right view, expecting a toast
 * and the screen to finish; the refusal test blanks the name and expects the screen to stay open.
 * The phone test captures the for-result intent the phone row sends, answers it, and reads the
 * number back from the form.
 */
package com.ixrelin.xbsc.mine;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.ixrelin.xbsc.AppTestBase;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.mine.MyDataActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import static com.ixrelin.xbsc.mine.UiSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Edit profile: Member.GetMemberInfo fills the form, Member.EditMemberInfo saves the nick name. */
public class ProfileTest extends AppTestBase {

    private MyDataActivity open() throws Exception {
        login();
        MyDataActivity a = start(MyDataActivity.class);
        settle(1000);
        return a;
    }

    @Test
    public void showsTheMemberAndSavesTheNickName() throws Exception {
        MyDataActivity a = open();
        assertEquals("小桃", text(a, R.id.et_nick_name));
        assertEquals("13800000000", text(a, R.id.tv_tel));
        ((EditText) a.findViewById(R.id.et_nick_name)).setText("大桃");
        click(a, R.id.toolbar_right);
        settle(1000);
        assertEquals("保存成功！", latestToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void anEmptyNickNameIsRefused() throws Exception {
        MyDataActivity a = open();
        ((EditText) a.findViewById(R.id.et_nick_name)).setText("  ");
        click(a, R.id.toolbar_right);
        // The toast is read straight after the click with no settle, because a name of only spaces
        // is refused before any save request.
        assertEquals("请输入昵称！", latestToast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void changingThePhoneShowsTheNumberItReturns() throws Exception {
        MyDataActivity a = open();
        clearStarted();
        click(a, R.id.ll_modification_phone);
        ShadowActivity.IntentForResult sent = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(2, sent.intent.getIntExtra("type", 0));
        assertEquals(16, sent.requestCode);
        shadowOf(a).receiveResult(sent.intent, Activity.RESULT_OK, new Intent().putExtra("tel", "13900000000"));
        assertEquals("13900000000", text(a, R.id.tv_tel));
    }
}
