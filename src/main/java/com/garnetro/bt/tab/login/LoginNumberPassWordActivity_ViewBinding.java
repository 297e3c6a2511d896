package com.garnetro.bt.tab.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

/**
 * Binds LoginNumberPassWordActivity's view fields from the layout and clears them again on unbind; one instance
 * serves one target.
 */
public class LoginNumberPassWordActivity_ViewBinding implements Unbinder {
  private LoginNumberPassWordActivity target;

  @UiThread
  public LoginNumberPassWordActivity_ViewBinding(LoginNumberPassWordActivity target) {
    // The window's decor view is the search root, so every id is looked up across the whole window
    // content, and setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginNumberPassWordActivity_ViewBinding(LoginNumberPassWordActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another type throws with the field name
    // in the message, so the layout and these fields must change together.
    target.login_con = Utils.findRequiredViewAsType(source, R.id.login_con, "field 'login_con'", LinearLayout.class);
    target.regist_contain = Utils.findRequiredViewAsType(source, R.id.regist_contain, "field 'regist_contain'", LinearLayout.class);
    target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btn_next'", TextView.class);
    target.regist_text = Utils.findRequiredViewAsType(source, R.id.regist_text, "field 'regist_text'", TextView.class);
    // regist_line and login_line are taken as plain View, so any view type is accepted for them.
    target.regist_line = Utils.findRequiredView(source, R.id.regist_line, "field 'regist_line'");
    target.login_text = Utils.findRequiredViewAsType(source, R.id.login_text, "field 'login_text'", TextView.class);
    target.login_line = Utils.findRequiredView(source, R.id.login_line, "field 'login_line'");
    target.input_scrit = Utils.findRequiredViewAsType(source, R.id.input_scrit, "field 'input_scrit'", EditText.class);
    target.forget_pass = Utils.findRequiredViewAsType(source, R.id.forget_pass, "field 'forget_pass'", TextView.class);
    target.input_phone = Utils.findRequiredViewAsType(source, R.id.input_phone, "field 'input_phone'", EditText.class);
    target.input_phone_con = Utils.findRequiredViewAsType(source, R.id.input_phone_con, "field 'input_phone_con'", RelativeLayout.class);
    target.input_scrit_con = Utils.findRequiredViewAsType(source, R.id.input_scrit_con, "field 'input_scrit_con'", RelativeLayout.class);
    target.input_phone_del = Utils.findRequiredViewAsType(source, R.id.input_phone_del, "field 'input_phone_del'", ImageView.class);
    target.input_scrit_del = Utils.findRequiredViewAsType(source, R.id.input_scrit_del, "field 'input_scrit_del'", ImageView.class);
    target.input_scrit_eyes = Utils.findRequiredViewAsType(source, R.id.input_scrit_eyes, "field 'input_scrit_eyes'", ImageView.class);
    target.icon_downback = Utils.findRequiredViewAsType(source, R.id.icon_downback, "field 'icon_downback'", ImageView.class);
    target.wechatlogin = Utils.findRequiredViewAsType(source, R.id.wechatlogin, "field 'wechatlogin'", ImageView.class);
    target.weibologin = Utils.findRequiredViewAsType(source, R.id.weibologin, "field 'weibologin'", ImageView.class);
    target.qqlogin = Utils.findRequiredViewAsType(source, R.id.qqlogin, "field 'qqlogin'", ImageView.class);
    target.sss = Utils.findRequiredViewAsType(source, R.id.sss, "field 'sss'", TextView.class);
    // The field name and the id differ here: view_top is bound from top_img.
    target.view_top = Utils.findRequiredViewAsType(source, R.id.top_img, "field 'view_top'", ImageView.class);
    target.login_regist_con = Utils.findRequiredViewAsType(source, R.id.login_regist_con, "field 'login_regist_con'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginNumberPassWordActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so after this call the binding holds no reference to
    // the activity.
    this.target = null;

    // Every field is nulled, so the activity must not touch these views after unbind.
    target.login_con = null;
    target.regist_contain = null;
    target.btn_next = null;
    target.regist_text = null;
    target.regist_line = null;
    target.login_text = null;
    target.login_line = null;
    target.input_scrit = null;
    target.forget_pass = null;
    target.input_phone = null;
    target.input_phone_con = null;
    target.input_scrit_con = null;
    target.input_phone_del = null;
    target.input_scrit_del = null;
    target.input_scrit_eyes = null;
    target.icon_downback = null;
    target.wechatlogin = null;
    target.weibologin = null;
    target.qqlogin = null;
    target.sss = null;
    target.view_top = null;
    target.login_regist_con = null;
  }
}
