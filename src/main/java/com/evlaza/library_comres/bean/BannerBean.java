package com.evlaza.library_comres.bean;

import java.io.Serializable;

/**
 * One banner picture; Pic is relative to the server root.
 */
public class BannerBean implements Serializable {
    public String Pic;
}
