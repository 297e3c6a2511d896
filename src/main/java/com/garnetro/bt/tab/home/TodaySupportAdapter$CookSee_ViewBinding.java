/*
 * Binds nine views of an inflated item view to the fields of TodaySupportAdapter.CookSee and
 * releases them on unbind. Lookup happens once, at construction. Unbind nulls every field and may
 * run only once.
 */
package com.garnetro.bt.tab.home;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class TodaySupportAdapter$CookSee_ViewBinding implements Unbinder {
  private TodaySupportAdapter.CookSee target;

  public TodaySupportAdapter$CookSee_ViewBinding(TodaySupportAdapter.CookSee target, View source) {
    this.target = target;

    // Several field names differ from their ids: textName reads search_item_title, textIntro reads
    // colect_see, headImg reads search_item_img, publisher reads search_item_beitai and img reads
    // img_xinxiliu.
    target.textName = Utils.findRequiredViewAsType(source, R.id.search_item_title, "field 'textName'", TextView.class);
    target.textIntro = Utils.findRequiredViewAsType(source, R.id.colect_see, "field 'textIntro'", TextView.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.search_item_img, "field 'headImg'", ImageView.class);
    target.rel_con = Utils.findRequiredViewAsType(source, R.id.rel_con, "field 'rel_con'", LinearLayout.class);
    target.item_tit = Utils.findRequiredViewAsType(source, R.id.item_tit, "field 'item_tit'", LinearLayout.class);
    target.publisher = Utils.findRequiredViewAsType(source, R.id.search_item_beitai, "field 'publisher'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img_xinxiliu, "field 'img'", ImageView.class);
    // checkbox is cast to CheckBox, so any other view class at that id makes the lookup throw
    // instead of leaving the field null.
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.item_con = Utils.findRequiredViewAsType(source, R.id.item_con, "field 'item_con'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // A second call finds the target already null and throws, because the field is cleared before
    // the views.
    TodaySupportAdapter.CookSee target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textName = null;
    target.textIntro = null;
    target.headImg = null;
    target.rel_con = null;
    target.item_tit = null;
    target.publisher = null;
    target.img = null;
    target.checkbox = null;
    target.item_con = null;
  }
}
