/*
 * Tests the MainActivity shell: bottom tab switching, the update check with its dialog and
 * download, and the lottery prompt for a logged-in user. Before each test, location and storage
 * permissions are granted and a SharedPreferencesUtil is created on the application context. This
 * lets tests seed is_prize and have_address before the activity starts. Tab visibility is judged
 * by shown(), which needs the fragment to be added and not hidden. The prompt is found by
 * luckDialog(), which looks for a showing dialog that contains tv_go_luck.
 */
package com.ixrelin.xbsc.home;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixrelin.xbsc.AppTestBase;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.account.LoginActivity;
import com.ixrelin.xbsc.activity.home.MainActivity;
import com.ixrelin.xbsc.activity.luckdraw.LuckDrawActivity;
import com.ixrelin.xbsc.activity.mine.AddAddressActivity;
import com.ixrelin.xbsc.fragment.HomeFragment;
import com.ixrelin.xbsc.fragment.MineFragment;
import com.ixrelin.xbsc.fragment.NearbyServiceFragment;
import com.ixrelin.xbsc.fragment.ShoppingCartFragment;
import com.ixrelin.xbsc.utils.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 2 (tab shell, update check and download) and 3 (new-user lottery prompt). */
public class MainTabsTest extends AppTestBase {
    /**
     * Written before start(...), so the activity sees the seeded flags when it launches.
     */
    private SharedPreferencesUtil sp;

    @Before
    public void grantPermissions() {
        // Granted up front so permission checks pass without a prompt. The update test also writes
        // its download to external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        sp = new SharedPreferencesUtil(RuntimeEnvironment.getApplication());
    }

    @Test
    public void tabsSwitchFragmentsAndCartNeedsALogin() throws Exception {
        MainActivity main = start(MainActivity.class);
        settle(1000);
        click(main, R.id.rb2);
        settle(500);
        assertTrue(shown(main, NearbyServiceFragment.class));
        assertFalse(shown(main, HomeFragment.class));

        click(main, R.id.rb3);
        settle(500);
        // For a guest the cart tab starts LoginActivity instead. The checked button falls back to
        // rb1, home stays shown, and no cart fragment is created at all.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(((RadioButton) main.findViewById(R.id.rb1)).isChecked());
        assertTrue(shown(main, HomeFragment.class));
        assertNull(main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ShoppingCartFragment).findFirst().orElse(null));
    }

    @Test
    public void mineOpensWhenLoggedIn() throws Exception {
        login();
        MainActivity main = start(MainActivity.class);
        settle(1000);
        click(main, R.id.rb4);
        settle(1000);
        assertTrue(shown(main, MineFragment.class));
        // Logged in, rb4 shows MineFragment without starting any activity, so nothing is queued.
        assertNull(nextStarted());
    }

    @Test
    public void newerVersionOffersAnUpdate() throws Exception {
        // Lowering the installed versionCode to 0 makes version 1 newer, so an update dialog must
        // appear and name version 1.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionCode = 0;
        MainActivity main = start(MainActivity.class);
        settle(1500);
        android.support.v7.app.AlertDialog update = null;
        // Keeps the last showing support AlertDialog and skips any other dialogs shown before it.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof android.support.v7.app.AlertDialog && d.isShowing()) update = (android.support.v7.app.AlertDialog) d;
        }
        assertNotNull(update);
        assertEquals("版本号：1", ((TextView) update.findViewById(android.R.id.message)).getText().toString());
        // The iv_bg overlay is visible while the dialog is up. Here the positive button dismisses
        // the dialog, hides the overlay and leaves the activity running; the negative button is
        // the one that downloads, in the next test.
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_bg).getVisibility());
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(300);
        assertEquals(View.GONE, main.findViewById(R.id.iv_bg).getVisibility());
        assertFalse(main.isFinishing());
    }

    @Test
    public void updateDownloadsThePackageAndOpensTheInstaller() throws Exception {
        // Needs a newer-version reply for Other.GetVersion, set up before the activity starts.
        answer("Other.GetVersion", "Other.GetVersion.newer.json");
        // as on a phone, Downloads lies in the external storage that the FileProvider shares
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        start(MainActivity.class);
        settle(1500);
        ((android.support.v7.app.AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // After the negative button, 1.5 s is allowed for the download, and the installer intent
        // must then be queued with the APK MIME type.
        settle(1500);
        Intent install = nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "download/fujiabao.apk");
        // The saved file under Downloads/download is compared byte for byte with the source
        // package, so a partial write fails the test.
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/data/download/app.apk").toPath()), Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void lotteryPromptOpensTheWheel() throws Exception {
        login();
        // With is_prize 1 and have_address 1, the prompt's button goes straight to
        // LuckDrawActivity with order_id "0".
        sp.putInt("is_prize", 1);
        sp.putInt("have_address", 1);
        MainActivity main = start(MainActivity.class);
        settle(1000);
        luckDialog().findViewById(R.id.tv_go_luck).performClick();
        Intent next = nextStarted();
        assertEquals(LuckDrawActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("0", next.getStringExtra("order_id"));
    }

    @Test
    public void lotteryPromptAsksForAnAddressFirst() throws Exception {
        login();
        sp.putInt("is_prize", 1);
        // With have_address 0, the same button asks for an address first: AddAddressActivity opens
        // with type 1, and a toast explains why.
        sp.putInt("have_address", 0);
        start(MainActivity.class);
        settle(1000);
        luckDialog().findViewById(R.id.tv_go_luck).performClick();
        Intent next = nextStarted();
        assertEquals(AddAddressActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("type", 0));
        assertEquals("您有一次新用户抽奖机会,请先完善您的地址信息", latestToast());
    }

    @Test
    public void flaggedReturnOpensTheCartWithoutThePrompt() throws Exception {
        login();
        sp.putInt("is_prize", 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // The flag YmServiceDetail makes the activity open on the cart tab (rb3). Although
        // is_prize is 1, no lottery dialog is shown.
        intent.putExtra("flag", "YmServiceDetail");
        MainActivity main = start(MainActivity.class, intent);
        settle(1000);
        assertTrue(((RadioButton) main.findViewById(R.id.rb3)).isChecked());
        assertTrue(shown(main, ShoppingCartFragment.class));
        assertNull(luckDialog());
    }

    /**
     * Returns the first showing dialog that holds tv_go_luck, or null. Matching by that view keeps
     * it apart from the update dialog.
     */
    private static Dialog luckDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.tv_go_luck) != null) return d;
        }
        return null;
    }

    /**
     * Only the first fragment of the class is checked. A class never added gives false, and so
     * does a fragment that is added but hidden.
     */
    private static boolean shown(MainActivity main, Class<? extends Fragment> cls) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return f.isAdded() && !f.isHidden();
        }
        return false;
    }
}
