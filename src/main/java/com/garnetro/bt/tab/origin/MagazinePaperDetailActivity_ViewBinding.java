/*
 * Binds the activity's annotated view fields and click handlers, and undoes both on unbind. The
 * one-argument constructor searches the window's decor view. The other looks each view up in the
 * given source and fails if a required view is absent or of the wrong type. The buy button and the
 * back icon each get a debouncing listener that forwards to the activity's onClick. Those views
 * are kept in fields so unbind can detach them.
 */
package com.garnetro.bt.tab.origin;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class MagazinePaperDetailActivity_ViewBinding implements Unbinder {
  private MagazinePaperDetailActivity target;

  private View view2131296398;

  private View view2131296895;

  public MagazinePaperDetailActivity_ViewBinding(MagazinePaperDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MagazinePaperDetailActivity_ViewBinding(final MagazinePaperDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.rl_pager_con = Utils.findRequiredViewAsType(source, R.id.rl_pager_con, "field 'rl_pager_con'", RelativeLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.page_count = Utils.findRequiredViewAsType(source, R.id.page_count, "field 'page_count'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.text_name = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'text_name'", TextView.class);
    target.text_intro = Utils.findRequiredViewAsType(source, R.id.text_intro, "field 'text_intro'", TextView.class);
    target.text_sale = Utils.findRequiredViewAsType(source, R.id.text_sale, "field 'text_sale'", TextView.class);
    target.text_trans = Utils.findRequiredViewAsType(source, R.id.text_trans, "field 'text_trans'", TextView.class);
    // The buy view is looked up once and used both for the field and for the click listener, so
    // one missing view is reported for both roles.
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btn_buy' and method 'onClick'");
    target.btn_buy = Utils.castView(view, R.id.btn_buy, "field 'btn_buy'", TextView.class);
    view2131296398 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_back, "method 'onClick'");
    view2131296895 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Callable once: the target is cleared first so a second call throws. Then every bound field is
   * nulled and both listeners are removed, dropping the views' references back to the activity.
   */
  @Override
  public void unbind() {
    MagazinePaperDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_pager_con = null;
    target.viewPager = null;
    target.page_count = null;
    target.recycler = null;
    target.text_name = null;
    target.text_intro = null;
    target.text_sale = null;
    target.text_trans = null;
    target.btn_buy = null;

    view2131296398.setOnClickListener(null);
    view2131296398 = null;
    view2131296895.setOnClickListener(null);
    view2131296895 = null;
  }
}
