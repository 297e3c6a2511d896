package com.garnetro.bt.utils.recyclerview;

import com.garnetro.bt.utils.recyclerview.callback.IFooterCallBack;
import com.garnetro.bt.utils.recyclerview.recyclerview.BaseRecyclerAdapter;

/**
 * The list side of an XRefreshView: shows the adapter's footer while the adapter has items and
 * hides it while it has none.
 */
public class XRefreshContentView {

    public void initFooterCallBack(BaseRecyclerAdapter adapter, XRefreshView parent) {
        if (adapter.getCustomLoadMoreView() instanceof IFooterCallBack) {
            IFooterCallBack footer = (IFooterCallBack) adapter.getCustomLoadMoreView();
            boolean show = !adapter.isEmpty();
            if (footer.isShowing() != show) {
                footer.show(show);
            }
        }
    }
}
