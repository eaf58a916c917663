/*
 * Serializable holder of four public string fields, two of which use non-Latin identifiers.
 */
package com.evlaza.library_comres.bean;

import java.io.Serializable;

public class SjCate implements Serializable{
   public String 小米;
   public String iPhone;
    public String 华为;
    public String Vivo;
}
