/*
 * Click listener that lets VdsAgent record each tap, then calls onBackClick with the tapped view
 * on the TabCategoryFragment it was created with.
 */
package com.garnetro.bt.tab.category;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class TabCategoryClickListener implements View.OnClickListener {
    private final TabCategoryFragment fragment;
    TabCategoryClickListener(TabCategoryFragment fragment){
        this.fragment = fragment;
    }
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        fragment.onBackClick(v);
    }
}
