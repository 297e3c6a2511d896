// Stand-in for AutoLayout (not served by any registry here): only the members this app calls.
package com.zhy.autolayout.utils;

import android.view.View;

/**
 * The real library rescales a view's px sizes from a design width given in the manifest; this
 * app's layouts are given in dp, so there is nothing to rescale.
 */
public final class AutoUtils {
    private AutoUtils() {
    }

    public static void autoSize(View view) {
    }
}
