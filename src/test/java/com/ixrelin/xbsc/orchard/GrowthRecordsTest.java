/*
 * Opens the growth-records entries of the right menu and reads what each one shows. The chart's
 * own fields are read by reflection. Each record list is read row by row, with row 1 as the first
 * record after the pull-to-refresh header. Every test settles after the click so the entry's
 * request has answered before anything is read.
 */
package com.ixrelin.xbsc.orchard;

import android.widget.ListView;

import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.guoyuan.activity.Main2Activity;
import com.ixrelin.xbsc.activity.guoyuan.view.BaseFundChartView;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/** The right menu's growth records: the growth chart and the record lists. */
public class GrowthRecordsTest extends OrchardTestBase {

    @Test
    public void theGrowthChartDrawsADayPerPoint() throws Exception {
        Main2Activity garden = openGarden();
        // Entry 0 of the growth-records list is the growth chart.
        records(garden, 0);
        settle(1200);
        BaseFundChartView chart = (BaseFundChartView) dialogWith(R.id.shengzhangqushi).findViewById(R.id.shengzhangqushi);
        // The x labels begin with an empty label, then one label per day.
        assertArrayEquals(new String[]{"", "03-01", "03-02", "03-03"}, ReflectionHelpers.getField(chart, "dateX"));
        float[] y = ReflectionHelpers.getField(chart, "dateY");
        // dateY[10] holds 300, above the highest data value of 286.5.
        assertEquals(300f, y[10], 0.001f);
        List<float[]> lines = ReflectionHelpers.getField(chart, "data");
        // The first line has one value per x label: 0 under the blank label, then rising to 286.5,
        // the total growth the garden shows on start.
        assertArrayEquals(new float[]{0f, 120f, 196.5f, 286.5f}, lines.get(0), 0.001f);
    }

    @Test
    public void incomeRecordsAreListed() throws Exception {
        Main2Activity garden = openGarden();
        // Entry 1 lists income records.
        records(garden, 1);
        settle(1200);
        ListView lv = list(dialogWith(R.id.lv_shouyijilu), R.id.lv_shouyijilu);
        assertEquals("1.5", rowText(lv, 1, R.id.tv_manureCount));
        assertEquals("仙桃土地", rowText(lv, 2, R.id.tv_landTypeName));
        assertEquals("4", rowText(lv, 2, R.id.tv_landNo));
    }

    @Test
    public void stealRecordsAreListed() throws Exception {
        Main2Activity garden = openGarden();
        // Entry 5 lists steal records.
        records(garden, 5);
        settle(1200);
        ListView lv = list(dialogWith(R.id.lv_toutaojilu), R.id.lv_toutaojilu);
        assertEquals("桃小妹", rowText(lv, 1, R.id.tv_nickName));
        assertEquals("3.5", rowText(lv, 1, R.id.tv_count));
        assertEquals("2024-03-04 22:40", rowText(lv, 2, R.id.tv_creationTime));
        // A normal answer from this entry's endpoint leaves the token alone, the opposite of the
        // expired-login case in GardenMenuTest.
        assertEquals(TOKEN, token());
    }

    @Test
    public void manureRecordsAreListed() throws Exception {
        Main2Activity garden = openGarden();
        // Entry 6 lists manure records.
        records(garden, 6);
        settle(1200);
        ListView lv = list(dialogWith(R.id.lv_shifeijilu), R.id.lv_shifeijilu);
        assertEquals("5.0", rowText(lv, 1, R.id.tv_manureCount));
        assertEquals("12.5", rowText(lv, 2, R.id.tv_manureCount));
        assertEquals("2", rowText(lv, 2, R.id.tv_landNo));
    }

    @Test
    public void equipmentRewardRecordsAreListed() throws Exception {
        Main2Activity garden = openGarden();
        // Entry 7 lists equipment reward records.
        records(garden, 7);
        settle(1200);
        ListView lv = list(dialogWith(R.id.lv_zhuangbeijilu), R.id.lv_zhuangbeijilu);
        assertEquals("小仙女", rowText(lv, 1, R.id.tv_equipmentName));
        assertEquals("1.25", rowText(lv, 2, R.id.tv_rewardCount));
    }
}
