/*
 * Ties one cookbook entry to a click: each click is first reported through VdsAgent.onClick, then
 * the activity's openTopicDetail receives the cookbook captured at construction together with the
 * clicked view, so one listener instance always sends the same cookbook.
 */
package com.garnetro.bt.tab.home.topic;

import android.view.View;

import com.garnetro.bt.tab.home.bean.ContentDetailBean;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class MyCommunityCookClickListener implements View.OnClickListener {
  private final MyCommunityActivity activity;
  private final ContentDetailBean.CookBook cookBook;

  MyCommunityCookClickListener(MyCommunityActivity activity, ContentDetailBean.CookBook cookBook) {
    this.activity = activity;
    this.cookBook = cookBook;
  }

  @Override
  @Instrumented
  public void onClick(View view) {
    VdsAgent.onClick(this, view);
    activity.openTopicDetail(cookBook, view);
  }
}
