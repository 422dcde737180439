/*
 * Holds one return-order response as Jackson decodes it: the return header, the sales-order lines
 * it draws on, and two lists of Product_SKU rows under the keys returnList and barterList. Keys
 * that match no property are skipped.
 */
package com.meltara.onefox.ui.HomePage.returns_goods;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.meltara.onefox.ui.HomePage.returns_goods.detail.OriginalSales;
import com.meltara.onefox.ui.Product_SKU;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ReturnBaseBean implements Serializable {

    private Returnoeder returnMap;
    private List<OriginalSales> originalList;
    private List<Product_SKU> returnList;
    private List<Product_SKU> barterList;

    public Returnoeder getReturnMap() {
        return returnMap;
    }

    /**
     * This setter is bound to the JSON key return_detail, not to a key named after the field.
     */
    @JsonProperty("return_detail")
    public void setReturnMap(Returnoeder returnMap) {
        this.returnMap = returnMap;
    }

    public List<OriginalSales> getOriginalList() {
        return originalList;
    }

    /**
     * This setter is bound to the key sale_order_list, which again differs from the field name.
     */
    @JsonProperty("sale_order_list")
    public void setOriginalList(List<OriginalSales> originalList) {
        this.originalList = originalList;
    }

    public List<Product_SKU> getReturnList() {
        return returnList;
    }

    @JsonProperty("returnList")
    public void setReturnList(List<Product_SKU> returnList) {
        this.returnList = returnList;
    }

    public List<Product_SKU> getBarterList() {
        return barterList;
    }

    @JsonProperty("barterList")
    public void setBarterList(List<Product_SKU> barterList) {
        this.barterList = barterList;
    }
}
