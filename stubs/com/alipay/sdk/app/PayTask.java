/*
 * Stand-in for the Alipay SDK's PayTask (a billing service, not rebuilt). Alipay can't be had
 * here, so payV2 answers at once that the order was not paid (resultStatus 4000). Only a test may
 * set paid, to have it answer 9000.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** Set by tests only. */
    public static boolean paid;

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paid ? "9000" : "4000");
        return result;
    }
}
