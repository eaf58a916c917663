package com.evlaza.library_comres.bean;

import com.telrotro.andbase.http.IResponseResult;

import java.io.Serializable;
import java.util.List;

/**
 * Discover page reply: adverts in Info and news in New.
 */
public class FindAllBean implements IResponseResult,Serializable {
    public int Code;
    public String Mess;
    public List<AdvBean> Info;
    public List<NewsBean> New;
    @Override
    public int getCode() {
        return Code;
    }

    @Override public String getMessage() {
        return Mess;
    }
}
