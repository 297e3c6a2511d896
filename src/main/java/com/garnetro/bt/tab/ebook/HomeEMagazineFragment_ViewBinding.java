/*
 * Connects HomeEMagazineFragment to its layout. The constructor finds the required RecyclerView
 * under source and stores it in the fragment's field, and unbind clears that field.
 */
package com.garnetro.bt.tab.ebook;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class HomeEMagazineFragment_ViewBinding implements Unbinder {
  private HomeEMagazineFragment target;

  public HomeEMagazineFragment_ViewBinding(HomeEMagazineFragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeEMagazineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so a second unbind throws.
    this.target = null;

    target.recycler = null;
  }
}
