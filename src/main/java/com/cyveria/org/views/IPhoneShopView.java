/*
 * Single callback handing over categories, phones, brands, brand phones and tag strings in one
 * call, with a success flag and message.
 */
package com.cyveria.org.views;

import com.evlaza.library_comres.bean.CategoryBean;
import com.evlaza.library_comres.bean.PhoneBean;
import com.telrotro.andbase.mvpbase.IAndBaseMVPView;

import java.util.List;

public interface IPhoneShopView extends IAndBaseMVPView {
    void onGetPhoneShopResult(List<CategoryBean> beancs,List<PhoneBean> phoneBeans,List<CategoryBean>brands,List<PhoneBean>brandPhones,List<String>tags,boolean success,String message);
}
