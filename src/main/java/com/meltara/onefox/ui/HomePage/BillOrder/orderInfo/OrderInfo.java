/*
 * Holds one order's detail as Jackson reads it from JSON. Each setter maps a snake_case key
 * through @JsonProperty, and ignoreUnknown lets extra keys pass without error. A key absent from
 * the response leaves a number at 0 and a String or the list at null. OrderInfoActivity reads
 * every getter except getId, getOrigin_price and getCreate_time.
 */
package com.meltara.onefox.ui.HomePage.BillOrder.orderInfo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.meltara.onefox.ui.Product_SKU;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(
        ignoreUnknown = true
)
public class OrderInfo implements Serializable {

    private String create_time;

    /**
     * Shown in OrderInfoActivity as the points deduction, with a "￥" prefix.
     */
    private double deduction;

    private String sale_order_code;

    /**
     * Compared with actually_paid by OrderInfoActivity; when the two differ, this value is shown
     * as the original price.
     */
    private double actual_amount;

    private int id;

    private String name;

    /**
     * A whole number that the screen prints followed by "%", so 95 is shown as "95%".
     */
    private int discount;

    private double origin_price;

    private String payment_time;

    /**
     * Passed straight to the product list adapter; it is null if the response has no skuInfoList
     * key.
     */
    private List<Product_SKU> skuInfoList;

    /**
     * Appended directly after name, with no separator, to form the member line.
     */
    private String phone;

    private String create_name;

    /**
     * The amount shown as paid; it is compared with actual_amount using exact double equality.
     */
    private double actually_paid;

    public String getCreate_time() {
        return create_time;
    }

    @JsonProperty("create_time")
    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public double getDeduction() {
        return deduction;
    }

    @JsonProperty("deduction")
    public void setDeduction(double deduction) {
        this.deduction = deduction;
    }

    public String getSale_order_code() {
        return sale_order_code;
    }

    @JsonProperty("sale_order_code")
    public void setSale_order_code(String sale_order_code) {
        this.sale_order_code = sale_order_code;
    }

    public double getActual_amount() {
        return actual_amount;
    }

    @JsonProperty("actual_amount")
    public void setActual_amount(double actual_amount) {
        this.actual_amount = actual_amount;
    }

    public int getId() {
        return id;
    }

    @JsonProperty("id")
    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    @JsonProperty("name")
    public void setName(String name) {
        this.name = name;
    }

    public int getDiscount() {
        return discount;
    }

    @JsonProperty("discount")
    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public double getOrigin_price() {
        return origin_price;
    }

    @JsonProperty("origin_price")
    public void setOrigin_price(double origin_price) {
        this.origin_price = origin_price;
    }

    public List<Product_SKU> getSkuInfoList() {
        return skuInfoList;
    }

    @JsonProperty("skuInfoList")
    public void setSkuInfoList(List<Product_SKU> skuInfoList) {
        this.skuInfoList = skuInfoList;
    }

    public String getPayment_time() {
        return payment_time;
    }

    @JsonProperty("payment_time")
    public void setPayment_time(String payment_time) {
        this.payment_time = payment_time;
    }


    public String getCreate_name() {
        return create_name;
    }

    @JsonProperty("create_name")
    public void setCreate_name(String create_name) {
        this.create_name = create_name;
    }

    public String getPhone() {
        return phone;
    }

    @JsonProperty("phone")
    public void setPhone(String phone) {
        this.phone = phone;
    }

    public double getActually_paid() {
        return actually_paid;
    }

    @JsonProperty("actually_paid")
    public void setActually_paid(double actually_paid) {
        this.actually_paid = actually_paid;
    }

}
