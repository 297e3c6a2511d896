// Plain stand-in for the Umeng push SDK, which is not rebuilt here (no registry serves it): only
// the members this app calls. A push message: the texts under "body", the whole JSON in getRaw().
package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class UMessage {

    public String title;
    public String text;
    public String ticker;
    private final JSONObject raw;

    public UMessage(JSONObject json) throws JSONException {
        raw = json;
        JSONObject body = json.getJSONObject("body");
        title = body.optString("title");
        text = body.optString("text");
        ticker = body.optString("ticker");
    }

    public JSONObject getRaw() {
        return raw;
    }
}
