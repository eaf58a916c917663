package com.cyveria.org.Dial.bean;

import com.evlaza.library_comres.bean.MobileBean;

/**
 * A contact found by the dial pad's number search: name and number, as a MobileBean holds them.
 */
public class UserBean extends MobileBean {

    public UserBean(String name, String phone) {
        super(name, phone);
    }
}
