/*
 * Fills the six view fields of a MyEbusCommentInputImageHolder from its inflated row, and clears
 * them again on unbind. The rating row in the adapter depends on these fields. It draws stars into
 * star_con, writes the rating label into manyi, hands grid_image to the image listener and watches
 * edit_input for typed text.
 */
package com.garnetro.bt.tab.home.eBusiness;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class MyEbusinessSearchAdapter$MyEbusCommentInputImageHolder_ViewBinding implements Unbinder {
  private MyEbusinessSearchAdapter.MyEbusCommentInputImageHolder target;

  public MyEbusinessSearchAdapter$MyEbusCommentInputImageHolder_ViewBinding(
      MyEbusinessSearchAdapter.MyEbusCommentInputImageHolder target, View source) {
    this.target = target;

    // Each lookup fails fast if the id is missing from the row or resolves to a different widget
    // class.
    target.head_img = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'head_img'", ImageView.class);
    target.head_name = Utils.findRequiredViewAsType(source, R.id.head_name, "field 'head_name'", TextView.class);
    target.star_con = Utils.findRequiredViewAsType(source, R.id.star_con, "field 'star_con'", LinearLayout.class);
    target.edit_input = Utils.findRequiredViewAsType(source, R.id.edit_input, "field 'edit_input'", EditText.class);
    target.grid_image = Utils.findRequiredViewAsType(source, R.id.grid_image, "field 'grid_image'", RecyclerView.class);
    target.manyi = Utils.findRequiredViewAsType(source, R.id.manyi, "field 'manyi'", TextView.class);
  }

  @Override
  public void unbind() {
    MyEbusinessSearchAdapter.MyEbusCommentInputImageHolder target = this.target;
    // Holding target in a local before nulling the field lets the fields be cleared after the
    // binding itself is marked spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head_img = null;
    target.head_name = null;
    target.star_con = null;
    target.edit_input = null;
    target.grid_image = null;
    target.manyi = null;
  }
}
