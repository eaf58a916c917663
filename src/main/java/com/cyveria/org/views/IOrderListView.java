/*
 * Single callback delivering a list of OrderListBean with a success flag and message.
 */
package com.cyveria.org.views;

import com.evlaza.library_comres.bean.OrderListBean;
import com.telrotro.andbase.mvpbase.IAndBaseMVPView;

import java.util.List;

public interface IOrderListView extends IAndBaseMVPView {
    void onGetOrderListBean(List<OrderListBean> beans,boolean isSucess,String message);
}
