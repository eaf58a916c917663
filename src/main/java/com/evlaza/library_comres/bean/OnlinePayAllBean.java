package com.evlaza.library_comres.bean;

import com.telrotro.andbase.http.IResponseResult;

import java.io.Serializable;

/**
 * Online top-up list reply; it carries only the code and message.
 */
public class OnlinePayAllBean implements IResponseResult,Serializable {
    public int Code;
    public String Mess;
    @Override
    public int getCode() {
        return Code;
    }

    @Override public String getMessage() {
        return Mess;
    }
}
