package com.garnetro.bt.tab.home;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * Sends clicks to BeiTaiTvActivity.collapseCommentPanel. VdsAgent records the click before the activity
 * handler runs.
 */
final class BeiTaiTvClickListener implements View.OnClickListener {
   private final BeiTaiTvActivity activity;

   BeiTaiTvClickListener( BeiTaiTvActivity activity) {
      this.activity = activity;
   }

   @Override
   @Instrumented
   public void onClick( View view) {
      VdsAgent.onClick(this, view);
      this.activity.collapseCommentPanel(view);
   }
}
