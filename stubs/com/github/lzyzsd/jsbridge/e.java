// Stand-in for JsBridge (not served by any registry here): only the members this app calls.
package com.github.lzyzsd.jsbridge;

/** DefaultHandler under its short names. */
public class e implements a_2 {
    @Override
    public void a(String data, d function) {
        if (function != null) {
            function.a("DefaultHandler response data");
        }
    }
}
