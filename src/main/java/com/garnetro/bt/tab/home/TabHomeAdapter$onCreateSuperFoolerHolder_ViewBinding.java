package com.garnetro.bt.tab.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

/**
 * Puts the super-floor row's RecyclerView into the holder. Binding fails if source has no
 * superfloor_recy.
 */
public class TabHomeAdapter$onCreateSuperFoolerHolder_ViewBinding implements Unbinder {
  private TabHomeAdapter.onCreateSuperFoolerHolder holder;

  public TabHomeAdapter$onCreateSuperFoolerHolder_ViewBinding(TabHomeAdapter.onCreateSuperFoolerHolder holder,
      View source) {
    this.holder = holder;
    holder.superfloor_recy = Utils.findRequiredViewAsType(source, R.id.superfloor_recy, "field 'superfloor_recy'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TabHomeAdapter.onCreateSuperFoolerHolder holder = this.holder;
    // this.holder is cleared on the first call, so a repeat unbind() throws.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.superfloor_recy = null;
  }
}
