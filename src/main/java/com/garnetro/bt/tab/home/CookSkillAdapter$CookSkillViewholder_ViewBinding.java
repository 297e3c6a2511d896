/*
 * Binds a cook-skill row's title, "more" label and nested RecyclerView onto its view holder, and
 * nulls them again in unbind. A second unbind call throws.
 */
package com.garnetro.bt.tab.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class CookSkillAdapter$CookSkillViewholder_ViewBinding implements Unbinder {
    private CookSkillAdapter.CookSkillViewholder target;

    public CookSkillAdapter$CookSkillViewholder_ViewBinding(CookSkillAdapter.CookSkillViewholder target,
                                                            View source) {
        this.target = target;

        // Throws if any of the three ids is missing from the row layout or has the wrong view
        // class.
        target.tit_left = Utils.findRequiredViewAsType(source, R.id.tit_left, "field 'tit_left'", TextView.class);
        target.tit_more = Utils.findRequiredViewAsType(source, R.id.tit_more, "field 'tit_more'", TextView.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CookSkillAdapter.CookSkillViewholder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind fail at the guard instead of touching the
        // holder again.
        this.target = null;

        target.tit_left = null;
        target.tit_more = null;
        target.recycler = null;
    }
}
