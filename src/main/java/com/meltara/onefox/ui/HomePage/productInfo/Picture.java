/*
 * Holds a picture's name and url, read by Jackson from JSON with unknown keys ignored.
 */
package com.meltara.onefox.ui.HomePage.productInfo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * A picture of a SKU: its address (url) and a name.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Picture implements Serializable {
    private String name;
    private String url;

    /**
     * Jackson builds instances through this no-argument constructor and then the setters; the
     * two-argument one is for code that builds a Picture itself.
     */
    public Picture() {
    }

    public Picture(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
