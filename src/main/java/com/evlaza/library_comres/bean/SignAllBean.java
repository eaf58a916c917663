/*
 * Response holder for sign data: Info lists SignBean rows, Activity lists SignFinishBean rows, and
 * Money, M7 and M30 are plain strings. getCode and getMessage return Code and Mess.
 */
package com.evlaza.library_comres.bean;

import com.telrotro.andbase.http.IResponseResult;

import java.io.Serializable;
import java.util.List;

public class SignAllBean implements IResponseResult,Serializable {
    public int Code;
    public String Money;
    public String Mess;
    public List<SignBean> Info;
    public String M7;
    public String M30;
    public List<SignFinishBean> Activity;
    @Override
    public int getCode() {
        return Code;
    }

    @Override public String getMessage() {
       return Mess;
    }
}
