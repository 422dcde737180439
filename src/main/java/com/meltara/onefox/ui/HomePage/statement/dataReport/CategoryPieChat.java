/*
 * Holds one category's figures for a pie chart and is filled by Jackson from JSON objects whose
 * keys "count", "name", "sale_price" and "actually_paid" map through the annotated setters. Keys
 * other than these four are skipped rather than failing deserialization.
 */
package com.meltara.onefox.ui.HomePage.statement.dataReport;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CategoryPieChat implements Serializable {
    /**
     * A key absent from the JSON leaves its field at the Java default, so numbers read 0 and the
     * name reads null.
     */
    private float count;
    private String name;
    private float sale_price;
    private float actually_paid;

    public float getCount() {
        return count;
    }

    @JsonProperty("count")
    public void setCount(float count) {
        this.count = count;
    }

    public String getName() {
        return name;
    }

    @JsonProperty("name")
    public void setName(String name) {
        this.name = name;
    }

    public float getSale_price() {
        return sale_price;
    }

    @JsonProperty("sale_price")
    public void setSale_price(float sale_price) {
        this.sale_price = sale_price;
    }

    public float getActually_paid() {
        return actually_paid;
    }

    @JsonProperty("actually_paid")
    public void setActually_paid(float actually_paid) {
        this.actually_paid = actually_paid;
    }
}
