/*
 * Single callback delivering a verification outcome, a message and a code string.
 */
package com.cyveria.org.views;

import com.telrotro.andbase.mvpbase.IAndBaseMVPView;

public interface IVerficationView extends IAndBaseMVPView {
    void onGetVerficationResult(boolean issuccess,String message,String code);
}
