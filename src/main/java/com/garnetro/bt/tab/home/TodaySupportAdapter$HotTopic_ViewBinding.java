/*
 * Binds an image, a checkbox, two text views and a relative layout from an item view to a
 * TodaySupportAdapter.HotTopic. Unbind nulls them so the holder no longer keeps those views.
 * Binding happens once in the constructor, and unbind may run once.
 */
package com.garnetro.bt.tab.home;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class TodaySupportAdapter$HotTopic_ViewBinding implements Unbinder {
  private TodaySupportAdapter.HotTopic target;

  public TodaySupportAdapter$HotTopic_ViewBinding(TodaySupportAdapter.HotTopic target, View source) {
    this.target = target;

    // Lookups run top to bottom. The first missing or wrongly typed id throws and leaves the later
    // fields unset.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.text_name = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'text_name'", TextView.class);
    target.text_intro = Utils.findRequiredViewAsType(source, R.id.text_intro, "field 'text_intro'", TextView.class);
    target.rl_con = Utils.findRequiredViewAsType(source, R.id.rl_con, "field 'rl_con'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TodaySupportAdapter.HotTopic target = this.target;
    // A repeated unbind fails here instead of nulling the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.checkbox = null;
    target.text_name = null;
    target.text_intro = null;
    target.rl_con = null;
  }
}
