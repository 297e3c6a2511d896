// Plain stand-in for the Sina Weibo SDK, which is not rebuilt here (no registry serves it): only
// the members this app calls.
package com.sina.weibo.sdk.utils;

import java.util.UUID;

public class Utility {

    /** A new unique id for a shared object. */
    public static String generateGUID() {
        return UUID.randomUUID().toString();
    }
}
