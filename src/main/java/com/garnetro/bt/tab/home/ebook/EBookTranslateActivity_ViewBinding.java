/*
 * Binds EBookTranslateActivity's refresh layout, list, title and two icons by id, and routes taps
 * on the back and write icons to the activity's onClick(View); unbind clears the fields and
 * detaches both listeners.
 */
package com.garnetro.bt.tab.home.ebook;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class EBookTranslateActivity_ViewBinding implements Unbinder {
  private EBookTranslateActivity target;

  /**
   * Held here, apart from the target's fields, so unbind can still reach the view to remove its
   * click listener.
   */
  private View viewIconBack;

  private View viewIconWrite;

  public EBookTranslateActivity_ViewBinding(final EBookTranslateActivity target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'",
        com.scwang.smartrefresh.layout.api.RefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // Looked up as a plain View first, so the same object gets the listener and is then cast for
    // the field.
    view = Utils.findRequiredView(source, R.id.icon_back, "field 'icon_back' and method 'onClick'");
    target.icon_back = Utils.castView(view, R.id.icon_back, "field 'icon_back'", ImageView.class);
    viewIconBack = view;
    // DebouncingOnClickListener drops a tap that arrives before the previous one has been handled,
    // so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.icon_write, "field 'icon_write' and method 'onClick'");
    target.icon_write = Utils.castView(view, R.id.icon_write, "field 'icon_write'", ImageView.class);
    viewIconWrite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    EBookTranslateActivity target = this.target;
    // Throws on a second call, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recycler = null;
    target.icon_back = null;
    target.title = null;
    target.icon_write = null;

    viewIconBack.setOnClickListener(null);
    viewIconBack = null;
    viewIconWrite.setOnClickListener(null);
    viewIconWrite = null;
  }
}
