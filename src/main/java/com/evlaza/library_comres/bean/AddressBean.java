/*
 * Serializable address record with only getters, so code that uses it can read the id, name,
 * phone, address and active flag but cannot change them.
 */
package com.evlaza.library_comres.bean;

import java.io.Serializable;

/**
 * Delivery address; U_Address holds the region, one space, then the street detail.
 */
public class AddressBean implements Serializable {
    private String ID;
    private String U_UserName;
    private String U_Tel;
    private String U_Address;
    private boolean Active;

    public String getID() {
        return ID;
    }

    public String getU_UserName() {
        return U_UserName;
    }

    public String getU_Tel() {
        return U_Tel;
    }

    public String getU_Address() {
        return U_Address;
    }

    public boolean isActive() {
        return Active;
    }
}
