/*
 * Response holder with four strings, Nostr, OrderNum, Sign and Time, beside Code and Mess, which
 * getCode and getMessage return.
 */
package com.evlaza.library_comres.bean;

import com.telrotro.andbase.http.IResponseResult;

import java.io.Serializable;

public class WxBean implements IResponseResult,Serializable{
    public int Code;
    public String Mess;
    public String Nostr;
    public String OrderNum;
    public String Sign;
    public String Time;
    @Override
    public int getCode() {
        return Code;
    }

    @Override public String getMessage() {
        return Mess;
    }
}
