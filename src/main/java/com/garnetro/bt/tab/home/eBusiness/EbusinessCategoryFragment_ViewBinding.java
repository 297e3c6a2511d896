/*
 * Looks up the fragment's four bound views by id in the inflated root view, assigns them to its
 * fields, and sets those fields back to null on unbind.
 */
package com.garnetro.bt.tab.home.eBusiness;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class EbusinessCategoryFragment_ViewBinding implements Unbinder {
  private EbusinessCategoryFragment target;

  public EbusinessCategoryFragment_ViewBinding(EbusinessCategoryFragment target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another type makes the bind fail with
    // an exception.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", com.scwang.smartrefresh.layout.api.RefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.content_tainer = Utils.findRequiredViewAsType(source, R.id.content_tainer, "field 'content_tainer'", LinearLayout.class);
    target.nullPa = Utils.findRequiredViewAsType(source, R.id.nullPa, "field 'nullPa'", TextView.class);
  }

  @Override
  public void unbind() {
    EbusinessCategoryFragment target = this.target;
    // target is cleared before the fields are, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recycler = null;
    target.content_tainer = null;
    target.nullPa = null;
  }
}
