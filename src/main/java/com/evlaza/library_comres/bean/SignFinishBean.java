/*
 * Serializable row of six public strings; code must use the field name AvtivityID exactly as
 * spelled.
 */
package com.evlaza.library_comres.bean;

import java.io.Serializable;

public class SignFinishBean implements Serializable{
    public String Status;
    public String UserID;
    public String ID;
    public String AvtivityID;
    public String CreateTime;
    public String DataStatus;
}
