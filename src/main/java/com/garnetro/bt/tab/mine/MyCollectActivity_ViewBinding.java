/*
 * Binds three views of a MyCollectActivity layout to the activity's fields by id, and clears those
 * fields again in unbind. The one-argument constructor searches the window's decor view for the
 * ids. Each binding can be unbound only once, because a second call throws.
 */
package com.garnetro.bt.tab.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;
import com.flyco.tablayout.SlidingTabLayout;

public class MyCollectActivity_ViewBinding implements Unbinder {
  private MyCollectActivity target;

  @UiThread
  public MyCollectActivity_ViewBinding(MyCollectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCollectActivity_ViewBinding(MyCollectActivity target, View source) {
    this.target = target;

    // The required lookup fails if the id is absent or has another view type, and the quoted field
    // name appears in that error.
    target.icon_back = Utils.findRequiredViewAsType(source, R.id.icon_back, "field 'icon_back'", ImageView.class);
    target.slidingTab = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'slidingTab'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields marks the binding as used, so a repeated unbind hits the
    // check above.
    this.target = null;

    target.icon_back = null;
    target.slidingTab = null;
    target.viewPager = null;
  }
}
