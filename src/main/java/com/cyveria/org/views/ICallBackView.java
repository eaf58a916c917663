/*
 * Single callback delivering a dial outcome: a success flag, a message and an AttributionBean.
 */
package com.cyveria.org.views;

import com.evlaza.library_comres.bean.AttributionBean;
import com.telrotro.andbase.mvpbase.IAndBaseMVPView;

public interface ICallBackView extends IAndBaseMVPView {
    void onGetDailResult(boolean success,String message,AttributionBean bean);
}
