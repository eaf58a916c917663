/*
 * Callbacks delivering login and shop info, an avatar URL and a DialBannerBean list. The login
 * callback takes its success flag and message after both beans.
 */
package com.cyveria.org.views;

import com.evlaza.library_comres.bean.DialBannerBean;
import com.evlaza.library_comres.bean.LoginBean;
import com.evlaza.library_comres.bean.ShopInfoBean;
import com.telrotro.andbase.mvpbase.IAndBaseMVPView;

import java.util.List;

public interface IPersonCenterView extends IAndBaseMVPView {
    void onGetLoginBean(LoginBean loginBean, ShopInfoBean shopInfoBean, boolean success, String msg);

    void onGetAvatarUrl(String url, boolean success, String msg);

    void onGetAllBanners(List<DialBannerBean> banners, boolean success, String message);
}
