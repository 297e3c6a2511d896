/*
 * Connects a TodaySupportAdapter.onEBookPingLunHolder to the eight views of its row: three images,
 * four text views and one container. The constructor finds each view by id under the root and
 * assigns it to the matching holder field. Unbind reverses this by nulling each field, and it can
 * succeed only once.
 */
package com.garnetro.bt.tab.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class TodaySupportAdapter$onEBookPingLunHolder_ViewBinding implements Unbinder {
  private TodaySupportAdapter.onEBookPingLunHolder target;

  /**
   * Each lookup throws IllegalStateException, quoting the field name, when the id is missing or
   * the view class does not match.
   */
  public TodaySupportAdapter$onEBookPingLunHolder_ViewBinding(TodaySupportAdapter.onEBookPingLunHolder target,
      View source) {
    this.target = target;

    // iconZan is looked up as a TextView rather than an ImageView, so the layout element under
    // icon_zan must be a TextView or a subclass of it.
    target.iconZan = Utils.findRequiredViewAsType(source, R.id.icon_zan, "field 'iconZan'", TextView.class);
    target.ebook_head = Utils.findRequiredViewAsType(source, R.id.ebook_head, "field 'ebook_head'", ImageView.class);
    target.ebook_item_name = Utils.findRequiredViewAsType(source, R.id.ebook_item_name, "field 'ebook_item_name'", TextView.class);
    target.ebook_item_time = Utils.findRequiredViewAsType(source, R.id.ebook_item_time, "field 'ebook_item_time'", TextView.class);
    target.icon_feiji = Utils.findRequiredViewAsType(source, R.id.icon_feiji, "field 'icon_feiji'", ImageView.class);
    target.ebook_item_intro = Utils.findRequiredViewAsType(source, R.id.ebook_item_intro, "field 'ebook_item_intro'", TextView.class);
    target.ebook_pinglun_img = Utils.findRequiredViewAsType(source, R.id.ebook_pinglun_img, "field 'ebook_pinglun_img'", ImageView.class);
    target.feiji_con = Utils.findRequiredViewAsType(source, R.id.feiji_con, "field 'feiji_con'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The stored target is cleared before the views, so a repeated call throws instead of running
    // again.
    TodaySupportAdapter.onEBookPingLunHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconZan = null;
    target.ebook_head = null;
    target.ebook_item_name = null;
    target.ebook_item_time = null;
    target.icon_feiji = null;
    target.ebook_item_intro = null;
    target.ebook_pinglun_img = null;
    target.feiji_con = null;
  }
}
