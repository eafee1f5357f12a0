/*
 * Describes one purchasable product: its id, a duration with a duration type, three integer price
 * fields and a selected flag that can be toggled.
 */
package com.jalravio.chatmoss.model.pay;

public class ChargeProductModel {
    private int duration;
    private int durationtype;
    /**
     * orig_price, price and rmbprice are plain ints with no unit or currency handling here; any
     * scaling is up to the code that fills and reads them.
     */
    private int orig_price;
    private int price;
    private String product_id;
    private int rmbprice;
    /**
     * Mutable selection state; nothing in this class keeps only one product selected at a time.
     */
    private boolean selected;

    public int getDuration() {
        return duration;
    }

    public int getDurationtype() {
        return durationtype;
    }

    public int getOrig_price() {
        return orig_price;
    }

    public int getPrice() {
        return price;
    }

    public String getProduct_id() {
        return product_id;
    }

    public int getRmbprice() {
        return rmbprice;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setDurationtype(int durationtype) {
        this.durationtype = durationtype;
    }

    public void setOrig_price(int orig_price) {
        this.orig_price = orig_price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setRmbprice(int rmbprice) {
        this.rmbprice = rmbprice;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
