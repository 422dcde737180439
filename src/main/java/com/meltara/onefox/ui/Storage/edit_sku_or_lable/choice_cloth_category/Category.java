package com.meltara.onefox.ui.Storage.edit_sku_or_lable.choice_cloth_category;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * A clothing category. typeState 1 means it has sub-categories. When one is chosen, title becomes
 * the path of names and ids the comma-joined path of ids.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Category implements Serializable {
    private int id;
    private String title;
    private int typeState;
    private String ids;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTypeState() {
        return typeState;
    }

    public void setTypeState(int typeState) {
        this.typeState = typeState;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }
}
