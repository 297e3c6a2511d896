package com.garnetro.bt.tab.video;

import android.app.Dialog;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * Simple event listener that delegates the handling of the click event to
 * {@link VideoDetailActivity}.
 */
final class VideoDetailStaticDialogClickListener implements View.OnClickListener {

	/**
	 * The args associated to this listener.
	 */
	private final Dialog dialog;

	/**
	 * Instantiates a new listener.
	 * 
     * @param dialog the dialog
     */
	VideoDetailStaticDialogClickListener(Dialog dialog) {
		// Holds only the dialog and no activity, because dismissDialogOnClick is static.
		this.dialog = dialog;
	}
	@Override
	@Instrumented
	public void onClick(View view) {
		VdsAgent.onClick(this, view);
		// The static handler gets the dialog and the clicked view. VdsAgent.onClick runs first, so
		// the click is reported even if the handler throws.
		VideoDetailActivity.dismissDialogOnClick(dialog, view);
	}

}
