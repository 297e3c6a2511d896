package com.garnetro.bt.tab.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

/**
 * Binds the collect activity's view fields by id. A required id missing from the layout throws
 * when binding.
 */
public class MyCollectActivity_ViewBinding implements Unbinder {
  private MyCollectActivity target;

  @UiThread
  public MyCollectActivity_ViewBinding(MyCollectActivity target) {
    // The default source is the decor view of the target's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCollectActivity_ViewBinding(MyCollectActivity target, View source) {
    this.target = target;

    target.icon_back = Utils.findRequiredViewAsType(source, R.id.icon_back, "field 'icon_back'", ImageView.class);
    // Field and id names differ: container is bound to R.id.contain.
    target.container = Utils.findRequiredViewAsType(source, R.id.contain, "field 'container'", RelativeLayout.class);
    target.tit_caipu = Utils.findRequiredViewAsType(source, R.id.tit_caipu, "field 'tit_caipu'", TextView.class);
    target.tit_wenzhang = Utils.findRequiredViewAsType(source, R.id.tit_wenzhang, "field 'tit_wenzhang'", TextView.class);
    target.noNetPage = Utils.findRequiredViewAsType(source, R.id.noNetPage, "field 'noNetPage'", LinearLayout.class);
    target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectActivity target = this.target;
    // Unbinding is allowed once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon_back = null;
    target.container = null;
    target.tit_caipu = null;
    target.tit_wenzhang = null;
    target.noNetPage = null;
    target.reload = null;
  }
}
