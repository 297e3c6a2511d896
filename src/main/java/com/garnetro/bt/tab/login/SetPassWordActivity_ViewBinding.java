/*
 * Butter Knife view binding for SetPassWordActivity. The constructor looks up each required view
 * in the source tree, stores it in the activity's fields, and wires three of them to the
 * activity's single onClick through debounced listeners. unbind reverses this by nulling the
 * activity fields and detaching the click listeners, and it may run only once per binding. The
 * three clickable views are also kept here because the activity fields are cleared before the
 * listeners are removed.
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

public class SetPassWordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  private SetPassWordActivity target;

  /**
   * Kept so unbind can still reach this view to detach its listener after the activity field has
   * been nulled.
   */
  private View viewIconBack;

  private View viewBtnShowPass;

  private View viewBtnNext;

  public SetPassWordActivity_ViewBinding(final SetPassWordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent from source, and the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.icon_back, "field 'icon_back' and method 'onClick'");
    target.icon_back = Utils.castView(view, R.id.icon_back, "field 'icon_back'", ImageView.class);
    viewIconBack = view;
    // DebouncingOnClickListener filters out repeated rapid clicks, so a burst of taps reaches
    // onClick once; all three clickable views share the same target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_show_pass, "field 'btn_show_pass' and method 'onClick'");
    target.btn_show_pass = Utils.castView(view, R.id.btn_show_pass, "field 'btn_show_pass'", TextView.class);
    viewBtnShowPass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views without click handling are looked up and cast in one step, with no saved reference.
    target.edit_Number = Utils.findRequiredViewAsType(source, R.id.edit_Number, "field 'edit_Number'", EditText.class);
    target.edit_invite_Number = Utils.findRequiredViewAsType(source, R.id.edit_invite_Number, "field 'edit_invite_Number'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_Next, "field 'btn_Next' and method 'onClick'");
    target.btn_Next = Utils.castView(view, R.id.btn_Next, "field 'btn_Next'", TextView.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.text_tag = Utils.findRequiredViewAsType(source, R.id.text_tag, "field 'text_tag'", TextView.class);
    target.rl_input_con = Utils.findRequiredViewAsType(source, R.id.rl_input_con, "field 'rl_input_con'", RelativeLayout.class);
    target.intro_con = Utils.findRequiredViewAsType(source, R.id.intro_con, "field 'intro_con'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SetPassWordActivity target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon_back = null;
    target.btn_show_pass = null;
    target.edit_Number = null;
    target.edit_invite_Number = null;
    target.btn_Next = null;
    target.text_tag = null;
    target.rl_input_con = null;
    target.intro_con = null;

    // Listeners are removed through the saved views because the activity fields were nulled above.
    viewIconBack.setOnClickListener(null);
    viewIconBack = null;
    viewBtnShowPass.setOnClickListener(null);
    viewBtnShowPass = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
