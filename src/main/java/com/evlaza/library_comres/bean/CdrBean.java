package com.evlaza.library_comres.bean;

import com.telrotro.andbase.http.IResponseResult;

import java.io.Serializable;

/**
 * Call record summary; Count, Secound (seconds) and Money are numeric Strings.
 */
public class CdrBean implements IResponseResult,Serializable {
    public int Code;
    public String Mess;
    public String Count;
    public String Secound;
    public String Money;
    @Override
    public int getCode() {
        return Code;
    }

    @Override public String getMessage() {
        return Mess;
    }
}
