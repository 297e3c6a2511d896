/*
 * Binds WriteTryUseNewsActivity to its layout and routes clicks on four of its views to the
 * activity's onClick. The constructor assigns nine fields. For the back icon, image picker, submit
 * button and delete icon it also keeps the view and installs a debouncing listener that forwards
 * to onClick. unbind clears the fields, then detaches and drops those four listeners, which is why
 * the binder holds those views in its own fields.
 */
package com.garnetro.bt.tab.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class WriteTryUseNewsActivity_ViewBinding implements Unbinder {
  private WriteTryUseNewsActivity target;

  /**
   * Held only so that unbind can remove the click listeners it installed; the other five views get
   * no listener.
   */
  private View iconBackView;
  private View imgChooseView;
  private View btnUpWriteView;
  private View imgDeleteView;

  public WriteTryUseNewsActivity_ViewBinding(final WriteTryUseNewsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and castView are separate calls here because the same view is needed both
    // as the typed field and as the host of the listener.
    view = Utils.findRequiredView(source, R.id.icon_back, "field 'icon_back' and method 'onClick'");
    target.icon_back = Utils.castView(view, R.id.icon_back, "field 'icon_back'", ImageView.class);
    iconBackView = view;
    // ButterKnife's DebouncingOnClickListener suppresses rapid repeat clicks before calling
    // doClick; target is final so the anonymous class can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.head_img = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'head_img'", ImageView.class);
    target.head_tit = Utils.findRequiredViewAsType(source, R.id.head_tit, "field 'head_tit'", TextView.class);
    target.edit_input = Utils.findRequiredViewAsType(source, R.id.edit_input, "field 'edit_input'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_choose, "field 'img_choose' and method 'onClick'");
    target.img_choose = Utils.castView(view, R.id.img_choose, "field 'img_choose'", ImageView.class);
    imgChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_up_write, "field 'btn_up_write' and method 'onClick'");
    target.btn_up_write = Utils.castView(view, R.id.btn_up_write, "field 'btn_up_write'", TextView.class);
    btnUpWriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.text_lessd = Utils.findRequiredViewAsType(source, R.id.text_less, "field 'text_lessd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_delete, "field 'img_delete' and method 'onClick'");
    target.img_delete = Utils.castView(view, R.id.img_delete, "field 'img_delete'", ImageView.class);
    imgDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.fanwen = Utils.findRequiredViewAsType(source, R.id.fanwen, "field 'fanwen'", TextView.class);
  }

  @Override
  public void unbind() {
    WriteTryUseNewsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon_back = null;
    target.head_img = null;
    target.head_tit = null;
    target.edit_input = null;
    target.img_choose = null;
    target.btn_up_write = null;
    target.text_lessd = null;
    target.img_delete = null;
    target.fanwen = null;

    // Setting the listeners to null releases the inner classes that capture the activity; the view
    // fields are then cleared as well.
    iconBackView.setOnClickListener(null);
    iconBackView = null;
    imgChooseView.setOnClickListener(null);
    imgChooseView = null;
    btnUpWriteView.setOnClickListener(null);
    btnUpWriteView = null;
    imgDeleteView.setOnClickListener(null);
    imgDeleteView = null;
  }
}
