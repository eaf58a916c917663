/*
 * Serializable ticket record with twenty-one public strings, plus private price, date and flag
 * fields that are reached through getters and setters.
 */
package com.evlaza.library_comres.bean;

import java.io.Serializable;

public class TravleTickerBean implements Serializable {
    public String Sid;
    public String Adult;
    public String Tourist_Info;
    public String Delaydays;
    public String Notes;
    public String Title;
    public String Buy_limit;
    public String Buylimit_up;
    public String Buylimit_low;
    public String DelayType;
    public String ID;
    public String Pid;
    public String Getaddr;
    public String Butlimit_Num;
    public String Reb_Type;
    public String TPrice;
    public String Reb;
    public String Reb_Allow;
    public String Ddays;
    public String Dhour;
    public String Buylimit_Date;
    /**
     * Prices, like the limit and day fields above, are strings, so compare or sum them only after
     * parsing; each stays null until its setter runs.
     */
    private String Supply_price;
    private String discountPrice;
    /**
     * Defaults to false until setChecked is called.
     */
    private boolean checked;
    private boolean isVisiblePrice;
    private String salePrice;
    private String date;

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * The only constructor, so every instance must be built with the visibility flag; salePrice,
     * date and the other private prices stay null until set.
     */
    public TravleTickerBean(boolean isVisiblePrice) {
        this.isVisiblePrice = isVisiblePrice;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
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
}
