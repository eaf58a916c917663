package com.cyveria.org.views;

import com.evlaza.library_comres.bean.DialBannerBean;
import com.telrotro.andbase.mvpbase.IAndBaseMVPView;

import java.util.List;

/**
 * Payment outcome with the reply's shop ID and name, plus banners.
 */
public interface IPayView extends IAndBaseMVPView {
    void onGetPayResult(boolean success, String message, String shopId,String shopName);

    void onGetAllBanners(List<DialBannerBean> banners, boolean success, String message);
}
