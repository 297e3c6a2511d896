/*
 * ButterKnife binding for ForgetPassWordActivity: the constructor finds eleven views in the source
 * view, casts each to its field type and assigns it to the activity, and wires five of them,
 * btn_Next, the back icon, btn_getcode, btn_close and btn_login_number, to the activity's single
 * onClick through DebouncingOnClickListener. Each clickable view is also saved in a private field
 * here. unbind, valid once, nulls the activity's fields and then uses the saved views to remove
 * their listeners.
 */
package com.garnetro.bt.tab.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnetro.bt.R;
import com.garnetro.bt.utils.VerificationCodeView;

public class ForgetPassWordActivity_ViewBinding implements Unbinder {
  private ForgetPassWordActivity target;

  /**
   * Views kept only so unbind can clear their click listeners after the activity's own references
   * are gone.
   */
  private View btnNextView;

  private View icBackView;

  private View getCodeView;

  private View closeView;

  private View loginNumberView;

  public ForgetPassWordActivity_ViewBinding(final ForgetPassWordActivity target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw when the id is missing from the layout or the view has
    // another type, so layout ids and field types must stay in step.
    target.edit_Number = Utils.findRequiredViewAsType(source, R.id.edit_Number, "field 'edit_Number'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_Next, "field 'btn_Next' and method 'onClick'");
    target.btn_Next = Utils.castView(view, R.id.btn_Next, "field 'btn_Next'", TextView.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The field ic_back is bound to the layout id icon_back; the names differ, so renaming either
    // side means changing this lookup.
    view = Utils.findRequiredView(source, R.id.icon_back, "field 'ic_back' and method 'onClick'");
    target.ic_back = Utils.castView(view, R.id.icon_back, "field 'ic_back'", ImageView.class);
    icBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_getcode, "field 'btn_getcode' and method 'onClick'");
    target.btn_getcode = Utils.castView(view, R.id.btn_getcode, "field 'btn_getcode'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rl_err_con = Utils.findRequiredViewAsType(source, R.id.rl_err_con, "field 'rl_err_con'", RelativeLayout.class);
    target.err_text = Utils.findRequiredViewAsType(source, R.id.err_text, "field 'err_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btn_close' and method 'onClick'");
    target.btn_close = Utils.castView(view, R.id.btn_close, "field 'btn_close'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // codeView is cast to the app's VerificationCodeView, while line1 below stays a plain View
    // with no cast.
    target.codeView = Utils.findRequiredViewAsType(source, R.id.verificationcodeview, "field 'codeView'", VerificationCodeView.class);
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    view = Utils.findRequiredView(source, R.id.btn_login_number, "field 'btn_login_number' and method 'onClick'");
    target.btn_login_number = Utils.castView(view, R.id.btn_login_number, "field 'btn_login_number'", TextView.class);
    loginNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPassWordActivity target = this.target;
    // The target is cleared before anything else, so a repeated unbind throws instead of touching
    // nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_Number = null;
    target.btn_Next = null;
    target.ic_back = null;
    target.text_title = null;
    target.btn_getcode = null;
    target.rl_err_con = null;
    target.err_text = null;
    target.btn_close = null;
    target.codeView = null;
    target.line1 = null;
    target.btn_login_number = null;

    // Detaching the listeners through the saved views means clicks no longer call into the
    // activity after unbinding.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    icBackView.setOnClickListener(null);
    icBackView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    loginNumberView.setOnClickListener(null);
    loginNumberView = null;
  }
}
