// Stands in for the Alipay SDK's PayTask (com.alipay.sdk.app), a payment service: this stand-in never pays.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/** Answers every payment as not paid (resultStatus 6001, cancelled), as the pay result map reads. */
public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "支付未完成: 本机没有支付服务");
        return result;
    }
}
