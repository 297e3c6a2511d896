/*
 * Fills SettingActivity's bound view fields from its inflated layout and clears them on unbind, so
 * the activity must not touch those views after unbind.
 */
package com.garnetro.bt.tab.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Each lookup requires its view to exist with the expected type and throws, naming the field, if
   * the layout lacks it. version_up comes from the id ddd.
   */
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phoneNumber, "field 'phoneNumber'", RelativeLayout.class);
    target.changescrit = Utils.findRequiredViewAsType(source, R.id.changescrit, "field 'changescrit'", RelativeLayout.class);
    target.clearcache = Utils.findRequiredViewAsType(source, R.id.clearcache, "field 'clearcache'", RelativeLayout.class);
    target.version_up = Utils.findRequiredViewAsType(source, R.id.ddd, "field 'version_up'", RelativeLayout.class);
    target.about_beitai = Utils.findRequiredViewAsType(source, R.id.about_beitai, "field 'about_beitai'", RelativeLayout.class);
    target.outlogin = Utils.findRequiredViewAsType(source, R.id.outlogin, "field 'outlogin'", TextView.class);
    target.icon_back = Utils.findRequiredViewAsType(source, R.id.icon_back, "field 'icon_back'", ImageView.class);
    target.cache = Utils.findRequiredViewAsType(source, R.id.cache, "field 'cache'", TextView.class);
    target.version_text = Utils.findRequiredViewAsType(source, R.id.version_text, "field 'version_text'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind fails fast instead of silently nulling fields on an activity that is already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so that a repeat call hits the check above.
    this.target = null;

    target.phoneNumber = null;
    target.changescrit = null;
    target.clearcache = null;
    target.version_up = null;
    target.about_beitai = null;
    target.outlogin = null;
    target.icon_back = null;
    target.cache = null;
    target.version_text = null;
  }
}
