/*
 * Binds EBookReadActivity's five view fields to views found by id under the given root, and clears
 * them again on unbind; findRequiredViewAsType fails if a view is missing or has the wrong type.
 */
package com.garnetro.bt.tab.home.ebook;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class EBookReadActivity_ViewBinding implements Unbinder {
  private EBookReadActivity target;

  public EBookReadActivity_ViewBinding(EBookReadActivity target, View source) {
    this.target = target;

    // Each lookup names its field, so a missing view reports which one.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.toolbai_con = Utils.findRequiredViewAsType(source, R.id.toolbai_con, "field 'toolbai_con'", LinearLayout.class);
    target.icon_menu = Utils.findRequiredViewAsType(source, R.id.icon_menu, "field 'icon_menu'", ImageView.class);
    target.icon_back = Utils.findRequiredViewAsType(source, R.id.icon_back, "field 'icon_back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    EBookReadActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.toolbai_con = null;
    target.icon_menu = null;
    target.icon_back = null;
    target.title = null;
  }
}
