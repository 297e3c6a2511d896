/*
 * Connects LoginRegistActivity's annotated fields to views in the inflated layout and sends taps
 * on the back icon and close button to its onClick. The constructor looks up each required view by
 * id and casts it into the field. It keeps the two clickable views so unbind can remove their
 * listeners and clear every field. unbind may run only once per binding.
 */
package com.garnetro.bt.tab.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnetro.bt.R;
import com.garnetro.bt.utils.VerificationCodeView;

public class LoginRegistActivity_ViewBinding implements Unbinder {
  private LoginRegistActivity target;

  private View iconBackView;

  private View btnCloseView;

  public LoginRegistActivity_ViewBinding(final LoginRegistActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.icon_back, "field 'icon_back' and method 'onClick'");
    target.icon_back = Utils.castView(view, R.id.icon_back, "field 'icon_back'", ImageView.class);
    iconBackView = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap
    // reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // timeText gets no listener here; the activity sets one itself in initViews.
    target.timeText = Utils.findRequiredViewAsType(source, R.id.timeText, "field 'timeText'", TextView.class);
    target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
    target.text_sub = Utils.findRequiredViewAsType(source, R.id.text_sub, "field 'text_sub'", TextView.class);
    target.codeView = Utils.findRequiredViewAsType(source, R.id.verificationcodeview, "field 'codeView'", VerificationCodeView.class);
    target.rl_err_con = Utils.findRequiredViewAsType(source, R.id.rl_err_con, "field 'rl_err_con'", RelativeLayout.class);
    target.err_text = Utils.findRequiredViewAsType(source, R.id.err_text, "field 'err_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btn_close' and method 'onClick'");
    target.btn_close = Utils.castView(view, R.id.btn_close, "field 'btn_close'", ImageView.class);
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LoginRegistActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon_back = null;
    target.timeText = null;
    target.text_title = null;
    target.text_sub = null;
    target.codeView = null;
    target.rl_err_con = null;
    target.err_text = null;
    target.btn_close = null;

    // Removing the listeners stops a late tap from calling onClick on the activity after its
    // fields are nulled.
    iconBackView.setOnClickListener(null);
    iconBackView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
  }
}
