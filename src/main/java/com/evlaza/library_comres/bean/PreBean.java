/*
 * Serializable pair of two private strings with no getters; the constructor takes num before
 * prodId.
 */
package com.evlaza.library_comres.bean;

import java.io.Serializable;

public class PreBean implements Serializable {
    private String prodId;
    private String num;

    public PreBean(String num, String prodId) {
        this.num = num;
        this.prodId = prodId;
    }
}
