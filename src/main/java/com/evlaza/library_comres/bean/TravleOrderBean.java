/*
 * Serializable order record of nine private strings, each exposed through a plain getter and
 * setter; the accessors are declared before the fields.
 */
package com.evlaza.library_comres.bean;

import java.io.Serializable;

public class TravleOrderBean implements Serializable {
    public String getSid() {
        return Sid;
    }

    public void setSid(String sid) {
        Sid = sid;
    }

    public String getCount() {
        return Count;
    }

    /**
     * The only way to give Count a value, since the constructor leaves it out.
     */
    public void setCount(String count) {
        Count = count;
    }

    public String getDiscount() {
        return Discount;
    }

    public void setDiscount(String discount) {
        Discount = discount;
    }

    public String getSale_Price() {
        return Sale_Price;
    }

    public void setSale_Price(String sale_Price) {
        Sale_Price = sale_Price;
    }

    public String getSupply_price() {
        return Supply_price;
    }

    public void setSupply_price(String supply_price) {
        Supply_price = supply_price;
    }

    public String getUsers() {
        return Users;
    }

    public void setUsers(String users) {
        Users = users;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getPid() {
        return Pid;
    }

    public void setPid(String pid) {
        Pid = pid;
    }

    private String Sid;
    private String Count;
    private String Discount;
    /**
     * Sale_Price and Supply_price differ in how Price is capitalised, and their accessors follow
     * the field names exactly: getSale_Price and getSupply_price.
     */
    private String Sale_Price;
    private String Supply_price;
    private String Users;
    private String UserID;
    private String CreateTime;
    private String Pid;

    /**
     * Sets eight of the nine fields; Count is not a parameter, so it stays null until setCount
     * runs. The order is sid, discount, sale price, supply price, users, user ID, create time,
     * pid, all strings, so swapping the two prices still compiles without complaint.
     */
    public TravleOrderBean(String sid, String discount, String sale_Price, String supply_price,String users,String userID, String createTime, String pid) {
       this.Sid=sid;
       this.Discount=discount;
       this.Sale_Price=sale_Price;
       this.Supply_price=supply_price;
       this.Users=users;
       this.UserID=userID;
       this.CreateTime=createTime;
       this.Pid=pid;
    }
}
