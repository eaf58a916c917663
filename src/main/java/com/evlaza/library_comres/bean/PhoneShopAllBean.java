/*
 * Response holder like PhoneAllBean with more payloads: two PhoneBean lists (Info and rm), two
 * CategoryBean lists (Cate and New) and one AllCateBean. getCode and getMessage return Code and
 * Mess.
 */
package com.evlaza.library_comres.bean;

import com.telrotro.andbase.http.IResponseResult;

import java.io.Serializable;
import java.util.List;

public class PhoneShopAllBean implements IResponseResult,Serializable {
    public int Code;
    public String Mess;
    public List<PhoneBean> Info;
    public List<CategoryBean> Cate;
    public List<CategoryBean> New;
    public List<PhoneBean> rm;
    public AllCateBean AllCate;
    @Override
    public int getCode() {
        return Code;
    }

    @Override public String getMessage() {
        return Mess;
    }
}
