/*
 * Binds the main image, the name and intro text views and the container view of a
 * TodaySupportAdapter.darenDetailCaiPu item, and nulls them on unbind.
 */
package com.garnetro.bt.tab.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class TodaySupportAdapter$darenDetailCaiPu_ViewBinding implements Unbinder {
  private TodaySupportAdapter.darenDetailCaiPu target;

  public TodaySupportAdapter$darenDetailCaiPu_ViewBinding(
      TodaySupportAdapter.darenDetailCaiPu target, View source) {
    this.target = target;

    // Field names differ from the ids: main_img, name and intro read the yunying_item_ ids.
    target.main_img = Utils.findRequiredViewAsType(source, R.id.yunying_item_img, "field 'main_img'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.yunying_item_name, "field 'name'", TextView.class);
    target.intro = Utils.findRequiredViewAsType(source, R.id.yunying_item_intro, "field 'intro'", TextView.class);
    // con uses an untyped lookup, so it stays a plain View and only the id
    // recycler_view_test_item_person_view must exist.
    target.con = Utils.findRequiredView(source, R.id.recycler_view_test_item_person_view, "field 'con'");
  }

  @Override
  public void unbind() {
    TodaySupportAdapter.darenDetailCaiPu target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main_img = null;
    target.name = null;
    target.intro = null;
    target.con = null;
  }
}
