/*
 * Assigns eight views from TopicListActivity's layout to the activity's @BindView fields and sets
 * them back to null on unbind. ButterKnife.bind(this) in the activity's onCreate leads here, so
 * the layout set just before it must contain every id. No click listeners are attached; the
 * activity wires its clicks itself in initViews.
 */
package com.garnetro.bt.tab.home.topic;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class TopicListActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value marks the bindings as already cleared.
   */
  private TopicListActivity target;

  /**
   * A missing id or a view of another type makes the constructor throw.
   */
  public TopicListActivity_ViewBinding(TopicListActivity target, View source) {
    this.target = target;

    target.icon_back = Utils.findRequiredViewAsType(source, R.id.icon_back, "field 'icon_back'", ImageView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.checkbox_all = Utils.findRequiredViewAsType(source, R.id.checkbox_all, "field 'checkbox_all'", CheckBox.class);
    // The view with id refresh must be a com.scwang.smartrefresh.layout.api.RefreshLayout, or the lookup throws.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", com.scwang.smartrefresh.layout.api.RefreshLayout.class);
    target.rl_con = Utils.findRequiredViewAsType(source, R.id.rl_con, "field 'rl_con'", RelativeLayout.class);
    target.rl_empty_con = Utils.findRequiredViewAsType(source, R.id.rl_empty_con, "field 'rl_empty_con'", RelativeLayout.class);
    target.ll_check = Utils.findRequiredViewAsType(source, R.id.ll_check, "field 'll_check'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    // Nulling the field before the view fields makes a second unbind throw rather than repeat the
    // work.
    TopicListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon_back = null;
    target.recycler = null;
    target.checkbox_all = null;
    target.refreshLayout = null;
    target.rl_con = null;
    target.rl_empty_con = null;
    target.ll_check = null;
    target.title = null;
  }
}
