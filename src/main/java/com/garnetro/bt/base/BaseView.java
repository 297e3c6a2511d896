package com.garnetro.bt.base;

import icepick.Icepick;

import android.os.Bundle;

/**
 * Adds Icepick restore and save to both overridden hooks, each after the superclass
 * call.
 */
public class BaseView<View>  extends nucleus.a.b_2<View>{
    @Override
    protected void a(Bundle savedState) {
        super.a(savedState);
        Icepick.restoreInstanceState(this, savedState);
    }

    @Override
    protected void b(Bundle state) {
        super.b(state);
        Icepick.saveInstanceState(this, state);
    }
}
