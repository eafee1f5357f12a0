/*
 * Carries a result code and an order information string; the fields are public, so they can also
 * be read or written without the accessors.
 */
package com.jalravio.chatmoss.model.pay;

public class SignAliPayResultModel {
    public String orderInfo;
    public int code;

    public int getCode() {
        return this.code;
    }

    public String getOrderInfo() {
        return this.orderInfo;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }
}
