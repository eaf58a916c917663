package com.evlaza.library_comres.bean;

import com.telrotro.andbase.http.IResponseResult;

import java.io.Serializable;

/**
 * Balance reply carrying the whole user record and the agent (shop) record.
 */
public class BlanceBean implements IResponseResult,Serializable {
    public int Code;
    public String Mess;
    public LoginBean User;
    public ShopInfoBean Agent;
    @Override
    public int getCode() {
        return Code;
    }

    @Override public String getMessage() {
        return Mess;
    }
}
