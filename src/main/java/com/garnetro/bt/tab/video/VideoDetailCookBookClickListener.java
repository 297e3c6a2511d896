package com.garnetro.bt.tab.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnetro.bt.tab.home.bean.ContentDetailBean;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * Simple event listener that delegates the handling of the click event to the
 * associated {@link VideoDetailActivity}.
 */
final class VideoDetailCookBookClickListener implements View.OnClickListener {

	/**
	 * The activity for which this event listener is associated.
	 */
	private final VideoDetailActivity activity;

	/**
	 * The args associated to this listener.
	 */
	private final RelativeLayout relativeLayout;
	private final ContentDetailBean.CookBookList cookBook;
	private final TextView textView;
	private final ImageView imageView;
	private final LinearLayout linearLayout;

	/**
	 * Instantiates a new listener.
	 * 
     * @param activity the activity
     */
	VideoDetailCookBookClickListener(VideoDetailActivity activity, RelativeLayout relativeLayout, ContentDetailBean.CookBookList cookBook, TextView textView, ImageView imageView, LinearLayout linearLayout) {
		// Every view and the cookbook entry are fixed when the listener is built, so a tap acts on
		// the row it was made for even after later rows are added.
		this.activity = activity;
		this.relativeLayout = relativeLayout;
		this.cookBook = cookBook;
		this.textView = textView;
		this.imageView = imageView;
		this.linearLayout = linearLayout;
	}
	@Override
	@Instrumented
	public void onClick(View view) {
		VdsAgent.onClick(this, view);
		// The clicked view goes last, after the stored views, which stay separate from it.
		// Reporting to VdsAgent first means the click is recorded even if onAddToCart throws.
		activity.onAddToCart(relativeLayout, cookBook, textView, imageView, linearLayout, view);
	}

}
