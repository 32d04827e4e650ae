// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app), which can't be used here (no Alipay
// app or server). Billing stays in force: a payment never succeeds, payV2 always answers unpaid
// (resultStatus 6001, the code for a payment that did not go through).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private final Activity mActivity;

    public PayTask(Activity activity) { mActivity = activity; }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "Alipay is not available here; the order was not paid");
        result.put("result", "");
        return result;
    }
}
