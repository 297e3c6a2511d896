/*
 * Wires InvitatedCodeActivity's fields and clicks to its layout, then tears them down again. The
 * constructor finds each required view in source and casts it into the target's field. For the
 * three clickable views, it keeps the view and installs a DebouncingOnClickListener that forwards
 * to target.onClick. unbind reverses this only once: it clears the target's fields and detaches
 * the listeners.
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

public class InvitatedCodeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the bindings as already released.
   */
  private InvitatedCodeActivity target;

  /**
   * The clickable views are kept so unbind can remove the listeners installed here.
   */
  private View viewIconBack;

  private View viewBtnSkip;

  private View viewBtnNext;

  public InvitatedCodeActivity_ViewBinding(final InvitatedCodeActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw if the id is absent from source; the quoted text names the
    // field in that error.
    target.edit_Number = Utils.findRequiredViewAsType(source, R.id.edit_Number, "field 'edit_Number'", EditText.class);
    view = Utils.findRequiredView(source, R.id.icon_back, "field 'icon_back' and method 'onClick'");
    target.icon_back = Utils.castView(view, R.id.icon_back, "field 'icon_back'", ImageView.class);
    viewIconBack = view;
    // The debouncing wrapper drops rapid repeat clicks, then calls the activity's onClick with the
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_skip, "field 'btn_Skip' and method 'onClick'");
    target.btn_Skip = Utils.castView(view, R.id.btn_skip, "field 'btn_Skip'", TextView.class);
    viewBtnSkip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_Next, "field 'btn_Next' and method 'onClick'");
    target.btn_Next = Utils.castView(view, R.id.btn_Next, "field 'btn_Next'", TextView.class);
    viewBtnNext = view;
    // The activity's setNextEnabled replaces this listener during init, so after that Next is not
    // debounced.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    InvitatedCodeActivity target = this.target;
    // A second unbind throws instead of running on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_Number = null;
    target.icon_back = null;
    target.btn_Skip = null;
    target.btn_Next = null;

    // Only the listeners held here are cleared; by this point btn_Next's listener may be the
    // activity itself or null.
    viewIconBack.setOnClickListener(null);
    viewIconBack = null;
    viewBtnSkip.setOnClickListener(null);
    viewBtnSkip = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
