/*
 * Connects EBookCookFragment's two @BindView fields to views in its inflated layout and clears
 * them again. The constructor fails if ll_con or cook_cook_recycler is missing or of the wrong
 * type, and unbind nulls both fields.
 */
package com.garnetro.bt.tab.home.ebook;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class EBookCookFragment_ViewBinding implements Unbinder {
  private EBookCookFragment target;

  public EBookCookFragment_ViewBinding(EBookCookFragment target, View source) {
    this.target = target;

    target.ll_con = Utils.findRequiredViewAsType(source, R.id.ll_con, "field 'll_con'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.cook_cook_recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EBookCookFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_con = null;
    target.recyclerView = null;
  }
}
