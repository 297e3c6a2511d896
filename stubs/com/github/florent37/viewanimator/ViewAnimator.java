// Stand-in for ViewAnimator (not served by any registry here): only the members this app calls.
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.view.View;
import android.view.animation.Interpolator;

/** One animation of some views: its properties are played together as ObjectAnimators. */
public class ViewAnimator {
    private final AnimationBuilder builder;
    private long duration = 300;
    private Interpolator interpolator;
    private AnimationListener.Stop onStop;

    private ViewAnimator(View[] views) {
        builder = new AnimationBuilder(this, views);
    }

    /** Starts describing an animation of the views. */
    public static AnimationBuilder animate(View... views) {
        return new ViewAnimator(views).builder;
    }

    public ViewAnimator interpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    public ViewAnimator duration(long duration) {
        this.duration = duration;
        return this;
    }

    public ViewAnimator onStop(AnimationListener.Stop onStop) {
        this.onStop = onStop;
        return this;
    }

    /** Plays the animation. */
    public ViewAnimator start() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(builder.createAnimators());
        set.setDuration(duration);
        if (interpolator != null) {
            set.setInterpolator(interpolator);
        }
        if (onStop != null) {
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    onStop.onStop();
                }
            });
        }
        set.start();
        return this;
    }
}
