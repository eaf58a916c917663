package com.cyveria.org.telebook;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

/**
 * A phone book entry: contact name, number and the device's contact id; the index bar sorts and
 * groups the entries by the name.
 */
public class GroupMemberBean extends BaseIndexPinyinBean {
    private String name;
    private String phone;
    private int contact_id;

    public GroupMemberBean() {
    }

    public GroupMemberBean(String phone) {
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getContact_id() {
        return contact_id;
    }

    public void setContact_id(int contact_id) {
        this.contact_id = contact_id;
    }

    @Override
    public String getTarget() {
        return name;
    }
}
