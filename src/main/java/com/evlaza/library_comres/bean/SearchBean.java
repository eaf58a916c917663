/*
 * Serializable record of one search item with eighteen public String fields. Prices such as
 * zk_final_price, counts such as volume and coupon_remain_count, and the coupon start and end
 * times must all be parsed by the reader.
 */
package com.evlaza.library_comres.bean;

import java.io.Serializable;

public class SearchBean implements Serializable{
    public String commission_rate;
    public String category;
    public String title;
    public String volume;
    public String zk_final_price;
    public String coupon_total_count;
    public String coupon_start_time;
    public String shop_title;
    public String seller_id;
    public String coupon_end_time;
    public String item_description;
    public String coupon_remain_count;
    public String user_type;
    public String pict_url;
    public String item_url;
    public String num_iid;
    public String coupon_click_url;
    public String coupon_info;
}
