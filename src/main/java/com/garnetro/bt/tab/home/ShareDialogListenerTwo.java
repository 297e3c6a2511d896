/*
 * Unlike the two dialog listeners that call static methods, this one holds both the activity and
 * the dialog. Each click is reported to VdsAgent, then the dialog and the clicked view go to the
 * activity's onCreateMenuClicked.
 */
package com.garnetro.bt.tab.home;

import android.app.Dialog;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class ShareDialogListenerTwo implements View.OnClickListener {
  private final ContentDetailActivity activity;

  private final Dialog dialog;

  ShareDialogListenerTwo(ContentDetailActivity activity, Dialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  @Instrumented
public void onClick(View view) {
    VdsAgent.onClick(this, view);
    activity.onCreateMenuClicked(dialog, view);
  }
}
