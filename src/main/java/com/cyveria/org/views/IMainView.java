/*
 * Callbacks delivering agent phone numbers, an account check, login and shop info, a picture URL
 * and banners. Argument order varies: onGetCheckResult takes its success flag first, while the
 * others take it after their data.
 */
package com.cyveria.org.views;

import com.evlaza.library_comres.bean.AttributionBean;
import com.evlaza.library_comres.bean.CallBackTelAllBean;
import com.evlaza.library_comres.bean.DialBannerBean;
import com.evlaza.library_comres.bean.LoginBean;
import com.evlaza.library_comres.bean.ShopInfoBean;
import com.telrotro.andbase.mvpbase.IAndBaseMVPView;

import java.util.List;

public interface IMainView extends IAndBaseMVPView {
    void onGetAgentTels(CallBackTelAllBean beans, boolean success, String message);

    void onGetCheckResult(boolean issuccess, String msg, AttributionBean bean);

    void onGetLoginBean(LoginBean loginBean, ShopInfoBean shopInfoBean, boolean success, String msg);

    void onGetPic(String url, boolean success, String msg);

    void onGetAllBanners(List<DialBannerBean> banners, boolean success, String message);
}
