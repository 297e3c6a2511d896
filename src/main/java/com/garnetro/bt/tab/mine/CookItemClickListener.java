/*
 * Holds one CookBook and its CookCollectAdapter and is created per row by bindCookBook in mode 2.
 * A tap first goes to the GrowingIO VdsAgent hook, then to the adapter's onCookClick with that
 * CookBook.
 */
package com.garnetro.bt.tab.mine;

import android.view.View;

import com.garnetro.bt.tab.home.bean.ContentDetailBean.CookBook;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class CookItemClickListener implements View.OnClickListener {
    private final CookCollectAdapter adapter;
    private final CookBook cookBook;

    CookItemClickListener(CookCollectAdapter cookCollectAdapter, CookBook cb) {
        adapter = cookCollectAdapter;
        cookBook = cb;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        adapter.onCookClick(cookBook, v);
    }
}
