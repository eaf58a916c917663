/*
 * Single callback delivering one CdrBean with a success flag and message.
 */
package com.cyveria.org.views;

import com.evlaza.library_comres.bean.CdrBean;
import com.telrotro.andbase.mvpbase.IAndBaseMVPView;

public interface ICdrView extends IAndBaseMVPView{
    void onGetCrd(CdrBean bean,boolean success,String msg);
}
