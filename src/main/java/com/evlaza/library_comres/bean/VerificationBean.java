/*
 * Response holder carrying Num alongside Code and Mess. It is DisplayItemable rather than
 * Serializable, and its getters are declared above the fields they return.
 */
package com.evlaza.library_comres.bean;

import com.telrotro.andbase.DisplayItemable;
import com.telrotro.andbase.http.IResponseResult;

public class VerificationBean implements IResponseResult,DisplayItemable{
    @Override public int getCode() {
        return Code;
    }

    @Override public String getMessage() {
        return Mess;
    }

    public int Code;
    public String Mess;
    public String Num;
}
