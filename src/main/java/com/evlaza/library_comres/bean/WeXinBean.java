/*
 * Serializable record of nineteen public strings with no methods. It holds AccessToken and
 * Access_token, and likewise Expiration and Expires_in, as separate fields that nothing here keeps
 * in step.
 */
package com.evlaza.library_comres.bean;

import java.io.Serializable;

public class WeXinBean implements Serializable {
    public String ID;
    public String Unionid;
    public String AccessToken;
    public String Profile_image_url;
    public String Country;
    public String City;
    public String Openid;
    public String Expiration;
    public String Province;
    public String Screen_name;
    public String Gender;
    public String Access_token;
    public String RefreshToken;
    public String Language;
    public String Uid;
    public String Iconurl;
    public String Name;
    public String Expires_in;
    public String UserID;
}
