/*
 * Holds one level of the size picker as read from JSON: a heading from "dataName", the selectable
 * CSize entries from "sizeList", and an ids string, with unknown JSON keys skipped instead of
 * failing the parse.
 */
package com.meltara.onefox.ui.Storage.edit_sku_or_lable.size;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseSize implements Serializable {
    // 数据名称
    private String title;

    // 标示选中的ID
    private String ids="";


    // 数组
    private List<CSize> list;

    public String getTitle() {
        return title;
    }

    @JsonProperty("dataName")
    public void setTitle(String title) {
        this.title = title;
    }

    public List<CSize> getList() {
        return list;
    }

    @JsonProperty("sizeList")
    public void setList(List<CSize> list) {
        this.list = list;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }
}
