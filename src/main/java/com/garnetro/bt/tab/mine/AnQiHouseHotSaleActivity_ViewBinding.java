/*
 * Butter Knife binding for AnQiHouseHotSaleActivity. The constructor assigns six required view
 * fields. It also routes clicks on shopcar_con and icon_back to the activity's onClick through
 * debouncing listeners. unbind nulls the fields and detaches both listeners. A second unbind
 * throws IllegalStateException.
 */
package com.garnetro.bt.tab.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class AnQiHouseHotSaleActivity_ViewBinding implements Unbinder {
  private AnQiHouseHotSaleActivity target;

  private View shopcarView;

  private View backView;

  public AnQiHouseHotSaleActivity_ViewBinding(AnQiHouseHotSaleActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", com.scwang.smartrefresh.layout.api.RefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    View view;
    // shopcar_con is both a field and a click source. The raw view is kept in shopcarView so
    // unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.shopcar_con, "field 'shopcar_con' and method 'onClick'");
    target.shopcar_con = Utils.castView(view, R.id.shopcar_con, "field 'shopcar_con'", RelativeLayout.class);
    shopcarView = view;
    // The debouncing listener ignores rapid repeat clicks before forwarding the view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.red_point = Utils.findRequiredViewAsType(source, R.id.red_point, "field 'red_point'", TextView.class);
    target.ddd = Utils.findRequiredViewAsType(source, R.id.ddd, "field 'ddd'", RelativeLayout.class);
    target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
    // icon_back has only a method binding, so the activity gets no field for it. The view is kept
    // just for unbinding.
    view = Utils.findRequiredView(source, R.id.icon_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AnQiHouseHotSaleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recycler = null;
    target.shopcar_con = null;
    target.red_point = null;
    target.ddd = null;
    target.text_title = null;

    // Both listeners are cleared so the views no longer reference the activity through the
    // anonymous listeners.
    shopcarView.setOnClickListener(null);
    shopcarView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
