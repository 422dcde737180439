/*
 * Holds one order row as Jackson reads it from the server's JSON, matching the snake_case keys
 * through the getters and setters and skipping unknown keys. Being Serializable, an Order can be
 * put into an Intent or Bundle.
 */
package com.meltara.onefox.ui.HomePage.pay;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * One sales order or return in the order history and a member's purchase lists. actually_paid is
 * what was paid, actual_amount what was due (negative for a refund); trade_type 0 is a sale.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Order implements Serializable {
    /**
     * Keys missing from the JSON keep the defaults: 0 for the numbers and trade_type, null for the
     * strings.
     */
    private int id;
    private String sale_order_code;
    private String create_time;
    private String name;
    private int num;
    /**
     * Money is held as double, so amounts such as 0.1 are stored only approximately.
     */
    private double actually_paid;
    private double actual_amount;
    private int trade_type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSale_order_code() {
        return sale_order_code;
    }

    public void setSale_order_code(String sale_order_code) {
        this.sale_order_code = sale_order_code;
    }

    /**
     * create_time is kept as the server's text and is never parsed here.
     */
    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public double getActually_paid() {
        return actually_paid;
    }

    public void setActually_paid(double actually_paid) {
        this.actually_paid = actually_paid;
    }

    public double getActual_amount() {
        return actual_amount;
    }

    public void setActual_amount(double actual_amount) {
        this.actual_amount = actual_amount;
    }

    public int getTrade_type() {
        return trade_type;
    }

    public void setTrade_type(int trade_type) {
        this.trade_type = trade_type;
    }
}
