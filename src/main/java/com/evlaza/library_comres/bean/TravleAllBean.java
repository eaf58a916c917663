/*
 * Response holder with three TravleBean lists, Current, Hot and Info, each null until assigned.
 * getCode and getMessage return Code and Mess.
 */
package com.evlaza.library_comres.bean;

import com.telrotro.andbase.http.IResponseResult;

import java.io.Serializable;
import java.util.List;

public class TravleAllBean implements IResponseResult,Serializable {
    public int Code;
    public String Mess;
    public List<TravleBean> Current;
    public List<TravleBean> Hot;
    public List<TravleBean> Info;
    @Override
    public int getCode() {
        return Code;
    }

    @Override public String getMessage() {
        return Mess;
    }
}
