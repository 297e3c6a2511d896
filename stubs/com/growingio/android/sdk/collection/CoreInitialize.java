// Plain stand-in for the GrowingIO analytics SDK, which is not rebuilt here (no registry serves it):
// only the members this app calls. Named by the subscriber indexes in com/growingio/apt.
package com.growingio.android.sdk.collection;

import com.growingio.android.sdk.base.event.InitializeSDKEvent;

public class CoreInitialize {

    /** Nothing is collected here, so there is nothing to set up. */
    public static void initialize(InitializeSDKEvent event) {
    }
}
