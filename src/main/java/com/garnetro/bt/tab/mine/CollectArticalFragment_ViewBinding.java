/*
 * Binds the collected-articles fragment's refresh layout, swipe list and empty-state layout by id
 * into its fields, and clears them on unbind.
 */
package com.garnetro.bt.tab.mine;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class CollectArticalFragment_ViewBinding implements Unbinder {
    private CollectArticalFragment target;

    public CollectArticalFragment_ViewBinding(CollectArticalFragment target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from the inflated layout or has a different view
        // type.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", TwinklingRefreshLayout.class);
        target.menuRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'menuRecyclerView'", SwipeMenuRecyclerView.class);
        target.no_data_con = Utils.findRequiredViewAsType(source,R.id.nullPage,"field 'no_data_con'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CollectArticalFragment target = this.target;
        // Clearing target first makes any later unbind call throw instead of repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.menuRecyclerView = null;
        target.no_data_con = null;
    }



}
