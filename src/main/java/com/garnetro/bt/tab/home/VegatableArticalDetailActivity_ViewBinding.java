/*
 * Connects a VegatableArticalDetailActivity to its layout. The constructor looks up seven views by
 * id in the given root and stores each one in the matching field of the activity. unbind later
 * clears those same fields. The binder holds the activity reference only between these two calls,
 * so they must run in that order.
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

public class VegatableArticalDetailActivity_ViewBinding implements Unbinder {
  private VegatableArticalDetailActivity target;

  public VegatableArticalDetailActivity_ViewBinding(VegatableArticalDetailActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.icon_back = Utils.findRequiredViewAsType(source, R.id.icon_back, "field 'icon_back'", ImageView.class);
    target.icon_share = Utils.findRequiredViewAsType(source, R.id.icon_share, "field 'icon_share'", ImageView.class);
    target.icon_shoucang = Utils.findRequiredViewAsType(source, R.id.icon_shoucang, "field 'icon_shoucang'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.noNetPage = Utils.findRequiredViewAsType(source, R.id.noNetPage, "field 'noNetPage'", LinearLayout.class);
    target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", TextView.class);
  }

  @Override
  public void unbind() {
    VegatableArticalDetailActivity target = this.target;
    // A second unbind finds target already null and throws, so each binder can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon_back = null;
    target.icon_share = null;
    target.icon_shoucang = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.noNetPage = null;
    target.reload = null;
  }
}
