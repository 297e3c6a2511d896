// Stand-in for ViewAnimator (not served by any registry here): only the members this app calls.
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Path;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

/** One animation of some views, played together as ObjectAnimators. */
public class AnimationBuilder {
    private final View[] views;
    private final List<Animator> animators = new ArrayList<>();
    private long duration = 300;
    private boolean accelerate;
    private b_2.b_3 onStop;

    AnimationBuilder(View[] views) {
        this.views = views;
    }

    private AnimationBuilder property(String name, float... values) {
        for (View view : views) {
            animators.add(ObjectAnimator.ofFloat(view, name, values));
        }
        return this;
    }

    /** Alpha through the values. */
    public AnimationBuilder b(float... values) {
        return property("alpha", values);
    }

    /** Scale X and Y through the values. */
    public AnimationBuilder e(float... values) {
        property("scaleX", values);
        return property("scaleY", values);
    }

    /** Rotation through the values, in degrees. */
    public AnimationBuilder f(float... values) {
        return property("rotation", values);
    }

    /** Moves the views' x and y along the path. */
    public AnimationBuilder a(Path path) {
        for (View view : views) {
            animators.add(ObjectAnimator.ofFloat(view, View.X, View.Y, path));
        }
        return this;
    }

    /** Speeds up as it goes. */
    public AnimationBuilder c() {
        accelerate = true;
        return this;
    }

    public AnimationBuilder a(long duration) {
        this.duration = duration;
        return this;
    }

    public AnimationBuilder a(b_2.b_3 onStop) {
        this.onStop = onStop;
        return this;
    }

    /** Plays the animation. */
    public AnimatorSet b() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        set.setDuration(duration);
        if (accelerate) {
            set.setInterpolator(new AccelerateInterpolator());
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
        return set;
    }
}
