package com.evlaza.library_comres.bean;

import java.io.Serializable;

/**
 * Goods entry; every value is a String, IsTmall is "true" for Tmall goods, Pic is an absolute address.
 */
public class GoodsBean implements Serializable {
    public String Title;
    public String Money;
    public String Discount;
    public String SalesVolume;
    public String Pic;
    public String IsTmall;
    public String TmID;
    public String ActicityID;
    public String Introduce;
}
