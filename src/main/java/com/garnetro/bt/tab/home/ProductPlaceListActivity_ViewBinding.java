/*
 * Binds ProductPlaceListActivity's four view fields. The constructor finds each view by id in the
 * given root, checks its type and assigns it to the matching field; Utils.findRequiredViewAsType
 * fails if a view is missing. unbind clears those fields and detaches the target, so it may run
 * only once.
 */
package com.garnetro.bt.tab.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class ProductPlaceListActivity_ViewBinding implements Unbinder {
  private ProductPlaceListActivity target;

  @UiThread
  public ProductPlaceListActivity_ViewBinding(ProductPlaceListActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set. The
    // activity's onCreate calls ButterKnife.bind after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductPlaceListActivity_ViewBinding(ProductPlaceListActivity target, View source) {
    this.target = target;

    target.myListView = Utils.findRequiredViewAsType(source, R.id.choose_place, "field 'myListView'", ListView.class);
    target.addNew = Utils.findRequiredViewAsType(source, R.id.addNew, "field 'addNew'", TextView.class);
    target.product_place = Utils.findRequiredViewAsType(source, R.id.product_place, "field 'product_place'", RelativeLayout.class);
    target.icon_back = Utils.findRequiredViewAsType(source, R.id.icon_back, "field 'icon_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductPlaceListActivity target = this.target;
    // A second unbind finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myListView = null;
    target.addNew = null;
    target.product_place = null;
    target.icon_back = null;
  }
}
