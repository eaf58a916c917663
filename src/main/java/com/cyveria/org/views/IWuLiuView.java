/*
 * Single callback delivering one WuLiuListBean with a success flag and message.
 */
package com.cyveria.org.views;

import com.evlaza.library_comres.bean.WuLiuListBean;
import com.telrotro.andbase.mvpbase.IAndBaseMVPView;

public interface IWuLiuView extends IAndBaseMVPView {
    void onGetWuLiuBean(WuLiuListBean bean,boolean isSuccess,String message);
}
