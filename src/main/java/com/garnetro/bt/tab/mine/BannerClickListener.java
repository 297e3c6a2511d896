/*
 * Handles a tap on the search list's banner image. The tap is first reported to VdsAgent. Then the
 * banner bean captured at construction goes to the BannerCallback that loaded it, whose openBanner
 * picks the screen to open.
 */
package com.garnetro.bt.tab.mine;

import android.view.View;

import com.garnetro.bt.tab.home.bean.XinXiLiuBean;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class BannerClickListener implements View.OnClickListener {
  private final SearchResultAdapter2.BannerCallback listener;
  private final XinXiLiuBean.Banner banner;

  BannerClickListener(SearchResultAdapter2.BannerCallback listener, XinXiLiuBean.Banner banner) {
    this.listener = listener;
    this.banner = banner;
  }

  @Override @Instrumented public void onClick(View view) {
    VdsAgent.onClick(this, view);
    listener.openBanner(banner, view);
  }
}
