/*
 * Bean for confirming a label order, filled by Jackson from JSON with unknown properties skipped.
 * It carries the order, the delivery address split into province, city, area and street, and the
 * freight.
 */
package com.meltara.onefox.ui.Storage.buyLable.confirm;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * The label order being confirmed: its id and code, the delivery address (addressId 0 = none) and
 * the freight; status 0 means an address is set.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BuyLableAboutInfo implements Serializable {
    private int orderId;
    private String orderCode;
    /**
     * An int, so when the JSON leaves status out it reads 0, the same value that means an address
     * is set.
     */
    private int status;
    /**
     * Likewise 0 when absent, which reads as no address.
     */
    private int addressId;
    private String userName;
    private String phone;
    /**
     * The address parts are kept apart; joining them into one line is left to whatever shows them.
     */
    private String provinceName;
    private String cityName;
    private String areaName;
    private String address;
    /**
     * Freight as a float; it reads 0 when the JSON has none.
     */
    private float expressCostPrice;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getAddressId() {
        return addressId;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public float getExpressCostPrice() {
        return expressCostPrice;
    }

    public void setExpressCostPrice(float expressCostPrice) {
        this.expressCostPrice = expressCostPrice;
    }
}
