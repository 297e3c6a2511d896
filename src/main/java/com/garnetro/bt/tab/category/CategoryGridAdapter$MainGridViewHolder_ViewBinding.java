/*
 * ButterKnife binding for the section holder: it finds the section title and the nested
 * RecyclerView in the section layout, stores them in the holder, and unbind sets both back to
 * null.
 */
package com.garnetro.bt.tab.category;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class CategoryGridAdapter$MainGridViewHolder_ViewBinding implements Unbinder {
  private CategoryGridAdapter.MainGridViewHolder target;

  public CategoryGridAdapter$MainGridViewHolder_ViewBinding(CategoryGridAdapter.MainGridViewHolder target,
      View source) {
    this.target = target;

    target.cate_text = Utils.findRequiredViewAsType(source, R.id.cate_text, "field 'cate_text'", TextView.class);
    target.tate_recy = Utils.findRequiredViewAsType(source, R.id.tate_recy, "field 'tate_recy'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CategoryGridAdapter.MainGridViewHolder target = this.target;
    // Unbind can run only once, because the first call clears target and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cate_text = null;
    target.tate_recy = null;
  }
}
