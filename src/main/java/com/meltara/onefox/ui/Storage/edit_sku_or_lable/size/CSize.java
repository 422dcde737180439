package com.meltara.onefox.ui.Storage.edit_sku_or_lable.size;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * A size entry. typeState 1 means it has finer sizes below it; size_definition_id is the size
 * definition it belongs to. When one is chosen, title becomes the joined names and ids the ids.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CSize implements Serializable {
    private int id;
    private String title;
    private int typeState;
    private int size_definition_id;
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

    public int getSize_definition_id() {
        return size_definition_id;
    }

    public void setSize_definition_id(int size_definition_id) {
        this.size_definition_id = size_definition_id;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }
}
