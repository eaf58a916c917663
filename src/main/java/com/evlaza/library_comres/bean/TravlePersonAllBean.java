/*
 * Response holder whose Info lists TravlePersonBean entries; getCode and getMessage return the
 * Code and Mess fields.
 */
package com.evlaza.library_comres.bean;

import com.telrotro.andbase.http.IResponseResult;

import java.io.Serializable;
import java.util.List;

public class TravlePersonAllBean implements IResponseResult,Serializable {
    public int Code;
    public String Mess;
    public List<TravlePersonBean> Info;
    @Override
    public int getCode() {
        return Code;
    }

    @Override public String getMessage() {
        return Mess;
    }
}
