/*
 * Response holder whose Info is a single WuLiuListBean rather than a list; getCode and getMessage
 * return Code and Mess.
 */
package com.evlaza.library_comres.bean;

import com.telrotro.andbase.http.IResponseResult;

import java.io.Serializable;

public class WuLiuAllBean implements IResponseResult,Serializable {
    public int Code;
    public String Mess;
    public WuLiuListBean Info;
    @Override
    public int getCode() {
        return Code;
    }

    @Override public String getMessage() {
        return Mess;
    }
}
