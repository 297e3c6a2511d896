// Stand-in for AutoLayout (not served by any registry here): only the members this app calls.
package com.zhy.autolayout.c;

import android.view.View;

/**
 * AutoUtils under its short name. The real library rescales a view's px sizes from a design
 * width given in the manifest; this app's layouts are given in dp, so there is nothing to rescale.
 */
public final class b_2 {
    private b_2() {
    }

    public static void a(View view) {
    }
}
