// Plain stand-in for the Sina Weibo SDK, which is not rebuilt here (no registry serves it): only
// the members this app calls. The fields that every shared object has.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public abstract class BaseMediaObject {

    public String identify;
    public String title;
    public String description;
    public String actionUrl;
    public Bitmap thumbImage;

    public void setThumbImage(Bitmap bitmap) {
        thumbImage = bitmap;
    }
}
