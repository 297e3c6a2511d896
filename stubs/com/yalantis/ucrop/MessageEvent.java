// Stand-in for uCrop (not served by any registry here): only the members this app calls.
package com.yalantis.ucrop;

import java.util.List;

/**
 * The message that the crop step and the app's own screens post on EventBus: a tag, a message, a
 * list of image URLs, and the crop rectangle (x, y, width, height in the source image's pixels).
 */
public class MessageEvent {
    private final String tag;
    private String message;
    private List<String> urls;
    private String x;
    private String y;
    private String width;
    private String height;

    public MessageEvent(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<String> getUrls() {
        return urls;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }

    public String getX() {
        return x;
    }

    public String getY() {
        return y;
    }

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }

    void setCrop(int x, int y, int width, int height) {
        this.x = String.valueOf(x);
        this.y = String.valueOf(y);
        this.width = String.valueOf(width);
        this.height = String.valueOf(height);
    }
}
