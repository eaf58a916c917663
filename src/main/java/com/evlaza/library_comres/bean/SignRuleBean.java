/*
 * Serializable rule row of six public strings, so Grade and Reward stay as text until parsed.
 */
package com.evlaza.library_comres.bean;

import java.io.Serializable;

public class SignRuleBean implements Serializable{
    public String ID;
    public String Grade;
    public String Name;
    public String Reward;
    public String CreateTime;
    public String DataStatus;
}
