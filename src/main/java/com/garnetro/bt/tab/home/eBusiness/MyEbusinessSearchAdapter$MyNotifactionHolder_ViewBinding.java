/*
 * Resolves the six notification-row views into a MyNotifactionHolder when the holder is built, and
 * releases them in unbind(). The adapter's notification bind later measures content and
 * originalContent and toggles btn_see against them. The views must therefore exist before any bind
 * runs.
 */
package com.garnetro.bt.tab.home.eBusiness;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class MyEbusinessSearchAdapter$MyNotifactionHolder_ViewBinding implements Unbinder {
  private MyEbusinessSearchAdapter.MyNotifactionHolder target;

  public MyEbusinessSearchAdapter$MyNotifactionHolder_ViewBinding(
      MyEbusinessSearchAdapter.MyNotifactionHolder target, View source) {
    this.target = target;

    // The ids here match the field names one to one, so a renamed id in the row layout breaks this
    // lookup at holder creation.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.originalContent = Utils.findRequiredViewAsType(source, R.id.originalContent, "field 'originalContent'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.tagpx = Utils.findRequiredViewAsType(source, R.id.tagpx, "field 'tagpx'", LinearLayout.class);
    target.btn_see = Utils.findRequiredViewAsType(source, R.id.btn_see, "field 'btn_see'", TextView.class);
  }

  @Override
  public void unbind() {
    MyEbusinessSearchAdapter.MyNotifactionHolder target = this.target;
    // unbind is single-use: after the first call target is null and further calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.content = null;
    target.originalContent = null;
    target.time = null;
    target.tagpx = null;
    target.btn_see = null;
  }
}
