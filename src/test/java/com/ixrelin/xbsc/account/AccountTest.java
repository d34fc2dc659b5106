/*
 * Drives the account screens (login, registration, password reset, phone change and country
 * picking) in Robolectric against the local server that AppTestBase starts, and checks what each
 * screen leaves behind: toasts, started intents, activity results, shared preferences and the
 * account history table. Each test opens a screen with start(), fills fields with type(), presses
 * views with click() and calls settle() wherever a request must finish before the check. Toasts
 * asserted straight after a click, with no settle() between, are shown during that click. answer()
 * replaces one call's reply for a single test, and AppTestBase restores the data-file replies
 * after it.
 */
package com.ixrelin.xbsc.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixrelin.xbsc.AppTestBase;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.account.CountryListActivity;
import com.ixrelin.xbsc.activity.account.FindPasswordActivity;
import com.ixrelin.xbsc.activity.account.LoginActivity;
import com.ixrelin.xbsc.activity.account.RegisterActivity;
import com.ixrelin.xbsc.activity.home.MainActivity;
import com.ixrelin.xbsc.bean.AccountHistoryInfo;
import com.ixrelin.xbsc.db.AccountDao;
import com.ixrelin.xbsc.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 24 (log in), 25 (register), 26 (password and phone), 27 (country code). */
public class AccountTest extends AppTestBase {

    @Test
    public void loginStoresTheUserAndOpensHome() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        // Gives the screen's start-up work time on the looper and network before the default
        // country label is read.
        settle(800);
        assertEquals("中国(+86)", text(login, R.id.register_tv_country));
        type(login, R.id.login_et_user_name, "13800000000");
        type(login, R.id.login_et_pwd, "123456");
        click(login, R.id.login_tv_login);
        // One second covers the login request and the handling of its reply, which starts
        // MainActivity and finishes the login screen.
        settle(1000);

        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(login.isFinishing());
        SharedPreferencesUtil sp = new SharedPreferencesUtil(login);
        assertTrue(sp.isLogin());
        assertEquals("1", sp.getUser().getUid());
        assertEquals("13800000000", sp.get("username", ""));
        // get(0) expects the history table to hold this phone as its first row, written by the
        // login.
        assertEquals("13800000000", new AccountDao(login).queryAll().get(0).getPhone());
    }

    @Test
    public void aNewUsersLoginKeepsTheLotteryPromptForHome() throws Exception {
        // For this test only, the login call answers from the prize state file; the test checks
        // that the flag is kept in preferences as 1 rather than shown on the login screen.
        answer("Member.MemberLogin", "Member.MemberLogin.prize.json");
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.login_et_user_name, "13800000000");
        type(login, R.id.login_et_pwd, "123456");
        click(login, R.id.login_tv_login);
        settle(1000);
        assertEquals(1, new SharedPreferencesUtil(login).getInt("is_prize", 0));
    }

    @Test
    public void loginAsksForNameThenPassword() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        // With both fields empty the name check fails first; only after a name is typed does the
        // password check raise its own toast.
        click(login, R.id.login_tv_login);
        assertEquals("请输入用户名或手机号", latestToast());
        type(login, R.id.login_et_user_name, "13800000000");
        click(login, R.id.login_tv_login);
        assertEquals("请输入密码", latestToast());
        settle(500);
        // nextStarted() returns null here, so neither failed click led to the home screen.
        assertNull(nextStarted());
        assertFalse(new SharedPreferencesUtil(login).isLogin());
    }

    @Test
    public void savedAccountFillsTheForm() throws Exception {
        // The history row is written before the screen starts so that the popup list has exactly
        // one account to show.
        new AccountDao(RuntimeEnvironment.getApplication()).insert(new AccountHistoryInfo("13900000000", "654321"));
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.iv_phone_history);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView accounts = popup.getContentView().findViewById(R.id.list);
        // getView(0, null, accounts) builds the first row anew, so the fill-in must come from a
        // listener that getView sets on the tv view.
        View row = accounts.getAdapter().getView(0, null, accounts);
        row.findViewById(R.id.tv).performClick();
        assertEquals("13900000000", text(login, R.id.login_et_user_name));
        assertEquals("654321", text(login, R.id.login_et_pwd));
    }

    @Test
    public void registerSendsACodeThenRegisters() throws Exception {
        RegisterActivity register = start(RegisterActivity.class);
        settle(500);
        type(register, R.id.register_et_phone, "13800000000");
        click(register, R.id.register_tv_send_code);
        settle(1500);
        assertEquals("验证码已发送", latestToast());
        // Once the code is sent, the send button is hidden and the countdown text takes its place.
        assertEquals(View.GONE, register.findViewById(R.id.register_tv_send_code).getVisibility());
        assertTrue(text(register, R.id.register_tv_count_down).endsWith("秒"));

        type(register, R.id.register_et_user_name, "xiaotao");
        type(register, R.id.register_et_code, "1234");
        type(register, R.id.register_et_pwd1, "123456");
        type(register, R.id.register_et_pwd2, "123456");
        click(register, R.id.register_tv_regist);
        settle(1000);
        assertEquals("注册成功", latestToast());
        assertTrue(register.isFinishing());
    }

    @Test
    public void registerChecksPhoneAndPasswords() throws Exception {
        RegisterActivity register = start(RegisterActivity.class);
        type(register, R.id.register_et_user_name, "xiaotao");
        type(register, R.id.register_et_phone, "12345");
        type(register, R.id.register_et_code, "1234");
        type(register, R.id.register_et_pwd1, "123456");
        type(register, R.id.register_et_pwd2, "654321");
        // The phone "12345" is rejected before the two different passwords are compared; with a
        // valid phone the next click reaches the mismatch check.
        click(register, R.id.register_tv_regist);
        assertEquals("请输入正确手机号", latestToast());
        type(register, R.id.register_et_phone, "13800000000");
        click(register, R.id.register_tv_regist);
        assertEquals("两次输入的密码不一致", latestToast());
        settle(500);
        // The half-second wait shows that neither rejected click sent a request that later
        // finished the screen.
        assertFalse(register.isFinishing());
    }

    @Test
    public void forgottenPasswordIsReset() throws Exception {
        FindPasswordActivity find = start(FindPasswordActivity.class);
        settle(500);
        assertEquals("找回密码", text(find, R.id.toolbar_title));
        type(find, R.id.find_et_phone, "13800000000");
        type(find, R.id.find_et_code, "1234");
        type(find, R.id.et_password, "123456");
        type(find, R.id.find_et_pwd2, "123456");
        click(find, R.id.toolbar_right);
        settle(1000);
        assertEquals("修改成功", latestToast());
        assertTrue(find.isFinishing());
    }

    @Test
    public void changedPhoneIsReturned() throws Exception {
        // type 2 puts the screen into phone-change mode: the password row is hidden, and success
        // returns the new phone as "tel" with RESULT_OK.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FindPasswordActivity.class).putExtra("type", 2);
        FindPasswordActivity find = start(FindPasswordActivity.class, intent);
        assertEquals(View.GONE, find.findViewById(R.id.ll_password1).getVisibility());
        type(find, R.id.find_et_phone, "13900000000");
        type(find, R.id.find_et_code, "1234");
        click(find, R.id.toolbar_right);
        settle(1000);
        assertTrue(find.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(find).getResultCode());
        assertEquals("13900000000", shadowOf(find).getResultIntent().getStringExtra("tel"));
    }

    @Test
    public void countryListFiltersAndReturnsThePick() throws Exception {
        CountryListActivity countries = start(CountryListActivity.class);
        settle(800);
        ListView list = countries.findViewById(R.id.lv_country);
        // Three countries come from the server data; the search below, run through
        // IME_ACTION_DONE, narrows them to one.
        assertEquals(3, list.getAdapter().getCount());
        EditText search = countries.findViewById(R.id.et_country_name);
        search.setText("香港");
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(1, list.getAdapter().getCount());
        // Position 0 refers to the filtered adapter, so the pick is the one remaining match.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);

        assertTrue(countries.isFinishing());
        Intent result = shadowOf(countries).getResultIntent();
        assertEquals("中国香港", result.getStringExtra("countryname"));
        assertEquals("852", result.getStringExtra("area_code"));
    }

    @Test
    public void chosenCountryShowsOnLogin() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        settle(800);
        click(login, R.id.rl_country);
        Intent pick = nextStarted();
        assertEquals(CountryListActivity.class.getName(), pick.getComponent().getClassName());
        Intent chosen = new Intent().putExtra("countryname", "新加坡").putExtra("area_code", "65");
        // receiveResult feeds the chosen extras to the login screen's result handling without
        // running CountryListActivity; name "新加坡" and code "65" make the label "新加坡(+65)".
        shadowOf(login).receiveResult(pick, Activity.RESULT_OK, chosen);
        assertEquals("新加坡(+65)", text(login, R.id.register_tv_country));
    }

    /**
     * Sets the text directly, with no key events, so only listeners on text changes see it.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        // Works for EditText fields too, since EditText is a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
