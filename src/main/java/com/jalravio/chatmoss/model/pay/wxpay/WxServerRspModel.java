/*
 * Holds the server's reply to an order-creation request: a status code, an order id, a notify
 * address and the nested prepay details that ChatMossBizService.createWxOrder hands to its
 * callback.
 */
package com.jalravio.chatmoss.model.pay.wxpay;

public class WxServerRspModel {
    private int code;
    private String orderId;

    /**
     * Gson fills this from the JSON key wxPrepayRsp, because it matches field names and not
     * accessor names. createWxOrder treats a null value here as a failed order.
     */
    private WxPrepayRspModel wxPrepayRsp;

    private String notifyUrl;

    public int getCode() {
        return code;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getOrderId() {
        return orderId;
    }

    public WxPrepayRspModel getWxPrepayRspModel() {
        return wxPrepayRsp;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setWxPrepayRspModel(WxPrepayRspModel wxPrepayRspModel) {
        this.wxPrepayRsp = wxPrepayRspModel;
    }
}
