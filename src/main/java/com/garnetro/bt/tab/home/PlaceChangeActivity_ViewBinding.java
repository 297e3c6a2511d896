/*
 * Binds the seven views that PlaceChangeActivity declares with @BindView and clears them again on
 * unbind. Each lookup uses Utils.findRequiredViewAsType, which fails when a view id is missing
 * from the layout or has another type.
 */
package com.garnetro.bt.tab.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class PlaceChangeActivity_ViewBinding implements Unbinder {
  private PlaceChangeActivity target;

  /**
   * Assigns the fields straight onto the target, so the target's fields must stay non-private.
   */
  public PlaceChangeActivity_ViewBinding(PlaceChangeActivity target, View source) {
    this.target = target;

    target.btn_save = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btn_save'", TextView.class);
    target.input_Name = Utils.findRequiredViewAsType(source, R.id.input_Name, "field 'input_Name'", EditText.class);
    target.input_phone = Utils.findRequiredViewAsType(source, R.id.input_phone, "field 'input_phone'", EditText.class);
    target.input_place = Utils.findRequiredViewAsType(source, R.id.input_place, "field 'input_place'", EditText.class);
    target.choose_place = Utils.findRequiredViewAsType(source, R.id.choose_place, "field 'choose_place'", TextView.class);
    target.chooseAren = Utils.findRequiredViewAsType(source, R.id.chooseAren, "field 'chooseAren'", RelativeLayout.class);
    target.icon_back = Utils.findRequiredViewAsType(source, R.id.icon_back, "field 'icon_back'", ImageView.class);
  }

  @Override
  public void unbind() {
    PlaceChangeActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_save = null;
    target.input_Name = null;
    target.input_phone = null;
    target.input_place = null;
    target.choose_place = null;
    target.chooseAren = null;
    target.icon_back = null;
  }
}
