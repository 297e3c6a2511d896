// Plain stand-in for the GrowingIO analytics SDK, which is not rebuilt here (no registry serves it):
// only the members this app calls.
package com.growingio.android.sdk.agent;

/** The same agent under its older package name. */
public class VdsAgent extends com.growingio.android.sdk.autoburry.VdsAgent {
}
