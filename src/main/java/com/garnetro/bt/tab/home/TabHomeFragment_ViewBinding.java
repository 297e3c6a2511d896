package com.garnetro.bt.tab.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

/**
 * Binds the fragment's nine views from the inflated root. Every id is required, so a layout
 * missing one fails at bind time with an error that names the field.
 */
public class TabHomeFragment_ViewBinding implements Unbinder {
  private TabHomeFragment target;

  public TabHomeFragment_ViewBinding(TabHomeFragment target, View source) {
    this.target = target;
    target.mainRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mainRecycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", com.scwang.smartrefresh.layout.api.RefreshLayout.class);
    target.main_con = Utils.findRequiredViewAsType(source, R.id.main_con, "field 'main_con'", LinearLayout.class);
    target.toolbar_message = Utils.findRequiredViewAsType(source, R.id.toolbar_message, "field 'toolbar_message'", ImageView.class);
    target.noNetPage = Utils.findRequiredViewAsType(source, R.id.noNetPage, "field 'noNetPage'", LinearLayout.class);
    target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", TextView.class);
    target.btn_search = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btn_search'", LinearLayout.class);
    target.text_betty = Utils.findRequiredViewAsType(source, R.id.text_betty, "field 'text_betty'", TextView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", TextView.class);
  }

  @Override
  public void unbind() {
    TabHomeFragment target = this.target;
    // unbind() nulls every bound field and may run only once. A second call throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mainRecycler = null;
    target.refreshLayout = null;
    target.main_con = null;
    target.toolbar_message = null;
    target.noNetPage = null;
    target.reload = null;
    target.btn_search = null;
    target.text_betty = null;
    target.searchView = null;
  }
}
