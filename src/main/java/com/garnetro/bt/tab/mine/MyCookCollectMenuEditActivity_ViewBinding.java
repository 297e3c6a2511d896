/*
 * Connects MyCookCollectMenuEditActivity to its layout. The constructor looks up the two text
 * fields and the three buttons in source and routes each button's click to the activity's onClick
 * through a debouncing listener. unbind undoes this by clearing the fields and listeners, and it
 * may run only once.
 */
package com.garnetro.bt.tab.mine;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class MyCookCollectMenuEditActivity_ViewBinding implements Unbinder {
  private MyCookCollectMenuEditActivity target;

  /**
   * Each button is kept only so unbind can detach its listener.
   */
  private View viewBtnCancle;

  private View viewBtnSave;

  private View viewBtnDelete;

  public MyCookCollectMenuEditActivity_ViewBinding(final MyCookCollectMenuEditActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if source lacks the id or the view is not an EditText, so a
    // mismatched layout fails at bind time.
    target.input_title = Utils.findRequiredViewAsType(source, R.id.input_title, "field 'input_title'", EditText.class);
    target.input_intro = Utils.findRequiredViewAsType(source, R.id.input_intro, "field 'input_intro'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_cancle, "method 'onClick'");
    viewBtnCancle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onClick'");
    viewBtnDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyCookCollectMenuEditActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.input_title = null;
    target.input_intro = null;

    // Detaching the listeners releases the anonymous classes, which capture the activity through
    // the final target parameter.
    viewBtnCancle.setOnClickListener(null);
    viewBtnCancle = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
    viewBtnDelete.setOnClickListener(null);
    viewBtnDelete = null;
  }
}
