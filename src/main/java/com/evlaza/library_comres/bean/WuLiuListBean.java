/*
 * Serializable wrapper of seven strings and a data list of WuLiuBean entries, which is null until
 * assigned.
 */
package com.evlaza.library_comres.bean;

import java.io.Serializable;
import java.util.List;

public class WuLiuListBean implements Serializable {
    public String ischeck;
    public String condition;
    public String com;
    public List<WuLiuBean> data;
    public String status;
    public String message;
    public String nu;
    public String state;
}
