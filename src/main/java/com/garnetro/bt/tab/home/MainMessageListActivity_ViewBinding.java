/*
 * Looks up the activity's four annotated views in the given root by id and assigns them to its
 * fields, then clears them again on unbind.
 */
package com.garnetro.bt.tab.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class MainMessageListActivity_ViewBinding implements Unbinder {
    private MainMessageListActivity target;

    public MainMessageListActivity_ViewBinding(MainMessageListActivity target, View source) {
        this.target = target;

        // Each lookup is required and typed. A missing view, or a view of another class, makes the
        // lookup fail, and the quoted field text appears in the message.
        target.icon_back = Utils.findRequiredViewAsType(source, R.id.icon_back, "field 'icon_back'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", TwinklingRefreshLayout.class);
        target.nullPage = Utils.findRequiredViewAsType(source, R.id.nullPage, "field 'nullPage'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MainMessageListActivity target = this.target;
        // A second unbind finds target already null and throws, because target is cleared before
        // the fields are.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.icon_back = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.nullPage = null;
    }
}
