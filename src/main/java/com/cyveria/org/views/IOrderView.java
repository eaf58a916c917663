/*
 * Callbacks delivering a pre-order OrderListBean and the WxBean or AliPayBean payment data, each
 * with a success flag and message.
 */
package com.cyveria.org.views;

import com.evlaza.library_comres.bean.AliPayBean;
import com.evlaza.library_comres.bean.OrderListBean;
import com.evlaza.library_comres.bean.WxBean;
import com.telrotro.andbase.mvpbase.IAndBaseMVPView;

public interface IOrderView extends IAndBaseMVPView {
    void onGetPreOrderBean(OrderListBean bean,boolean isSuccess,String message);
    void onGetWxBean(WxBean bean,boolean issuccess,String message);
    void onGetAliPayBean(AliPayBean bean,boolean issuccess,String message);
}
