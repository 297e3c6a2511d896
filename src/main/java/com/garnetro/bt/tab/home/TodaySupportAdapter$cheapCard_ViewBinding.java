/*
 * Wires the twenty-two view fields of a TodaySupportAdapter.cheapCard item from its inflated item
 * view: text labels, containers, images, a checkbox and plain views. Unbind nulls all of them
 * again. The constructor must finish before the holder touches these fields. Unbind may run only
 * once per instance, and none of the fields may be used after it.
 */
package com.garnetro.bt.tab.home;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class TodaySupportAdapter$cheapCard_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; null here marks the binding as cleared.
   */
  private TodaySupportAdapter.cheapCard target;

  public TodaySupportAdapter$cheapCard_ViewBinding(TodaySupportAdapter.cheapCard target,
      View source) {
    this.target = target;

    // back_color_view, top_line and line_bottom use findRequiredView, which only checks that the
    // id exists. They stay plain View, so any view class fits the layout.
    target.back_color_view = Utils.findRequiredView(source, R.id.back_color_view, "field 'back_color_view'");
    // The typed lookups cast to the named class and throw an exception naming the field when the
    // id is absent or holds another class.
    target.top_left_text_con = Utils.findRequiredViewAsType(source, R.id.top_left_text_con, "field 'top_left_text_con'", RelativeLayout.class);
    target.text_zhekou = Utils.findRequiredViewAsType(source, R.id.text_zhekou, "field 'text_zhekou'", TextView.class);
    target.text_zhekou_two = Utils.findRequiredViewAsType(source, R.id.text_zhekou_two, "field 'text_zhekou_two'", TextView.class);
    target.text_cheap_card_name = Utils.findRequiredViewAsType(source, R.id.text_cheap_card_name, "field 'text_cheap_card_name'", TextView.class);
    target.text_day = Utils.findRequiredViewAsType(source, R.id.text_day, "field 'text_day'", TextView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.ll_shiyongguize = Utils.findRequiredViewAsType(source, R.id.ll_shiyongguize, "field 'll_shiyongguize'", LinearLayout.class);
    target.text_jijiangguoqi = Utils.findRequiredViewAsType(source, R.id.text_jijiangguoqi, "field 'text_jijiangguoqi'", TextView.class);
    target.bottom_intro_con = Utils.findRequiredViewAsType(source, R.id.bottom_intro_con, "field 'bottom_intro_con'", LinearLayout.class);
    target.text_bottom_intro = Utils.findRequiredViewAsType(source, R.id.text_bottom_intro, "field 'text_bottom_intro'", TextView.class);
    target.rl_con = Utils.findRequiredViewAsType(source, R.id.rl_con, "field 'rl_con'", RelativeLayout.class);
    target.top_line = Utils.findRequiredView(source, R.id.top_line, "field 'top_line'");
    target.line_bottom = Utils.findRequiredView(source, R.id.line_bottom, "field 'line_bottom'");
    // btn_getCard is bound as a TextView, so the layout may use any TextView subclass, such as a
    // Button, at that id.
    target.btn_getCard = Utils.findRequiredViewAsType(source, R.id.btn_getCard, "field 'btn_getCard'", TextView.class);
    target.text_rules = Utils.findRequiredViewAsType(source, R.id.text_rules, "field 'text_rules'", TextView.class);
    // text_cheap_car_name here and text_cheap_card_name above are distinct ids and distinct
    // fields, and both must exist in the layout.
    target.text_cheap_car_name = Utils.findRequiredViewAsType(source, R.id.text_cheap_car_name, "field 'text_cheap_car_name'", TextView.class);
    target.text_duihuan_name = Utils.findRequiredViewAsType(source, R.id.text_duihuan_name, "field 'text_duihuan_name'", TextView.class);
    target.img_maga_duihuan = Utils.findRequiredViewAsType(source, R.id.img_maga_duihuan, "field 'img_maga_duihuan'", ImageView.class);
    target.img_pro_duihuan = Utils.findRequiredViewAsType(source, R.id.img_pro_duihuan, "field 'img_pro_duihuan'", ImageView.class);
    // All three top-left containers, top_left_text_con, top_left_img_con and
    // top_left_ebook_duihuan_con, are required lookups, so every layout used for this holder must
    // include each of them.
    target.top_left_img_con = Utils.findRequiredViewAsType(source, R.id.top_left_img_con, "field 'top_left_img_con'", RelativeLayout.class);
    target.top_left_ebook_duihuan_con = Utils.findRequiredViewAsType(source, R.id.top_left_ebook_duihuan_con, "field 'top_left_ebook_duihuan_con'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The local copy keeps the holder reachable for the null-outs after this.target is cleared.
    // The null check makes a second unbind throw.
    TodaySupportAdapter.cheapCard target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_color_view = null;
    target.top_left_text_con = null;
    target.text_zhekou = null;
    target.text_zhekou_two = null;
    target.text_cheap_card_name = null;
    target.text_day = null;
    target.checkbox = null;
    target.ll_shiyongguize = null;
    target.text_jijiangguoqi = null;
    target.bottom_intro_con = null;
    target.text_bottom_intro = null;
    target.rl_con = null;
    target.top_line = null;
    target.line_bottom = null;
    target.btn_getCard = null;
    target.text_rules = null;
    target.text_cheap_car_name = null;
    target.text_duihuan_name = null;
    target.img_maga_duihuan = null;
    target.img_pro_duihuan = null;
    target.top_left_img_con = null;
    target.top_left_ebook_duihuan_con = null;
  }
}
