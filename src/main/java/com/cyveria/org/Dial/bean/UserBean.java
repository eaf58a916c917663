package com.cyveria.org.Dial.bean;

/**
 * A contact found by the dial pad's number search: name and number.
 */
public class UserBean {
    private String name;
    private String phone;

    public UserBean(String name, String phone) {
        this.name = name;
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }
}
