/*
 * Forwards a click to the static TabHomeAdapter.onMagazineAllClick after the GrowingIO VdsAgent
 * sees it. It holds no state, so the single INSTANCE is shared and the private constructor blocks
 * other copies.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class TabHomeStaticClickListener implements android.view.View.OnClickListener {
    private TabHomeStaticClickListener() {}

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        TabHomeAdapter.onMagazineAllClick(view);
    }

    static final View.OnClickListener INSTANCE = new TabHomeStaticClickListener();
}
