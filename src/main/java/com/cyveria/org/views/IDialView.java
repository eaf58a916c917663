/*
 * Single callback delivering a list of DialBannerBean together with a success flag and message.
 */
package com.cyveria.org.views;

import com.evlaza.library_comres.bean.DialBannerBean;
import com.telrotro.andbase.mvpbase.IAndBaseMVPView;

import java.util.List;

public interface IDialView extends IAndBaseMVPView {
    void onGetDialBanners(List<DialBannerBean> banners, boolean success, String message);
}
