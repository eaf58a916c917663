/*
 * Serializable record of eight public strings, including token and auth-code fields, with no
 * methods or checks.
 */
package com.evlaza.library_comres.bean;

import java.io.Serializable;

public class TaobaoBean implements Serializable{
    public String OpenId;
    public String Nick;
    public String OpenSid;
    public String TopAccessToken;
    public String TopAuthCode;
    public String UserID;
    public String AvatarUrl;
    public String ID;
}
