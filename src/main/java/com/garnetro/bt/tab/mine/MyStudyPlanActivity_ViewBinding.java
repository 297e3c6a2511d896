/*
 * Connects MyStudyPlanActivity's annotated fields to their views by looking each id up in the
 * given root view, with the field name in the message if a view is missing or has the wrong type.
 * unbind clears those fields and the stored target, so a second call throws IllegalStateException.
 */
package com.garnetro.bt.tab.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

/**
 * 学习计划页面的viewbinding类
 *
 */
public class MyStudyPlanActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; it is set to null on unbind, which marks the bindings
     * as cleared.
     */
    private MyStudyPlanActivity target;

    public MyStudyPlanActivity_ViewBinding(MyStudyPlanActivity target, View source) {
        this.target = target;


        target.icon_back = Utils.findRequiredViewAsType(source, R.id.icon_back, "field 'icon_back'", ImageView.class);

        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", com.scwang.smartrefresh.layout.api.RefreshLayout.class);

        target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);

        target.ll_data = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'll_data'", LinearLayout.class);

        target.menuRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'menuRecyclerView'", SwipeMenuRecyclerView.class);
    }

    @Override
    public void unbind() {
        MyStudyPlanActivity target = this.target;
        // The null check makes unbind usable only once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.icon_back = null;

        target.refresh = null;

        target.ll_empty = null;

        target.ll_data = null;

        target.menuRecyclerView = null;
    }
}
