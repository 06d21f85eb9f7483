package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's PayTask, which is not to be had: billing answers unpaid, as if the
 * user left the Alipay page without paying (resultStatus 6001).
 */
public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Pays an order: here never, the answer is "6001" (cancelled by the user). */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<String, String>();
        result.put("resultStatus", "6001");
        result.put("memo", "Payment cancelled");
        result.put("result", "");
        return result;
    }
}
