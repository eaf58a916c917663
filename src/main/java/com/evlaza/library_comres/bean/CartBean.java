/*
 * Holds one cart line: the constructor sets every value once, and afterwards only the quantity and
 * the check mark can change, through setNum and setCheck; all other fields have only getters.
 */
package com.evlaza.library_comres.bean;

import java.io.Serializable;

/**
 * Cart line kept on the device; category and category2 are colour and memory, price is a String.
 */
public class CartBean implements Serializable {
    private String id;
    private String title;
    private String pic;
    private String category;
    private String category2;
    private String price;
    private String dsr;
    /**
     * Quantity of the line; setNum stores any int as given, with no bound check, so zero or a
     * negative value is kept unchanged.
     */
    private int num;
    /**
     * Check mark of the line, changed only through setCheck.
     */
    private boolean check;

    public CartBean(String id, String title, String pic, String category, String category2, String price, String dsr, int num, boolean check) {
        this.id = id;
        this.title = title;
        this.pic = pic;
        this.category = category;
        this.category2 = category2;
        this.price = price;
        this.dsr = dsr;
        this.num = num;
        this.check = check;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public String getCategory() {
        return category;
    }

    public String getCategory2() {
        return category2;
    }

    public String getPrice() {
        return price;
    }

    public String getDsr() {
        return dsr;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
