// Stand-in for ViewAnimator (not served by any registry here): only the members this app calls.
package com.github.florent37.viewanimator;

import android.view.View;

/** ViewAnimator under its short name. */
public final class c {
    private c() {
    }

    /** Starts describing an animation of the views. */
    public static AnimationBuilder a(View... views) {
        return new AnimationBuilder(views);
    }
}
