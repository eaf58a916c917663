/*
 * Response holder whose getCode and getMessage hand the public Code and Mess fields to
 * IResponseResult callers, while Info carries a list of PhoneBean records.
 */
package com.evlaza.library_comres.bean;

import com.telrotro.andbase.http.IResponseResult;

import java.io.Serializable;
import java.util.List;

public class PhoneAllBean implements IResponseResult,Serializable {
    public int Code;
    public String Mess;
    public List<PhoneBean> Info;

    @Override
    public int getCode() {
        return Code;
    }

    @Override public String getMessage() {
        return Mess;
    }
}
