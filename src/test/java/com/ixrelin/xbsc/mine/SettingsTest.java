package com.ixrelin.xbsc.mine;

import android.content.Intent;
import android.widget.AdapterView;

import com.ixrelin.xbsc.AppTestBase;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.mine.AboutUsActivity;
import com.ixrelin.xbsc.activity.mine.CommonQuestionActivity;
import com.ixrelin.xbsc.activity.mine.CommonQuestionListActivity;
import com.ixrelin.xbsc.activity.mine.MyDataActivity;
import com.ixrelin.xbsc.activity.mine.SettingActivity;
import com.ixrelin.xbsc.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import static com.ixrelin.xbsc.mine.UiSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Settings (logout, rows), help centre (Chart.GetArticleCate) and about (Other.GetAbout). */
public class SettingsTest extends AppTestBase {

    @Test
    public void quitLogsOutAndOpensLoginFromSetting() throws Exception {
        login();
        SettingActivity a = start(SettingActivity.class);
        clearStarted();
        click(a, R.id.tv_quit);
        Intent i = nextStarted();
        assertEquals("com.ixrelin.xbsc.activity.account.LoginActivity", i.getComponent().getClassName());
        assertEquals("setting", i.getStringExtra("source"));
        assertFalse(new SharedPreferencesUtil(RuntimeEnvironment.getApplication()).isLogin());
        assertTrue(a.isFinishing());
    }

    @Test
    public void rowsOpenProfileAndHelp() throws Exception {
        login();
        SettingActivity a = start(SettingActivity.class);
        clearStarted();
        click(a, R.id.rl_my_data);
        assertEquals(MyDataActivity.class.getName(), nextStartedName());
        click(a, R.id.rl_help);
        assertEquals(CommonQuestionActivity.class.getName(), nextStartedName());
    }

    @Test
    public void helpCentreListsCategoriesAndOpensOne() throws Exception {
        CommonQuestionActivity a = start(CommonQuestionActivity.class);
        settle(1000);
        AdapterView<?> list = list(a, R.id.lv_question);
        assertEquals(1, dataRows(list));
        clearStarted();
        clickRow(list, 1);
        Intent i = nextStarted();
        assertEquals(CommonQuestionListActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("7", i.getStringExtra("a_id"));
        assertEquals("账户与登录", i.getStringExtra("name"));
    }

    @Test
    public void aboutShowsTheVersionAndLoadsTheDecodedPage() throws Exception {
        AboutUsActivity a = start(AboutUsActivity.class);
        settle(1000);
        assertTrue(text(a, R.id.tv_verson_name).startsWith("当前版本:V"));
        String page = Shadows.shadowOf((android.webkit.WebView) a.findViewById(R.id.wb_introduce)).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("<p>小桃商城</p>"));
    }
}
