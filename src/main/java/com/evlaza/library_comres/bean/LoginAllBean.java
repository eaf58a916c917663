package com.evlaza.library_comres.bean;

import com.telrotro.andbase.http.IResponseResult;

import java.io.Serializable;

/**
 * Login reply with the user record in Info and the shop record in ShopInfo.
 */
public class LoginAllBean implements IResponseResult,Serializable {
    public int Code;
    public String Mess;
    public LoginBean Info;
    public ShopInfoBean ShopInfo;
    @Override
    public int getCode() {
        return Code;
    }

    @Override public String getMessage() {
        return Mess;
    }
}
