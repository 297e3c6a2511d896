/*
 * Click handler for the same MagazineOriginalBean.MagazineTwo type as MagazineTwoClickListener. It
 * routes the magazine and the clicked view to TodaySupportAdapter.openMagazine rather than
 * openMagazineOrigin.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.garnetro.bt.tab.origin.MagazineOriginalBean;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class MagazineTwoSecondaryClickListener implements View.OnClickListener {
    private final TodaySupportAdapter adapter;
    /**
     * The magazine is captured once at construction, and the listener never replaces it.
     */
    private final MagazineOriginalBean.MagazineTwo magazine;

    MagazineTwoSecondaryClickListener(TodaySupportAdapter adapter,
                                      MagazineOriginalBean.MagazineTwo magazine) {
        this.adapter = adapter;
        this.magazine = magazine;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        adapter.openMagazine(magazine, view);
    }
}
