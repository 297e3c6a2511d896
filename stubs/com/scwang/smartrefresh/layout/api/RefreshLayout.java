// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh:SmartRefreshLayout, not served by any
// registry here): only the members this app calls.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * The refresh layout's interface: switches for refresh, load-more and loading more when the list is
 * scrolled to its end, the listeners and the header, and the calls that end a refresh or a
 * load-more (finishLoadMoreWithNoMoreData: with no more data to come, until the next refresh ends).
 */
public interface RefreshLayout {
    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout setEnableAutoLoadMore(boolean enabled);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    RefreshLayout setRefreshHeader(RefreshHeader header);

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMoreWithNoMoreData();
}
