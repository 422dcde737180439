/*
 * Holds one delivery address as a bean that Jackson fills from JSON, skipping unknown properties,
 * and that can be passed between screens as Serializable. Each field has a plain getter and
 * setter, and nothing is checked or derived. The region appears twice, as province, city and area
 * ids and as their names, and nothing keeps an id and its name in step, so a caller that changes
 * one should change the other.
 */
package com.meltara.onefox.ui.my.address;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * A delivery address; isDefault 1 marks the default one.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Address implements Serializable {
    /**
     * Primitive, so an address whose JSON has no addressId reads 0.
     */
    private int addressId;
    private String userName;
    private String phone;
    private int provinceId;
    private String provinceName;
    private int cityId;
    private String cityName;
    private int areaId;
    private String areaName;
    /**
     * Free text kept apart from the three region names and ids above.
     */
    private String address;
    /**
     * Primitive, so a missing JSON value reads 0, which does not mark the default address.
     */
    private int isDefault;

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

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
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

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }
}
