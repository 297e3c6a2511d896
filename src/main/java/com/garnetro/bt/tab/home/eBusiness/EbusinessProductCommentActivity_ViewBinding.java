/*
 * Connects EbusinessProductCommentActivity's three view fields to the views found by id under
 * source, failing at once if any view is missing or has the wrong type. unbind nulls those fields
 * again.
 */
package com.garnetro.bt.tab.home.eBusiness;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class EbusinessProductCommentActivity_ViewBinding implements Unbinder {
    private EbusinessProductCommentActivity target;

    public EbusinessProductCommentActivity_ViewBinding(EbusinessProductCommentActivity target, View source) {
        this.target = target;

        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.btn_tijiao = Utils.findRequiredViewAsType(source, R.id.btn_tijiao, "field 'btn_tijiao'", TextView.class);
        target.icon_back = Utils.findRequiredViewAsType(source, R.id.icon_back, "field 'icon_back'", ImageView.class);
    }

    @Override
    public void unbind() {
        EbusinessProductCommentActivity target = this.target;
        // Clearing target makes a second unbind throw instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler = null;
        target.btn_tijiao = null;
        target.icon_back = null;
    }
}
