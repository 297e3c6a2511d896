// Stand-in for PictureSelector (not served by any registry here): only the members this app calls.
package com.luck.picture.lib.entity;

import java.io.Serializable;

/** One picked image: its file, and the cropped and compressed copies the picker made of it. */
public class LocalMedia implements Serializable {
    private String path;
    private String compressPath;
    private String cutPath;
    private boolean cut;
    private boolean compressed;

    public LocalMedia(String path) {
        this.path = path;
    }

    /** The picked file. */
    public String getPath() {
        return path;
    }

    /** The compressed copy, set when compression was asked for. */
    public String getCompressPath() {
        return compressPath;
    }

    /** The cropped copy, set when cropping was asked for. */
    public String getCutPath() {
        return cutPath;
    }

    /** Whether the image was cropped. */
    public boolean isCut() {
        return cut;
    }

    /** Whether compression was asked for, so that getCompressPath() holds the path to use. */
    public boolean isCompressed() {
        return compressed;
    }

    public void setCutPath(String cutPath) {
        this.cutPath = cutPath;
        this.cut = cutPath != null;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
        this.compressed = compressPath != null;
    }
}
