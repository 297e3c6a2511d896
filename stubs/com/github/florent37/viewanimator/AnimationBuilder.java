// Stand-in for ViewAnimator (not served by any registry here): only the members this app calls.
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.Path;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

/** The properties that one ViewAnimator animates. */
public class AnimationBuilder {
    private final ViewAnimator viewAnimator;
    private final View[] views;
    private final List<Animator> animators = new ArrayList<>();

    AnimationBuilder(ViewAnimator viewAnimator, View[] views) {
        this.viewAnimator = viewAnimator;
        this.views = views;
    }

    private AnimationBuilder property(String name, float... values) {
        for (View view : views) {
            animators.add(ObjectAnimator.ofFloat(view, name, values));
        }
        return this;
    }

    /** Alpha through the values. */
    public AnimationBuilder alpha(float... values) {
        return property("alpha", values);
    }

    /** Scale X and Y through the values. */
    public AnimationBuilder scale(float... values) {
        property("scaleX", values);
        return property("scaleY", values);
    }

    /** Rotation through the values, in degrees. */
    public AnimationBuilder rotation(float... values) {
        return property("rotation", values);
    }

    /** Moves the views' x and y along the path. */
    public AnimationBuilder path(Path path) {
        for (View view : views) {
            animators.add(ObjectAnimator.ofFloat(view, View.X, View.Y, path));
        }
        return this;
    }

    /** Speeds up as it goes. */
    public ViewAnimator accelerate() {
        return viewAnimator.interpolator(new AccelerateInterpolator());
    }

    List<Animator> createAnimators() {
        return animators;
    }
}
