// Stand-in for FlycoTabLayout (com.flyco.tablayout:FlycoTabLayout_Lib, not served by any registry
// here): only the members this app calls.
package com.flyco.tablayout.a;

/** OnTabSelectListener under its short name: a = a new tab was tapped, b = the current one again. */
public interface b_2 {
    void a(int position);

    void b(int position);
}
