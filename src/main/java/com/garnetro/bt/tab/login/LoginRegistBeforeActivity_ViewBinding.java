/*
 * Connects LoginRegistBeforeActivity's view fields to views found by id in a source view, and
 * routes clicks on the back icon, the time label and the next button to its onClick through
 * debouncing listeners. The constructor fills the fields; unbind clears them and the three
 * listeners, and the object cannot be used again afterwards.
 */
package com.garnetro.bt.tab.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class LoginRegistBeforeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected and refused.
   */
  private LoginRegistBeforeActivity target;

  /**
   * The three clickable views are kept here rather than read back from target, so unbind can still
   * clear their listeners after the target's fields are nulled.
   */
  private View iconBackView;

  private View timeView;

  private View nextView;

  public LoginRegistBeforeActivity_ViewBinding(final LoginRegistBeforeActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and the method in its message, if the layout has
    // no view with this id.
    view = Utils.findRequiredView(source, R.id.icon_back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.icon_back, "field 'back'", ImageView.class);
    iconBackView = view;
    // DebouncingOnClickListener guards against rapid repeat clicks before forwarding to the
    // activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.setKong = Utils.findRequiredViewAsType(source, R.id.kong, "field 'setKong'", ImageView.class);
    target.yanzhengcode = Utils.findRequiredViewAsType(source, R.id.yanzhengcode, "field 'yanzhengcode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.time, "field 'timeText' and method 'onClick'");
    target.timeText = Utils.castView(view, R.id.time, "field 'timeText'", TextView.class);
    timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onClick'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tit = Utils.findRequiredViewAsType(source, R.id.tit, "field 'tit'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginRegistBeforeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.setKong = null;
    target.yanzhengcode = null;
    target.timeText = null;
    target.next = null;
    target.tit = null;

    iconBackView.setOnClickListener(null);
    iconBackView = null;
    timeView.setOnClickListener(null);
    timeView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
