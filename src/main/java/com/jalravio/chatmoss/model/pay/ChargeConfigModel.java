/*
 * Holds a charge configuration: two integer style codes plus three ChargeProductModel slots named
 * monModel, yearModel and lifeLongModel, each read and replaced through plain accessors.
 */
package com.jalravio.chatmoss.model.pay;

public class ChargeConfigModel {
    private int chargeStyle;
    private int showBillStyle;
    /**
     * Each product slot is null until set; getters return the stored reference, so changes made
     * through it show up here.
     */
    private ChargeProductModel monModel;
    private ChargeProductModel yearModel;
    private ChargeProductModel lifeLongModel;

    public int getChargeStyle() {
        return chargeStyle;
    }

    public ChargeProductModel getLifeLongModel() {
        return lifeLongModel;
    }

    public ChargeProductModel getMonModel() {
        return monModel;
    }

    public int getShowBillStyle() {
        return showBillStyle;
    }

    public ChargeProductModel getYearModel() {
        return yearModel;
    }

    public void setChargeStyle(int chargeStyle) {
        this.chargeStyle = chargeStyle;
    }

    public void setLifeLongModel(ChargeProductModel lifeLongModel) {
        this.lifeLongModel = lifeLongModel;
    }

    public void setMonModel(ChargeProductModel monModel) {
        this.monModel = monModel;
    }

    public void setShowBillStyle(int showBillStyle) {
        this.showBillStyle = showBillStyle;
    }

    public void setYearModel(ChargeProductModel yearModel) {
        this.yearModel = yearModel;
    }
}
