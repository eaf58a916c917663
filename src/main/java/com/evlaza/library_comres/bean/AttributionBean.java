package com.evlaza.library_comres.bean;

import java.io.Serializable;

/**
 * Location and operator of a number; the phone itself is set by the app after the check.
 */
public class AttributionBean implements Serializable {
    public String Province;
    public String City;
    public String Operator;
    private String Phone;

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }
}
