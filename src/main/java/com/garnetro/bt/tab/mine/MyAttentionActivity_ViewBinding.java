/*
 * Binds the seven views that MyAttentionActivity declares with @BindView. Each view is looked up
 * by id in the given root view and cast to its field's type. unbind later clears the same seven
 * fields.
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

public class MyAttentionActivity_ViewBinding implements Unbinder {
  private MyAttentionActivity target;

  /**
   * findRequiredViewAsType fails if an id is absent or its view has another type; the quoted field
   * name goes into that error message.
   */
  public MyAttentionActivity_ViewBinding(MyAttentionActivity target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.icon_back = Utils.findRequiredViewAsType(source, R.id.icon_back, "field 'icon_back'", ImageView.class);
    target.have_data = Utils.findRequiredViewAsType(source, R.id.have_datas, "field 'have_data'", LinearLayout.class);
    target.no_data_con = Utils.findRequiredViewAsType(source, R.id.nullPage, "field 'no_data_con'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.noNetPage = Utils.findRequiredViewAsType(source, R.id.noNetPage, "field 'noNetPage'", LinearLayout.class);
    target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", TextView.class);
  }

  @Override
  public void unbind() {
    MyAttentionActivity target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of touching the
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.icon_back = null;
    target.have_data = null;
    target.no_data_con = null;
    target.refreshLayout = null;
    target.noNetPage = null;
    target.reload = null;
  }
}
