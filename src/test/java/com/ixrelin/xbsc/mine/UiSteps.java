package com.ixrelin.xbsc.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Small steps the area's tests share: texts, list rows, started intents. */
public final class UiSteps {
    private UiSteps() {
    }

    /** Clicks a view, then lets the main looper run (ButterKnife's click debouncing re-arms there). */
    public static void tap(View v) {
        v.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Forgets the intents started so far. */
    public static void clearStarted() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
    }

    /** The class name of the next started activity, or null. */
    public static String nextStartedName() {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    /** The ListView inside a pull-to-refresh wrapper, or the view itself. */
    public static AdapterView<?> list(Activity a, int id) {
        View v = a.findViewById(id);
        if (v instanceof PullToRefreshAdapterViewBase) {
            return (AdapterView<?>) ((PullToRefreshAdapterViewBase<?>) v).getRefreshableView();
        }
        return (AdapterView<?>) v;
    }

    /** Clicks a row by its list position (a pull-to-refresh list counts its header as row 0). */
    public static void clickRow(AdapterView<?> list, int position) {
        list.performItemClick(rowView(list, position), position, list.getItemIdAtPosition(position));
    }

    /** Clicks the view with that id in the row the adapter gives for a position (rows that act on a child's click). */
    public static void tapInRow(AdapterView<?> list, int position, int id) {
        tap(rowView(list, position).findViewById(id));
    }

    /** Builds the row view the adapter gives for a position. */
    public static View rowView(AdapterView<?> list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** Rows the list's adapter gives, without header rows. */
    public static int dataRows(AdapterView<?> list) {
        int n = list.getAdapter().getCount();
        if (list instanceof ListView) n -= ((ListView) list).getHeaderViewsCount() + ((ListView) list).getFooterViewsCount();
        return n;
    }

    /** All texts of a view tree, in order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /** The pop-up window shown last. */
    public static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Clicks the dialog's clickable view that shows exactly that text (an entry of a share board). */
    public static void tapText(Dialog d, String text) {
        for (View v : d.getWindow().getDecorView().getTouchables()) {
            if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) v.performClick();
        }
    }

    /** The texts of the latest dialog's views. */
    public static List<String> dialogTexts(Dialog d) {
        return texts(d.getWindow().getDecorView());
    }
}
