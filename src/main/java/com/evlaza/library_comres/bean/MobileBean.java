package com.evlaza.library_comres.bean;

import java.io.Serializable;

/**
 * A call of the device's call log: name (may be empty) and number.
 */
public class MobileBean implements Serializable {
    private String name;
    private String phone;

    public MobileBean(String name, String phone) {
        this.name = name;
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }
}
