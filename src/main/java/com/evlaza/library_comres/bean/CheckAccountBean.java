package com.evlaza.library_comres.bean;

import com.telrotro.andbase.http.IResponseResult;

import java.io.Serializable;

/**
 * Account check reply; Attribution is the location and operator of the number.
 */
public class CheckAccountBean implements IResponseResult,Serializable {
    public int Code;
    public String Mess;
    public AttributionBean Attribution;
    @Override
    public int getCode() {
        return Code;
    }

    @Override public String getMessage() {
        return Mess;
    }
}
