/*
 * Holds the content of a sales report reply: the category breakdown, the SKU rows, the overall
 * totals and the line-chart points, each under its own snake_case JSON key. Jackson fills it
 * through the annotated setters and skips unknown keys. The presenter treats sku_list as the paged
 * part, emptying it on a stale load-more reply while the other fields stay as received.
 */
package com.meltara.onefox.ui.HomePage.statement.dataReport;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.meltara.onefox.ui.HomePage.MyData;
import com.meltara.onefox.ui.Product_SKU;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SaleChartBean implements Serializable{

  //分类饼图
  private List<CategoryPieChat> category_list;
  //SKU
  private List<Product_SKU> sku_list;
  //各指标总计饼图
  private PieChart total_map;
  //折线图
  private List<MyData> curve_list;

  public List<CategoryPieChat> getCategory_list() {
    return category_list;
  }

  @JsonProperty("category_list")
  public void setCategory_list(List<CategoryPieChat> category_list) {
    this.category_list = category_list;
  }

  /**
   * Returns the stored list itself, so clearing the result empties this bean's rows.
   */
  public List<Product_SKU> getSku_list() {
    return sku_list;
  }

  @JsonProperty("sku_list")
  public void setSku_list(List<Product_SKU> sku_list) {
    this.sku_list = sku_list;
  }

  public PieChart getTotal_map() {
    return total_map;
  }

  @JsonProperty("total_map")
  public void setTotal_map(PieChart total_map) {
    this.total_map = total_map;
  }

  public List<MyData> getCurve_list() {
    return curve_list;
  }

  @JsonProperty("curve_list")
  public void setCurve_list(List<MyData> curve_list) {
    this.curve_list = curve_list;
  }
}
