/*
 * Serializable, DisplayItemable account record with twenty-nine String fields. Only ID and
 * UserName are private and reached through plain getters and setters; the rest are public and are
 * read or written directly.
 */
package com.evlaza.library_comres.bean;

import com.telrotro.andbase.DisplayItemable;

import java.io.Serializable;

public class ShopInfoBean implements Serializable,DisplayItemable {
    public String Mobile;
    public String AgentLogo;
    private String ID;
    public String AndroidVersion;
    public String Prefix;
    public String AddCard;
    public String Password;
    public String Role;
    public String LineBlance;
    /**
     * Overdraft, Blance, LineBlance and RegiMoney are strings like every other field here, so any
     * arithmetic on them needs parsing first.
     */
    public String Overdraft;
    public String CallType;
    public String OneAgent;
    public String Blance;
    public String SXXH;
    public String DataStatus;
    public String ContantName;
    public String RegiMoney;
    public String CreateTime;
    public String ParentId;
    public String FreeRoute;
    public String Pic;
    public String Sale;
    public String LoginTime;
    public String NextAgent;
    public String IOSPath;
    private String UserName;
    public String IOSVersion;
    public String AndroidPath;
    public String LoginIp;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }
}
