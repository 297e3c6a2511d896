// Stand-in for JsBridge (not served by any registry here): only the members this app calls.
package com.github.lzyzsd.jsbridge;

/** CallBackFunction under its short names. */
public interface d {
    void a(String data);
}
