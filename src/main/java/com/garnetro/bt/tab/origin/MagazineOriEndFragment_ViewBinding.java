package com.garnetro.bt.tab.origin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

/**
 * Binds MagazineOriEndFragment's views. The constructor finds views in source, assigns the
 * recycler and btn_editor fields, and routes clicks on btn_editor_email and icon_back to
 * target.onClick through DebouncingOnClickListener. It keeps both clickable views so unbind can
 * detach their listeners. unbind nulls the fields and listeners, and a second call throws
 * IllegalStateException.
 */
public class MagazineOriEndFragment_ViewBinding implements Unbinder {
  private MagazineOriEndFragment target;

  private View btnEditorEmailView;

  private View iconBackView;

  @UiThread
  public MagazineOriEndFragment_ViewBinding(final MagazineOriEndFragment target, View source) {
    this.target = target;

    View view;
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // The same view is used as the btn_editor field and as a click source, so it is looked up once
    // and then cast.
    view = Utils.findRequiredView(source, R.id.btn_editor_email, "field 'btn_editor' and method 'onClick'");
    target.btn_editor = Utils.castView(view, R.id.btn_editor_email, "field 'btn_editor'", TextView.class);
    btnEditorEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_back, "method 'onClick'");
    iconBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MagazineOriEndFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.btn_editor = null;

    btnEditorEmailView.setOnClickListener(null);
    btnEditorEmailView = null;
    iconBackView.setOnClickListener(null);
    iconBackView = null;
  }
}
