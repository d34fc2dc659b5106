/*
 * Checks the garden screen itself: what its start request fills in, the background music, plot
 * taps with and without one of the four tools, the dialogs those tools open, and the ways out.
 * Plots are views with ids 1 to 15, tapped through tapPlot so the tap passes through the screen's
 * touch handling instead of a direct click. A tool button is clicked first and then a plot, and
 * the tool applies to that single tap only.
 */
package com.ixrelin.xbsc.orchard;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.guoyuan.activity.Main2Activity;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The garden screen: its start, the plots and the four tools, leaving it. */
public class GardenTest extends OrchardTestBase {

    /**
     * Reads the text of a TextView on the garden screen by its id.
     */
    private static String shown(Main2Activity garden, int id) {
        return ((TextView) garden.findViewById(id)).getText().toString();
    }

    @Test
    public void startShowsThePlayerTheCountsAndAPeachOnEachOpenedPlot() throws Exception {
        Main2Activity garden = openGarden();
        assertEquals("小桃", shown(garden, R.id.tv_nickName));
        assertEquals("果农", shown(garden, R.id.tv_roleName));
        // This total matches the last point of the growth chart read in GrowthRecordsTest.
        assertEquals("总生长：286.5", shown(garden, R.id.tv_TotalManureCount));
        assertEquals("2", shown(garden, R.id.tv_xiannv));
        assertEquals("1", shown(garden, R.id.tv_xiaotianquan));
        assertEquals("0", shown(garden, R.id.tv_dapeng));
        assertEquals("54.25", shown(garden, R.id.tv_taozi));
        // Here the dog icon shows and iv_dapeng stays hidden, alongside counts of 1 and 0 for
        // those two.
        assertEquals(View.VISIBLE, garden.findViewById(R.id.iv_dog).getVisibility());
        assertEquals(View.INVISIBLE, garden.findViewById(R.id.iv_dapeng).getVisibility());
        // Plots 1 to 7 are the opened ones in the start answer, and each holds one child view, its
        // peach. Plots 8 to 15 hold none.
        for (int plot = 1; plot <= 15; plot++) {
            assertEquals("plot " + plot, plot <= 7 ? 1 : 0, ((FrameLayout) garden.findViewById(plot)).getChildCount());
        }
    }

    @Test
    public void theBackgroundMusicPlaysAndThenLoops() throws Exception {
        List<MediaPlayer> players = new ArrayList<>();
        // ShadowMediaPlayer needs media info for any data source it is given. This provider gives
        // each source a 1000 ms length and no preparation delay, so the player can start.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Collects each MediaPlayer created while the garden opens; exactly one is expected.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        openGarden();
        assertEquals(1, players.size());
        MediaPlayer music = players.get(0);
        assertTrue(music.isPlaying());
        assertTrue(music.isLooping());
    }

    @Test
    public void withoutALoginTheGardenAsksForNothing() throws Exception {
        // Started without storing a token, unlike openGarden.
        Main2Activity garden = start(Main2Activity.class);
        settle(1000);
        // The nickname keeps its placeholder text and no toast appears, so nothing was loaded and
        // nothing failed.
        assertEquals("昵称", shown(garden, R.id.tv_nickName));
        assertNull(latestToast());
    }

    @Test
    public void tappingAnOpenedPlotWithNoToolShowsItsPeaches() throws Exception {
        Main2Activity garden = openGarden();
        // With no tool picked, a tap opens a popup with the plot's peach count instead of a
        // dialog.
        tapPlot(garden, 3);
        PopupWindow pop = latestPopup();
        assertTrue(pop.isShowing());
        assertEquals("蟠桃数量:15.25", ((TextView) pop.getContentView().findViewById(R.id.tv_count)).getText().toString());
    }

    @Test
    public void openingLandSendsTheCountAndRefreshes() throws Exception {
        Main2Activity garden = openGarden();
        // iv_assart picks the tool for opening land. Plot 8 is not opened yet, so the tap opens
        // the count dialog for it.
        click(garden, R.id.iv_assart);
        tapPlot(garden, 8);
        Dialog d = dialogWith(R.id.tv_landNo);
        assertEquals("8", text(d, R.id.tv_landNo));
        type(d, R.id.et_count, "10");
        click(d, R.id.tv_sure);
        settle(1500);
        assertFalse(d.isShowing());
        // Opening land closes the dialog without a toast, unlike planting and fertilising.
        assertNull(latestToast());
    }

    @Test
    public void plantingOnAnOpenedPlot() throws Exception {
        Main2Activity garden = openGarden();
        click(garden, R.id.iv_plant);
        tapPlot(garden, 2);
        Dialog d = dialogWith(R.id.tv_landNo);
        assertEquals("2", text(d, R.id.tv_landNo));
        type(d, R.id.et_count, "2");
        click(d, R.id.tv_sure);
        settle(1500);
        // The planting toast repeats the typed count of 2.
        assertEquals("种了2颗蟠桃啦", latestToast());
        assertFalse(d.isShowing());
    }

    @Test
    public void fertilisingShowsTheDewOverThePlot() throws Exception {
        Main2Activity garden = openGarden();
        click(garden, R.id.iv_fertilization);
        tapPlot(garden, 4);
        Dialog d = dialogWith(R.id.tv_landNo);
        type(d, R.id.et_count, "5");
        click(d, R.id.tv_sure);
        settle(1500);
        assertEquals("撒了5的甘露啦", latestToast());
        // After fertilising, the latest popup is the one holding the dew image over the plot.
        assertNotNull(latestPopup().getContentView().findViewById(R.id.iv_shifei));
    }

    @Test
    public void pickingFliesThePeachesToTheWarehouse() throws Exception {
        Main2Activity garden = openGarden();
        click(garden, R.id.iv_pick);
        tapPlot(garden, 1);
        Dialog d = dialogWith(R.id.tv_landNo);
        type(d, R.id.et_count, "3");
        click(d, R.id.tv_sure);
        // Picking waits 2200 ms, longer than the other tools, before the toast and the added count
        // are checked.
        settle(2200);
        assertEquals("摘了3蟠桃啦", latestToast());
        // tv_addnum shows the picked count with a plus sign, so typing 3 shows "+3".
        assertEquals("+3", shown(garden, R.id.tv_addnum));
    }

    @Test
    public void aToolChecksThePlotAndCountsForOneTapOnly() throws Exception {
        Main2Activity garden = openGarden();
        click(garden, R.id.iv_assart);
        tapPlot(garden, 1);
        // Opening an already opened plot is refused with a toast and no dialog.
        assertEquals("当前土地已经开垦！", latestToast());
        click(garden, R.id.iv_pick);
        tapPlot(garden, 9);
        // Picking on an unopened plot is refused the same way.
        assertEquals("当前土地还没有被开垦！", latestToast());
        // The refused tap still used up the tool. This tap on plot 1 shows its peach popup, 12.5,
        // rather than a pick dialog.
        tapPlot(garden, 1);
        assertEquals("蟠桃数量:12.5", ((TextView) latestPopup().getContentView().findViewById(R.id.tv_count)).getText().toString());
    }

    @Test
    public void anEmptyCountIsNotSent() throws Exception {
        Main2Activity garden = openGarden();
        click(garden, R.id.iv_plant);
        tapPlot(garden, 5);
        Dialog d = dialogWith(R.id.tv_landNo);
        // Sure with an empty count only toasts, and the dialog stays open.
        click(d, R.id.tv_sure);
        assertEquals("请输入种子数量", latestToast());
        assertTrue(d.isShowing());
    }

    @Test
    public void theShopButtonLeavesTheGarden() throws Exception {
        Main2Activity garden = openGarden();
        // The shop button finishes the garden at once.
        click(garden, R.id.iv_shiwushangcheng);
        assertTrue(garden.isFinishing());
    }

    @Test
    public void backLeavesOnlyWhenPressedTwice() throws Exception {
        Main2Activity garden = openGarden();
        // Back is sent straight to onKeyDown; the first press only toasts and keeps the screen.
        garden.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出", latestToast());
        assertFalse(garden.isFinishing());
        // The second press comes right after the first, with no wait between, and finishes the
        // garden.
        garden.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(garden.isFinishing());
    }
}
