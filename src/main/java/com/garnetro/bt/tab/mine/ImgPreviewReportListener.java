/*
 * Click listener holding an ImgPreviewActivity; after passing the click to the GrowingIO VdsAgent
 * hook, it forwards it to the activity's onReportClick with the tapped view.
 */
package com.garnetro.bt.tab.mine;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class ImgPreviewReportListener implements View.OnClickListener {
    private final ImgPreviewActivity activity;

    ImgPreviewReportListener(ImgPreviewActivity imgPreviewActivity) {
        activity = imgPreviewActivity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        activity.onReportClick(v);
    }
}
