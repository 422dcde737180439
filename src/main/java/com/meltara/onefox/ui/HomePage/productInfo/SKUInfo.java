/*
 * Carries one SKU record decoded by Jackson, adding an SKU list, pictures, two category names, a
 * category id and a count to what Product_SKU holds. Every setter carries @JsonProperty, so
 * Jackson fills each field from the key spelled the same way. @JsonIgnoreProperties(ignoreUnknown
 * = true) makes it skip keys that match no property instead of failing.
 */
package com.meltara.onefox.ui.HomePage.productInfo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.meltara.onefox.ui.HomePage.MyData;
import com.meltara.onefox.ui.Product_SKU;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SKUInfo extends Product_SKU implements Serializable {

    private List<MyData> totalSku;
    private List<Picture> imgList;
    private String clothesCategoryName;
    private String statisticsCategoryName;
    /**
     * Starts at 0 and stays 0 when the JSON has no total_count key. The accessors below override
     * the supertype's, so code that reads the count through a Product_SKU reference gets this
     * field.
     */
    private int total_count = 0;
    /**
     * This is a primitive, so a missing key leaves 0, which cannot be told apart from a 0 that was
     * sent.
     */
    private int clothes_category_id;

    public List<MyData> getTotalSku() {
        return totalSku;
    }

    @JsonProperty("totalSku")
    public void setTotalSku(List<MyData> totalSku) {
        this.totalSku = totalSku;
    }

    public List<Picture> getImgList() {
        return imgList;
    }

    @JsonProperty("imgList")
    public void setImgList(List<Picture> imgList) {
        this.imgList = imgList;
    }

    public String getClothesCategoryName() {
        return clothesCategoryName;
    }

    @JsonProperty("clothesCategoryName")
    public void setClothesCategoryName(String clothesCategoryName) {
        this.clothesCategoryName = clothesCategoryName;
    }

    public String getStatisticsCategoryName() {
        return statisticsCategoryName;
    }

    @JsonProperty("statisticsCategoryName")
    public void setStatisticsCategoryName(String statisticsCategoryName) {
        this.statisticsCategoryName = statisticsCategoryName;
    }

    @Override
    public int getTotal_count() {
        return total_count;
    }

    @Override
    @JsonProperty("total_count")
    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    public int getClothes_category_id() {
        return clothes_category_id;
    }

    @JsonProperty("clothes_category_id")
    public void setClothes_category_id(int clothes_category_id) {
        this.clothes_category_id = clothes_category_id;
    }
}
