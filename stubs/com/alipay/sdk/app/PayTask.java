// Plain stand-in for the Alipay SDK, which is not rebuilt here (no registry serves it): only the
// members this app calls. A payment stand-in answers unpaid: payV2 never pays and reports the
// payment as not completed (resultStatus 6001, as when the user backs out).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "Alipay is not available here: the order was not paid");
        return result;
    }
}
