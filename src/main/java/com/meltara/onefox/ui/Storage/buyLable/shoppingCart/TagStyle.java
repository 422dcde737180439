package com.meltara.onefox.ui.Storage.buyLable.shoppingCart;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * The shop's label style and how labels are charged: payRule 1 means count free labels come
 * first and num of them are left; price is the price of one label.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TagStyle implements Serializable {
    private int id;
    private int payRule;
    private int count;
    private int num;
    private float price;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPayRule() {
        return payRule;
    }

    public void setPayRule(int payRule) {
        this.payRule = payRule;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }
}
