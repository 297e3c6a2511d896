package com.garnetro.bt.utils.imageWatcher;

import java.util.List;

/**
 * The pictures of one comment: full pictures and thumbnails in the same order, their image
 * indexes and the page they came from.
 */
public class Data {

    private List<String> pictureList;
    private List<String> pictureThumbList;
    private List<Integer> imgIndexList;
    private int page;

    public List<String> getPictureList() {
        return pictureList;
    }

    public void setPictureList(List<String> pictureList) {
        this.pictureList = pictureList;
    }

    public List<String> getPictureThumbList() {
        return pictureThumbList;
    }

    public void setPictureThumbList(List<String> pictureThumbList) {
        this.pictureThumbList = pictureThumbList;
    }

    public List<Integer> getImgIndexList() {
        return imgIndexList;
    }

    public void setImgIndexList(List<Integer> imgIndexList) {
        this.imgIndexList = imgIndexList;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
