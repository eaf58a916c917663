package com.evlaza.library_comres.bean;

import java.io.Serializable;

/**
 * One step of a delivery: its text and time.
 */
public class WuLiuBean implements Serializable {
    private String context;
    private String time;

    public WuLiuBean(String context) {
        this.context = context;
    }

    public String getContext() {
        return context;
    }

    public String getTime() {
        return time;
    }
}
