package com.ixrelin.xbsc.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a list of open activities so that they can all be closed at once.
 */
public class ActivityUtil {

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
