package com.meltara.onefox.ui.HomePage.BillOrder.history;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Totals of the order history: the number of orders and their amount.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HIstoryTop implements Serializable {
    private int num;
    private double price;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
