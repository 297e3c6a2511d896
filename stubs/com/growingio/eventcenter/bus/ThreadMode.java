// Plain stand-in for the GrowingIO analytics SDK, which is not rebuilt here (no registry serves it):
// only the members this app calls. Named by the subscriber indexes in com/growingio/apt.
package com.growingio.eventcenter.bus;

public enum ThreadMode {
    POSTING, MAIN, BACKGROUND
}
