// Stand-in for JsBridge (not served by any registry here): only the members this app calls.
package com.github.lzyzsd.jsbridge;

/** BridgeHandler under its short names. */
public interface a_2 {
    void a(String data, d function);
}
