/*
 * Serializable record of one phone item; the two prices are boxed Double, so either one may be
 * null.
 */
package com.evlaza.library_comres.bean;

import java.io.Serializable;

public class PhoneBean implements Serializable {
    public String prodSpareId;
    public String brandName;
    public String prodSrc;
    public String projectName;
    public Double quotePrice;
    public Double sellingPrice;
    public String memoryName;
    public String colourName;
}
