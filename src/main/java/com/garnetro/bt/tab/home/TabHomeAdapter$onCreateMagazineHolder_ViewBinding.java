/*
 * Binds the ten views of a magazine row (a CardView, an ImageView, containers and text views) into
 * TabHomeAdapter.onCreateMagazineHolder and releases them on unbind. Unlike the list-style
 * holders, this one keeps the seeAll view in a field named seeAll rather than quanbu. Construction
 * succeeds only if source holds all ten ids with matching view classes; otherwise the first
 * failing lookup throws and the fields after it stay unset.
 */
package com.garnetro.bt.tab.home;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class TabHomeAdapter$onCreateMagazineHolder_ViewBinding implements Unbinder {
  private TabHomeAdapter.onCreateMagazineHolder holder;

  public TabHomeAdapter$onCreateMagazineHolder_ViewBinding(TabHomeAdapter.onCreateMagazineHolder holder,
      View source) {
    this.holder = holder;

    // Lookups run in field order, and the CardView and ImageView types must match the layout or
    // the lookup throws.
    holder.maga_card = Utils.findRequiredViewAsType(source, R.id.maga_card, "field 'maga_card'", CardView.class);
    holder.maga_corvent = Utils.findRequiredViewAsType(source, R.id.maga_corvent, "field 'maga_corvent'", ImageView.class);
    holder.rl_con = Utils.findRequiredViewAsType(source, R.id.rl_con, "field 'rl_con'", RelativeLayout.class);
    holder.maga_month = Utils.findRequiredViewAsType(source, R.id.maga_month, "field 'maga_month'", TextView.class);
    holder.maga_name = Utils.findRequiredViewAsType(source, R.id.maga_name, "field 'maga_name'", TextView.class);
    holder.maga_intro = Utils.findRequiredViewAsType(source, R.id.maga_intro, "field 'maga_intro'", TextView.class);
    holder.maga_main = Utils.findRequiredViewAsType(source, R.id.maga_main, "field 'maga_main'", LinearLayout.class);
    holder.main_tit = Utils.findRequiredViewAsType(source, R.id.main_tit, "field 'main_tit'", TextView.class);
    holder.seeAll = Utils.findRequiredViewAsType(source, R.id.seeAll, "field 'seeAll'", TextView.class);
    holder.maga_back = Utils.findRequiredViewAsType(source, R.id.maga_back, "field 'maga_back'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TabHomeAdapter.onCreateMagazineHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is cleared before its ten fields, so unbind can run only once per
    // binding.
    this.holder = null;

    holder.maga_card = null;
    holder.maga_corvent = null;
    holder.rl_con = null;
    holder.maga_month = null;
    holder.maga_name = null;
    holder.maga_intro = null;
    holder.maga_main = null;
    holder.main_tit = null;
    holder.seeAll = null;
    holder.maga_back = null;
  }
}
