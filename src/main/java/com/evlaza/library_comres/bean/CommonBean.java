package com.evlaza.library_comres.bean;

import com.telrotro.andbase.http.IResponseResult;

import java.io.Serializable;

/**
 * Plain reply; ShopID, Name and Money are filled only by the calls that return them.
 */
public class CommonBean implements IResponseResult,Serializable {
    public int Code;
    public String Mess;
    public String ShopID;
    public String Name;
    public String Money;
    @Override
    public int getCode() {
        return Code;
    }

    @Override public String getMessage() {
        return Mess;
    }
}
