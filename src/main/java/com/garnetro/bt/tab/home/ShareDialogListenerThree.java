/*
 * Reports each click to VdsAgent, then passes the dialog captured at construction and the clicked
 * view to ContentDetailActivity's static dismissDialogInCreate, so no activity instance is held.
 */
package com.garnetro.bt.tab.home;

import android.app.Dialog;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class ShareDialogListenerThree implements View.OnClickListener {
  private final Dialog dialog;

  ShareDialogListenerThree(Dialog dialog) {
    this.dialog = dialog;
  }

  @Override
  @Instrumented
public void onClick(View view) {
    VdsAgent.onClick(this, view);
    ContentDetailActivity.dismissDialogInCreate(dialog, view);
  }
}
