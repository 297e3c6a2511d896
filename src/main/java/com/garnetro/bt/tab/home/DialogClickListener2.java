/*
 * Reports each click to VdsAgent, then calls the static MyTryUseActivity.dismissDialog with the
 * dialog captured at construction and the clicked view, so no activity instance is held.
 */
package com.garnetro.bt.tab.home;

import android.app.Dialog;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class DialogClickListener2 implements View.OnClickListener {
   private final Dialog dialog;

   DialogClickListener2( Dialog dialog) {
      this.dialog = dialog;
   }

   @Override
   @Instrumented
   public void onClick( View view) {
      VdsAgent.onClick(this, view);
      MyTryUseActivity.dismissDialog(this.dialog, view);
   }
}
