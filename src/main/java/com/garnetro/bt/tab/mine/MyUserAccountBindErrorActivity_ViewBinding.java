/*
 * Wires MyUserAccountBindErrorActivity's views for ButterKnife. The constructor looks up
 * text1–text3 into the activity's fields and gives icon_back, no_bind and to_bind a debouncing
 * listener that forwards to the activity's onClick. Those three views are kept in fields so that
 * unbind can detach their listeners.
 */
package com.garnetro.bt.tab.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class MyUserAccountBindErrorActivity_ViewBinding implements Unbinder {
  private MyUserAccountBindErrorActivity target;

  private View iconBackView;

  private View noBindView;

  private View toBindView;

  public MyUserAccountBindErrorActivity_ViewBinding(final MyUserAccountBindErrorActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequired lookups throw if the id is missing from the layout or the view has another
    // type, so the layout and the fields must match.
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'textView1'", TextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'textView2'", TextView.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.text3, "field 'textView3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.icon_back, "method 'onClick'");
    iconBackView = view;
    // DebouncingOnClickListener drops a second click that comes before the main thread has run
    // again after the first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.no_bind, "method 'onClick'");
    noBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_bind, "method 'onClick'");
    toBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyUserAccountBindErrorActivity target = this.target;
    // A second unbind throws; target is cleared first so that the check trips next time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView1 = null;
    target.textView2 = null;
    target.textView3 = null;

    // Detaching the listeners drops their references to the activity before the view fields are
    // released.
    iconBackView.setOnClickListener(null);
    iconBackView = null;
    noBindView.setOnClickListener(null);
    noBindView = null;
    toBindView.setOnClickListener(null);
    toBindView = null;
  }
}
