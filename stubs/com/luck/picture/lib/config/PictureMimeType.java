// Stand-in for PictureSelector (not served by any registry here): only the members this app calls.
package com.luck.picture.lib.config;

/** Media type helpers. */
public final class PictureMimeType {
    public static final int TYPE_IMAGE = 1;

    private PictureMimeType() {
    }

    /** The image media type. */
    public static int ofImage() {
        return TYPE_IMAGE;
    }

    /** Whether the path is an http(s) address. */
    public static boolean isHttp(String path) {
        return path != null && (path.startsWith("http://") || path.startsWith("https://"));
    }

    /** The image suffix of the path, with its dot (".png"), or ".jpg" when it has none. */
    public static String getLastImgType(String path) {
        if (path != null) {
            String name = path;
            int query = name.indexOf('?');
            if (query >= 0) {
                name = name.substring(0, query);
            }
            int slash = name.lastIndexOf('/');
            int dot = name.lastIndexOf('.');
            if (dot > slash && dot < name.length() - 1) {
                return name.substring(dot);
            }
        }
        return ".jpg";
    }
}
