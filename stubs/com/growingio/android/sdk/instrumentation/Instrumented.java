// Plain stand-in for the GrowingIO analytics SDK, which is not rebuilt here (no registry serves it):
// only the members this app calls.
package com.growingio.android.sdk.instrumentation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks a callback that reports to VdsAgent; it has no effect. */
@Retention(RetentionPolicy.CLASS)
public @interface Instrumented {
}
