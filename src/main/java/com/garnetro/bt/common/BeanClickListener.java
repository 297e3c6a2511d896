/*
 * Ties one StartPageBean to a click handler: each click is first passed to VdsAgent.onClick, then
 * the bean and the view go to NewActivity.onBannerClicked. Both references are fixed at
 * construction, so one listener serves exactly one bean.
 */
package com.garnetro.bt.common;

import android.view.View;

import com.garnetro.bt.tab.login.StartPageBean;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class BeanClickListener implements View.OnClickListener {
  private final NewActivity outerActivity;
  private final StartPageBean bean;

  BeanClickListener(NewActivity outerActivity, StartPageBean bean) {
    this.outerActivity = outerActivity;
    this.bean = bean;
  }

  @Instrumented
  @Override public void onClick(View view) {
    VdsAgent.onClick(this, view);
    outerActivity.onBannerClicked(bean, view);

  }
}
