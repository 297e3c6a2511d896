/*
 * Click handler for one MagazineOriginalBean.MagazineTwo. Each click passes it and the view to
 * TodaySupportAdapter.openMagazineOrigin, a different adapter entry point from the one
 * MagazineTwoSecondaryClickListener uses.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.garnetro.bt.tab.origin.MagazineOriginalBean;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class MagazineTwoClickListener implements View.OnClickListener {
    private final TodaySupportAdapter adapter;
    private final MagazineOriginalBean.MagazineTwo magazine;

    MagazineTwoClickListener(TodaySupportAdapter adapter,
                             MagazineOriginalBean.MagazineTwo magazine) {
        this.adapter = adapter;
        this.magazine = magazine;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // The GrowingIO agent records the click before openMagazineOrigin runs.
        VdsAgent.onClick(this, view);
        adapter.openMagazineOrigin(magazine, view);
    }
}
