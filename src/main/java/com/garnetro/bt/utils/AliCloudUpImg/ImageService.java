package com.garnetro.bt.utils.AliCloudUpImg;

/**
 * Picture work over an OssService. The screens create it beside their OssService; they call
 * nothing on it.
 */
public class ImageService {

    private final OssService ossService;

    public ImageService(OssService ossService) {
        this.ossService = ossService;
    }
}
