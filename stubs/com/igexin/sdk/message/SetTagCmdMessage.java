// Plain stand-in for the Getui push SDK, which is not rebuilt here (no registry serves it): only
// the members this app calls.
package com.igexin.sdk.message;

/** The result of setting tags: action 10009. */
public class SetTagCmdMessage extends GTCmdMessage {

    private final String sn;
    private final String code;

    public SetTagCmdMessage(String sn, String code) {
        super(10009);
        this.sn = sn;
        this.code = code;
    }

    public String getSn() {
        return sn;
    }

    public String getCode() {
        return code;
    }
}
