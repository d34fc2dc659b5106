package com.ixrelin.xbsc.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the merchant sign-up screens (MerchantIn1..5) so that they can be closed together. Separate
 * from ActivityUtil, which holds all screens.
 */
public class ActivityUtil2 {

    private static final List<Activity> activities = new ArrayList<>();

    public static void add(Activity activity) {
        // Drop the ones that have finished meanwhile; nothing removes them otherwise.
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).isFinishing()) {
                activities.remove(i);
            }
        }
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static void exitAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
