/*
 * Pairs a charge type code with a list of ChargeProductModel entries; both fields are
 * package-private.
 */
package com.jalravio.chatmoss.model.pay;

import java.util.List;

public class ChargeConfigResultModel {
    List<ChargeProductModel> productList;
    int chargeType;

    public int getChargeType() {
        return this.chargeType;
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes this model's list.
     */
    public List<ChargeProductModel> getProductList() {
        return this.productList;
    }

    public void setChargeType(int chargeType) {
        this.chargeType = chargeType;
    }

    public void setProductList(List<ChargeProductModel> productList) {
        this.productList = productList;
    }
}
