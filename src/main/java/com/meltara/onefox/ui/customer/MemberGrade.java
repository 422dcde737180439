/*
 * Jackson reads it from JSON and skips any property not declared here. It is Serializable so it
 * can travel as an intent extra. Fields missing from the JSON keep the Java defaults: 0, null, or
 * false.
 */
package com.meltara.onefox.ui.customer;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * A member grade: name, discount in percent, the recharge that reaches it, its description and
 * pictures, and its points rules (decrease: points worth one yuan; exchange: points per yuan
 * spent). selected only marks the grade chosen in the grade strips.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MemberGrade implements Serializable {
    private int id;
    private String name;
    /**
     * A whole percent, so 90 means the member pays 90 %.
     */
    private int discount;
    /**
     * The recharge amount that reaches this grade.
     */
    private double rechargePrice;
    private String vipDesc;
    private String vipLevelAvatar;
    private String backImg;
    /**
     * If this is missing from the JSON it stays 0.
     */
    private int decrease;
    private int exchange;
    /**
     * Starts false, so no grade is marked until setSelected(true) is called.
     */
    private boolean selected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public double getRechargePrice() {
        return rechargePrice;
    }

    public void setRechargePrice(double rechargePrice) {
        this.rechargePrice = rechargePrice;
    }

    public String getVipDesc() {
        return vipDesc;
    }

    public void setVipDesc(String vipDesc) {
        this.vipDesc = vipDesc;
    }

    public String getVipLevelAvatar() {
        return vipLevelAvatar;
    }

    public void setVipLevelAvatar(String vipLevelAvatar) {
        this.vipLevelAvatar = vipLevelAvatar;
    }

    public String getBackImg() {
        return backImg;
    }

    public void setBackImg(String backImg) {
        this.backImg = backImg;
    }

    public int getDecrease() {
        return decrease;
    }

    public void setDecrease(int decrease) {
        this.decrease = decrease;
    }

    public int getExchange() {
        return exchange;
    }

    public void setExchange(int exchange) {
        this.exchange = exchange;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
