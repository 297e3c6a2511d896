/*
 * Reports each click to VdsAgent, then calls the adapter's openDetailByType with the position and
 * cookbook captured at construction, passing the clicked view along.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.garnetro.bt.tab.home.bean.ContentDetailBean.CookBook;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class CookBookIndexOpenClickListener implements View.OnClickListener {
   private final CookBookAdapter3 adapter;
   private final int position;
   private final CookBook cookBook;

   CookBookIndexOpenClickListener( CookBookAdapter3 adapter, int position,  CookBook cookBook) {
      this.adapter = adapter;
      // The position is stored as a plain int, so it stays the value given at construction even if
      // the item later moves.
      this.position = position;
      this.cookBook = cookBook;
   }

   @Override
   @Instrumented
   public void onClick( View view) {
      VdsAgent.onClick(this, view);
      this.adapter.openDetailByType(this.position, this.cookBook, view);
   }
}
