/*
 * Holds one device contact's name and number, each set and read through a plain setter and getter.
 */
package com.evlaza.library_comres.bean;

import java.io.Serializable;

/**
 * A contact of the device: name and number.
 */
public class MailistModel implements Serializable {
    private String mailname;
    /**
     * Util.getPhoneContacts stores the number here with line breaks removed and skips empty
     * numbers.
     */
    private String mailnumber;

    public String getMailname() {
        return mailname;
    }

    public void setMailname(String mailname) {
        this.mailname = mailname;
    }

    public String getMailnumber() {
        return mailnumber;
    }

    public void setMailnumber(String mailnumber) {
        this.mailnumber = mailnumber;
    }
}
