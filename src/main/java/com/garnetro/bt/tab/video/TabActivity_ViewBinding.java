/*
 * Assigns the activity's five view fields from required lookups by id under the given root; the
 * refresh layout is looked up under the id refresh. unbind sets all five back to null. A missing
 * view or a view of the wrong type makes the constructor throw. unbind clears target first, so a
 * second call throws IllegalStateException.
 */
package com.garnetro.bt.tab.video;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class TabActivity_ViewBinding implements Unbinder {
  private TabActivity target;

  public TabActivity_ViewBinding(TabActivity target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.noNetPage = Utils.findRequiredViewAsType(source, R.id.noNetPage, "field 'noNetPage'", LinearLayout.class);
    target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", TextView.class);
    target.icon_back = Utils.findRequiredViewAsType(source, R.id.icon_back, "field 'icon_back'", ImageView.class);
  }

  @Override
  public void unbind() {
    TabActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.refreshLayout = null;
    target.noNetPage = null;
    target.reload = null;
    target.icon_back = null;
  }
}
