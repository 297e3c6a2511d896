/*
 * Binds three TabMineFragment view fields by id when the fragment calls ButterKnife.bind, and
 * clears them again on unbind. findRequiredViewAsType throws if the layout lacks an id or the view
 * has another type. The fragment looks up its other header views by hand in initViews.
 */
package com.garnetro.bt.tab.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;
import com.garnetro.bt.utils.headerscrollview.MyScrollView;

public class TabMineFragment_ViewBinding implements Unbinder {
    private TabMineFragment target;

    public TabMineFragment_ViewBinding(TabMineFragment target, View source) {
        this.target = target;

        target.mine_tit = Utils.findRequiredViewAsType(source, R.id.mine_tit, "field 'mine_tit'", TextView.class);
        target.mMyScrollView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mMyScrollView'", MyScrollView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", com.scwang.smartrefresh.layout.api.RefreshLayout.class);
    }

    @Override
    public void unbind() {
        TabMineFragment target = this.target;
        // The first unbind sets target to null, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mine_tit = null;
        target.mMyScrollView = null;
        target.refreshLayout = null;
    }
}
