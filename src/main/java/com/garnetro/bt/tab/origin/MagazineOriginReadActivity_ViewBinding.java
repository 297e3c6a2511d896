/*
 * Looks up the reading activity's tab bar, pager, toolbar icons and containers by id, stores them
 * in the activity's fields, and nulls them again on unbind. The views must already exist in the
 * activity's content when the constructor runs.
 */
package com.garnetro.bt.tab.origin;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class MagazineOriginReadActivity_ViewBinding implements Unbinder {
  private MagazineOriginReadActivity target;

  public MagazineOriginReadActivity_ViewBinding(MagazineOriginReadActivity target) {
    // Searching from the window's decor view covers everything the activity has set as content, so
    // setContentView must come before this binding.
    this(target, target.getWindow().getDecorView());
  }

  public MagazineOriginReadActivity_ViewBinding(MagazineOriginReadActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different class, and the message
    // names the field.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.icon_menu = Utils.findRequiredViewAsType(source, R.id.icon_menu, "field 'icon_menu'", ImageView.class);
    target.icon_back = Utils.findRequiredViewAsType(source, R.id.icon_back, "field 'icon_back'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    target.pager_con = Utils.findRequiredViewAsType(source, R.id.pager_con, "field 'pager_con'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MagazineOriginReadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;
    target.icon_menu = null;
    target.icon_back = null;
    target.toolbar = null;
    target.pager_con = null;
  }
}
