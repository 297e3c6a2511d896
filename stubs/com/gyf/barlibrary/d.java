// Stand-in for ImmersionBar (com.gyf.barlibrary:barlibrary, not served by any registry here): only
// the members this app calls.
package com.gyf.barlibrary;

import android.app.Activity;
import android.support.v4.app.Fragment;

/** ImmersionBar's entry points under their short names: a = with, c = isSupportStatusBarDarkFont. */
public final class d {
    private d() {
    }

    public static ImmersionBar a(Activity activity) {
        return ImmersionBar.with(activity);
    }

    public static ImmersionBar a(Fragment fragment) {
        return ImmersionBar.with(fragment);
    }

    public static boolean c() {
        return ImmersionBar.isSupportStatusBarDarkFont();
    }
}
