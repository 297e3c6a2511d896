/*
 * Click handler holding one MainhotMovieBean.ppk item; each click forwards that item and the
 * clicked view to TodaySupportAdapter.openHotMovie.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.garnetro.bt.tab.home.bean.MainhotMovieBean;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class MovieItemClickListener implements View.OnClickListener {
    private final TodaySupportAdapter adapter;
    private final MainhotMovieBean.ppk movieItem;

    MovieItemClickListener(TodaySupportAdapter adapter, MainhotMovieBean.ppk movieItem) {
        this.adapter = adapter;
        this.movieItem = movieItem;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // VdsAgent gets the click first, so GrowingIO sees it before openHotMovie starts.
        VdsAgent.onClick(this, view);
        adapter.openHotMovie(movieItem, view);
    }
}
