package com.cyveria.org.views;

import com.telrotro.andbase.mvpbase.IAndBaseMVPView;

/**
 * onGetDoPay hands over the reply's code, message and Money.
 */
public interface IShopDetailView extends IAndBaseMVPView {
    void onGetShopDetail(boolean success, String url, boolean isPay);
    void onGetDoPay(int code,String msg,String money);
}
