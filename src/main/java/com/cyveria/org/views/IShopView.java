/*
 * Two callbacks. One hands over adverts, news, type and brand CategoryBean lists and goods in a
 * single call with a success flag and message. The other hands over a SignAllBean.
 */
package com.cyveria.org.views;

import com.evlaza.library_comres.bean.AdvBean;
import com.evlaza.library_comres.bean.CategoryBean;
import com.evlaza.library_comres.bean.GoodsBean;
import com.evlaza.library_comres.bean.NewsBean;
import com.evlaza.library_comres.bean.SignAllBean;
import com.telrotro.andbase.mvpbase.IAndBaseMVPView;

import java.util.List;

public interface IShopView extends IAndBaseMVPView {
    void onGetShopAllInfo(List<AdvBean> advBeans,List<NewsBean> newsBeans,List<CategoryBean>typeBeans,List<CategoryBean>brandBeans,List<GoodsBean>goodsBeans,boolean success,String message);
    /**
     * code is the reply's result code, not a success flag.
     */
    void onGetSignInfo(SignAllBean bean,int code,String message);
}
