// Stand-in for JsBridge (not served by any registry here): only the members this app calls.
package com.github.lzyzsd.jsbridge;

/** Receives the answer to a call. */
public interface CallBackFunction {
    void onCallBack(String data);
}
