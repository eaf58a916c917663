/*
 * Callbacks for a profile update that returns a new picture URL, and for one without a picture.
 */
package com.cyveria.org.views;

import com.telrotro.andbase.mvpbase.IAndBaseMVPView;

public interface ISettingView extends IAndBaseMVPView {
    void onUpdateInfo(String url, boolean success, String msg);

    void onUpdateInfoNoPic(boolean success, String msg);
}
