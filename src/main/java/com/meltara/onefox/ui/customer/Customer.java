package com.meltara.onefox.ui.customer;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * A shop member (VIP) as the member lists, the member detail and checkout read it; also passed
 * between screens as a Serializable extra. discount is the member's own discount in percent
 * (95 = pay 95 %), contribution the points the member holds, integralRules the points worth one
 * yuan; KDCount/KDAmount are the purchases and the amount spent, refundableCount the orders that
 * can still be returned; num is the number of items in the member report; charactor is the
 * index letter (A-Z or #) the member list is grouped by.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Customer implements Serializable {
    private int id;
    private String name;
    private String phone;
    private String email;
    private String vipAvatar;
    private int vipLevelId;
    private String levelName;
    private String vipLevelAvatar;
    private String charactor;
    private int contribution;
    private float discount;
    private double integralRules;
    private int KDCount;
    private double KDAmount;
    private int refundableCount;
    private int num;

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

    public String getVipAvatar() {
        return vipAvatar;
    }

    public void setVipAvatar(String vipAvatar) {
        this.vipAvatar = vipAvatar;
    }

    public int getVipLevelId() {
        return vipLevelId;
    }

    public void setVipLevelId(int vipLevelId) {
        this.vipLevelId = vipLevelId;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public String getVipLevelAvatar() {
        return vipLevelAvatar;
    }

    public void setVipLevelAvatar(String vipLevelAvatar) {
        this.vipLevelAvatar = vipLevelAvatar;
    }

    public String getCharactor() {
        return charactor;
    }

    public void setCharactor(String charactor) {
        this.charactor = charactor;
    }

    public int getContribution() {
        return contribution;
    }

    public void setContribution(int contribution) {
        this.contribution = contribution;
    }

    public float getDiscount() {
        return discount;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }

    public double getIntegralRules() {
        return integralRules;
    }

    public void setIntegralRules(double integralRules) {
        this.integralRules = integralRules;
    }

    public int getKDCount() {
        return KDCount;
    }

    public void setKDCount(int KDCount) {
        this.KDCount = KDCount;
    }

    public double getKDAmount() {
        return KDAmount;
    }

    public void setKDAmount(double KDAmount) {
        this.KDAmount = KDAmount;
    }

    public int getRefundableCount() {
        return refundableCount;
    }

    public void setRefundableCount(int refundableCount) {
        this.refundableCount = refundableCount;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
