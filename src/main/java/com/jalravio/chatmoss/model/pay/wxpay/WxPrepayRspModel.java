/*
 * Gson data holder for the prepay fields. Gson leaves a field null when the reply lacks its key,
 * so any getter may return null.
 */
package com.jalravio.chatmoss.model.pay.wxpay;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat prepay data in the httpapi/createorder reply, handed to WeChat as a PayReq.
 */
public class WxPrepayRspModel {
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    /**
     * package is a Java keyword, so the field is named package_ and this annotation maps it to the
     * JSON key.
     */
    @SerializedName("package")
    private String package_;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPackage_() {
        return package_;
    }

    public String getSign() {
        return sign;
    }
}
