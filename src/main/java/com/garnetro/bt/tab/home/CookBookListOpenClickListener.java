/*
 * Reports each click to VdsAgent, then calls the adapter's openImgPreviewAt with the list and
 * cookbook captured at construction and the clicked view.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.garnetro.bt.tab.home.bean.ContentDetailBean.CookBook;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;

final class CookBookListOpenClickListener implements View.OnClickListener {
   private final CookBookAdapter3 adapter;
   private final ArrayList list;
   private final CookBook cookBook;

   CookBookListOpenClickListener( CookBookAdapter3 adapter,  ArrayList list,  CookBook cookBook) {
      this.adapter = adapter;
      // Holds the list reference itself, so changes made to that list after construction are
      // visible when the click runs.
      this.list = list;
      this.cookBook = cookBook;
   }

   @Override
   @Instrumented
   public void onClick( View view) {
      VdsAgent.onClick(this, view);
      this.adapter.openImgPreviewAt(this.list, this.cookBook, view);
   }
}
