/*
 * Fills MyCheapCardAllActivity's four view fields, including icon_back, from the given root view
 * and clears them in unbind. A missing or mistyped view throws IllegalStateException at bind time.
 * A second unbind throws because target is set to null first.
 */
package com.garnetro.bt.tab.home.eBusiness;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;
import com.flyco.tablayout.SlidingTabLayout;

public class MyCheapCardAllActivity_ViewBinding implements Unbinder {
  private MyCheapCardAllActivity target;

  public MyCheapCardAllActivity_ViewBinding(MyCheapCardAllActivity target, View source) {
    this.target = target;

    target.slidingTab = Utils.findRequiredViewAsType(source, R.id.slideTab, "field 'slidingTab'", SlidingTabLayout.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.ebus_pager, "field 'viewPager'", ViewPager.class);
    // icon_back has to be set here before the activity's setupTabs attaches its click listener.
    target.icon_back = Utils.findRequiredViewAsType(source, R.id.icon_back, "field 'icon_back'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyCheapCardAllActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slidingTab = null;
    target.text = null;
    target.viewPager = null;
    target.icon_back = null;
  }
}
