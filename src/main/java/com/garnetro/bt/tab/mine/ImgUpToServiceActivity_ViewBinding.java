/*
 * Connects the activity's views and click handlers: finds each required view by id, stores it in
 * the activity's field, and sends taps on the publish, back, topic and recipe buttons to the
 * activity's onClick through debouncing listeners. unbind undoes this by clearing the fields and
 * the listeners, and it can run only once.
 */
package com.garnetro.bt.tab.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class ImgUpToServiceActivity_ViewBinding implements Unbinder {
  private ImgUpToServiceActivity target;

  private View updataView;

  private View backView;

  private View selectTopicView;

  private View selectCookView;

  /**
   * Each findRequired call fails during binding if the view is missing or has the wrong type, and
   * the error names the field or method that needed it.
   */
  public ImgUpToServiceActivity_ViewBinding(final ImgUpToServiceActivity target, View source) {
    this.target = target;

    View view;
    target.recycler = Utils.findRequiredViewAsType(source, R.id.photo_recycler, "field 'recycler'", RecyclerView.class);
    target.edit_input = Utils.findRequiredViewAsType(source, R.id.edit_input, "field 'edit_input'", EditText.class);
    target.text_topic_select = Utils.findRequiredViewAsType(source, R.id.text_topic_select, "field 'text_topic_select'", TextView.class);
    target.text_cook_select = Utils.findRequiredViewAsType(source, R.id.text_cook_select, "field 'text_cook_select'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_updata, "field 'btn_updata' and method 'onClick'");
    target.btn_updata = Utils.castView(view, R.id.btn_updata, "field 'btn_updata'", TextView.class);
    updataView = view;
    // The debouncing listener ignores a tap that arrives while a previous tap is still being
    // handled, so a fast double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_select_huati, "method 'onClick'");
    selectTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_select_caipu, "method 'onClick'");
    selectCookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * A second call throws, because target was already cleared. The views' fields and listeners are
   * set to null, so the views no longer hold the activity.
   */
  @Override
  public void unbind() {
    ImgUpToServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.edit_input = null;
    target.text_topic_select = null;
    target.text_cook_select = null;
    target.btn_updata = null;

    updataView.setOnClickListener(null);
    updataView = null;
    backView.setOnClickListener(null);
    backView = null;
    selectTopicView.setOnClickListener(null);
    selectTopicView = null;
    selectCookView.setOnClickListener(null);
    selectCookView = null;
  }
}
