/*
 * Serializable holder for a customer's consumption history read from JSON: a list of Order records
 * plus count and priceCount figures. Unknown JSON keys are skipped, and each property maps by the
 * same name on both its getter and its setter.
 */
package com.meltara.onefox.ui.customer.CustomerDetail;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.meltara.onefox.ui.HomePage.pay.Order;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ConsumeHistory implements Serializable{
    private List<Order> list;
    private int count;
    /**
     * Starts at 0.0, so it reads as zero when the JSON has no priceCount key and the setter is
     * never called.
     */
    private double priceCount = 0.0;


    @JsonProperty("list")
    public void setList(List<Order> list) {
        this.list = list;
    }
    @JsonProperty("list")
    public List<Order> getList() {
        return list;
    }
    @JsonProperty("count")
    public void setCount(int count) {
        this.count = count;
    }
    @JsonProperty("count")
    public int getCount() {
        return count;
    }
    @JsonProperty("priceCount")
    public void setPriceCount(double priceCount) {
        this.priceCount = priceCount;
    }
    @JsonProperty("priceCount")
    public double getPriceCount() {
        return priceCount;
    }
}
