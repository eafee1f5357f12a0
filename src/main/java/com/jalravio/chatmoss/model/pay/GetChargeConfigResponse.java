/*
 * Response wrapper holding a result code and the ChargeConfigResultModel payload; cfg stays null
 * unless it is set.
 */
package com.jalravio.chatmoss.model.pay;

public class GetChargeConfigResponse {
    private ChargeConfigResultModel cfg;
    private int code;

    public ChargeConfigResultModel getCfg() {
        return cfg;
    }

    public int getCode() {
        return code;
    }
    public void setCfg(ChargeConfigResultModel cfg) {
        this.cfg = cfg;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
