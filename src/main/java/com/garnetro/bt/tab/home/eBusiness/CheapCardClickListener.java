/*
 * Forwards a click to EbusinessCheapCardLsitActivity.onCardClick with the ImageView, HomeEBusList
 * item and text captured when the listener was built, and the clicked view last, after reporting
 * the click to the GrowingIO VdsAgent.
 */
package com.garnetro.bt.tab.home.eBusiness;

import android.view.View;
import android.widget.ImageView;

import com.garnetro.bt.tab.home.bean.HomeEbusinessBean;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class CheapCardClickListener implements View.OnClickListener {
  private final EbusinessCheapCardLsitActivity activity;

  private final ImageView imageView;

  private final HomeEbusinessBean.HomeEBusList item;

  private final String text;

  /**
   * Each instance fixes one image, item and text, so a separate listener is needed per card.
   */
  CheapCardClickListener(EbusinessCheapCardLsitActivity activity, ImageView imageView,
      HomeEbusinessBean.HomeEBusList item, String text) {
    this.activity = activity;
    this.imageView = imageView;
    this.item = item;
    this.text = text;
  }

  @Override
  @Instrumented
  public void onClick(View view) {
    VdsAgent.onClick(this, view);
    this.activity.onCardClick(this.imageView, this.item, this.text, view);
  }
}
