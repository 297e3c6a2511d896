/*
 * Connects a TodaySupportAdapter.oneBabyFoodHolder to one image and two text views found by the
 * today_support ids under the root. Unbind nulls them once. The onHomePartyHolder binding uses the
 * same ids and fields.
 */
package com.garnetro.bt.tab.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class TodaySupportAdapter$oneBabyFoodHolder_ViewBinding implements Unbinder {
  private TodaySupportAdapter.oneBabyFoodHolder target;

  /**
   * A lookup throws IllegalStateException, naming the field, when its id is missing or the view
   * class does not match.
   */
  public TodaySupportAdapter$oneBabyFoodHolder_ViewBinding(TodaySupportAdapter.oneBabyFoodHolder target,
      View source) {
    this.target = target;

    target.baby_text = Utils.findRequiredViewAsType(source, R.id.today_support_text, "field 'baby_text'", TextView.class);
    target.baby_intro = Utils.findRequiredViewAsType(source, R.id.today_support_intro, "field 'baby_intro'", TextView.class);
    target.baby_Img = Utils.findRequiredViewAsType(source, R.id.today_support_img, "field 'baby_Img'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The stored target is cleared first, so a repeat call is rejected.
    TodaySupportAdapter.oneBabyFoodHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baby_text = null;
    target.baby_intro = null;
    target.baby_Img = null;
  }
}
