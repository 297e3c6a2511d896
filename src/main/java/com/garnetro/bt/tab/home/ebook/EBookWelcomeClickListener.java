/*
 * Stateless singleton click handler: reports each tap to the VdsAgent tracking hook, then passes
 * the view to EBookWelcomeFragment's static sendReadAnimationEvent.
 */
package com.garnetro.bt.tab.home.ebook;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class EBookWelcomeClickListener implements View.OnClickListener {
  static final View.OnClickListener INSTANCE = new EBookWelcomeClickListener();

  private EBookWelcomeClickListener() {
  }

  @Override
  @Instrumented
  public void onClick(View view) {
    VdsAgent.onClick(this, view);
    EBookWelcomeFragment.sendReadAnimationEvent(view);
  }
}
