/*
 * Binds a LoginActivity's views to its fields and click handler from a source view, and undoes
 * that binding on unbind. The constructor looks up six views by id, stores five in the activity's
 * fields as TextViews, and sends clicks on five of them to target.onClick through debounced
 * listeners. It also keeps each clicked view in its own field here. unbind clears the activity's
 * fields and detaches every listener, and works only once.
 */
package com.garnetro.bt.tab.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * These views are held separately from the activity's fields so that unbind can still remove
   * their listeners after those fields are nulled.
   */
  private View btnLoginView;

  private View btnLoginCreateView;

  private View btnLoginWechatView;

  private View btnCancleView;

  private View btnLoginMoreLoginView;

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id, and the description string goes
    // into that error message.
    view = Utils.findRequiredView(source, R.id.btn_cancle, "field 'btn_cancle' and method 'onClick'");
    target.btn_cancle = Utils.castView(view, R.id.btn_cancle, "field 'btn_cancle'", TextView.class);
    btnCancleView = view;
    // All five buttons call the same onClick, which tells them apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_more_login, "field 'btn_login_more_login' and method 'onClick'");
    target.btn_login_more_login = Utils.castView(view, R.id.btn_login_more_login, "field 'btn_login_more_login'", TextView.class);
    btnLoginMoreLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_wechat, "field 'btn_login_wechat' and method 'onClick'");
    target.btn_login_wechat = Utils.castView(view, R.id.btn_login_wechat, "field 'btn_login_wechat'", TextView.class);
    btnLoginWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onClick'");
    target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", TextView.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // btn_intro is bound as a field only and gets no click listener.
    target.btn_intro = Utils.findRequiredViewAsType(source, R.id.btn_intro, "field 'btn_intro'", TextView.class);
    // btn_login_create gets a listener but no activity field, so only btnLoginCreateView refers to
    // it here.
    view = Utils.findRequiredView(source, R.id.btn_login_create, "method 'onClick'");
    btnLoginCreateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second call throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_cancle = null;
    target.btn_login_more_login = null;
    target.btn_login_wechat = null;
    target.btn_login = null;
    target.btn_intro = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // listener objects.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnLoginCreateView.setOnClickListener(null);
    btnLoginCreateView = null;
    btnLoginWechatView.setOnClickListener(null);
    btnLoginWechatView = null;
    btnCancleView.setOnClickListener(null);
    btnCancleView = null;
    btnLoginMoreLoginView.setOnClickListener(null);
    btnLoginMoreLoginView = null;
  }
}
