package com.ixrelin.xbsc.mine;

import android.content.Intent;
import android.widget.EditText;

import com.ixrelin.xbsc.AppTestBase;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.mine.MerchantIn1Activity;
import com.ixrelin.xbsc.activity.mine.MerchantIn2Activity;
import com.ixrelin.xbsc.activity.mine.MerchantIn5Activity;
import com.ixrelin.xbsc.bean.User;
import com.ixrelin.xbsc.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static com.ixrelin.xbsc.mine.UiSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Merchant onboarding: first step (Shop.GetShopInfoById, Shop.PostEnterShopFirst) and last (Shop.PostEnterShopFive). */
public class MerchantInTest extends AppTestBase {

    private static void loginWithShopStatus(String status) {
        User.InfoBean u = login();
        u.setShop_status(status);
        u.setShop_id("88");
        new SharedPreferencesUtil(RuntimeEnvironment.getApplication()).onLoginSuccess(u);
    }

    @Test
    public void aStartedShopReloadsItsFirstStepAndGoesOnToTheSecond() throws Exception {
        loginWithShopStatus("1");
        MerchantIn1Activity a = start(MerchantIn1Activity.class);
        settle(1000);
        assertEquals("小桃水果铺", text(a, R.id.et_name));
        assertEquals("生鲜水果", text(a, R.id.tv_industry));
        assertEquals("浙江省杭州市西湖区", text(a, R.id.tv_address));
        clearStarted();
        click(a, R.id.tv_open);
        settle(1000);
        Intent i = nextStarted();
        assertEquals(MerchantIn2Activity.class.getName(), i.getComponent().getClassName());
        assertEquals("88", i.getStringExtra("shop_id"));
    }

    @Test
    public void aNewShopMustNameItselfFirst() throws Exception {
        loginWithShopStatus("");
        MerchantIn1Activity a = start(MerchantIn1Activity.class);
        settle(300);
        assertEquals("", text(a, R.id.et_name));
        click(a, R.id.tv_open);
        assertEquals("请输入你的商户名称", latestToast());
        ((EditText) a.findViewById(R.id.et_name)).setText("小桃水果铺");
        click(a, R.id.tv_open);
        assertEquals("请选择你所在的行业", latestToast());
        clearStarted();
        assertNull(nextStarted());
    }

    private static MerchantIn5Activity lastStepFilled(String password, String again) {
        MerchantIn5Activity last = start(MerchantIn5Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), MerchantIn5Activity.class).putExtra("shop_id", "88"));
        ((EditText) last.findViewById(R.id.et_name)).setText("小桃");
        ((EditText) last.findViewById(R.id.et_phone)).setText("13800000000");
        ((EditText) last.findViewById(R.id.et_pwd)).setText(password);
        ((EditText) last.findViewById(R.id.et_rpwd)).setText(again);
        return last;
    }

    @Test
    public void theLastStepRaisesTheStatusAndClosesTheWholeFlow() throws Exception {
        loginWithShopStatus("4");
        MerchantIn1Activity first = start(MerchantIn1Activity.class);
        settle(500);
        MerchantIn5Activity last = lastStepFilled("abc123", "abc123");
        click(last, R.id.tv_commit);
        settle(1000);
        assertEquals("6", new SharedPreferencesUtil(RuntimeEnvironment.getApplication()).getUser().getShop_status());
        assertTrue(first.isFinishing());
        assertTrue(last.isFinishing());
    }

    @Test
    public void theLastStepNeedsTheSamePasswordTwice() throws Exception {
        loginWithShopStatus("4");
        MerchantIn5Activity last = lastStepFilled("abc123", "abc124");
        click(last, R.id.tv_commit);
        settle(300);
        assertEquals("两次输入的密码不一致", latestToast());
        assertFalse(last.isFinishing());
        assertEquals("4", new SharedPreferencesUtil(RuntimeEnvironment.getApplication()).getUser().getShop_status());
    }
}
