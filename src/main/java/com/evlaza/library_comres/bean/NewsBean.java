package com.evlaza.library_comres.bean;

import java.io.Serializable;

/**
 * News entry; Pic is an absolute address, CreateTime has the form "/Date(milliseconds)/".
 */
public class NewsBean implements Serializable {
    public String Title;
    public String Pic;
    public String Url;
    public String CreateTime;
}
