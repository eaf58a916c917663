/*
 * Response holder for a shop page that bundles five lists: AdvBean in Model, CategoryBean in
 * SjCate and Category, NewsBean in News and GoodsBean in Comm. It is DisplayItemable and, unlike
 * most of its siblings, not Serializable.
 */
package com.evlaza.library_comres.bean;

import com.telrotro.andbase.DisplayItemable;
import com.telrotro.andbase.http.IResponseResult;

import java.util.List;

public class ShopAllBean implements IResponseResult,DisplayItemable{
    public int Code;
    public String Mess;
    public List<AdvBean> Model;
    public List<CategoryBean> SjCate;
    public List<CategoryBean> Category;
    public List<NewsBean> News;
    public List<GoodsBean> Comm;

    @Override
    public int getCode() {
        return Code;
    }

    @Override public String getMessage() {
        return Mess;
    }
}
