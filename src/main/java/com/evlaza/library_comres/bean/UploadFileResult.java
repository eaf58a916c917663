/*
 * Read-only holder of an uploaded file's data. Its five private fields have getters but no setters
 * or constructor, so code in this class never assigns them, and each getter returns null (or 0 for
 * filetype) unless something writes the fields directly.
 */
package com.evlaza.library_comres.bean;

import java.io.Serializable;

/**
 * 文件上传后返回的数据
 */
public class UploadFileResult implements Serializable {

    private String fileid;
    private String filename;
    private String fullurl;
    private int filetype;
    private String url;

    public String getFullurl() {
        return fullurl;
    }

    public String getFileid() {
        return fileid;
    }

    public String getFilename() {
        return filename;
    }

    public int getFiletype() {
        return filetype;
    }

    public String getUrl() {
        return url;
    }
}
