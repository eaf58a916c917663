/*
 * Single callback delivering two lists in one call, AdvBean and NewsBean items, plus a success
 * flag and message.
 */
package com.cyveria.org.views;

import com.evlaza.library_comres.bean.AdvBean;
import com.evlaza.library_comres.bean.NewsBean;
import com.telrotro.andbase.mvpbase.IAndBaseMVPView;

import java.util.List;

public interface IFindView extends IAndBaseMVPView {
    void onGetFindResult(List<AdvBean> advs, List<NewsBean> news, boolean success, String message);
}
