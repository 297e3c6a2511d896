/*
 * Click handler for a step image. It keeps the adapter, the holder, the position and the row's
 * overlay FrameLayout. After VdsAgent.onClick, each click passes them with the clicked view to
 * CookBookAdapter.onImageLayoutClicked, which hands them to the TextListener if one is set.
 */
package com.garnetro.bt.tab.mine;

import android.view.View;
import android.widget.FrameLayout;

import com.garnetro.bt.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class ImageLayoutClickListener implements View.OnClickListener {

	private final CookBookAdapter owner;
	private final BaseViewHolder holder;
	private final int position;
	private final FrameLayout layout;

	ImageLayoutClickListener(CookBookAdapter owner, BaseViewHolder holder, int position, FrameLayout layout) {
		this.owner = owner;
		this.holder = holder;
		this.position = position;
		this.layout = layout;
	}

	@Override
	@Instrumented
	public void onClick(View view) {
		VdsAgent.onClick(this, view);
		owner.onImageLayoutClicked(holder, position, layout, view);
	}
}
