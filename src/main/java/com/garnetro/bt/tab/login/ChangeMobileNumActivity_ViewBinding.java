/*
 * ButterKnife binding for ChangeMobileNumActivity: the constructor finds icon_back, edit_Number
 * and next in the source view, stores them into the activity's fields and routes clicks on
 * icon_back and next through a DebouncingOnClickListener to the activity's onClick. The two
 * clickable views are also kept here so unbind can detach their listeners.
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

public class ChangeMobileNumActivity_ViewBinding implements Unbinder {
  private ChangeMobileNumActivity target;

  private View iconBackView;

  private View nextView;

  public ChangeMobileNumActivity_ViewBinding(final ChangeMobileNumActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.icon_back, "field 'icon_back' and method 'onClick'");
    target.icon_back = Utils.castView(view, R.id.icon_back, "field 'icon_back'", ImageView.class);
    iconBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.edit_Number = Utils.findRequiredViewAsType(source, R.id.edit_Number, "field 'edit_Number'", EditText.class);
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onClick'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeMobileNumActivity target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon_back = null;
    target.edit_Number = null;
    target.next = null;

    // Listeners are removed through the saved views, since the activity's fields have just been
    // nulled.
    iconBackView.setOnClickListener(null);
    iconBackView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
