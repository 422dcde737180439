/*
 * Serializable model of one discounted product SKU, filled from JSON by Jackson. Name, image,
 * style, size, color, id and code describe the SKU; sellingPrice and concessionalPrice hold the
 * normal and discounted prices; and the two concession date strings bound the discount period. The
 * setters marked @JsonProperty bind the matching JSON keys, and goodCodeList takes its data from
 * "goodsList". proType and disState have no such mark, start at 0, and can also be set directly.
 * Being Serializable, an instance can be passed whole in an Intent extra, the same way
 * EditIntegralActivity receives MemberGrade.
 */
package com.meltara.onefox.ui.customer.discount_rules;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.meltara.onefox.ui.ProductCode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Keys without a matching property are skipped instead of making deserialization fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DiscountRules implements Serializable {
    /**
     * Both default to 0, so a JSON payload without them leaves 0 in place.
     */
    private int proType = 0;
    private int disState =0;

    private String mainImg;
    private float sellingPrice;
    private int num;
    private String skuStyle;
    private String skuSize;
    private String name;
    private String skuColor;
    private String skuId;
    private String skuCode;
    /**
     * Kept as raw strings; nothing here parses or checks the date range.
     */
    private String concessionBeginDate;
    private String concessionEndDate;
    private float concessionalPrice;
    /**
     * Starts empty, so the getter returns a non-null list unless a caller or the JSON passes null
     * to the setter.
     */
    private List<ProductCode> goodCodeList = new ArrayList<>();

    public int getProType() {
        return proType;
    }

    public void setProType(int proType) {
        this.proType = proType;
    }

    public int getDisState() {
        return disState;
    }

    public void setDisState(int disState) {
        this.disState = disState;
    }

    public String getMainImg() {
        return mainImg;
    }

    @JsonProperty("mainImg")
    public void setMainImg(String mainImg) {
        this.mainImg = mainImg;
    }

    public float getSellingPrice() {
        return sellingPrice;
    }

    @JsonProperty("sellingPrice")
    public void setSellingPrice(float sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public int getNum() {
        return num;
    }

    @JsonProperty("num")
    public void setNum(int num) {
        this.num = num;
    }

    public String getSkuStyle() {
        return skuStyle;
    }

    @JsonProperty("skuStyle")
    public void setSkuStyle(String skuStyle) {
        this.skuStyle = skuStyle;
    }

    public String getSkuSize() {
        return skuSize;
    }

    @JsonProperty("skuSize")
    public void setSkuSize(String skuSize) {
        this.skuSize = skuSize;
    }

    public String getName() {
        return name;
    }

    @JsonProperty("name")
    public void setName(String name) {
        this.name = name;
    }

    public String getSkuColor() {
        return skuColor;
    }

    @JsonProperty("skuColor")
    public void setSkuColor(String skuColor) {
        this.skuColor = skuColor;
    }

    public String getSkuId() {
        return skuId;
    }

    @JsonProperty("skuId")
    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getSkuCode() {
        return skuCode;
    }

    @JsonProperty("skuCode")
    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public String getConcessionBeginDate() {
        return concessionBeginDate;
    }

    @JsonProperty("concessionBeginDate")
    public void setConcessionBeginDate(String concessionBeginDate) {
        this.concessionBeginDate = concessionBeginDate;
    }

    public String getConcessionEndDate() {
        return concessionEndDate;
    }

    @JsonProperty("concessionEndDate")
    public void setConcessionEndDate(String concessionEndDate) {
        this.concessionEndDate = concessionEndDate;
    }

    public float getConcessionalPrice() {
        return concessionalPrice;
    }

    @JsonProperty("concessionalPrice")
    public void setConcessionalPrice(float concessionalPrice) {
        this.concessionalPrice = concessionalPrice;
    }

    /**
     * Returns the stored list itself, so changes made through it change this object.
     */
    public List<ProductCode> getGoodCodeList() {
        return goodCodeList;
    }

    /**
     * The JSON key is "goodsList", not the property name, so incoming data under "goodCodeList"
     * would not reach this setter.
     */
    @JsonProperty("goodsList")
    public void setGoodCodeList(List<ProductCode> goodCodeList) {
        this.goodCodeList = goodCodeList;
    }
}
