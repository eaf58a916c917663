package com.cyveria.org.views;

import com.evlaza.library_comres.bean.PhoneBean;
import com.telrotro.andbase.mvpbase.IAndBaseMVPView;

import java.util.List;

/**
 * page tells which page of the paged phone list the beans belong to.
 */
public interface IPhoneListView extends IAndBaseMVPView {
    void onGetPhoneListResult(List<PhoneBean> beans,boolean isSuccess,int page,String message);
}
