package com.garnetro.bt.tab.video;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * Simple event listener that delegates the handling of the click event to the
 * associated {@link TabVideoFragment}.
 */
final class TabVideoFragmentClickListener implements View.OnClickListener {

	/**
	 * The fragment for which this event listener is associated.
	 */
	private final TabVideoFragment fragment;

	/**
	 * Instantiates a new listener.
	 * 
	 * @param fragment the fragment
	 */
	TabVideoFragmentClickListener(TabVideoFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	@Instrumented
	public void onClick(View view) {
		// VdsAgent.onClick runs before the fragment handler, so the click is reported even if
		// onMessageIconClick throws. The clicked view is passed on unchanged.
		VdsAgent.onClick(this, view);
		fragment.onMessageIconClick(view);
	}

}
