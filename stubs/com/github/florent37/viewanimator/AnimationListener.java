// Stand-in for ViewAnimator (not served by any registry here): only the members this app calls.
package com.github.florent37.viewanimator;

/** AnimationListener under its short name. */
public interface b_2 {
    /** Hears the end of an animation. */
    interface b_3 {
        void onStop();
    }
}
