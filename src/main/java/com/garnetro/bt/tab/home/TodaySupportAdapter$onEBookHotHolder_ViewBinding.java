/*
 * Connects a TodaySupportAdapter.onEBookHotHolder to the nine views of its row: one image, six
 * text views and two containers. The constructor fills the holder's fields by id lookup under the
 * root, and unbind sets them back to null. Unbind may run only once, because a second call finds
 * the target already cleared and throws IllegalStateException.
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

public class TodaySupportAdapter$onEBookHotHolder_ViewBinding implements Unbinder {
  private TodaySupportAdapter.onEBookHotHolder target;

  /**
   * A missing id or a view of the wrong class makes the lookup throw IllegalStateException, naming
   * the field.
   */
  public TodaySupportAdapter$onEBookHotHolder_ViewBinding(TodaySupportAdapter.onEBookHotHolder target,
      View source) {
    this.target = target;

    target.left_image = Utils.findRequiredViewAsType(source, R.id.left_image, "field 'left_image'", ImageView.class);
    target.ebook_name = Utils.findRequiredViewAsType(source, R.id.ebook_name, "field 'ebook_name'", TextView.class);
    target.ebook_price = Utils.findRequiredViewAsType(source, R.id.ebook_price, "field 'ebook_price'", TextView.class);
    target.ebook_intro = Utils.findRequiredViewAsType(source, R.id.ebook_intro, "field 'ebook_intro'", TextView.class);
    target.zhekou_text = Utils.findRequiredViewAsType(source, R.id.zhekou_text, "field 'zhekou_text'", TextView.class);
    target.dikou_text = Utils.findRequiredViewAsType(source, R.id.dikou_text, "field 'dikou_text'", TextView.class);
    // Field ll_con is filled from id con, so renaming either the id or the field means changing
    // this lookup too.
    target.ll_con = Utils.findRequiredViewAsType(source, R.id.con, "field 'll_con'", LinearLayout.class);
    target.text_head = Utils.findRequiredViewAsType(source, R.id.text_head, "field 'text_head'", TextView.class);
    target.bottom_con = Utils.findRequiredViewAsType(source, R.id.bottom_con, "field 'bottom_con'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Clears the stored target first, so the null check rejects any repeat call.
    TodaySupportAdapter.onEBookHotHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.left_image = null;
    target.ebook_name = null;
    target.ebook_price = null;
    target.ebook_intro = null;
    target.zhekou_text = null;
    target.dikou_text = null;
    target.ll_con = null;
    target.text_head = null;
    target.bottom_con = null;
  }
}
