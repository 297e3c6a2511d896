/*
 * Binds the pager activity's ViewPager and back icon from the root view, and nulls both fields
 * again in unbind. A second unbind throws.
 */
package com.garnetro.bt.tab.home;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class ContentDetailPagerActivity_ViewBinding implements Unbinder {
    private ContentDetailPagerActivity target;

    public ContentDetailPagerActivity_ViewBinding(ContentDetailPagerActivity target, View source) {
        this.target = target;

        // Throws if content_pager is missing or is not a ViewPager. Only field bindings happen
        // here; the back icon's click listener is set by the activity itself.
        target.content_pager = Utils.findRequiredViewAsType(source, R.id.content_pager, "field 'content_pager'", ViewPager.class);
        target.icon_back = Utils.findRequiredViewAsType(source, R.id.icon_back, "field 'icon_back'", ImageView.class);
    }

    @Override
    public void unbind() {
        ContentDetailPagerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call hit the "already cleared" guard.
        this.target = null;

        target.content_pager = null;
        target.icon_back = null;
    }
}
