package com.garnetro.bt.base;

import android.os.Bundle;

/**
 * Adds InstanceState.Bundler restore and save to both overridden hooks, each after the superclass
 * call.
 */
public class BaseView<View>  extends nucleus.a.b_2<View>{
    @Override
    protected void a(Bundle savedState) {
        super.a(savedState);
        InstanceState.Bundler.restore(this, savedState);
    }

    @Override
    protected void b(Bundle state) {
        super.b(state);
        InstanceState.Bundler.save(this, state);
    }
}
