/*
 * Holds one parsed order-history response: a page of Order rows plus the HIstoryTop summary.
 * Jackson fills both through the annotated setters.
 */
package com.meltara.onefox.ui.HomePage.BillOrder.history;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.meltara.onefox.ui.HomePage.pay.Order;

import java.io.Serializable;
import java.util.List;

/**
 * Unknown JSON keys are skipped, so extra fields in the response do not fail the parse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HIstoryBean implements Serializable {
    private List<Order> salesTotalList;
    private HIstoryTop totalMap;

    public List<Order> getSalesTotalList() {
        return salesTotalList;
    }

    @JsonProperty("salesTotalList")
    public void setSalesTotalList(List<Order> salesTotalList) {
        this.salesTotalList = salesTotalList;
    }

    public HIstoryTop getTotalMap() {
        return totalMap;
    }

    @JsonProperty("totalMap")
    public void setTotalMap(HIstoryTop totalMap) {
        this.totalMap = totalMap;
    }

}
