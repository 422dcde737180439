package com.meltara.onefox.ui.Storage.edit_sku_or_lable.choice_cloth_category;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * A clothing type row; type marks a row that is open.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClothType implements Serializable {
    private String title;
    private boolean type;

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
}
