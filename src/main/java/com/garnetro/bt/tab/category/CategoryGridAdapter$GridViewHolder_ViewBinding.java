/*
 * ButterKnife binding for the grid cell holder: the constructor finds the text, image and
 * container views in the cell layout and stores them in the holder, and unbind sets them back to
 * null.
 */
package com.garnetro.bt.tab.category;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class CategoryGridAdapter$GridViewHolder_ViewBinding implements Unbinder {
  private CategoryGridAdapter.GridViewHolder target;

  public CategoryGridAdapter$GridViewHolder_ViewBinding(CategoryGridAdapter.GridViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws at once if the layout lacks that id or the view has another type, so the
    // cell layout must keep all three views.
    target.textView = Utils.findRequiredViewAsType(source, R.id.grid_text, "field 'textView'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.grid_img, "field 'imageView'", ImageView.class);
    target.grid_container = Utils.findRequiredViewAsType(source, R.id.grid_container, "field 'grid_container'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CategoryGridAdapter.GridViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.imageView = null;
    target.grid_container = null;
  }
}
