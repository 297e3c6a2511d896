/*
 * Copies the three known entries of a payment result map into fields. Other keys are ignored, and
 * a missing key leaves its field, and its getter, null.
 */
package com.garnetro.bt.utils;

import android.text.TextUtils;

import java.util.Map;

/**
 * The result map that Alipay's PayTask.payV2 hands back: resultStatus ("9000" is success),
 * result and memo.
 */
public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        for (Map.Entry<String, String> entry : rawResult.entrySet()) {
            // TextUtils.equals accepts a null key, which then matches none of the three names.
            if (TextUtils.equals(entry.getKey(), "resultStatus")) {
                resultStatus = entry.getValue();
            } else if (TextUtils.equals(entry.getKey(), "result")) {
                result = entry.getValue();
            } else if (TextUtils.equals(entry.getKey(), "memo")) {
                memo = entry.getValue();
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
