/*
 * Connects TabEbookMagazineFragment to its layout. The constructor finds each of the six required
 * views by id under source, casts it to its field's type and assigns it to the fragment. unbind
 * clears the same six fields.
 */
package com.garnetro.bt.tab.ebook;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;
import com.flyco.tablayout.SlidingTabLayout;

public class TabEbookMagazineFragment_ViewBinding implements Unbinder {
  private TabEbookMagazineFragment target;

  /**
   * Each lookup throws if its view is missing from the layout, so a layout without one of these
   * ids fails here at binding time instead of later at first use.
   */
  public TabEbookMagazineFragment_ViewBinding(TabEbookMagazineFragment target, View source) {
    this.target = target;

    target.rl_pager_con = Utils.findRequiredViewAsType(source, R.id.rl_pager_con, "field 'rl_pager_con'", RelativeLayout.class);
    target.viewpager_top = Utils.findRequiredViewAsType(source, R.id.viewpager_top, "field 'viewpager_top'", ViewPager.class);
    target.ll_point_con = Utils.findRequiredViewAsType(source, R.id.ll_point_con, "field 'll_point_con'", LinearLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'textTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    TabEbookMagazineFragment target = this.target;
    // The target is nulled before the fields are cleared, so calling unbind twice throws instead
    // of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_pager_con = null;
    target.viewpager_top = null;
    target.ll_point_con = null;
    target.viewpager = null;
    target.tablayout = null;
    target.textTitle = null;
  }
}
