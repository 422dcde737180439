/*
 * Holds one line of a sales order as Jackson decodes it from an entry of sale_order_list, skipping
 * unknown keys. OriginalSalesAdapter reads it to fill one row. It shows actually_paid in the
 * now-price view and actual_amount in the original-price view, next to the codes, sale time,
 * member, discount, points deduction and operator.
 */
package com.meltara.onefox.ui.HomePage.returns_goods.detail;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OriginalSales implements Serializable {
    /**
     * The adapter shows this as the current price, and a missing key leaves 0.0.
     */
    private double actually_paid;
    private String vip_detail;
    private String goods_code;
    /**
     * The adapter shows this on the points-deduction line after formatting it through
     * UiUtils.getTwoDecimal.
     */
    private double unit_decrease_price;
    private double original_price;
    private double return_price;
    private double actual_amount;
    /**
     * A code is null when its key is absent. The adapter then appends an empty string whenever
     * StringUtils.isEmpty reports the value empty.
     */
    private String sale_order_code;
    private String user_detail;
    /**
     * This is a percentage and defaults to 100, not 0. A record without vip_discount shows as 100%
     * in the adapter, while one that sends 85 shows 85%.
     */
    private int vip_discount = 100;
    private String sale_time;

    public String getSale_order_code() {
        return sale_order_code;
    }

    @JsonProperty("sale_order_code")
    public void setSale_order_code(String sale_order_code) {
        this.sale_order_code = sale_order_code;
    }

    public String getVip_detail() {
        return vip_detail;
    }

    @JsonProperty("vip_detail")
    public void setVip_detail(String vip_detail) {
        this.vip_detail = vip_detail;
    }

    public String getSale_time() {
        return sale_time;
    }

    @JsonProperty("sale_time")
    public void setSale_time(String sale_time) {
        this.sale_time = sale_time;
    }

    public int getVip_discount() {
        return vip_discount;
    }

    @JsonProperty("vip_discount")
    public void setVip_discount(int vip_discount) {
        this.vip_discount = vip_discount;
    }

    public double getOriginal_price() {
        return original_price;
    }

    @JsonProperty("original_price")
    public void setOriginal_price(double original_price) {
        this.original_price = original_price;
    }

    public String getUser_detail() {
        return user_detail;
    }

    @JsonProperty("user_detail")
    public void setUser_detail(String user_detail) {
        this.user_detail = user_detail;
    }

    public String getGoods_code() {
        return goods_code;
    }

    @JsonProperty("goods_code")
    public void setGoods_code(String goods_code) {
        this.goods_code = goods_code;
    }

    public double getReturn_price() {
        return return_price;
    }

    @JsonProperty("return_price")
    public void setReturn_price(double return_price) {
        this.return_price = return_price;
    }

    public double getUnit_decrease_price() {
        return unit_decrease_price;
    }

    @JsonProperty("unit_decrease_price")
    public void setUnit_decrease_price(double unit_decrease_price) {
        this.unit_decrease_price = unit_decrease_price;
    }

    public double getActual_amount() {
        return actual_amount;
    }

    @JsonProperty("actual_amount")
    public void setActual_amount(double actual_amount) {
        this.actual_amount = actual_amount;
    }

    public double getActually_paid() {
        return actually_paid;
    }

    @JsonProperty("actually_paid")
    public void setActually_paid(double actually_paid) {
        this.actually_paid = actually_paid;
    }
}
