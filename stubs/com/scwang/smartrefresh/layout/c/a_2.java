// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh:SmartRefreshLayout, not served by any
// registry here): only the members this app calls.
package com.scwang.smartrefresh.layout.c;

import com.scwang.smartrefresh.layout.a.h;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * OnLoadMoreListener under its short name. The layout calls a(h) when a load-more starts; the app
 * overrides either a(h) or a(RefreshLayout), so a(h) passes on to a(RefreshLayout) by default.
 */
public interface a_2 {
    default void a(h refreshLayout) {
        if (refreshLayout instanceof RefreshLayout) {
            a((RefreshLayout) refreshLayout);
        }
    }

    default void a(RefreshLayout refreshLayout) {
    }
}
