package com.evlaza.library_comres.bean;

import java.io.Serializable;

/**
 * Banner picture; AdType names the screen that shows it, -1 marks a picture with an absolute address.
 */
public class DialBannerBean implements Serializable {
    public int AdType;
    public String Path;
    private String Url;

    public DialBannerBean(String path, int adType) {
        Path = path;
        AdType = adType;
    }

    public String getUrl() {
        return Url;
    }
}
