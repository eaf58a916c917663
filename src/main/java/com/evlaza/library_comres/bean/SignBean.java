/*
 * Serializable row of five public strings; Status and Time stay as text.
 */
package com.evlaza.library_comres.bean;

import java.io.Serializable;

public class SignBean implements Serializable{
    public String Status;
    public String UserID;
    public String ID;
    public String Time;
    public String DataStatus;
}
