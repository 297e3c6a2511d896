/*
 * Binds MyProductOrderListActivity's back icon, tab strip and pager from the layout by id, failing
 * with an exception naming the field if a view is missing or of another type, and nulls them again
 * in unbind.
 */
package com.garnetro.bt.tab.home;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;
import com.flyco.tablayout.SlidingTabLayout;

public class MyProductOrderListActivity_ViewBinding implements Unbinder {
  private MyProductOrderListActivity target;

  public MyProductOrderListActivity_ViewBinding(MyProductOrderListActivity target, View source) {
    this.target = target;

    target.icon_back = Utils.findRequiredViewAsType(source, R.id.icon_back, "field 'icon_back'", ImageView.class);
    target.slidingTab = Utils.findRequiredViewAsType(source, R.id.slideTab, "field 'slidingTab'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.ebus_pager, "field 'viewPager'", ViewPager.class);


  }

  @Override
  public void unbind() {
    MyProductOrderListActivity target = this.target;
    // Unbinding twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon_back =null;
    target.slidingTab = null;
    target.viewPager =null;



  }
}
