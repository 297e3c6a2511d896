/*
 * Reports each click to VdsAgent, then hands the captured cookbook, its view holder and the
 * clicked view to the adapter's notifyHolderAction.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.garnetro.bt.base.BaseViewHolder;
import com.garnetro.bt.tab.home.bean.ContentDetailBean.CookBook;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class CookBookActionOpenClickListener implements View.OnClickListener {
   private final CookBookAdapter3 adapter;
   private final CookBook cookBook;
   private final BaseViewHolder holder;

   CookBookActionOpenClickListener( CookBookAdapter3 adapter,  CookBook cookBook,  BaseViewHolder holder) {
      this.adapter = adapter;
      this.cookBook = cookBook;
      this.holder = holder;
   }

   @Override
   @Instrumented
   public void onClick( View view) {
      VdsAgent.onClick(this, view);
      // Both values stay fixed after construction, so a holder bound to a different cookbook needs
      // a new listener before clicks act on that cookbook.
      this.adapter.notifyHolderAction(this.cookBook, this.holder, view);
   }
}
