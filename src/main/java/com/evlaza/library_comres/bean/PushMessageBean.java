/*
 * Serializable holder of three public strings, go, type and title, which the constructor sets in
 * that order.
 */
package com.evlaza.library_comres.bean;

import java.io.Serializable;

public class PushMessageBean implements Serializable {
    public String go;
    public String type;
    public String title;

    public PushMessageBean(String go, String type, String title) {
        this.go = go;
        this.type = type;
        this.title = title;
    }
}
