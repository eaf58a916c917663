/*
 * Serializable set of twenty-two public String fields with no methods. Every value is kept as
 * text, including ones such as Expires_in or Is_yellow_year_vip, so any parsing is left to the
 * reader.
 */
package com.evlaza.library_comres.bean;

import java.io.Serializable;

public class QQBean implements Serializable{
    public String Access_token;
    public String Expires_in;
    public String Vip;
    public String Level;
    public String ID;
    public String Uid;
    public String Msg;
    public String Name;
    public String UserID;
    public String Ret;
    public String City;
    public String Unionid;
    public String Screen_name;
    /**
     * Separate from Access_token above; nothing in this class keeps the two in step.
     */
    public String AccessToken;
    public String Expiration;
    public String Is_yellow_year_vip;
    public String Province;
    public String Gender;
    public String Openid;
    public String Profile_image_url;
    public String Yellow_vip_level;
    public String Iconurl;
}
