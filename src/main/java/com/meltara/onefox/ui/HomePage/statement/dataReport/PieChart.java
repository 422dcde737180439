/*
 * Holds one set of report totals, read by Jackson from cakeMap in a member report or from
 * total_map in a sales report. Keys missing from the JSON leave the numbers at 0 and count at
 * null, and extra keys are ignored. count is kept as a string, while the other figures are
 * numeric.
 */
package com.meltara.onefox.ui.HomePage.statement.dataReport;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PieChart implements Serializable{

  private int num;
  private int newNum;
  private String count;
  private float sale_price;
  private float actually_paid;

  public int getNum() {
    return num;
  }
  @JsonProperty("num")
  public void setNum(int num) {
    this.num = num;
  }

  public int getNewNum() {
    return newNum;
  }
  @JsonProperty("newNum")
  public void setNewNum(int newNum) {
    this.newNum = newNum;
  }

  public String getCount() {
    return count;
  }
  @JsonProperty("count")
  public void setCount(String count) {
    this.count = count;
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
