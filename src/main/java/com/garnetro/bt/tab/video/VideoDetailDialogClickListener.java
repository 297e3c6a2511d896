package com.garnetro.bt.tab.video;

import android.app.Dialog;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * Simple event listener that delegates the handling of the click event to the
 * associated {@link VideoDetailActivity}.
 */
final class VideoDetailDialogClickListener implements View.OnClickListener {

	/**
	 * The activity for which this event listener is associated.
	 */
	private final VideoDetailActivity activity;

	/**
	 * The args associated to this listener.
	 */
	private final Dialog dialog;

	/**
	 * Instantiates a new listener.
	 * 
     * @param activity the activity
     * @param dialog the dialog
     */
	VideoDetailDialogClickListener(VideoDetailActivity activity, Dialog dialog) {
		// Both are fixed at construction, so the click always acts on the dialog this listener was
		// made for.
		this.activity = activity;
		this.dialog = dialog;
	}
	@Override
	@Instrumented
	public void onClick(View view) {
		VdsAgent.onClick(this, view);
		// The dialog is passed along with the clicked view so createNewCookBook can act on it.
		// VdsAgent.onClick runs first, so the click is reported even if the handler throws.
		activity.createNewCookBook(dialog, view);
	}

}
