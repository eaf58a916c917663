package com.cyveria.org.views;

import com.evlaza.library_comres.bean.DialBannerBean;
import com.telrotro.andbase.mvpbase.IAndBaseMVPView;

import java.util.List;

/**
 * Payment outcome with its serial number and display text, plus banners.
 */
public interface IPayView extends IAndBaseMVPView {
    void onGetPayResult(boolean success, String result, String paysn,String payText);

    void onGetAllBanners(List<DialBannerBean> banners, boolean success, String message);
}
