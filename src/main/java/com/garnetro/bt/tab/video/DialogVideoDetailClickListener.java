package com.garnetro.bt.tab.video;

import android.app.Dialog;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * Simple event listener that delegates the handling of the click event to
 * {@link VideoDetailActivity}.
 */
final class DialogVideoDetailClickListener implements View.OnClickListener {

	/**
	 * The args associated to this listener.
	 */
	private final Dialog dialog;

	/**
	 * Instantiates a new listener.
	 * 
     * @param dialog the dialog
     */
	DialogVideoDetailClickListener(Dialog dialog) {
		// Holds only the dialog and no activity, because the handler it calls is static.
		this.dialog = dialog;
	}
	@Override
	@Instrumented
	public void onClick(View view) {
		VdsAgent.onClick(this, view);
		// The static handler gets both the dialog to close and the clicked view. VdsAgent.onClick
		// runs first.
		VideoDetailActivity.dismissDialog(dialog,view);
	}

}
