// Plain stand-in for the GrowingIO analytics SDK, which is not rebuilt here (no registry serves it):
// only the members this app calls. Nothing is tracked or sent.
package com.growingio.android.sdk.collection;

import android.view.View;

import java.util.List;

public class GrowingIO {

    private static final GrowingIO INSTANCE = new GrowingIO();

    public static GrowingIO getInstance() {
        return INSTANCE;
    }

    public void trackBanner(View banner, List<String> descriptions) {
    }
}
