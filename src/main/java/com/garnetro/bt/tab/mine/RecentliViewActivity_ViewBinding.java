/*
 * Binds RecentliViewActivity's seven view fields from their layout ids for ButterKnife and sets
 * them to null on unbind. It attaches no listeners; the activity sets its own in onCreate and
 * setupViews.
 */
package com.garnetro.bt.tab.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class RecentliViewActivity_ViewBinding implements Unbinder {
  private RecentliViewActivity target;

  public RecentliViewActivity_ViewBinding(RecentliViewActivity target, View source) {
    this.target = target;

    target.icon_back = Utils.findRequiredViewAsType(source, R.id.icon_back, "field 'icon_back'", ImageView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // Some field names differ from their ids: clear fills clearData, nullPage fills no_data_con,
    // and refresh fills refreshLayout. A missing id or a wrong view type throws here.
    target.clearData = Utils.findRequiredViewAsType(source, R.id.clear, "field 'clearData'", TextView.class);
    target.no_data_con = Utils.findRequiredViewAsType(source, R.id.nullPage, "field 'no_data_con'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.noNetPage = Utils.findRequiredViewAsType(source, R.id.noNetPage, "field 'noNetPage'", LinearLayout.class);
    target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", TextView.class);
  }

  @Override
  public void unbind() {
    RecentliViewActivity target = this.target;
    // A second unbind throws; target is cleared before the fields so that the check trips next
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These assignments drop the activity's references to the views; nothing else is detached
    // because nothing was attached.
    target.icon_back = null;
    target.recycler = null;
    target.clearData = null;
    target.no_data_con = null;
    target.refreshLayout = null;
    target.noNetPage = null;
    target.reload = null;
  }
}
