/*
 * Read-only holder of an app update: the version code and name, the download URL and the
 * description text, with only getters and no code here that sets them.
 */
package com.yr.base.bean;

public class UpdateAppInfoRespBean {
    private int version_code;
    private String version_name;
    private String download_url;
    private String content;

    public int getVersion_code() {
        return version_code;
    }

    public String getVersion_name() {
        return version_name;
    }

    public String getDownload_url() {
        return download_url;
    }

    public String getContent() {
        return content;
    }

}
