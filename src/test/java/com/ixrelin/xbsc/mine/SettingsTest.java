/*
 * Covers the settings screen and the help, feedback and about screens it leads to, each test
 * starting its activity afresh. Tests that need a signed-in member call login() first, while the
 * help-centre and about tests run without it. The help-centre tests follow the chain category
 * list, question list, answer. Each next screen is started with the very intent the previous one
 * sent, so the a_id and name extras carry the selection forward.
 */
package com.ixrelin.xbsc.mine;

import android.content.Intent;
import android.widget.AdapterView;
import android.widget.EditText;

import com.ixrelin.xbsc.AppTestBase;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.mine.AboutUsActivity;
import com.ixrelin.xbsc.activity.mine.CommonQuestionActivity;
import com.ixrelin.xbsc.activity.mine.CommonQuestionDetailActivity;
import com.ixrelin.xbsc.activity.mine.CommonQuestionListActivity;
import com.ixrelin.xbsc.activity.mine.MyDataActivity;
import com.ixrelin.xbsc.activity.mine.SettingActivity;
import com.ixrelin.xbsc.activity.mine.SuggestActivity;
import com.ixrelin.xbsc.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import static com.ixrelin.xbsc.mine.UiSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Settings (logout, rows), help centre (Chart.GetArticleCate, Chart.GetArticleList, Chart.GetArticleById),
 * feedback (Member.PostView) and about (Other.GetAbout).
 */
public class SettingsTest extends AppTestBase {

    @Test
    public void quitLogsOutAndOpensLoginFromSetting() throws Exception {
        login();
        SettingActivity a = start(SettingActivity.class);
        // Empties the started-intent queue so that nextStarted() returns the intent the quit click
        // produces, not one left over from the launch.
        clearStarted();
        click(a, R.id.tv_quit);
        Intent i = nextStarted();
        assertEquals("com.ixrelin.xbsc.activity.account.LoginActivity", i.getComponent().getClassName());
        assertEquals("setting", i.getStringExtra("source"));
        // A fresh preferences helper is used, so the check sees the stored login state rather than
        // anything held by the screen.
        assertFalse(new SharedPreferencesUtil(RuntimeEnvironment.getApplication()).isLogin());
        assertTrue(a.isFinishing());
    }

    @Test
    public void rowsOpenProfileAndHelp() throws Exception {
        login();
        SettingActivity a = start(SettingActivity.class);
        clearStarted();
        click(a, R.id.rl_my_data);
        // One nextStartedName() call follows each click and takes that click's intent off the
        // queue before the next row is pressed.
        assertEquals(MyDataActivity.class.getName(), nextStartedName());
        click(a, R.id.rl_help);
        assertEquals(CommonQuestionActivity.class.getName(), nextStartedName());
    }

    @Test
    public void helpCentreListsCategoriesAndOpensOne() throws Exception {
        CommonQuestionActivity a = start(CommonQuestionActivity.class);
        settle(1000);
        AdapterView<?> list = list(a, R.id.lv_question);
        // dataRows leaves header and footer views out, so 2 counts only category rows.
        assertEquals(2, dataRows(list));
        clearStarted();
        // Position 1 is the first category, because a pull-to-refresh list counts its header as
        // row 0; that row's id 7 and name travel as extras.
        clickRow(list, 1);
        Intent i = nextStarted();
        assertEquals(CommonQuestionListActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("7", i.getStringExtra("a_id"));
        assertEquals("账户与登录", i.getStringExtra("name"));
    }

    @Test
    public void aCategoryListsItsQuestionsAndOneOpensItsAnswer() throws Exception {
        // Started with a_id 7, the same extra the category row sent, because the list screen loads
        // its questions by that id.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), CommonQuestionListActivity.class).putExtra("a_id", "7");
        CommonQuestionListActivity a = start(CommonQuestionListActivity.class, in);
        settle(1000);
        AdapterView<?> list = list(a, R.id.lv_question);
        assertEquals(2, dataRows(list));
        // Position 2 is the second question, since the header sits at 0 and the first question at
        // 1.
        assertEquals("如何更换绑定的手机号？", text(rowView(list, 2), R.id.tv_question_title));
        clearStarted();
        clickRow(list, 1);
        Intent i = nextStarted();
        assertEquals(CommonQuestionDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("71", i.getStringExtra("a_id"));

        // The answer screen is started with the captured intent, so it loads the question whose
        // a_id is 71.
        CommonQuestionDetailActivity answer = start(CommonQuestionDetailActivity.class, i);
        settle(1000);
        assertEquals("忘记登录密码怎么办？", text(answer, R.id.tv_title));
        assertTrue(text(answer, R.id.tv_content).startsWith("在登录页点击"));
        assertEquals("拨打客服电话：4008001234", text(answer, R.id.tv_dial));
    }

    @Test
    public void feedbackIsSentAndClosesTheScreen() throws Exception {
        login();
        SuggestActivity a = start(SuggestActivity.class);
        ((EditText) a.findViewById(R.id.et_suggest_content)).setText("希望多上些本地水果");
        ((EditText) a.findViewById(R.id.et_phonenum)).setText("13800000000");
        click(a, R.id.tv_suggest_submit);
        settle(1000);
        assertEquals("提交成功，感谢您的反馈", latestToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void aboutShowsTheVersionAndLoadsTheDecodedPage() throws Exception {
        AboutUsActivity a = start(AboutUsActivity.class);
        settle(1000);
        assertTrue(text(a, R.id.tv_verson_name).startsWith("当前版本:V"));
        // Reads the HTML last handed to the WebView through loadDataWithBaseURL; the paragraph
        // must appear there with literal tags.
        String page = Shadows.shadowOf((android.webkit.WebView) a.findViewById(R.id.wb_introduce)).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("<p>小桃商城</p>"));
    }
}
