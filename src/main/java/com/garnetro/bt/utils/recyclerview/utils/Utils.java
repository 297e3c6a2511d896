package com.garnetro.bt.utils.recyclerview.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * View helpers of the refresh list.
 */
public class Utils {

    /** Detaches view from its parent, so that it can be added elsewhere. */
    public static void removeViewFromParent(View view) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }
}
