/*
 * Holds a stock-check detail result as read by Jackson: two integer totals and a list of
 * Product_SKU rows. Unknown JSON keys are skipped instead of failing the read, and each setter is
 * mapped to the JSON key of the same name.
 */
package com.meltara.onefox.ui.HomePage.TakeStock.detail;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.meltara.onefox.ui.Product_SKU;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TaskStockDetail implements Serializable {

    private int expects;
    private int discrepancys;
    /**
     * Stays null when the JSON has no resultList key, because the setter is then never called.
     */
    private List<Product_SKU> resultList;

    public int getExpects() {
        return expects;
    }
    @JsonProperty("expects")
    public void setExpects(int expects) {
        this.expects = expects;
    }

    public int getDiscrepancys() {
        return discrepancys;
    }

    @JsonProperty("discrepancys")
    public void setDiscrepancys(int discrepancys) {
        this.discrepancys = discrepancys;
    }

    public List<Product_SKU> getResultList() {
        return resultList;
    }

    @JsonProperty("resultList")
    public void setResultList(List<Product_SKU> resultList) {
        this.resultList = resultList;
    }
}
