/*
 * Serializable record of seventeen public strings with no methods; values such as Tel, OpenTime
 * and CreateTime stay as unparsed text.
 */
package com.evlaza.library_comres.bean;

import java.io.Serializable;

public class TravleBean implements Serializable{
    public String Tel;
    public String ID;
    public String OpenTime;
    public String CreateTime;
    public String ImgPath;
    public String Area;
    public String Uubhjq;
    public String Fax;
    public String Uujtzn;
    public String Title;
    public String Uujqts;
    public String Type;
    public String Source;
    public String DataStatus;
    public String Address;
    public String Prodid;
    public String Sid;
}
