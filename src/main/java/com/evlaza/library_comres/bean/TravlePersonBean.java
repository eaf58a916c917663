/*
 * Serializable traveller record with six public strings for identity and contact, plus six private
 * fields, reached through getters and setters, for prices, date, ticker id and a checked flag.
 */
package com.evlaza.library_comres.bean;

import java.io.Serializable;

public class TravlePersonBean implements Serializable{

    public String ID;
    public String Name;
    public String Mobile;
    public String Type;
    public String AcID;
    public String UserID;
    /**
     * The prices are strings and stay null until their setters run, so a total over several
     * travellers must parse each one and handle the unset case.
     */
    private String Supply_price;
    private String discountPrice;
    /**
     * Defaults to false, so a new instance stays unchecked until setChecked(true) is called.
     */
    private boolean checked;
    private String salePrice;
    private String date;
    private String tickerid;

    public String getTickerid() {
        return tickerid;
    }

    public void setTickerid(String tickerid) {
        this.tickerid = tickerid;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public String getSupply_price() {
        return Supply_price;
    }

    public void setSupply_price(String supply_price) {
        Supply_price = supply_price;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
