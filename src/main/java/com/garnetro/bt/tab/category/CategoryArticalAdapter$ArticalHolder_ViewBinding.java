/*
 * Attaches the three child views of an article grid cell to an ArticalHolder by id when the holder
 * is built, and sets those fields back to null on unbind. A second unbind throws, because target
 * is cleared on the first call.
 */
package com.garnetro.bt.tab.category;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class CategoryArticalAdapter$ArticalHolder_ViewBinding implements Unbinder {
  private CategoryArticalAdapter.ArticalHolder target;

  public CategoryArticalAdapter$ArticalHolder_ViewBinding(CategoryArticalAdapter.ArticalHolder target, View source) {
    this.target = target;

    // Each lookup fails at bind time if category_grid_artical lacks the id.
    target.intro = Utils.findRequiredViewAsType(source, R.id.grid_text, "field 'intro'", TextView.class);
    target.view = Utils.findRequiredViewAsType(source, R.id.grid_img, "field 'view'", ImageView.class);
    target.contain = Utils.findRequiredViewAsType(source, R.id.grid_container, "field 'contain'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CategoryArticalAdapter.ArticalHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.intro = null;
    target.view = null;
    target.contain = null;
  }
}
