/*
 * Serializable holder for a single name, set through the constructor.
 */
package com.evlaza.library_comres.bean;

import java.io.Serializable;

public class PhoneCatoryBean implements Serializable{
   public String name;
    public PhoneCatoryBean(String name) {
        this.name = name;
    }
}
