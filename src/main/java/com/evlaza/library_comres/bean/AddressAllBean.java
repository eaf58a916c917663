package com.evlaza.library_comres.bean;

import com.telrotro.andbase.http.IResponseResult;

import java.io.Serializable;
import java.util.List;

/**
 * Address list reply; Info holds every address of the user.
 */
public class AddressAllBean implements IResponseResult,Serializable {
    public int Code;
    public String Mess;
    public List<AddressBean> Info;
    @Override
    public int getCode() {
        return Code;
    }

    @Override public String getMessage() {
        return Mess;
    }
}
