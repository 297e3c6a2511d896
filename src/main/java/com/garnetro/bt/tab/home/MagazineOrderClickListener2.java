/*
 * Row click handler for MagazineOrderAdapter. It reports the click to VdsAgent and hands the
 * captured number to dispatchItemClick, which drops it when the number is empty or no listener is
 * set.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class MagazineOrderClickListener2 implements View.OnClickListener {
    private final MagazineOrderAdapter adapter;
    private final String number;

    MagazineOrderClickListener2(MagazineOrderAdapter adapter, String number) {
        this.adapter = adapter;
        this.number = number;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        adapter.dispatchItemClick(number, v);
    }
}
