/*
 * Binds SelfInformationActivity's thirteen view fields for ButterKnife: five text views, two image
 * views and six row layouts. unbind sets them all back to null. It attaches no click listeners, so
 * any handling of the rows is set up by the activity itself.
 */
package com.garnetro.bt.tab.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class SelfInformationActivity_ViewBinding implements Unbinder {
  private SelfInformationActivity target;

  public SelfInformationActivity_ViewBinding(SelfInformationActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is of another type, so
    // the layout must contain all thirteen ids.
    target.nicheng = Utils.findRequiredViewAsType(source, R.id.nicheng, "field 'nicheng'", TextView.class);
    target.xingbie = Utils.findRequiredViewAsType(source, R.id.xingbie, "field 'xingbie'", TextView.class);
    target.diqu = Utils.findRequiredViewAsType(source, R.id.diqu, "field 'diqu'", TextView.class);
    // Here the id and the field name differ: img fills headImg.
    target.headImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'headImg'", ImageView.class);
    target.setHead = Utils.findRequiredViewAsType(source, R.id.setHead, "field 'setHead'", RelativeLayout.class);
    target.setnicheng = Utils.findRequiredViewAsType(source, R.id.setnicheng, "field 'setnicheng'", RelativeLayout.class);
    target.setSex = Utils.findRequiredViewAsType(source, R.id.setSex, "field 'setSex'", RelativeLayout.class);
    target.setBirth = Utils.findRequiredViewAsType(source, R.id.setBirth, "field 'setBirth'", RelativeLayout.class);
    target.setStart = Utils.findRequiredViewAsType(source, R.id.setStart, "field 'setStart'", RelativeLayout.class);
    target.setAren = Utils.findRequiredViewAsType(source, R.id.setAren, "field 'setAren'", RelativeLayout.class);
    target.icon_backs = Utils.findRequiredViewAsType(source, R.id.icon_backs, "field 'icon_backs'", ImageView.class);
    // The ids shengri and xingzuo fill tvUserDetailBirthday and tvUserDetailAstrology, so renaming
    // either side means changing this mapping.
    target.tvUserDetailBirthday = Utils.findRequiredViewAsType(source, R.id.shengri, "field 'tvUserDetailBirthday'", TextView.class);
    target.tvUserDetailAstrology = Utils.findRequiredViewAsType(source, R.id.xingzuo, "field 'tvUserDetailAstrology'", TextView.class);
  }

  @Override
  public void unbind() {
    SelfInformationActivity target = this.target;
    // A second unbind throws; target is cleared first so that the check trips next time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The thirteen fields are set to null in the same order they were bound, so the activity keeps
    // no references to its views after unbind.
    target.nicheng = null;
    target.xingbie = null;
    target.diqu = null;
    target.headImg = null;
    target.setHead = null;
    target.setnicheng = null;
    target.setSex = null;
    target.setBirth = null;
    target.setStart = null;
    target.setAren = null;
    target.icon_backs = null;
    target.tvUserDetailBirthday = null;
    target.tvUserDetailAstrology = null;
  }
}
