/*
 * Holds the header of one return or exchange order as Jackson decodes it from the return_detail
 * object. It carries codes, operator and member text, a reason, two times, several amounts and
 * integer codes. Every setter maps a JSON key spelled exactly like its field, and unknown keys are
 * skipped. There is no logic: values are kept as received.
 */
package com.meltara.onefox.ui.HomePage.returns_goods;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Returnoeder implements Serializable {
    /**
     * Member text is kept as sent, like the other String fields, and a missing key leaves it null.
     */
    private String vip_detail;
    /**
     * Money is held as a double here and in OriginalSales, whose adapter formats amounts through
     * UiUtils.getTwoDecimal. A missing key leaves 0.0.
     */
    private double total_return_price;
    private String return_order_code;
    private String user_name;
    /**
     * The times are Strings, not parsed dates, so decoding checks no format.
     */
    private String return_time;
    private String return_change_reason;
    /**
     * This integer code is stored as sent, and a missing key leaves 0, the same as a 0 that was
     * sent. The same holds for change_reason_id, return_order_id and payment_type.
     */
    private int trade_type;
    /**
     * The amount is kept as sent. Nothing here derives it from the other amounts or checks it
     * against total_return_price or actual_amount.
     */
    private double difference_amount;
    private int change_reason_id;
    private int return_order_id;
    private String trade_time;
    private double actual_amount;
    /**
     * The key is the mixed-case saleOrder_code and has to match the JSON spelling exactly, because
     * Jackson matches names case-sensitively by default. OriginalSales uses sale_order_code
     * instead.
     */
    private String saleOrder_code;
    private int payment_type;

    public String getVip_detail() {
        return vip_detail;
    }

    @JsonProperty("vip_detail")
    public void setVip_detail(String vip_detail) {
        this.vip_detail = vip_detail;
    }

    public double getTotal_return_price() {
        return total_return_price;
    }

    @JsonProperty("total_return_price")
    public void setTotal_return_price(double total_return_price) {
        this.total_return_price = total_return_price;
    }

    public String getReturn_order_code() {
        return return_order_code;
    }

    @JsonProperty("return_order_code")
    public void setReturn_order_code(String return_order_code) {
        this.return_order_code = return_order_code;
    }

    public String getUser_name() {
        return user_name;
    }

    @JsonProperty("user_name")
    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getReturn_time() {
        return return_time;
    }

    @JsonProperty("return_time")
    public void setReturn_time(String return_time) {
        this.return_time = return_time;
    }

    public String getReturn_change_reason() {
        return return_change_reason;
    }

    @JsonProperty("return_change_reason")
    public void setReturn_change_reason(String return_change_reason) {
        this.return_change_reason = return_change_reason;
    }

    public int getTrade_type() {
        return trade_type;
    }

    @JsonProperty("trade_type")
    public void setTrade_type(int trade_type) {
        this.trade_type = trade_type;
    }

    public double getDifference_amount() {
        return difference_amount;
    }

    @JsonProperty("difference_amount")
    public void setDifference_amount(double difference_amount) {
        this.difference_amount = difference_amount;
    }

    public int getChange_reason_id() {
        return change_reason_id;
    }

    @JsonProperty("change_reason_id")
    public void setChange_reason_id(int change_reason_id) {
        this.change_reason_id = change_reason_id;
    }

    public int getReturn_order_id() {
        return return_order_id;
    }

    @JsonProperty("return_order_id")
    public void setReturn_order_id(int return_order_id) {
        this.return_order_id = return_order_id;
    }

    public String getTrade_time() {
        return trade_time;
    }

    @JsonProperty("trade_time")
    public void setTrade_time(String trade_time) {
        this.trade_time = trade_time;
    }

    public double getActual_amount() {
        return actual_amount;
    }

    @JsonProperty("actual_amount")
    public void setActual_amount(double actual_amount) {
        this.actual_amount = actual_amount;
    }

    public String getSaleOrder_code() {
        return saleOrder_code;
    }

    @JsonProperty("saleOrder_code")
    public void setSaleOrder_code(String saleOrder_code) {
        this.saleOrder_code = saleOrder_code;
    }

    public int getPayment_type() {
        return payment_type;
    }

    @JsonProperty("payment_type")
    public void setPayment_type(int payment_type) {
        this.payment_type = payment_type;
    }
}
