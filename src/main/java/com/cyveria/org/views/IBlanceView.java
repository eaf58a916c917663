/*
 * Single callback delivering a LoginBean with a success flag and message.
 */
package com.cyveria.org.views;

import com.evlaza.library_comres.bean.LoginBean;
import com.telrotro.andbase.mvpbase.IAndBaseMVPView;

public interface IBlanceView extends IAndBaseMVPView {
    void onGetLoginBean(LoginBean bean,boolean isSuccess,String message);
}
