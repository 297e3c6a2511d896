package com.garnetro.bt.base;

import icepick.Icepick;

import android.os.Bundle;

/**
 * Adds Icepick restore and save to both overridden hooks, each after the superclass
 * call.
 */
public class BaseView<View>  extends nucleus.presenter.RxPresenter<View>{
    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        Icepick.restoreInstanceState(this, savedState);
    }

    @Override
    protected void onSave(Bundle state) {
        super.onSave(state);
        Icepick.saveInstanceState(this, state);
    }
}
