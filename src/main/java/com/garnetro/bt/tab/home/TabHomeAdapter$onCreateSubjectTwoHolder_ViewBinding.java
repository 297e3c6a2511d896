package com.garnetro.bt.tab.home;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

/**
 * Puts the subject-two row's five views into the holder's fields. unbind() nulls them again so the
 * holder stops referencing the views.
 */
public class TabHomeAdapter$onCreateSubjectTwoHolder_ViewBinding implements Unbinder {
  private TabHomeAdapter.onCreateSubjectTwoHolder holder;

  public TabHomeAdapter$onCreateSubjectTwoHolder_ViewBinding(TabHomeAdapter.onCreateSubjectTwoHolder holder,
      View source) {
    this.holder = holder;
    // Each lookup throws if source lacks the id or the view has a different type, so the row
    // layout must carry all five ids.
    holder.tit_left = Utils.findRequiredViewAsType(source, R.id.tit_left, "field 'tit_left'", TextView.class);
    holder.tit_right_total = Utils.findRequiredViewAsType(source, R.id.tit_right_total, "field 'tit_right_total'", TextView.class);
    holder.pager_main = Utils.findRequiredViewAsType(source, R.id.pager_main, "field 'pager_main'", LinearLayout.class);
    holder.snap_banner = Utils.findRequiredViewAsType(source, R.id.snap_banner, "field 'snap_banner'", ViewPager.class);
    holder.tit_right_posp = Utils.findRequiredViewAsType(source, R.id.tit_right_posp, "field 'tit_right_posp'", TextView.class);
  }

  @Override
  public void unbind() {
    TabHomeAdapter.onCreateSubjectTwoHolder holder = this.holder;
    // unbind() works only once, and a second call throws.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.tit_left = null;
    holder.tit_right_total = null;
    holder.pager_main = null;
    holder.snap_banner = null;
    holder.tit_right_posp = null;
  }
}
