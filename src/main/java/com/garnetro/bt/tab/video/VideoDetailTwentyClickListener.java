package com.garnetro.bt.tab.video;

import android.app.Dialog;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * Simple event listener that delegates the handling of the click event to the
 * associated {@link VideoDetailActivity}.
 */
final class VideoDetailTwentyClickListener implements View.OnClickListener {

	/**
	 * The screen whose create-menu dialog this listener confirms.
	 */
	private final VideoDetailActivity activity;

	/**
	 * The args associated to this listener.
	 */
	private final Dialog dialog;

	/**
	 * Instantiates a new listener.
	 * 
     * @param activity the screen
     * @param dialog the dialog
     */
	VideoDetailTwentyClickListener(VideoDetailActivity activity, Dialog dialog) {
		// Stores the activity and the dialog, both fixed for the listener's life.
		this.activity = activity;
		this.dialog = dialog;
	}
	@Override
	@Instrumented
	public void onClick(View view) {
		VdsAgent.onClick(this, view);
		// The create-menu dialog's confirm: the activity submits the typed title and description.
		activity.onDialogClick(dialog, view);
	}

}
