// Stand-in for uCrop (not served by any registry here): only the members this app calls.
package com.yalantis.ucrop;

import java.util.List;

/**
 * The message that the crop step and the app's own screens post on EventBus: a tag, a text, a
 * list of image URLs, and the crop rectangle (x, y, width, height in the source image's pixels).
 */
public class a_2 {
    private final String tag;
    private String text;
    private List<String> urls;
    private String x;
    private String y;
    private String width;
    private String height;

    public a_2(String tag) {
        this.tag = tag;
    }

    public String g() {
        return tag;
    }

    public String e() {
        return text;
    }

    public void e(String text) {
        this.text = text;
    }

    public List<String> f() {
        return urls;
    }

    public void a(List<String> urls) {
        this.urls = urls;
    }

    public String a() {
        return x;
    }

    public String b() {
        return y;
    }

    public String c() {
        return width;
    }

    public String d() {
        return height;
    }

    void setCrop(int x, int y, int width, int height) {
        this.x = String.valueOf(x);
        this.y = String.valueOf(y);
        this.width = String.valueOf(width);
        this.height = String.valueOf(height);
    }
}
