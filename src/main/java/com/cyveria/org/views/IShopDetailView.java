package com.cyveria.org.views;

import com.telrotro.andbase.mvpbase.IAndBaseMVPView;

/**
 * onGetDoPay hands over the pay type, amount and order number that start payment.
 */
public interface IShopDetailView extends IAndBaseMVPView {
    void onGetShopDetail(boolean success, String msg, boolean tip);
    void onGetDoPay(int payType,String payMoney,String orderSn);
}
