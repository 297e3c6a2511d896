// Stand-in for TwinklingRefreshLayout (com.lcodecore:tkrefreshlayout, not served by any registry
// here): only the members this app calls.
package com.lcodecore.tkrefreshlayout;

/**
 * Receives the start of a refresh and of a load-more. The layout calls onRefresh and onLoadMore;
 * by default they pass on to b and a, the short names the app also overrides.
 */
public abstract class RefreshListenerAdapter {
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
        b(refreshLayout);
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
        a(refreshLayout);
    }

    /** Load-more started. */
    public void a(TwinklingRefreshLayout refreshLayout) {
    }

    /** Refresh started. */
    public void b(TwinklingRefreshLayout refreshLayout) {
    }
}
