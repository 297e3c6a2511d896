// Plain stand-in for the Sina Weibo SDK, which is not rebuilt here (no registry serves it): only
// the members this app calls.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {

    public BaseMediaObject mediaObject;
    public TextObject textObject;
    public ImageObject imageObject;
}
