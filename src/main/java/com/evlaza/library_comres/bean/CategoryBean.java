package com.evlaza.library_comres.bean;

import java.io.Serializable;

/**
 * Goods or phone category; Depic and IndexPic are pictures relative to the server root.
 */
public class CategoryBean implements Serializable {
    public String ID;
    public String Cate;
    public String Depic;
    public String IndexPic;
}
