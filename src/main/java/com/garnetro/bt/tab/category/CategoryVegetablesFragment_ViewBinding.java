/*
 * ButterKnife binding for CategoryVegetablesFragment: it finds the section list, the no-network
 * page and the reload text in the fragment layout and stores them in the fragment's fields, and
 * unbind sets them back to null.
 */
package com.garnetro.bt.tab.category;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class CategoryVegetablesFragment_ViewBinding implements Unbinder {
  private CategoryVegetablesFragment target;

  public CategoryVegetablesFragment_ViewBinding(CategoryVegetablesFragment target, View source) {
    this.target = target;

    // A missing id or a wrong view type makes this lookup throw, so the layout must hold all three
    // views.
    target.con_main = Utils.findRequiredViewAsType(source, R.id.con_main, "field 'con_main'", RecyclerView.class);
    target.noNetPage = Utils.findRequiredViewAsType(source, R.id.noNetPage, "field 'noNetPage'", LinearLayout.class);
    target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", TextView.class);
  }

  @Override
  public void unbind() {
    CategoryVegetablesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.con_main = null;
    target.noNetPage = null;
    target.reload = null;
  }
}
