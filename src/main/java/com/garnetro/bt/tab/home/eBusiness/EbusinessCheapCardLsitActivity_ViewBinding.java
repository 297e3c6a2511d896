/*
 * Connects the coupon list activity's seven view fields to views looked up by id in the given
 * root, and disconnects them again on unbind.
 */
package com.garnetro.bt.tab.home.eBusiness;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class EbusinessCheapCardLsitActivity_ViewBinding implements Unbinder {
  private EbusinessCheapCardLsitActivity target;

  /**
   * Each lookup throws, naming the field, if the view is missing or of another type; the checkbox
   * field is bound to R.id.checkbox_all.
   */
  public EbusinessCheapCardLsitActivity_ViewBinding(EbusinessCheapCardLsitActivity target, View source) {
    this.target = target;

    target.can_card_con = Utils.findRequiredViewAsType(source, R.id.can_card_con, "field 'can_card_con'", LinearLayout.class);
    target.not_card_con = Utils.findRequiredViewAsType(source, R.id.not_card_con, "field 'not_card_con'", LinearLayout.class);
    target.icon_back = Utils.findRequiredViewAsType(source, R.id.icon_back, "field 'icon_back'", ImageView.class);
    target.content_con = Utils.findRequiredViewAsType(source, R.id.content_con, "field 'content_con'", NestedScrollView.class);
    target.nullPage = Utils.findRequiredViewAsType(source, R.id.nullPage, "field 'nullPage'", TextView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox_all, "field 'checkbox'", CheckBox.class);
    target.cheap_car_text = Utils.findRequiredViewAsType(source, R.id.cheap_car_text, "field 'cheap_car_text'", TextView.class);
  }

  /**
   * Can be called once only: a second call throws IllegalStateException because target is already
   * null. Afterwards the activity holds no references to these views.
   */
  @Override
  public void unbind() {
    EbusinessCheapCardLsitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.can_card_con = null;
    target.not_card_con = null;
    target.icon_back = null;
    target.content_con = null;
    target.nullPage = null;
    target.checkbox = null;
    target.cheap_car_text = null;
  }
}
