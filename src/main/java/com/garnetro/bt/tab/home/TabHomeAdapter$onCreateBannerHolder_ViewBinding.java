/*
 * Looks up the three views of a banner row in the inflated source view and stores them on the
 * given TabHomeAdapter.onCreateBannerHolder, then drops those references again in unbind. The
 * constructor must run before the holder's fields are read, and unbind may run only once per
 * binding.
 */
package com.garnetro.bt.tab.home;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class TabHomeAdapter$onCreateBannerHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and its null value marks the binding as cleared.
   */
  private TabHomeAdapter.onCreateBannerHolder holder;

  public TabHomeAdapter$onCreateBannerHolder_ViewBinding(TabHomeAdapter.onCreateBannerHolder holder, View source) {
    this.holder = holder;

    holder.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    holder.pager_main = Utils.findRequiredViewAsType(source, R.id.pager_main, "field 'pager_main'", RelativeLayout.class);
    holder.ll_point_con = Utils.findRequiredViewAsType(source, R.id.ll_point_con, "field 'll_point_con'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TabHomeAdapter.onCreateBannerHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.viewpager = null;
    holder.pager_main = null;
    holder.ll_point_con = null;
  }
}
