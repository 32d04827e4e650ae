package com.ralvanix.fish.ui.profile;

import static org.robolectric.util.reflector.Reflector.reflector;

import com.alipay.sdk.app.PayTask;

import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Test-only Alipay answer (declared for every test in robolectric.properties, so all tests share one
 * sandbox): the stand-in's unpaid answer, unless a test sets {@link #paid}; then "paid", echoing the
 * order's trade numbers from the payURL's biz_content as Alipay would (or {@link #tradeNo}).
 */
@Implements(PayTask.class)
public class PaidPayTask {
    public static volatile boolean paid;
    /** When set, the trade number answered instead of the order's. */
    public static volatile String tradeNo;

    @RealObject private PayTask real;

    @Implementation
    public Map<String, String> payV2(String orderInfo, boolean showLoading) throws Exception {
        if (!paid) return reflector(PayTaskReflector.class, real).payV2(orderInfo, showLoading);
        String biz = null;
        for (String kv : orderInfo.split("&"))
            if (kv.startsWith("biz_content=")) biz = URLDecoder.decode(kv.substring(12), StandardCharsets.UTF_8.name());
        JSONObject order = new JSONObject(biz), response = new JSONObject();
        response.put("out_trade_no", order.getString("out_trade_no"));
        response.put("trade_no", tradeNo != null ? tradeNo : order.getString("trade_no"));
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "9000");
        result.put("result", new JSONObject().put("alipay_trade_app_pay_response", response).toString());
        return result;
    }

    @ForType(PayTask.class)
    interface PayTaskReflector {
        @Direct
        Map<String, String> payV2(String orderInfo, boolean showLoading);
    }
}
