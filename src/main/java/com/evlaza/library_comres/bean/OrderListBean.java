package com.evlaza.library_comres.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Order; makePrice is a numeric String, payTime the payment time in milliseconds as a String.
 */
public class OrderListBean implements Serializable {
    public String orderId;
    public String makePrice;
    public List<PhoneBean> projects;
    public int orderState;
    public String emsNo;
    public String payTime;
}
