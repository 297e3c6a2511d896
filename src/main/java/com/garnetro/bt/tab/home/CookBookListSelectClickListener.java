/*
 * Reports each click to VdsAgent, then calls the adapter's openImgPreview with the list and
 * cookbook captured at construction and the clicked view.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.garnetro.bt.tab.home.bean.ContentDetailBean.CookBook;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;

final class CookBookListSelectClickListener implements View.OnClickListener {
   private final CookBookAdapter3 adapter;
   private final ArrayList list;
   private final CookBook cookBook;

   CookBookListSelectClickListener( CookBookAdapter3 adapter,  ArrayList list,  CookBook cookBook) {
      this.adapter = adapter;
      // Keeps the caller's list reference rather than a copy, so the preview sees the list as it
      // is at click time.
      this.list = list;
      this.cookBook = cookBook;
   }

   @Override
   @Instrumented
   public void onClick( View view) {
      VdsAgent.onClick(this, view);
      this.adapter.openImgPreview(this.list, this.cookBook, view);
   }
}
