// Stand-in for JsBridge (not served by any registry here): only the members this app calls.
package com.github.lzyzsd.jsbridge;

/** Native handler that the page calls by name. */
public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
