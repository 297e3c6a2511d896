// Plain stand-in for the Getui push SDK, which is not rebuilt here (no registry serves it): only
// the members this app calls.
package com.igexin.sdk.message;

public class GTCmdMessage {

    private final int action;

    public GTCmdMessage(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }
}
