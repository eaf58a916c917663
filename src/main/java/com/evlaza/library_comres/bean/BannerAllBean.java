package com.evlaza.library_comres.bean;

import com.telrotro.andbase.DisplayItemable;

import java.util.List;

/**
 * Banner row of a list: its pictures, the page last shown and the row type.
 */
public class BannerAllBean implements DisplayItemable {
    public List<BannerBean> data;
    public int curpos;
    public int type;
}
