// Plain stand-in for the Getui push SDK, which is not rebuilt here (no registry serves it): only
// the members this app calls.
package com.igexin.sdk.message;

public class GTTransmitMessage {

    private final byte[] payload;

    public GTTransmitMessage(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }
}
