/*
 * Callbacks for four results. Login also hands over a LoginBean and a ShopInfoBean. Registration
 * and password reset carry only a success flag and message. The last delivers a DialBannerBean
 * list.
 */
package com.cyveria.org.views;

import com.evlaza.library_comres.bean.DialBannerBean;
import com.evlaza.library_comres.bean.LoginBean;
import com.evlaza.library_comres.bean.ShopInfoBean;
import com.telrotro.andbase.mvpbase.IAndBaseMVPView;

import java.util.List;

public interface ILoginView extends IAndBaseMVPView {
    void onGetLoginResult(boolean success, String msg, LoginBean loginBean, ShopInfoBean shopInfoBean);

    void onGetRegisterResult(boolean success, String msg);

    void onGetForgetPwdResult(boolean success, String msg);

    void onGetAllBanners(List<DialBannerBean> banners, boolean success, String message);
}
