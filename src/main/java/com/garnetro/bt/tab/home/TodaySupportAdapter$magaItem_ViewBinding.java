/*
 * Connects a TodaySupportAdapter.magaItem holder to its row views. The constructor finds twelve
 * views under the root by id, typing eleven of them and taking the last as a plain View. Unbind
 * nulls all twelve fields once, and a second call throws. Several ids (name, intro, img, img_two)
 * are the same ones the homeMagaItem binding uses, but here they fill differently named fields.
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

public class TodaySupportAdapter$magaItem_ViewBinding implements Unbinder {
  private TodaySupportAdapter.magaItem target;

  /**
   * Each typed lookup throws IllegalStateException, with the quoted field name in the message,
   * when the id is absent or the view's class does not match.
   */
  public TodaySupportAdapter$magaItem_ViewBinding(TodaySupportAdapter.magaItem target,
      View source) {
    this.target = target;

    // Field textName is filled from id name and textIntro from id intro, so field and id names do
    // not line up one to one.
    target.textName = Utils.findRequiredViewAsType(source, R.id.name, "field 'textName'", TextView.class);
    target.textIntro = Utils.findRequiredViewAsType(source, R.id.intro, "field 'textIntro'", TextView.class);
    target.free_read_icon = Utils.findRequiredViewAsType(source, R.id.free_read_icon, "field 'free_read_icon'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.textName_two = Utils.findRequiredViewAsType(source, R.id.name_two, "field 'textName_two'", TextView.class);
    target.textIntro_two = Utils.findRequiredViewAsType(source, R.id.intro_two, "field 'textIntro_two'", TextView.class);
    target.free_read_icon_two = Utils.findRequiredViewAsType(source, R.id.free_read_icon_two, "field 'free_read_icon_two'", TextView.class);
    target.img_two = Utils.findRequiredViewAsType(source, R.id.img_two, "field 'img_two'", ImageView.class);
    target.rl_con_item = Utils.findRequiredViewAsType(source, R.id.rl_con_item, "field 'rl_con_item'", RelativeLayout.class);
    target.rl_con_item_two = Utils.findRequiredViewAsType(source, R.id.rl_con_item_two, "field 'rl_con_item_two'", RelativeLayout.class);
    // Here ll_item_con must be a LinearLayout, while the homeMagaItem binding expects a
    // RelativeLayout under the same id; each check applies to its own row layout.
    target.ll_item_con = Utils.findRequiredViewAsType(source, R.id.ll_item_con, "field 'll_item_con'", LinearLayout.class);
    // Looked up with no type check, so any View class under this id is accepted.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  public void unbind() {
    // Clearing this.target before nulling the views makes every later call fail the check.
    TodaySupportAdapter.magaItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textName = null;
    target.textIntro = null;
    target.free_read_icon = null;
    target.img = null;
    target.textName_two = null;
    target.textIntro_two = null;
    target.free_read_icon_two = null;
    target.img_two = null;
    target.rl_con_item = null;
    target.rl_con_item_two = null;
    target.ll_item_con = null;
    target.view = null;
  }
}
