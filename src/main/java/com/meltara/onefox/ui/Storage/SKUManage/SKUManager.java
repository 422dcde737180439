/*
 * Holds one SKU list response as Jackson fills it: the labels to show, a total SKU count and a
 * goods count. Keys in the JSON that have no matching setter are skipped instead of failing.
 */
package com.meltara.onefox.ui.Storage.SKUManage;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.meltara.onefox.ui.Lable;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SKUManager implements Serializable {
    /**
     * setSKUList in the activity calls size() on this list with no null check, so each response is
     * expected to carry the skuList key.
     */
    private List<Lable> skuList;
    private int skuCount;
    private int goodCount;

    public List<Lable> getSkuList() {
        return skuList;
    }

    @JsonProperty("skuList")
    public void setSkuList(List<Lable> skuList) {
        this.skuList = skuList;
    }

    public int getSkuCount() {
        return skuCount;
    }

    @JsonProperty("skuCount")
    public void setSkuCount(int skuCount) {
        this.skuCount = skuCount;
    }

    public int getGoodCount() {
        return goodCount;
    }

    @JsonProperty("goodCount")
    public void setGoodCount(int goodCount) {
        this.goodCount = goodCount;
    }
}
