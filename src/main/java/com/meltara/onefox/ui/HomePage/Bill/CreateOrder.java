/*
 * Holds one order record read from JSON by Jackson, with each setter mapped to a snake_case key
 * and unknown keys ignored. The class also implements Serializable. account starts as an empty
 * string. The other strings stay null when their key is absent, and the numbers stay zero.
 */
package com.meltara.onefox.ui.HomePage.Bill;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CreateOrder implements Serializable{
    private String sale_order_code;
    private int order_id;
    private String create_time;
    private double origin_price;
    private String user_name;
    /**
     * getAccount returns an empty string when the key is absent, but an explicit JSON null still
     * reaches the setter and stores null.
     */
    private String account = "";

    /**
     * Both prices are plain doubles read from their own keys; nothing here checks how they relate
     * to origin_price.
     */
    private double non_concessional_price;
    private double concessional_price;

    public String getSale_order_code() {
        return sale_order_code;
    }

    /**
     * Jackson reads through these annotated setters. The getters have no annotation, and Jackson's
     * default naming turns getSale_order_code into the same key, sale_order_code.
     */
    @JsonProperty("sale_order_code")
    public void setSale_order_code(String sale_order_code) {
        this.sale_order_code = sale_order_code;
    }

    public int getOrder_id() {
        return order_id;
    }

    @JsonProperty("order_id")
    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    @JsonProperty("create_time")
    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public double getOrigin_price() {
        return origin_price;
    }

    @JsonProperty("origin_price")
    public void setOrigin_price(double origin_price) {
        this.origin_price = origin_price;
    }

    public String getUser_name() {
        return user_name;
    }

    @JsonProperty("user_name")
    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getAccount() {
        return account;
    }

    @JsonProperty("account")
    public void setAccount(String account) {
        this.account = account;
    }

    public double getNon_concessional_price() {
        return non_concessional_price;
    }

    @JsonProperty("non_concessional_price")
    public void setNon_concessional_price(double non_concessional_price) {
        this.non_concessional_price = non_concessional_price;
    }

    public double getConcessional_price() {
        return concessional_price;
    }

    @JsonProperty("concessional_price")
    public void setConcessional_price(double concessional_price) {
        this.concessional_price = concessional_price;
    }
}
