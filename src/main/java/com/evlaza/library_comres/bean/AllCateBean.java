package com.evlaza.library_comres.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Names of all phone categories.
 */
public class AllCateBean implements Serializable {
    public List<String> data;
}
