/*
 * Connects MyUserAccountActivity to its layout. The constructor looks up each annotated view in
 * source and stores it in the activity's fields. It also sends clicks on the back icon and the
 * mobile row to the activity's onClick through a debouncing listener. unbind reverses this by
 * clearing the fields and those two listeners, and it can succeed only once.
 */
package com.garnetro.bt.tab.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class MyUserAccountActivity_ViewBinding implements Unbinder {
  private MyUserAccountActivity target;

  private View iconBackView;

  private View mobileConView;

  /**
   * Each findRequired* call throws when its id is missing from source, so the layout must contain
   * all nine ids looked up here.
   */
  public MyUserAccountActivity_ViewBinding(final MyUserAccountActivity target, View source) {
    this.target = target;

    View view;
    target.mobileName = Utils.findRequiredViewAsType(source, R.id.mobileName, "field 'mobileName'", TextView.class);
    target.qqName = Utils.findRequiredViewAsType(source, R.id.qqName, "field 'qqName'", TextView.class);
    target.sinaName = Utils.findRequiredViewAsType(source, R.id.sinaName, "field 'sinaName'", TextView.class);
    target.wexinName = Utils.findRequiredViewAsType(source, R.id.wexinName, "field 'wexinName'", TextView.class);
    target.wechat_con = Utils.findRequiredViewAsType(source, R.id.wechat_con, "field 'wechat_con'", LinearLayout.class);
    target.qq_con = Utils.findRequiredViewAsType(source, R.id.qq_con, "field 'qq_con'", LinearLayout.class);
    target.sina_con = Utils.findRequiredViewAsType(source, R.id.sina_con, "field 'sina_con'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.icon_back, "method 'onClick'");
    iconBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mobile_con, "method 'onClick'");
    mobileConView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the two listeners set here are cleared. Listeners the activity installs on the social
   * rows stay on those views.
   */
  @Override
  public void unbind() {
    MyUserAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mobileName = null;
    target.qqName = null;
    target.sinaName = null;
    target.wexinName = null;
    target.wechat_con = null;
    target.qq_con = null;
    target.sina_con = null;

    iconBackView.setOnClickListener(null);
    iconBackView = null;
    mobileConView.setOnClickListener(null);
    mobileConView = null;
  }
}
