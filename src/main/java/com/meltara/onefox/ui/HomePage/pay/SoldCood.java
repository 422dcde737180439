/*
 * Serializable Jackson bean for one sold goods line: name, code, original, discount, discounted
 * and unit prices, and a quantity. Each setter is mapped to its JSON key by @JsonProperty.
 */
package com.meltara.onefox.ui.HomePage.pay;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Unknown JSON keys are skipped instead of failing the whole read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SoldCood implements Serializable {

    /**
     * 商品名称
     */

    private String goods_name;

    /**
     * 商品代码
     */

    private String goods_code;

    /**
     * 商品原价
     */

    private double unit_origin;

    /**
     * 商品打折金额
     */

    private double unit_amount;

    /**
     * 商品折后价
     */

    private double unit_con;

    /**
     * 商品单价
     */

    private double unit_price;

    /**
     * 商品数量
     */

    private int num=1;

    public String getGoods_name() {
        return goods_name;
    }

    @JsonProperty("goods_name")
    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_code() {
        return goods_code;
    }

    @JsonProperty("goods_code")
    public void setGoods_code(String goods_code) {
        this.goods_code = goods_code;
    }

    /**
     * Price fields stay 0.0 when their key is absent from the JSON.
     */
    public double getUnit_origin() {
        return unit_origin;
    }

    @JsonProperty("unit_origin")
    public void setUnit_origin(double unit_origin) {
        this.unit_origin = unit_origin;
    }

    public int getNum() {
        return num;
    }
    /**
     * If the JSON has no "num", the quantity keeps its default of 1 instead of 0.
     */
    @JsonProperty("num")
    public void setNum(int num) {
        this.num = num;
    }

    public double getUnit_amount() {
        return unit_amount;
    }
    /**
     * Discount amount, kept apart from the discounted price held in unit_con.
     */
    @JsonProperty("unit_amount")
    public void setUnit_amount(double unit_amount) {
        this.unit_amount = unit_amount;
    }

    public double getUnit_con() {
        return unit_con;
    }
    @JsonProperty("unit_con")
    public void setUnit_con(double unit_con) {
        this.unit_con = unit_con;
    }

    public double getUnit_price() {
        return unit_price;
    }

    @JsonProperty("unit_price")
    public void setUnit_price(double unit_price) {
        this.unit_price = unit_price;
    }
}
