package com.ixrelin.xbsc.orchard;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixrelin.xbsc.AppTestBase;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.guoyuan.activity.Main2Activity;
import com.ixrelin.xbsc.activity.guoyuan.utils.SPrefUtil;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The orchard's screens against the stand-in server (data/api/...): a logged-in garden and its dialogs. */
abstract class OrchardTestBase extends AppTestBase {

    static final String TOKEN = "stand-in-orchard-token-1";

    static String token() {
        return SPrefUtil.getString(RuntimeEnvironment.getApplication(), "token", "111");
    }

    /** Stores the orchard token as its login does, opens the garden and waits for MAIN. */
    static Main2Activity openGarden() throws InterruptedException {
        SPrefUtil.setString(RuntimeEnvironment.getApplication(), "token", TOKEN);
        Main2Activity garden = start(Main2Activity.class);
        settle(1500);
        return garden;
    }

    /** The topmost showing dialog that holds a view with this id (loading dialogs come and go on top). */
    static Dialog dialogWith(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (d.isShowing() && d.findViewById(id) != null) return d;
        }
        fail("no open dialog with view " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id));
        return null;
    }

    static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    static void type(Dialog d, int id, String s) {
        ((EditText) d.findViewById(id)).setText(s);
    }

    static void click(Dialog d, int id) {
        d.findViewById(id).performClick();
    }

    /** The list inside a pull-to-refresh list of a dialog. */
    static ListView list(Dialog d, int id) {
        return ((PullToRefreshListView) d.findViewById(id)).getRefreshableView();
    }

    /** The row view for data index i of a list (pull-to-refresh lists carry one header row first). */
    static View row(ListView lv, int position) {
        return lv.getAdapter().getView(position, null, lv);
    }

    static void clickItem(ListView lv, int position) {
        lv.performItemClick(row(lv, position), position, position);
    }

    /** Opens the garden's right menu (a PopupWindow) and clicks one of its entries. */
    static void menu(Main2Activity garden, int entry) {
        click(garden, R.id.iv_menu);
        latestPopup().getContentView().findViewById(entry).performClick();
    }

    /** Right menu, growth records, then the record list at this position. */
    static void records(Main2Activity garden, int position) {
        menu(garden, R.id.tv_sheng_zhang_ji_lu);
        ListView lv = (ListView) dialogWith(R.id.lv_shengzhangjilu).findViewById(R.id.lv_shengzhangjilu);
        clickItem(lv, position);
    }

    /** Right menu, trade centre, past the pay password: the trade centre's list dialog. */
    static Dialog tradeCentre(Main2Activity garden) throws InterruptedException {
        menu(garden, R.id.tv_jiao_yi_zhong_xin);
        Dialog password = dialogWith(R.id.et_password);
        type(password, R.id.et_password, "666666");
        click(password, R.id.tv_sure);
        settle(1200);
        return dialogWith(R.id.lv_jiaoyizhongxin);
    }

    /** Right menu, personal centre, then its entry at this position. */
    static void personalCentre(Main2Activity garden, int position) {
        menu(garden, R.id.tv_ge_ren_zhong_xin);
        clickItem((ListView) dialogWith(R.id.lv_gerenzhongxin).findViewById(R.id.lv_gerenzhongxin), position);
    }

    static String rowText(ListView lv, int position, int id) {
        return ((TextView) row(lv, position).findViewById(id)).getText().toString();
    }

    /** The drawable resource an ImageView of a row shows. */
    static int rowImage(ListView lv, int position, int id) {
        return shadowOf(((ImageView) row(lv, position).findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Taps a plot (ids 1-15) the way a finger does: the touch goes to the garden's gesture detector. */
    static void tapPlot(Main2Activity garden, int plot) {
        View v = garden.findViewById(plot);
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 100, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 100, 0);
        v.dispatchTouchEvent(down);
        v.dispatchTouchEvent(up);
    }

    static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
