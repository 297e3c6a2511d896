package com.garnetro.bt.utils.AliCloudUpImg;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.util.HashMap;
import java.util.Map;

/**
 * Uploads pictures to an Aliyun OSS bucket through the OSS SDK. A finished upload is reported to
 * the upImgFinish listener, on the main thread, with the object key it was stored under.
 */
public class OssService {

    /** Told when an upload has been stored; url is the object key. */
    public interface upImgFinish {
        void imgUpFinish(String url);
    }

    private static final String TAG = "OssService";
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OSS oss;
    private String bucketName;
    private String callbackAddress;
    private upImgFinish imgUpListener;

    public OssService(OSS oss, String bucketName) {
        this.oss = oss;
        this.bucketName = bucketName;
    }

    /** Replaces the client, e.g. after the endpoint changed. */
    public void initOss(OSSClient oss) {
        this.oss = oss;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    /** When set, OSS posts "filename=<object key>" to this address after each upload. */
    public void setCallbackAddress(String callbackAddress) {
        this.callbackAddress = callbackAddress;
    }

    public void setImgUpListener(upImgFinish imgUpListener) {
        this.imgUpListener = imgUpListener;
    }

    /** Uploads the local file at localFile as object, in the background. */
    public void asyncPutImage(final String object, String localFile) {
        PutObjectRequest put = new PutObjectRequest(bucketName, object, localFile);
        if (callbackAddress != null) {
            Map<String, String> callbackParam = new HashMap<>();
            callbackParam.put("callbackUrl", callbackAddress);
            callbackParam.put("callbackBody", "filename=${object}");
            put.setCallbackParam(callbackParam);
        }
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                final upImgFinish listener = imgUpListener;
                if (listener != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.imgUpFinish(object);
                        }
                    });
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException,
                                  ServiceException serviceException) {
                Log.e(TAG, "upload of " + object + " failed", clientException != null ? clientException : serviceException);
            }
        });
    }
}
