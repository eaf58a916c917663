package com.evlaza.library_comres.bean;

import com.telrotro.andbase.http.IResponseResult;

import java.io.Serializable;

/**
 * Alipay order reply; Info is the signed order string handed to the payment SDK.
 */
public class AliPayBean implements IResponseResult,Serializable {
    public int Code;
    public String Mess;
    public String Info;
    @Override
    public int getCode() {
        return Code;
    }

    @Override public String getMessage() {
        return Mess;
    }
}
