/*
 * Stateless singleton click handler: reports each tap to the VdsAgent tracking hook, then passes
 * the view to EBookTryEndFragment's static sendReadAnimationEvent.
 */
package com.garnetro.bt.tab.home.ebook;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class EBookTryEndClickListener implements View.OnClickListener {
  static final View.OnClickListener INSTANCE = new EBookTryEndClickListener();

  private EBookTryEndClickListener() {
  }

  @Override
  @Instrumented
  public void onClick(View view) {
    VdsAgent.onClick(this, view);
    EBookTryEndFragment.sendReadAnimationEvent(view);
  }
}
