/*
 * Click handler that passes each click to VdsAgent first, then has the AnQiHouseActivity open the
 * category for one notice, handing it the clicked view.
 */
package com.garnetro.bt.tab.mine;

import android.view.View;

import com.garnetro.bt.tab.home.bean.HomeEbusinessBean;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class AnQiHouseNoticeClickListener implements View.OnClickListener {
    private final AnQiHouseActivity activity;
    /**
     * Set once, so every click on this view opens the same notice.
     */
    private final HomeEbusinessBean.NoticeMsg notice;

    AnQiHouseNoticeClickListener(AnQiHouseActivity activity, HomeEbusinessBean.NoticeMsg notice) {
        this.activity = activity;
        this.notice = notice;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        activity.openCategory(notice, v);
    }
}
