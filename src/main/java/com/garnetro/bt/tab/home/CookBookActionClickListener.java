/*
 * Reports each click to VdsAgent, then passes the cookbook and view holder captured at
 * construction, plus the clicked view, to the adapter's notifyItemAction.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.garnetro.bt.base.BaseViewHolder;
import com.garnetro.bt.tab.home.bean.ContentDetailBean.CookBook;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class CookBookActionClickListener implements View.OnClickListener {
   private final CookBookAdapter3 adapter;
   private final CookBook cookBook;
   private final BaseViewHolder holder;

   CookBookActionClickListener( CookBookAdapter3 adapter,  CookBook cookBook,  BaseViewHolder holder) {
      this.adapter = adapter;
      this.cookBook = cookBook;
      this.holder = holder;
   }

   @Override
   @Instrumented
   public void onClick( View view) {
      VdsAgent.onClick(this, view);
      // Uses the cookbook fixed at construction, so the click acts on it even if the holder now
      // shows another item.
      this.adapter.notifyItemAction(this.cookBook, this.holder, view);
   }
}
