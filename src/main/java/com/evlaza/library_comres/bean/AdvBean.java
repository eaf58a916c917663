package com.evlaza.library_comres.bean;

import java.io.Serializable;

/**
 * Advert entry; Logo is relative to the server root, Type "1" is a grid item and "2" a marquee text.
 */
public class AdvBean implements Serializable {
    private String Text;
    public String Logo;
    public String Url;
    public String Type;

    public String getText() {
        return Text;
    }
}
