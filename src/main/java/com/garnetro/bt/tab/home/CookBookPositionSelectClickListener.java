/*
 * Reports each click to VdsAgent, then calls the adapter's notifyPositionAction with the cookbook
 * and position fixed at construction and the clicked view.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.garnetro.bt.tab.home.bean.ContentDetailBean.CookBook;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class CookBookPositionSelectClickListener implements View.OnClickListener {
   private final CookBookAdapter3 adapter;
   private final CookBook cookBook;
   private final int position;

   CookBookPositionSelectClickListener( CookBookAdapter3 adapter,  CookBook cookBook, int position) {
      this.adapter = adapter;
      this.cookBook = cookBook;
      this.position = position;
   }

   @Override
   @Instrumented
   public void onClick( View view) {
      VdsAgent.onClick(this, view);
      // Same shape as the position-open listener but routed to notifyPositionAction instead of
      // notifyIndexAction.
      this.adapter.notifyPositionAction(this.cookBook, this.position, view);
   }
}
