package com.meltara.onefox.ui.Storage.edit_sku_or_lable.choice_cloth_category;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

/**
 * A clothing type row; type marks a row that is open, and mData holds the types shown in its grid.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClothType implements Serializable {
    private String title;
    private boolean type;
    private List<ClothType> mData;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isType() {
        return type;
    }

    public void setType(boolean type) {
        this.type = type;
    }

    public List<ClothType> getmData() {
        return mData;
    }

    public void setmData(List<ClothType> mData) {
        this.mData = mData;
    }
}
