/*
 * Binds the fragment's recycler and refresh layout fields to views in the inflated layout, and
 * clears them again on unbind.
 */
package com.garnetro.bt.tab.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class StudyPlaneDirectoryFragment_ViewBinding implements Unbinder {
  private StudyPlaneDirectoryFragment target;

  public StudyPlaneDirectoryFragment_ViewBinding(StudyPlaneDirectoryFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", com.scwang.smartrefresh.layout.api.RefreshLayout.class);
  }

  @Override
  public void unbind() {
    StudyPlaneDirectoryFragment target = this.target;
    // Unbinding may happen once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.refreshLayout = null;
  }
}
