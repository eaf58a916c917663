/*
 * Carries a user's record: the first five fields are public and read or written directly, while
 * picture, user name, gender, email and address sit behind plain getters and setters that store
 * and return values unchanged.
 */
package com.evlaza.library_comres.bean;

import java.io.Serializable;

/**
 * User record; EndTime has the form "/Date(milliseconds)/", Pic is relative to the server root.
 */
public class LoginBean implements Serializable {
    /**
     * No field is checked or converted here; numeric-looking values such as Blance stay Strings.
     */
    public String ID;
    public String ParentId;
    public String Mobile;
    public String Blance;
    public String EndTime;
    private String Pic;
    private String UserName;
    private String Gender;
    private String Email;
    private String Address;

    public String getPic() {
        return Pic;
    }

    public void setPic(String pic) {
        Pic = pic;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }
}
