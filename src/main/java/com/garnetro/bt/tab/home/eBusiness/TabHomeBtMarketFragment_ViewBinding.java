/*
 * Binds ten views of TabHomeBtMarketFragment's layout to its fields and wires the search text,
 * shop-car button and btn_kefu view to the fragment's single onClick through debouncing listeners.
 * The three clickable views are also kept in this binding's own fields, because unbind must detach
 * their listeners after the fragment's references are cleared. A second unbind throws, since
 * target is nulled on the first.
 */
package com.garnetro.bt.tab.home.eBusiness;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class TabHomeBtMarketFragment_ViewBinding implements Unbinder {
  private TabHomeBtMarketFragment target;

  private View searchTextView;

  private View shopCarButtonView;

  private View serviceButtonView;

  public TabHomeBtMarketFragment_ViewBinding(final TabHomeBtMarketFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.point_con = Utils.findRequiredViewAsType(source, R.id.point_con, "field 'point_con'", LinearLayout.class);
    target.tab_con = Utils.findRequiredViewAsType(source, R.id.tab_con, "field 'tab_con'", LinearLayout.class);
    // The field is typed as the SmartRefreshLayout RefreshLayout interface, so the view under
    // R.id.refresh must implement it.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", com.scwang.smartrefresh.layout.api.RefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    View view;
    // Found once as a plain View and then cast for the field, so the same object serves both the
    // typed field and the listener bookkeeping.
    view = Utils.findRequiredView(source, R.id.search_text, "field 'search_text' and method 'onClick'");
    target.search_text = Utils.castView(view, R.id.search_text, "field 'search_text'", TextView.class);
    searchTextView = view;
    // DebouncingOnClickListener filters out rapid repeat taps; every wired view calls the same
    // target.onClick, which must tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rl_con = Utils.findRequiredViewAsType(source, R.id.rl_con, "field 'rl_con'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_shopcar, "field 'btn_shopCar' and method 'onClick'");
    target.btn_shopCar = Utils.castView(view, R.id.btn_shopcar, "field 'btn_shopCar'", ImageView.class);
    shopCarButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.card_con = Utils.findRequiredViewAsType(source, R.id.card_con, "field 'card_con'", LinearLayout.class);
    target.pager_con = Utils.findRequiredViewAsType(source, R.id.pager_con, "field 'pager_con'", RelativeLayout.class);
    // btn_kefu has no field on the fragment; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.btn_kefu, "method 'onClick'");
    serviceButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    TabHomeBtMarketFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.point_con = null;
    target.tab_con = null;
    target.refreshLayout = null;
    target.recycler = null;
    target.search_text = null;
    target.rl_con = null;
    target.btn_shopCar = null;
    target.card_con = null;
    target.pager_con = null;

    // Listeners are removed so the views no longer hold the anonymous classes, which capture the
    // fragment.
    searchTextView.setOnClickListener(null);
    searchTextView = null;
    shopCarButtonView.setOnClickListener(null);
    shopCarButtonView = null;
    serviceButtonView.setOnClickListener(null);
    serviceButtonView = null;
  }
}
