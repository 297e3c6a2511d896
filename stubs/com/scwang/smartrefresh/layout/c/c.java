// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh:SmartRefreshLayout, not served by any
// registry here): only the members this app calls.
package com.scwang.smartrefresh.layout.c;

import com.scwang.smartrefresh.layout.a.h;

/** OnRefreshListener under its short name: a_ is called when a refresh starts. */
public interface c {
    void a_(h refreshLayout);
}
