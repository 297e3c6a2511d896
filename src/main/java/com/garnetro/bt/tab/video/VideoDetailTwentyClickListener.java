package com.garnetro.bt.tab.video;

import android.app.Dialog;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * Simple event listener that delegates the handling of the click event to the
 * associated {@link VideoDetailActivity$20}.
 */
final class VideoDetailTwentyClickListener implements View.OnClickListener {

	/**
	 * The anonymous type for which this event listener is associated.
	 */
	private final VideoDetailActivity$20 activity;

	/**
	 * The args associated to this listener.
	 */
	private final Dialog dialog;

	/**
	 * Instantiates a new listener.
	 * 
     * @param activity the anonymous type
     * @param dialog the dialog
     */
	VideoDetailTwentyClickListener(VideoDetailActivity$20 activity, Dialog dialog) {
		// Stores the VideoDetailActivity$20 instance and the dialog, both fixed for the listener's
		// life.
		this.activity = activity;
		this.dialog = dialog;
	}
	@Override
	@Instrumented
	public void onClick(View view) {
		VdsAgent.onClick(this, view);
		// The handler lives on VideoDetailActivity$20, not on the activity, and receives the
		// stored dialog with the clicked view. VdsAgent.onClick runs first.
		activity.onDialogClick(dialog, view);
	}

}
