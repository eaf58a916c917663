/*
 * Callbacks delivering a picture URL and a download path, each with a success flag and message.
 */
package com.cyveria.org.views;

import com.telrotro.andbase.mvpbase.IAndBaseMVPView;

public interface IStartView extends IAndBaseMVPView {
    void onGetPic(String url, boolean success, String msg);

    void onDownSuccess(String path, boolean success, String message);
}
