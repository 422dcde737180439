/*
 * Holds the shop profile as a plain bean that Jackson fills from JSON, skipping unknown
 * properties, and that can be passed around as a Serializable.
 */
package com.meltara.onefox.ui.ShopInfo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * The shop profile: name, logo, contact, address (area text and the region ids as text), the
 * signature (ps), the accounts and the number of staff.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ShopInfo implements Serializable {
    /**
     * Each field maps to the JSON property named by its getter and setter, so shopName is read
     * from and written to "shopName"; a property missing from the JSON leaves its String null.
     */
    private String shopName;
    private String shopLogo;
    private String phone;
    private String email;
    private String area;
    private String address;
    /**
     * The three region ids are kept as the text received; nothing here checks that they are
     * numeric or that they agree with the area text.
     */
    private String provinceId;
    private String cityId;
    private String areaId;
    /**
     * ps is used as the property name as it stands, in the getter and in the JSON alike.
     */
    private String ps;
    private String userAccount;
    private String yiFoxAccount;
    /**
     * A primitive, so it stays 0 when the JSON leaves staffCount out, which cannot be told apart
     * from a shop with no staff.
     */
    private int staffCount;

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public void setShopLogo(String shopLogo) {
        this.shopLogo = shopLogo;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getPs() {
        return ps;
    }

    public void setPs(String ps) {
        this.ps = ps;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public String getYiFoxAccount() {
        return yiFoxAccount;
    }

    public void setYiFoxAccount(String yiFoxAccount) {
        this.yiFoxAccount = yiFoxAccount;
    }

    public int getStaffCount() {
        return staffCount;
    }

    public void setStaffCount(int staffCount) {
        this.staffCount = staffCount;
    }
}
