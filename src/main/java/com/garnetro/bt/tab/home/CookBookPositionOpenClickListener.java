/*
 * Reports each click to VdsAgent, then calls the adapter's notifyIndexAction with the cookbook and
 * int position fixed at construction, plus the clicked view.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.garnetro.bt.tab.home.bean.ContentDetailBean.CookBook;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class CookBookPositionOpenClickListener implements View.OnClickListener {
   private final CookBookAdapter3 adapter;
   private final CookBook cookBook;
   private final int position;

   CookBookPositionOpenClickListener( CookBookAdapter3 adapter,  CookBook cookBook, int position) {
      this.adapter = adapter;
      this.cookBook = cookBook;
      this.position = position;
   }

   @Override
   @Instrumented
   public void onClick( View view) {
      VdsAgent.onClick(this, view);
      // Note the argument order: cookbook first, then position, the reverse of openDetailByType's
      // position-then-cookbook.
      this.adapter.notifyIndexAction(this.cookBook, this.position, view);
   }
}
