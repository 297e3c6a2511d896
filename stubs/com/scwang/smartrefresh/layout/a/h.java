// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh:SmartRefreshLayout, not served by any
// registry here): only the members this app calls.
package com.scwang.smartrefresh.layout.a;

import android.view.View;

/**
 * RefreshLayout under its short name: g and h switch refresh and load-more on or off, f switches
 * loading more when the list is scrolled to its end, the b overloads set the refresh listener,
 * the load-more listener and the header view, t and s end a refresh and a load-more, and r ends a
 * load-more with no more data to come (until the next refresh ends).
 */
public interface h {
    h g(boolean enabled);

    h h(boolean enabled);

    h f(boolean enabled);

    h b(com.scwang.smartrefresh.layout.c.c listener);

    h b(com.scwang.smartrefresh.layout.c.a_2 listener);

    h b(View header);

    h t();

    h s();

    h r();
}
