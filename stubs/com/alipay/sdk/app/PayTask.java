// Stand-in for the Alipay SDK billing service: no network; answers "cancelled" unless a test marks payments as paid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PayTask {
    private static final Pattern OUT_TRADE_NO = Pattern.compile("\"out_trade_no\"\\s*:\\s*\"([^\"]*)\"");
    private static volatile boolean paidForTest;

    public PayTask(Activity activity) {
    }

    /** Only tests call this: makes every following pay() answer as paid (true) or cancelled (false). */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    /** Answers in the SDK's result format: resultStatus={CODE};result={...};memo={...}. */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        if (orderInfo == null) {
            return format("4000", "", "订单信息为空");
        }
        if (!paidForTest) {
            return format("6001", "", "用户中途取消");
        }
        String result = "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\",\"msg\":\"Success\","
                + "\"out_trade_no\":\"" + escape(outTradeNo(orderInfo)) + "\"}}";
        return format("9000", result, "");
    }

    private static String format(String status, String result, String memo) {
        return "resultStatus={" + status + "};result={" + result + "};memo={" + memo + "}";
    }

    private static String outTradeNo(String orderInfo) {
        String text = orderInfo;
        try {
            text = URLDecoder.decode(orderInfo, "UTF-8");
        } catch (IllegalArgumentException | UnsupportedEncodingException e) {
            // not URL-encoded; search the raw text
        }
        Matcher m = OUT_TRADE_NO.matcher(text);
        return m.find() ? m.group(1) : "";
    }

    private static String escape(String s) {
        return s.replace("\\", "\\\\").replace("\"", "\\\"");
    }
}
