/*
 * Response holder whose Info is a list of lists of TickerPriceBean, so each inner list is its own
 * group of price rows.
 */
package com.evlaza.library_comres.bean;

import com.telrotro.andbase.http.IResponseResult;

import java.io.Serializable;
import java.util.List;

public class TickerPriceAllBean implements IResponseResult,Serializable {
    public int Code;
    public String Mess;
    public List<List<TickerPriceBean>> Info;
    @Override
    public int getCode() {
        return Code;
    }

    @Override public String getMessage() {
        return Mess;
    }
}
