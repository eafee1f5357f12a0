package com.jalravio.chatmoss.model.pay;

/**
 * Holds the month, year and lifetime plans plus two style codes. Unset plans read as null and
 * unset styles as 0, so callers must check each plan before use.
 */
public class ChargeConfigModel {
    private int chargeStyle;
    private int showBillStyle;
    private ProductModel monModel;
    private ProductModel yearModel;
    private ProductModel lifeLongModel;

    public int getChargeStyle() {
        return chargeStyle;
    }

    public ProductModel getLifeLongModel() {
        return lifeLongModel;
    }

    public ProductModel getMonModel() {
        return monModel;
    }

    public int getShowBillStyle() {
        return showBillStyle;
    }

    public ProductModel getYearModel() {
        return yearModel;
    }

    public void setChargeStyle(int chargeStyle) {
        this.chargeStyle = chargeStyle;
    }

    public void setLifeLongModel(ProductModel lifeLongModel) {
        this.lifeLongModel = lifeLongModel;
    }

    public void setMonModel(ProductModel monModel) {
        this.monModel = monModel;
    }

    public void setShowBillStyle(int showBillStyle) {
        this.showBillStyle = showBillStyle;
    }

    public void setYearModel(ProductModel yearModel) {
        this.yearModel = yearModel;
    }
}
