package com.garnetro.bt.tab.video;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * Simple event listener that delegates the handling of the click event to the
 * associated {@link VideoDetailActivity}.
 */
final class VideoDetailOpenCommentPanelClickListener implements View.OnClickListener {

	/**
	 * The activity for which this event listener is associated.
	 */
	private final VideoDetailActivity activity;

	/**
	 * Instantiates a new listener.
	 * 
	 * @param activity the activity
	 */
	VideoDetailOpenCommentPanelClickListener(VideoDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	@Instrumented
	public void onClick(View view) {
		// VdsAgent.onClick runs before onOpenCommentPanel, so the click is reported even if the
		// handler throws. The clicked view is passed on unchanged.
		VdsAgent.onClick(this, view);
		activity.onCloseCommentPanel(view);
	}

}
