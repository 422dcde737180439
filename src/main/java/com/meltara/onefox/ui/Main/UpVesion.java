package com.meltara.onefox.ui.Main;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * The answer of the version check: status 0 up to date, 1 update offered, 2 update required;
 * content is the text shown, android_link the download address.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UpVesion implements Serializable {
    private int status;
    private String content;
    private String android_link;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAndroid_link() {
        return android_link;
    }

    public void setAndroid_link(String android_link) {
        this.android_link = android_link;
    }
}
