/*
 * Reports each click to VdsAgent, then calls the adapter's openChefDetail with the cookbook
 * captured at construction and the clicked view.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.garnetro.bt.tab.home.bean.ContentDetailBean.CookBook;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class CookBookOpenClickListener implements View.OnClickListener {
   private final CookBookAdapter3 adapter;
   private final CookBook cookBook;

   CookBookOpenClickListener( CookBookAdapter3 adapter,  CookBook cookBook) {
      this.adapter = adapter;
      this.cookBook = cookBook;
   }

   @Override
   @Instrumented
   public void onClick( View view) {
      VdsAgent.onClick(this, view);
      // Only the cookbook is carried; no position or holder is passed to the adapter here.
      this.adapter.openChefDetail(this.cookBook, view);
   }
}
