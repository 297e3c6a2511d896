/*
 * Click listener bound to one cookbook entry. At construction it captures the row layout, the
 * cookbook item, its title text, its cover image and its content layout. On each click it reports
 * the tap to VdsAgent, then passes all five, plus the clicked view, to the activity's onAddToCart.
 * The values are fixed per instance, so each row needs its own listener.
 */
package com.garnetro.bt.tab.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnetro.bt.tab.home.bean.ContentDetailBean;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class ContentDetailBindClickListener implements View.OnClickListener {
  private final ContentDetailActivity activity;

  private final RelativeLayout layout;

  private final ContentDetailBean.CookBookList cookBook;

  private final TextView titleText;

  private final ImageView coverImage;

  private final LinearLayout contentLayout;

  ContentDetailBindClickListener(ContentDetailActivity activity, RelativeLayout layout,
      ContentDetailBean.CookBookList cookBook, TextView titleText, ImageView coverImage,
      LinearLayout contentLayout) {
    this.activity = activity;
    this.layout = layout;
    this.cookBook = cookBook;
    this.titleText = titleText;
    this.coverImage = coverImage;
    this.contentLayout = contentLayout;
  }

  @Override
  @Instrumented
public void onClick(View view) {
    VdsAgent.onClick(this, view);
    activity.onAddToCart(layout, cookBook, titleText, coverImage, contentLayout, view);
  }
}
