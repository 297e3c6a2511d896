/*
 * Connects ProductPlaceListActivity's list, title, back icon and empty-page views from the given
 * root view to the activity's fields, and releases them on unbind.
 */
package com.garnetro.bt.tab.home.eBusiness;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class ProductPlaceListActivity_ViewBinding implements Unbinder {
  private ProductPlaceListActivity target;

  public ProductPlaceListActivity_ViewBinding(ProductPlaceListActivity target, View source) {
    this.target = target;

    // Each required lookup throws when the id is missing or the view type differs, so binding
    // fails at once instead of leaving a null field.
    target.myListView = Utils.findRequiredViewAsType(source, R.id.choose_place, "field 'myListView'", ListView.class);
    target.product_place = Utils.findRequiredViewAsType(source, R.id.product_place, "field 'product_place'", TextView.class);
    target.icon_back = Utils.findRequiredViewAsType(source, R.id.icon_back, "field 'icon_back'", ImageView.class);
    target.nullPage = Utils.findRequiredViewAsType(source, R.id.nullPage, "field 'nullPage'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductPlaceListActivity target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myListView = null;
    target.product_place = null;
    target.icon_back = null;
    target.nullPage = null;
  }
}
