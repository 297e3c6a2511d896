/*
 * Fills the six view fields of CommunityFragment from an inflated layout and clears them again on
 * unbind.
 */
package com.garnetro.bt.tab.home.topic;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class CommunityFragment_ViewBinding implements Unbinder {
    private CommunityFragment target;

    public CommunityFragment_ViewBinding(CommunityFragment target, View source) {
        this.target = target;

        // Each lookup is required: a missing id, or a view of the wrong type, fails right here,
        // and the error message names the field.
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", RefreshLayout.class);
        target.ll_empty_con = Utils.findRequiredViewAsType(source, R.id.ll_empty_con, "field 'll_empty_con'", LinearLayout.class);
        target.rl_data_con = Utils.findRequiredViewAsType(source, R.id.rl_data_con, "field 'rl_data_con'", RelativeLayout.class);
        target.text_empty_top = Utils.findRequiredViewAsType(source, R.id.text_empty_top, "field 'text_empty_top'", TextView.class);
        target.text_empty_bottom = Utils.findRequiredViewAsType(source, R.id.text_empty_bottom, "field 'text_empty_bottom'", TextView.class);
    }

    @Override
    public void unbind() {
        CommunityFragment target = this.target;
        // unbind works only once. The target is released first, then each view field is set to
        // null so the fragment holds no reference to the old view hierarchy.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler = null;
        target.refreshLayout = null;
        target.ll_empty_con = null;
        target.rl_data_con = null;
        target.text_empty_top = null;
        target.text_empty_bottom = null;
    }
}
