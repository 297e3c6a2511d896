/*
 * Reports each click to VdsAgent, then calls the adapter's openMyCookList with the cookbook
 * captured at construction and the clicked view.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.garnetro.bt.tab.home.bean.ContentDetailBean.CookBook;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class CookBookSelectClickListener implements View.OnClickListener {
   private final CookBookAdapter3 adapter;
   private final CookBook cookBook;

   CookBookSelectClickListener( CookBookAdapter3 adapter,  CookBook cookBook) {
      this.adapter = adapter;
      this.cookBook = cookBook;
   }

   @Override
   @Instrumented
   public void onClick( View view) {
      VdsAgent.onClick(this, view);
      // The cookbook is fixed when the listener is built and is never replaced.
      this.adapter.openMyCookList(this.cookBook, view);
   }
}
