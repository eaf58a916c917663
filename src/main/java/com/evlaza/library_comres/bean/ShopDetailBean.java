/*
 * Response holder carrying Code, a Url string and an IsPay flag.
 */
package com.evlaza.library_comres.bean;

import com.telrotro.andbase.http.IResponseResult;

import java.io.Serializable;

public class ShopDetailBean implements IResponseResult,Serializable{
    public int Code;
    public String Url;
    public boolean IsPay;
    @Override
    public int getCode() {
        return Code;
    }

    @Override public String getMessage() {
        // There is no message field, so this always returns null, and callers must not dereference
        // it.
        return null;
    }
}
