/*
 * Connects a TodaySupportAdapter.onEBookItemHolder to six views of its item layout. The
 * constructor stores each one in the holder's field by id lookup, and unbind nulls them once.
 */
package com.garnetro.bt.tab.home;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class TodaySupportAdapter$onEBookItemHolder_ViewBinding implements Unbinder {
  private TodaySupportAdapter.onEBookItemHolder target;

  /**
   * Each lookup throws IllegalStateException, naming the field, if the id is absent under source
   * or the view has another class.
   */
  public TodaySupportAdapter$onEBookItemHolder_ViewBinding(TodaySupportAdapter.onEBookItemHolder target,
      View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.intro = Utils.findRequiredViewAsType(source, R.id.intro, "field 'intro'", TextView.class);
    target.zhekou_text = Utils.findRequiredViewAsType(source, R.id.zhekou_text, "field 'zhekou_text'", TextView.class);
    target.dikou_text = Utils.findRequiredViewAsType(source, R.id.dikou_text, "field 'dikou_text'", TextView.class);
    // Field ll_con comes from id con, the same id the onEBookHotHolder binding uses for its own
    // ll_con.
    target.ll_con = Utils.findRequiredViewAsType(source, R.id.con, "field 'll_con'", LinearLayout.class);
    // The view must be an instance of the support-library CardView imported above, or the class
    // check throws.
    target.cardCon = Utils.findRequiredViewAsType(source, R.id.cardCon, "field 'cardCon'", CardView.class);
  }

  @Override
  public void unbind() {
    // Clearing this.target first means a second call fails the null check.
    TodaySupportAdapter.onEBookItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.intro = null;
    target.zhekou_text = null;
    target.dikou_text = null;
    target.ll_con = null;
    target.cardCon = null;
  }
}
