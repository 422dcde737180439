/*
 * Holds the content of a member report reply as Jackson fills it through the annotated setters:
 * the member rows, one set of totals and the points of a line chart. Unknown JSON keys are
 * skipped. The presenter treats vipList as the paged part and empties it on a stale load-more
 * reply.
 */
package com.meltara.onefox.ui.HomePage.statement.dataReport;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.meltara.onefox.ui.HomePage.MyData;
import com.meltara.onefox.ui.customer.Customer;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MembersBean implements Serializable{
  private List<Customer> vipList;
  private PieChart cakeMap;
  private List<MyData> lineList;

  public PieChart getCakeMap() {
    return cakeMap;
  }
  @JsonProperty("cakeMap")
  public void setCakeMap(PieChart cakeMap) {
    this.cakeMap = cakeMap;
  }

  public List<Customer> getVipList() {
    return vipList;
  }
  @JsonProperty("vipList")
  public void setVipList(List<Customer> vipList) {
    this.vipList = vipList;
  }

  public List<MyData> getLineList() {
    return lineList;
  }
  @JsonProperty("lineList")
  public void setLineList(List<MyData> lineList) {
    this.lineList = lineList;
  }
}
