/*
 * Carries the splash-advert answer as Jackson reads it: an outer code and a nested DataBean, with
 * unknown properties ignored at both levels. Nothing here checks code or data, so a caller must
 * test both before reading the advert fields.
 */
package com.meltara.onefox.ui.welcome;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * The splash advert: code 0 means data holds an advert (picture url, how many seconds to show it,
 * and where a tap leads).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class WelcomeBean implements Serializable {
    /**
     * Primitive, so a body with no code also reads 0 and looks like success.
     */
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static so that Jackson can create it without an outer instance. It repeats ignoreUnknown
     * because the outer annotation does not reach nested classes.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DataBean implements Serializable {
        private String url;
        /**
         * Kept as the raw JSON string; no value is interpreted here.
         */
        private String is_redirects;
        private String redirects_url;
        /**
         * Whole seconds. It reads 0 when absent from the JSON.
         */
        private int open_seconds;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getIs_redirects() {
            return is_redirects;
        }

        public void setIs_redirects(String is_redirects) {
            this.is_redirects = is_redirects;
        }

        public String getRedirects_url() {
            return redirects_url;
        }

        public void setRedirects_url(String redirects_url) {
            this.redirects_url = redirects_url;
        }

        public int getOpen_seconds() {
            return open_seconds;
        }

        public void setOpen_seconds(int open_seconds) {
            this.open_seconds = open_seconds;
        }
    }
}
