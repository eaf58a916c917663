package com.evlaza.library_comres.bean;

import com.telrotro.andbase.http.IResponseResult;

import java.io.Serializable;

/**
 * Profile upload reply; Pic is the avatar path relative to the server root.
 */
public class AvatarBean implements IResponseResult,Serializable {
    public int Code;
    public String Mess;
    public String Pic;
    @Override
    public int getCode() {
        return Code;
    }

    @Override public String getMessage() {
        return Mess;
    }
}
