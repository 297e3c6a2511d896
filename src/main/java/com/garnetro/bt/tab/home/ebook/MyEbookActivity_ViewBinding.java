/*
 * Wires MyEbookActivity's annotated fields to views under the given root and routes back-icon
 * clicks to its onClick, then clears them all in unbind. Lookups fail fast: a required view that
 * is missing or of the wrong type throws with the field name in the message.
 */
package com.garnetro.bt.tab.home.ebook;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnetro.bt.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class MyEbookActivity_ViewBinding implements Unbinder {
    private MyEbookActivity target;

    /**
     * Kept so unbind can detach the click listener after the activity's field has been nulled.
     */
    private View iconBackView;

    public MyEbookActivity_ViewBinding(final MyEbookActivity target, View source) {
        this.target = target;

        View view;
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.icon_back, "field 'icon_back' and method 'onClick'");
        target.icon_back = Utils.castView(view, R.id.icon_back, "field 'icon_back'", ImageView.class);
        iconBackView = view;
        // DebouncingOnClickListener ignores taps that arrive in quick succession, so rapid taps on
        // back reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.recycler_con = Utils.findRequiredViewAsType(source, R.id.recycler_con, "field 'recycler_con'", RelativeLayout.class);
        target.nullPage = Utils.findRequiredViewAsType(source, R.id.nullPage, "field 'nullPage'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MyEbookActivity target = this.target;
        // A second unbind throws, because the first call nulls the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler = null;
        target.refreshLayout = null;
        target.icon_back = null;
        target.recycler_con = null;
        target.nullPage = null;

        // Detaching the listener drops the inner class's reference to the activity.
        iconBackView.setOnClickListener(null);
        iconBackView = null;
    }
}
