/*
 * Walks the merchant sign-up steps. Each test logs in with a shop status and shop id "88" saved
 * back through onLoginSuccess, so the screens read them as the current member's. Statuses "1" to
 * "4" make a step reload what was saved before, "" stands for no shop yet, and "6" is the state
 * after the last step. Steps two to five get shop_id through step() or lastStepFilled(). Each save
 * is judged by the next step's class and the shop_id it carries. The last step is judged by the
 * stored status and by both the first and last steps finishing.
 */
package com.ixrelin.xbsc.mine;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ixrelin.xbsc.AppTestBase;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.mine.MerchantIn1Activity;
import com.ixrelin.xbsc.activity.mine.MerchantIn2Activity;
import com.ixrelin.xbsc.activity.mine.MerchantIn3Activity;
import com.ixrelin.xbsc.activity.mine.MerchantIn4Activity;
import com.ixrelin.xbsc.activity.mine.MerchantIn5Activity;
import com.ixrelin.xbsc.activity.mine.MerchantInDetailActivity;
import com.ixrelin.xbsc.bean.User;
import com.ixrelin.xbsc.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static com.ixrelin.xbsc.mine.UiSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Merchant onboarding: first step (Shop.GetShopInfoById, Shop.GetIndustryTypeList, Member.GetDeliveryRegion,
 * Shop.PostEnterShopFirst), the middle steps (Shop.PostEnterShopSecond, Third, Four, Shop.DeleteEnvironmentImg),
 * the last (Shop.PostEnterShopFive) and the detail after it (Shop.GetShopAction).
 */
public class MerchantInTest extends AppTestBase {

    /**
     * login() returns the member it stored. The shop fields are changed on that object and stored
     * again, so any screen reading the user from preferences sees the new status and id.
     */
    private static void loginWithShopStatus(String status) {
        User.InfoBean u = login();
        u.setShop_status(status);
        u.setShop_id("88");
        new SharedPreferencesUtil(RuntimeEnvironment.getApplication()).onLoginSuccess(u);
    }

    @Test
    public void aStartedShopReloadsItsFirstStepAndGoesOnToTheSecond() throws Exception {
        // Status "1" makes the first step reload name, industry and region, and saving moves on to
        // step two with shop_id "88".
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
        // An empty status means nothing is reloaded, so a short settle is enough and the name
        // field stays empty.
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

    @Test
    public void aNewShopPicksItsIndustryAndItsRegionLevelByLevel() throws Exception {
        loginWithShopStatus("");
        MerchantIn1Activity a = start(MerchantIn1Activity.class);
        ((EditText) a.findViewById(R.id.et_name)).setText("丽人美发");
        click(a, R.id.tv_industry);
        settle(1000);
        // The industry popup lists two rows. Picking row 1 fills tv_industry and closes the popup
        // without a settle.
        PopupWindow industry = latestPopup();
        ListView industries = (ListView) industry.getContentView().findViewById(R.id.lv_industry);
        assertEquals(2, industries.getAdapter().getCount());
        clickRow(industries, 1);
        assertEquals("美容美发", text(a, R.id.tv_industry));
        assertFalse(industry.isShowing());

        click(a, R.id.tv_address);
        settle(1000);
        // Region picking goes one level per tap. Each tapped row reloads the list with the next
        // level, tv_shi shows once the first level is chosen, and the third tap closes the popup
        // and writes the joined region.
        PopupWindow region = latestPopup();
        AdapterView<?> rows = (AdapterView<?>) region.getContentView().findViewById(R.id.lv_address_list);
        tapInRow(rows, 0, R.id.rl_item);
        settle(800);
        assertEquals(View.VISIBLE, region.getContentView().findViewById(R.id.tv_shi).getVisibility());
        tapInRow(rows, 2, R.id.rl_item);
        settle(800);
        tapInRow(rows, 4, R.id.rl_item);
        settle(800);
        assertFalse(region.isShowing());
        assertEquals("浙江省杭州市西湖区", text(a, R.id.tv_address));

        ((EditText) a.findViewById(R.id.et_address_detail)).setText("文二路8号");
        clearStarted();
        click(a, R.id.tv_open);
        settle(1000);
        // With name, industry, region and detail filled, saving a new shop also reaches step two.
        assertEquals(MerchantIn2Activity.class.getName(), nextStartedName());
    }

    /**
     * Builds the intent every middle step expects, with shop_id "88" to match loginWithShopStatus.
     */
    private static Intent step(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("shop_id", "88");
    }

    @Test
    public void theSecondStepReloadsTheLicenceAndGoesOnToTheThird() throws Exception {
        loginWithShopStatus("2");
        MerchantIn2Activity a = start(MerchantIn2Activity.class, step(MerchantIn2Activity.class));
        settle(1000);
        // Status "2" reloads the saved licence number into et_zz_num before the save moves to step
        // three.
        assertEquals("91330100MA00000000", text(a, R.id.et_zz_num));
        clearStarted();
        click(a, R.id.tv_save);
        settle(1000);
        Intent i = nextStarted();
        assertEquals(MerchantIn3Activity.class.getName(), i.getComponent().getClassName());
        assertEquals("88", i.getStringExtra("shop_id"));
    }

    @Test
    public void theThirdStepReloadsTheIdCardAndGoesOnToTheFourth() throws Exception {
        loginWithShopStatus("3");
        MerchantIn3Activity a = start(MerchantIn3Activity.class, step(MerchantIn3Activity.class));
        settle(1000);
        // Status "3" reloads the saved ID number, and saving goes to step four.
        assertEquals("330100199001010000", text(a, R.id.et_fr_card_num));
        clearStarted();
        click(a, R.id.tv_save);
        settle(1000);
        assertEquals(MerchantIn4Activity.class.getName(), nextStartedName());
    }

    @Test
    public void theFourthStepReloadsThePhotosAndGoesOnToTheLast() throws Exception {
        loginWithShopStatus("4");
        MerchantIn4Activity a = start(MerchantIn4Activity.class, step(MerchantIn4Activity.class));
        settle(1000);
        clearStarted();
        click(a, R.id.tv_save);
        settle(1000);
        Intent i = nextStarted();
        assertEquals(MerchantIn5Activity.class.getName(), i.getComponent().getClassName());
        assertEquals("88", i.getStringExtra("shop_id"));
    }

    @Test
    public void aSavedShopPhotoIsDeletedOnTheServerAndLeavesTheGrid() throws Exception {
        loginWithShopStatus("4");
        MerchantIn4Activity a = start(MerchantIn4Activity.class, step(MerchantIn4Activity.class));
        settle(1000);
        AdapterView<?> grid = list(a, R.id.grid_environment);
        assertEquals(2, grid.getAdapter().getCount());
        // Deleting a saved photo removes it from the grid only once the server reply settles. The
        // remaining cell is expected to show no delete icon.
        tapInRow(grid, 0, R.id.iv_delete);
        settle(1000);
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals(View.GONE, rowView(grid, 0).findViewById(R.id.iv_delete).getVisibility());
    }

    @Test
    public void theDetailAfterSignUpListsTheReviewSteps() throws Exception {
        // Status "6" opens the detail screen, whose list holds two review steps with the waiting
        // message at row 0.
        loginWithShopStatus("6");
        MerchantInDetailActivity a = start(MerchantInDetailActivity.class);
        settle(1000);
        assertEquals("小桃水果铺", text(a, R.id.tv_name));
        AdapterView<?> steps = list(a, R.id.lv_detail);
        assertEquals(2, steps.getAdapter().getCount());
        assertEquals("资料审核中，请耐心等待", text(rowView(steps, 0), R.id.tv_action_content));
    }

    /**
     * Starts the last step without settling and fills name, phone and both password fields. It
     * does not log in, so callers do that first.
     */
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
        // The first step is opened and left running so the test can see that committing the last
        // step finishes it as well.
        MerchantIn1Activity first = start(MerchantIn1Activity.class);
        settle(500);
        MerchantIn5Activity last = lastStepFilled("abc123", "abc123");
        click(last, R.id.tv_commit);
        settle(1000);
        // On success the stored user's shop_status becomes "6".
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
        // A mismatch only toasts: the screen stays open and the stored status remains "4".
        assertEquals("两次输入的密码不一致", latestToast());
        assertFalse(last.isFinishing());
        assertEquals("4", new SharedPreferencesUtil(RuntimeEnvironment.getApplication()).getUser().getShop_status());
    }
}
