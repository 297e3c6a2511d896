/*
 * Binds MyCreateCookListActivity to its layout. It looks up slidingTab, viewPager and title_con in
 * source and routes clicks on icon_back and btn_save to the activity's onClick through debouncing
 * listeners. unbind nulls the three fields, detaches both listeners and throws if called twice.
 */
package com.garnetro.bt.tab.mine;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnetro.bt.R;
import com.flyco.tablayout.SlidingTabLayout;

public class MyCreateCookListActivity_ViewBinding implements Unbinder {
  private MyCreateCookListActivity target;

  private View viewIconBack;

  private View viewBtnSave;

  public MyCreateCookListActivity_ViewBinding(final MyCreateCookListActivity target, View source) {
    this.target = target;

    View view;
    // The field is slidingTab but the layout id is slideTab, and the id is what the layout must
    // provide. A missing or wrongly typed view throws here.
    target.slidingTab = Utils.findRequiredViewAsType(source, R.id.slideTab, "field 'slidingTab'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.title_con = Utils.findRequiredViewAsType(source, R.id.title_con, "field 'title_con'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.icon_back, "method 'onClick'");
    viewIconBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyCreateCookListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slidingTab = null;
    target.viewPager = null;
    target.title_con = null;

    // Removing the listeners releases the anonymous classes that capture the activity.
    viewIconBack.setOnClickListener(null);
    viewIconBack = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
  }
}
