/*
 * Stores the head image, the name and intro text views and the outer linear layout of a
 * TodaySupportAdapter.StudyChief item, found by id in its view, and clears them on unbind.
 */
package com.garnetro.bt.tab.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class TodaySupportAdapter$StudyChief_ViewBinding implements Unbinder {
  private TodaySupportAdapter.StudyChief target;

  public TodaySupportAdapter$StudyChief_ViewBinding(TodaySupportAdapter.StudyChief target,
      View source) {
    this.target = target;

    target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", ImageView.class);
    target.text_name = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'text_name'", TextView.class);
    target.text_intro = Utils.findRequiredViewAsType(source, R.id.text_intro, "field 'text_intro'", TextView.class);
    // ll_con must be a LinearLayout; a different container class at that id throws.
    target.ll_con = Utils.findRequiredViewAsType(source, R.id.ll_con, "field 'll_con'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Unbind is one-shot: the target is cleared before the fields, so a second call throws.
    TodaySupportAdapter.StudyChief target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_head = null;
    target.text_name = null;
    target.text_intro = null;
    target.ll_con = null;
  }
}
