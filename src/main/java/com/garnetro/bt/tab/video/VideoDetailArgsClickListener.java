package com.garnetro.bt.tab.video;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

/**
 * Simple event listener that delegates the handling of the click event to the
 * associated {@link VideoDetailActivity}.
 */
final class VideoDetailArgsClickListener implements View.OnClickListener {

	/**
	 * The activity for which this event listener is associated.
	 */
	private final VideoDetailActivity activity;

	/**
	 * The args associated to this listener.
	 */
	private final List list;
	/**
	 * The view given at construction, kept apart from the clicked view that onClick receives.
	 */
	private final View view;
	private final RelativeLayout relativeLayout;
	private final TextView textView;
	private final LinearLayout linearLayout;

	/**
	 * Instantiates a new listener.
	 * 
     * @param activity the activity
     */
	VideoDetailArgsClickListener(VideoDetailActivity activity, List list, View view, RelativeLayout relativeLayout, TextView textView, LinearLayout linearLayout) {
		this.activity = activity;
		this.list = list;
		this.view = view;
		this.relativeLayout = relativeLayout;
		this.textView = textView;
		this.linearLayout = linearLayout;
	}
	@Override
	@Instrumented
	public void onClick(View view) {
		VdsAgent.onClick(this, view);
		// Two different views reach the handler: this.view, fixed at construction, is the second
		// argument, and the clicked view comes last. Swapping them would hand fillCookBookItems
		// the wrong view.
		activity.fillCookBookItems(list, this.view, relativeLayout, textView, linearLayout, view);
	}

}
