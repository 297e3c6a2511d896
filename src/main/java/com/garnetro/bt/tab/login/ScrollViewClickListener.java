/*
 * Click listener that passes the click to VdsAgent, then asks WebViewClientActivity to
 * captureScreenshot of the ScrollView given at construction. The captured view is therefore fixed
 * when the listener is created, not when it is clicked.
 */
package com.garnetro.bt.tab.login;

import android.view.View;
import android.widget.ScrollView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class ScrollViewClickListener implements View.OnClickListener {
  private final WebViewClientActivity webViewActivity;

  private final ScrollView scrollView;

  ScrollViewClickListener(WebViewClientActivity webViewActivity, ScrollView scrollView) {
    this.webViewActivity = webViewActivity;
    this.scrollView = scrollView;
  }

  @Override
  @Instrumented
  public void onClick(View view) {
    VdsAgent.onClick(this, view);
    webViewActivity.captureScreenshot(scrollView, view);
  }
}
