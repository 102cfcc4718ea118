/*
 * Keeps only the resultStatus entry of a payment result map; a null map leaves it null, and any
 * other keys are ignored.
 */
package com.zalviren.wenwan.pay;

import java.util.Map;

/**
 * Alipay's payV2 answer; resultStatus "9000" means paid.
 */
public class PayResult {
    private String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
