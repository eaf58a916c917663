package com.evlaza.library_comres.bean;

import com.telrotro.andbase.http.IResponseResult;

import java.io.Serializable;
import java.util.List;

/**
 * Phone book of the agent: the contact name and logo under which the agent's numbers in Tels are
 * written into the device's contacts.
 */
public class CallBackTelAllBean implements IResponseResult,Serializable {
    public int Code;
    public String Mess;
    public String Name;
    public String Logo;
    public List<String> Tels;
    @Override
    public int getCode() {
        return Code;
    }

    @Override public String getMessage() {
        return Mess;
    }
}
