/*
 * ButterKnife binding for TabCategoryFragment: it stores the container, both titles and icon_back
 * in the fragment and wires clicks on the two titles to onCaiPuClick and onWenZhangClick. The
 * title views are also kept here so that unbind can detach their listeners as well as clear the
 * fragment's fields.
 */
package com.garnetro.bt.tab.category;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class TabCategoryFragment_ViewBinding implements Unbinder {
  private TabCategoryFragment target;

  private View caiPuView;
  private View wenZhangView;

  public TabCategoryFragment_ViewBinding(final TabCategoryFragment target, View source) {
    this.target = target;

    target.category_container = Utils.findRequiredViewAsType(source, R.id.tab_category_container, "field 'category_container'", FrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tit_caipu, "field 'tit_caipu' and method 'onCaiPuClick'");
    target.tit_caipu = Utils.castView(view, R.id.tit_caipu, "field 'tit_caipu'", TextView.class);
    caiPuView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before the previous one
    // has been handled, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCaiPuClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tit_wenzhang, "field 'tit_wenzhang' and method 'onWenZhangClick'");
    target.tit_wenzhang = Utils.castView(view, R.id.tit_wenzhang, "field 'tit_wenzhang'", TextView.class);
    wenZhangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWenZhangClick();
      }
    });
    target.icon_back = Utils.findRequiredViewAsType(source, R.id.icon_back, "field 'icon_back'", ImageView.class);
  }

  @Override
  public void unbind() {
    TabCategoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.category_container = null;
    target.tit_caipu = null;
    target.tit_wenzhang = null;
    target.icon_back = null;

    // Removing the listeners stops the title views from holding the fragment through these
    // handlers; unbind can run only once, and a second call throws.
    caiPuView.setOnClickListener(null);
    caiPuView = null;
    wenZhangView.setOnClickListener(null);
    wenZhangView = null;
  }
}
