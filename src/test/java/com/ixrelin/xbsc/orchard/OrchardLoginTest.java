/*
 * Covers the orchard login screen. A typed account and password are sent, and the returned token
 * is stored before the garden opens. A token already stored skips the form, and empty fields are
 * stopped with a toast before anything is sent.
 */
package com.ixrelin.xbsc.orchard;

import android.content.Intent;
import android.widget.EditText;

import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.guoyuan.activity.LoginActivity;
import com.ixrelin.xbsc.activity.guoyuan.activity.Main2Activity;
import com.ixrelin.xbsc.activity.guoyuan.utils.SPrefUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class OrchardLoginTest extends OrchardTestBase {

    @Test
    public void loginStoresTheTokenAndOpensTheGarden() throws Exception {
        // Started without a stored token, so the form stays and waits for input.
        LoginActivity login = start(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_account)).setText("GY0001");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        click(login, R.id.tv_login);
        settle(1500);
        // The stored token is the one the login answer carries, the same value openGarden stores.
        assertEquals(TOKEN, token());
        Intent next = nextStarted();
        assertEquals(Main2Activity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void aStoredTokenGoesStraightToTheGarden() {
        // With a token stored before start, the screen opens the garden and finishes without any
        // click.
        SPrefUtil.setString(RuntimeEnvironment.getApplication(), "token", TOKEN);
        LoginActivity login = start(LoginActivity.class);
        assertEquals(Main2Activity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void anEmptyAccountOrPasswordIsNotSent() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_login);
        // The account is checked before the password.
        assertEquals("请输入账号！", latestToast());
        ((EditText) login.findViewById(R.id.et_account)).setText("GY0001");
        click(login, R.id.tv_login);
        assertEquals("请输入密码！", latestToast());
        // The wait shows that no request or screen change follows later either.
        settle(500);
        assertNull(nextStarted());
        assertFalse(login.isFinishing());
    }
}
