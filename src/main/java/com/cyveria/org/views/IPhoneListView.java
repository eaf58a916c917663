package com.cyveria.org.views;

import com.evlaza.library_comres.bean.PhoneBean;
import com.telrotro.andbase.mvpbase.IAndBaseMVPView;

import java.util.List;

/**
 * code is the reply's result code; a failed request gives -5.
 */
public interface IPhoneListView extends IAndBaseMVPView {
    void onGetPhoneListResult(List<PhoneBean> beans,boolean isSuccess,int code,String message);
}
