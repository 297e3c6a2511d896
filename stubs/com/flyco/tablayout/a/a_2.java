// Stand-in for FlycoTabLayout (com.flyco.tablayout:FlycoTabLayout_Lib, not served by any registry
// here): only the members this app calls.
package com.flyco.tablayout.a;

/** CustomTabEntity under its short name: one tab of a CommonTabLayout. */
public interface a_2 {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
