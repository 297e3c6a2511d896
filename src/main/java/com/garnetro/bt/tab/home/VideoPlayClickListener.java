package com.garnetro.bt.tab.home;

import android.view.View;
import android.widget.ImageView;

import com.dueeeke.videoplayer.player.IjkVideoView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * Holds a player view, its cover image and a position so that a click, after the VdsAgent hook,
 * hands all three plus the clicked view to playVideo on the BeiTaiTvActivity$23 object.
 */
final class VideoPlayClickListener implements View.OnClickListener {
    private final BeiTaiTvActivity$23 activity;
    private final IjkVideoView player;
    private final ImageView cover;
    /**
     * Passed unchanged to playVideo; this listener does not check its range.
     */
    private final int position;

    VideoPlayClickListener(BeiTaiTvActivity$23 activity, IjkVideoView player, ImageView cover, int position) {
        this.activity = activity;
        this.player = player;
        this.cover = cover;
        this.position = position;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        activity.playVideo(player, cover, position, view);
    }
}
