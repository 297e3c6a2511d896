/*
 * Connects the product detail screen's layout to EbusinessAllDetailActivity. Ten views are
 * assigned to activity fields. Four clickable views (search text, cart button, service button,
 * back icon) get debounced listeners that all call target.onClick, which tells them apart by id.
 * The root view passed in must already hold every id requested. unbind may run once: it nulls the
 * activity's fields and removes the listeners through the four views kept here, and a repeated
 * call throws.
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

public class EbusinessAllDetailActivity_ViewBinding implements Unbinder {
  private EbusinessAllDetailActivity target;

  /**
   * Each of the four View fields below exists for unbind; the service and back buttons have no
   * activity field, so these are their only references here.
   */
  private View searchTextView;

  private View shopCarView;

  private View kefuView;

  private View iconBackView;

  public EbusinessAllDetailActivity_ViewBinding(final EbusinessAllDetailActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable id: the view is looked up once, cast into its field where one
    // exists, saved, and then given a listener.
    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.point_con = Utils.findRequiredViewAsType(source, R.id.point_con, "field 'point_con'", LinearLayout.class);
    target.tab_con = Utils.findRequiredViewAsType(source, R.id.tab_con, "field 'tab_con'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'",
        com.scwang.smartrefresh.layout.api.RefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.search_text, "field 'search_text' and method 'onClick'");
    target.search_text = Utils.castView(view, R.id.search_text, "field 'search_text'", TextView.class);
    searchTextView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run once more, so
    // a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rl_con = Utils.findRequiredViewAsType(source, R.id.rl_con, "field 'rl_con'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_shopcar, "field 'btn_shopCar' and method 'onClick'");
    target.btn_shopCar = Utils.castView(view, R.id.btn_shopcar, "field 'btn_shopCar'", ImageView.class);
    shopCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.card_con = Utils.findRequiredViewAsType(source, R.id.card_con, "field 'card_con'", LinearLayout.class);
    target.pager_con = Utils.findRequiredViewAsType(source, R.id.pager_con, "field 'pager_con'", RelativeLayout.class);
    // The message mentions only the method because the service button is bound for clicks alone.
    view = Utils.findRequiredView(source, R.id.btn_kefu, "method 'onClick'");
    kefuView = view;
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
    EbusinessAllDetailActivity target = this.target;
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

    // Listeners are removed through the saved views rather than target's fields, which are already
    // null at this point.
    searchTextView.setOnClickListener(null);
    searchTextView = null;
    shopCarView.setOnClickListener(null);
    shopCarView = null;
    kefuView.setOnClickListener(null);
    kefuView = null;
    iconBackView.setOnClickListener(null);
    iconBackView = null;
  }
}
