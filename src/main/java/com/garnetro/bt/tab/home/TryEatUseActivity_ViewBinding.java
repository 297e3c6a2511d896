/*
 * Copies views from the given root into TryEatUseActivity's fields and routes clicks on myuse and
 * icon_back to its onClick. It keeps those two views so unbind can detach their listeners. The
 * constructor fills every field, and unbind can succeed only once before it clears them all.
 */
package com.garnetro.bt.tab.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class TryEatUseActivity_ViewBinding implements Unbinder {
  private TryEatUseActivity target;

  private View viewMyuse;
  private View viewIconBack;

  public TryEatUseActivity_ViewBinding(final TryEatUseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails, naming the quoted field, if the id is absent or the view has
    // another type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", com.scwang.smartrefresh.layout.api.RefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.myuse, "field 'myuse' and method 'onClick'");
    target.myuse = Utils.castView(view, R.id.myuse, "field 'myuse'", TextView.class);
    viewMyuse = view;
    // The debouncing listener filters out rapid repeat clicks before forwarding to the activity's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_back, "field 'icon_back' and method 'onClick'");
    target.icon_back = Utils.castView(view, R.id.icon_back, "field 'icon_back'", ImageView.class);
    viewIconBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mypoint = Utils.findRequiredView(source, R.id.mypoint, "field 'mypoint'");
  }

  @Override
  public void unbind() {
    TryEatUseActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.myuse = null;
    target.icon_back = null;
    target.mypoint = null;

    // Listeners are detached before the saved views are released, so the views stop referring back
    // to the activity.
    viewMyuse.setOnClickListener(null);
    viewMyuse = null;
    viewIconBack.setOnClickListener(null);
    viewIconBack = null;
  }
}
