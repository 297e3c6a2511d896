/*
 * Finds the tab bar and the fragment container in the source view by id and stores them in the
 * activity's fields. Both lookups throw if a view is missing or has the wrong type. unbind nulls
 * both fields and may run only once.
 */
package com.garnetro.bt;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;

/**
 * Binds the MainActivity tab bar and the container its tab fragments are shown in.
 */
public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.mTabLayout_2 = Utils.findRequiredViewAsType(source, R.id.tl_2, "field 'mTabLayout_2'", CommonTabLayout.class);
        target.fl_container = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'fl_container'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // The first unbind sets target to null, so a second call fails here and no fields are
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout_2 = null;
        target.fl_container = null;
    }
}
