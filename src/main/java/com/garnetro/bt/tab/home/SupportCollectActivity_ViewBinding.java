/*
 * Binds SupportCollectActivity's five views: the constructor finds icon_back, recycler, refresh,
 * nullPage and nuText in the given root view and casts each to its field's type, failing if one is
 * missing or has another type. unbind sets all five fields and the stored target to null; calling
 * it a second time throws IllegalStateException because the target is already cleared.
 */
package com.garnetro.bt.tab.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class SupportCollectActivity_ViewBinding implements Unbinder {
  private SupportCollectActivity target;

  public SupportCollectActivity_ViewBinding(SupportCollectActivity target, View source) {
    this.target = target;

    target.icon_back = Utils.findRequiredViewAsType(source, R.id.icon_back, "field 'icon_back'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.nullPage = Utils.findRequiredViewAsType(source, R.id.nullPage, "field 'nullPage'", LinearLayout.class);
    target.nuText = Utils.findRequiredViewAsType(source, R.id.nuText, "field 'nuText'", TextView.class);
  }

  @Override
  public void unbind() {
    SupportCollectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon_back = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.nullPage = null;
    target.nuText = null;
  }
}
