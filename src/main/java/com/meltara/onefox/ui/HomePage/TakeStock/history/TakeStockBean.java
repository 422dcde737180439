/*
 * Holds one page of stock-check history as read by Jackson: the total number of checks, the total
 * number of checked goods, and the TakeStock records of this page. The history activity shows the
 * two totals in its header and passes the list to its adapter.
 */
package com.meltara.onefox.ui.HomePage.TakeStock.history;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TakeStockBean {

    private int total_check_goods_count;
    private int total_check_count;
    /**
     * Stays null when goods_check_list is missing from the JSON.
     */
    private List<TakeStock> goods_check_list;

    public int getTotal_check_goods_count() {
        return total_check_goods_count;
    }

    @JsonProperty("total_check_goods_count")
    public void setTotal_check_goods_count(int total_check_goods_count) {
        this.total_check_goods_count = total_check_goods_count;
    }

    public int getTotal_check_count() {
        return total_check_count;
    }

    @JsonProperty("total_check_count")
    public void setTotal_check_count(int total_check_count) {
        this.total_check_count = total_check_count;
    }

    public List<TakeStock> getGoods_check_list() {
        return goods_check_list;
    }

    @JsonProperty("goods_check_list")
    public void setGoods_check_list(List<TakeStock> goods_check_list) {
        this.goods_check_list = goods_check_list;
    }
}
