/*
 * Response holder for a search: Info carries CategoryBean entries and Comm carries GoodsBean
 * entries, while getCode and getMessage return Code and Mess.
 */
package com.evlaza.library_comres.bean;

import com.telrotro.andbase.http.IResponseResult;

import java.io.Serializable;
import java.util.List;

public class SearchAllBean implements IResponseResult,Serializable {
    public int Code;
    public String Mess;
    public List<CategoryBean> Info;
    public List<GoodsBean> Comm;
    @Override
    public int getCode() {
        return Code;
    }

    @Override public String getMessage() {
        return Mess;
    }
}
