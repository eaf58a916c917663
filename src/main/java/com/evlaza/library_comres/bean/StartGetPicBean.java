/*
 * Response holder with two picture strings, pic and Upic. It is DisplayItemable rather than
 * Serializable, and getCode and getMessage return Code and Mess.
 */
package com.evlaza.library_comres.bean;

import com.telrotro.andbase.DisplayItemable;
import com.telrotro.andbase.http.IResponseResult;

public class StartGetPicBean implements IResponseResult,DisplayItemable {
    public int Code;
    public String Mess;
    public String pic;
    public String Upic;
    @Override
    public int getCode() {
        return Code;
    }

    @Override public String getMessage() {
        return Mess;
    }
}
