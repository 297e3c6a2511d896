/*
 * ButterKnife binding for tabdialogAdapter.GridViewHolder. The constructor finds each view by id
 * in the source view and assigns it to the holder field, failing with the quoted field name if a
 * view is missing or of the wrong type. unbind sets those fields and the target reference to null,
 * and a second unbind call throws IllegalStateException.
 */
package com.garnetro.bt.tab.category;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class tabdialogAdapter$GridViewHolder_ViewBinding implements Unbinder {
  private tabdialogAdapter.GridViewHolder target;

  public tabdialogAdapter$GridViewHolder_ViewBinding(tabdialogAdapter.GridViewHolder target, View source) {
    this.target = target;

    target.img_head = Utils.findRequiredViewAsType(source, R.id.img, "field 'img_head'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.intro = Utils.findRequiredViewAsType(source, R.id.intro, "field 'intro'", TextView.class);
    target.free_read_icon = Utils.findRequiredViewAsType(source, R.id.free_read_icon, "field 'free_read_icon'", TextView.class);
    target.name_con = Utils.findRequiredViewAsType(source, R.id.name_con, "field 'name_con'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    tabdialogAdapter.GridViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_head = null;
    target.name = null;
    target.intro = null;
    target.free_read_icon = null;
    target.name_con = null;
  }
}
