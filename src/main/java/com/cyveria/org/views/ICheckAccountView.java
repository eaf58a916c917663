/*
 * Single callback delivering a check outcome: a success flag, a message and an AttributionBean.
 */
package com.cyveria.org.views;

import com.evlaza.library_comres.bean.AttributionBean;
import com.telrotro.andbase.mvpbase.IAndBaseMVPView;

public interface ICheckAccountView extends IAndBaseMVPView {
    void onGetCheckResult(boolean isSuccess,String message,AttributionBean bean);
}
