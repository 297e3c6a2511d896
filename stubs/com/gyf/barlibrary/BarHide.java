// Stand-in for ImmersionBar (com.gyf.barlibrary:barlibrary, not served by any registry here): only
// the members this app calls.
package com.gyf.barlibrary;

/** Which system bars hideBar hides. */
public enum BarHide {
    FLAG_HIDE_STATUS_BAR,
    FLAG_SHOW_BAR
}
