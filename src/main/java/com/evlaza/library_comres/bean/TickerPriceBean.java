/*
 * Serializable price row of nine public strings.
 */
package com.evlaza.library_comres.bean;

import java.io.Serializable;

public class TickerPriceBean implements Serializable{
    public String Supply_Price;
    public String Pid;
    public String Sale_Price;
    public String Storage;
    public String ID;
    public String Sid;
    public String WeekDays;
    public String Mk_Price;
    public String I_Start;
    /**
     * Sets only Sale_Price, Supply_Price and I_Start, leaving the other six fields null until
     * assigned directly. The argument order puts sale before supply.
     */
    public TickerPriceBean(String salePrice, String supplyPrice,String i_Start) {
        Sale_Price = salePrice;
        Supply_Price = supplyPrice;
        I_Start=i_Start;
    }
}
