/*
 * Jackson fills count and skuList and skips other properties. skuList holds one page while count
 * is the total, so count can be larger than the list, and skuList stays null if it is absent.
 */
package com.meltara.onefox.ui.customer.discount_rules;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

/**
 * A page of discounted (or discountable) SKUs with the total count.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DiscountRulesBean implements Serializable {
    private int count;
    private List<DiscountRules> skuList;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<DiscountRules> getSkuList() {
        return skuList;
    }

    public void setSkuList(List<DiscountRules> skuList) {
        this.skuList = skuList;
    }
}
