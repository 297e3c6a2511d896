/*
 * Connects HomeEbookFragment to its layout. The constructor looks up the required recycler and
 * refresh views under source and casts each one to its field type. unbind sets both fields back to
 * null.
 */
package com.garnetro.bt.tab.ebook;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class HomeEbookFragment_ViewBinding implements Unbinder {
  private HomeEbookFragment target;

  public HomeEbookFragment_ViewBinding(HomeEbookFragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    HomeEbookFragment target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.refreshLayout = null;
  }
}
