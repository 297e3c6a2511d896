/*
 * Connects a TodaySupportAdapter.onNormalHolder to two ImageViews found by id under the root.
 * Unbind nulls both fields and may run only once.
 */
package com.garnetro.bt.tab.home;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class TodaySupportAdapter$onNormalHolder_ViewBinding implements Unbinder {
  private TodaySupportAdapter.onNormalHolder target;

  /**
   * Either lookup throws IllegalStateException if its id is missing or the view is not an
   * ImageView.
   */
  public TodaySupportAdapter$onNormalHolder_ViewBinding(TodaySupportAdapter.onNormalHolder target,
      View source) {
    this.target = target;

    target.img_one = Utils.findRequiredViewAsType(source, R.id.img_one, "field 'img_one'", ImageView.class);
    target.img_two = Utils.findRequiredViewAsType(source, R.id.img_two, "field 'img_two'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Clearing this.target first makes any second call fail.
    TodaySupportAdapter.onNormalHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_one = null;
    target.img_two = null;
  }
}
