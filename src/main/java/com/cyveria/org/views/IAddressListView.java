/*
 * Callbacks delivering a loaded address list, one updated address and a delete outcome, each
 * paired with a success flag and message.
 */
package com.cyveria.org.views;

import com.evlaza.library_comres.bean.AddressBean;
import com.telrotro.andbase.mvpbase.IAndBaseMVPView;

import java.util.List;

public interface IAddressListView extends IAndBaseMVPView {
    void onGetAddressListBean(List<AddressBean>beans,boolean isSuccess,String message);
    void onUpdateAddressBean(AddressBean bean,boolean isup,String mesage);
    void onDelAddressBean(boolean issuccess,String message);

}
