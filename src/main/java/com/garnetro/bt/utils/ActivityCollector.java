package com.garnetro.bt.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The activities a flow has opened, so that finishing the flow (after a payment, say) closes them
 * all at once.
 */
public class ActivityCollector {

    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static void finishAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
