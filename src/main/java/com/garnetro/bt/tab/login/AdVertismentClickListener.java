/*
 * Binds an ad scene number and text to a click listener that forwards each tap to the activity's
 * openAdTarget.
 */
package com.garnetro.bt.tab.login;

import android.view.View;

final class AdVertismentClickListener implements View.OnClickListener {
	private final ShowAdVertismentActivity activity;
	private final int scene;
	private final String text;

	private AdVertismentClickListener(ShowAdVertismentActivity activity, int scene, String text) {
		this.activity = activity;
		this.scene = scene;
		this.text = text;
	}

	public static View.OnClickListener create(ShowAdVertismentActivity activity, int scene, String text) {
		return new AdVertismentClickListener(activity, scene, text);
	}

	@Override
	public void onClick(View view) {
		// The clicked view travels with the stored scene and text, so separate instances can serve
		// different ad slots.
		activity.openAdTarget(scene, text, view);
	}
}
