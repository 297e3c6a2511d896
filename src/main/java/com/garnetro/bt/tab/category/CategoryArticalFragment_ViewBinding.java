/*
 * Attaches the grid RecyclerView, the no-network page and its reload text to
 * CategoryArticalFragment by id during ButterKnife.bind, and sets them back to null on unbind.
 * unbind can run only once: target is cleared, so a second call throws IllegalStateException.
 */
package com.garnetro.bt.tab.category;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class CategoryArticalFragment_ViewBinding implements Unbinder {
  private CategoryArticalFragment target;

  public CategoryArticalFragment_ViewBinding(CategoryArticalFragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.grid_artical, "field 'recycler'", RecyclerView.class);
    target.noNetPage = Utils.findRequiredViewAsType(source, R.id.noNetPage, "field 'noNetPage'", LinearLayout.class);
    target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", TextView.class);
  }

  @Override
  public void unbind() {
    CategoryArticalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.noNetPage = null;
    target.reload = null;
  }
}
