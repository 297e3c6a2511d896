// Stand-in for ViewAnimator (not served by any registry here): only the members this app calls.
package com.github.florent37.viewanimator;

/** The listeners of an animation. */
public final class AnimationListener {
    private AnimationListener() {
    }

    /** Hears the end of an animation. */
    public interface Stop {
        void onStop();
    }
}
