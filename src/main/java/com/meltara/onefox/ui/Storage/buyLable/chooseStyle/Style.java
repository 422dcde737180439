/*
 * Bean for a label style that Jackson fills from JSON, ignoring unknown properties.
 */
package com.meltara.onefox.ui.Storage.buyLable.chooseStyle;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * A label (tag) style: id, name and picture; check marks the chosen one.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Style implements Serializable {
    private int tagId;
    private String name;
    private String path;
    /**
     * Defaults to false when the JSON has no check, so a freshly read list has no style chosen.
     */
    private boolean check;

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
