/*
 * Attaches EbusinessCategoryActivity's six view fields from the layout and wires the cart area,
 * search icon and back icon to its onClick through debounced listeners. The three clickable views
 * are kept here because two of them have no activity field, and unbind needs all three to remove
 * listeners. unbind works once: it nulls target and the fields and detaches the listeners; any
 * later call throws.
 */
package com.garnetro.bt.tab.home.eBusiness;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnetro.bt.R;
import com.flyco.tablayout.SlidingTabLayout;

public class EbusinessCategoryActivity_ViewBinding implements Unbinder {
  private EbusinessCategoryActivity target;

  private View shopCarConView;

  private View searchView;

  private View iconBackView;

  public EbusinessCategoryActivity_ViewBinding(final EbusinessCategoryActivity target,
      View source) {
    this.target = target;

    View view;
    // Lookups use the same ids as the activity's @BindView annotations; a missing id or a view of
    // the wrong type makes construction fail.
    target.slidingTab = Utils.findRequiredViewAsType(source, R.id.slideTab, "field 'slidingTab'", SlidingTabLayout.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.ebus_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.shopcar_con, "field 'shopcar_con' and method 'onClick'");
    target.shopcar_con = Utils.castView(view, R.id.shopcar_con, "field 'shopcar_con'", RelativeLayout.class);
    shopCarConView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.red_point = Utils.findRequiredViewAsType(source, R.id.red_point, "field 'red_point'", TextView.class);
    target.ddd = Utils.findRequiredViewAsType(source, R.id.ddd, "field 'ddd'", RelativeLayout.class);
    // icon_searchss is bound for clicks only; the activity reaches it solely through onClick,
    // which opens search once a category name has loaded.
    view = Utils.findRequiredView(source, R.id.icon_searchss, "method 'onClick'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_back, "method 'onClick'");
    iconBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    EbusinessCategoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slidingTab = null;
    target.text = null;
    target.viewPager = null;
    target.shopcar_con = null;
    target.red_point = null;
    target.ddd = null;

    // The anonymous listeners capture target, so removing them stops the views from holding the
    // activity after unbind.
    shopCarConView.setOnClickListener(null);
    shopCarConView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    iconBackView.setOnClickListener(null);
    iconBackView = null;
  }
}
