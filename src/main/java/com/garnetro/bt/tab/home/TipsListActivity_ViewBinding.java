/*
 * Finds the list, the back icon, the TwinklingRefreshLayout and the title TextView by id in the
 * source view and stores them on the activity. Each lookup throws if the view is missing or of
 * another type. unbind nulls all four fields and may run only once.
 */
package com.garnetro.bt.tab.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class TipsListActivity_ViewBinding implements Unbinder {
  private TipsListActivity target;

  public TipsListActivity_ViewBinding(TipsListActivity target, View source) {
    this.target = target;

    // The quoted field name is used only in the exception message if this lookup fails.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.icon_back = Utils.findRequiredViewAsType(source, R.id.icon_back, "field 'icon_back'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.titName = Utils.findRequiredViewAsType(source, R.id.tit, "field 'titName'", TextView.class);
  }

  @Override
  public void unbind() {
    TipsListActivity target = this.target;
    // target is nulled by the first unbind, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.icon_back = null;
    target.refreshLayout = null;
    target.titName = null;
  }
}
