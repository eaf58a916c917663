/*
 * Callbacks reporting an address fetch outcome and an updated address, each with a success flag
 * and message.
 */
package com.cyveria.org.views;

import com.evlaza.library_comres.bean.AddressBean;
import com.telrotro.andbase.mvpbase.IAndBaseMVPView;

public interface IAddressView extends IAndBaseMVPView {
    void onGetAddressBean(boolean isSuccess,String message);
    void onUpdateAddressBean(AddressBean bean,boolean isSuccess,String message);
}
