package com.evlaza.library_comres.bean;

import com.telrotro.andbase.http.IResponseResult;

import java.io.Serializable;
import java.util.List;

/**
 * Order list reply; an empty Info means there are no more pages.
 */
public class OrderListAllBean implements IResponseResult,Serializable {
    public int Code;
    public String Mess;
    public List<OrderListBean> Info;
    @Override
    public int getCode() {
        return Code;
    }

    @Override public String getMessage() {
        return Mess;
    }
}
