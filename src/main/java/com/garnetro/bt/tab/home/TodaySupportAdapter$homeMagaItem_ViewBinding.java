/*
 * Connects a TodaySupportAdapter.homeMagaItem holder to the views of its row. The constructor
 * looks up eleven views in the given root by resource id and stores each one in a field of the
 * holder. Later, unbind sets those same fields back to null. The two methods must run in that
 * order, and unbind only once, since a second call throws.
 */
package com.garnetro.bt.tab.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class TodaySupportAdapter$homeMagaItem_ViewBinding implements Unbinder {
  /**
   * Holder that receives the views. It is set to null by unbind, and that null is how a repeated
   * unbind is detected.
   */
  private TodaySupportAdapter.homeMagaItem target;

  /**
   * Each lookup throws IllegalStateException if the id is missing under source or the view is not
   * of the requested class. The message names the field from the quoted string, so a layout
   * mismatch shows up here rather than as a later NullPointerException.
   */
  public TodaySupportAdapter$homeMagaItem_ViewBinding(TodaySupportAdapter.homeMagaItem target,
      View source) {
    this.target = target;

    target.bottom_text_con = Utils.findRequiredViewAsType(source, R.id.bottom_text_con, "field 'bottom_text_con'", LinearLayout.class);
    target.ll_item_con = Utils.findRequiredViewAsType(source, R.id.ll_item_con, "field 'll_item_con'", RelativeLayout.class);
    // The id used here is textview in lower case, which is a different resource from R.id.textView
    // used by the subjectHolder binding.
    target.textView = Utils.findRequiredViewAsType(source, R.id.textview, "field 'textView'", TextView.class);
    target.rl_con_item = Utils.findRequiredViewAsType(source, R.id.rl_con_item, "field 'rl_con_item'", RelativeLayout.class);
    target.rl_con_item_two = Utils.findRequiredViewAsType(source, R.id.rl_con_item_two, "field 'rl_con_item_two'", RelativeLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.img_two = Utils.findRequiredViewAsType(source, R.id.img_two, "field 'img_two'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.name_two = Utils.findRequiredViewAsType(source, R.id.name_two, "field 'name_two'", TextView.class);
    target.intro = Utils.findRequiredViewAsType(source, R.id.intro, "field 'intro'", TextView.class);
    target.intro_two = Utils.findRequiredViewAsType(source, R.id.intro_two, "field 'intro_two'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reads the holder into a local and clears the field first, so any later call reaches the null
    // check and throws instead of clearing twice.
    TodaySupportAdapter.homeMagaItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottom_text_con = null;
    target.ll_item_con = null;
    target.textView = null;
    target.rl_con_item = null;
    target.rl_con_item_two = null;
    target.img = null;
    target.img_two = null;
    target.name = null;
    target.name_two = null;
    target.intro = null;
    target.intro_two = null;
  }
}
