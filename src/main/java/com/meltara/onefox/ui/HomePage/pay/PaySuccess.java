/*
 * Holds the server's reply to a payment or refund: shop details for the receipt, the amounts, the
 * payment and trade state, member and refund data, and the ticket and return lists. Jackson fills
 * it through the annotated setters, and unknown JSON keys are ignored, so any key the reply leaves
 * out keeps the field's default.
 */
package com.meltara.onefox.ui.HomePage.pay;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 支付返回---成功
 * <p>
 *     付款状态 1待付款 2未完全付款 20完全付款 30部分退款 31退款
 * <p>
 *     trade_type 1零售商品 2向快递员买单
 */


@JsonIgnoreProperties(ignoreUnknown = true)
public class PaySuccess implements Serializable {
    /**
     * Shop fields are left null unless the reply includes them.
     */
    private String shop_logo;
    private String shop_name;
    private String shop_phone;
    private String shop_signature;
    private String shop_welcoming;
    /**
     * The trade time is kept as the raw string from the reply and is not parsed.
     */
    private String trade_time;
    /**
     * The amounts are doubles, so totals built from them can carry binary rounding error.
     */
    private double already_con;
    private double already_dis;
    private double actual_amount;
    private double actual_paid;
    private double origin_price;
    /**
     * Starts at -1, so a PaySuccess the server never filled still reads as not fully paid.
     */
    private int payment_type = -1;// -1未支付完成，现金0，微信支付1，支付宝支付2，
    private String saleOrder_code;//交易订单编号
    private int pay_status;//付款状态
    /**
     * Starts at 0, so callers can tell a result was never requested apart from a real trade type
     * of 1 or 2.
     */
    private int trade_type = 0; //0代表没请求过结果，1.支付完成零售商品，2向快递员买单
    private String user_name;//退款member name
    private String vip_detail;//退款member 内容
    private int return_order_id;//退款order ID
    private String return_change_reason;//退款-备注部分内容
    private int change_reason_id;//退款中的退款部分
    private double difference_amount;//差额
    private int change_point;
    private int vip_point;

    /**
     * Starts as an empty list, so a reply without ticket_list gives an empty list instead of null.
     * An explicit JSON null still reaches the setter and stores null.
     */
    private List<SoldCood> ticket_list = new ArrayList<>();


    public int getVip_point() {
        return vip_point;
    }

    @JsonProperty("vip_point")
    public void setVip_point(int vip_point) {
        this.vip_point = vip_point;
    }

    /**
     * Starts empty for the same reason as ticket_list. The class implements Serializable, so these
     * elements must be Serializable too for Java serialization to succeed.
     */
    private List<SoldCood> return_list = new ArrayList<>();

    /**
     * Starts as an empty string instead of null, so callers can read it without a null check even
     * when the reply lacks the key.
     */
    private String or_sale_no = "";// 零售单号

    public String getShop_logo() {
        return shop_logo;
    }

    @JsonProperty("shop_logo")
    public void setShop_logo(String shop_logo) {
        this.shop_logo = shop_logo;
    }

    public String getShop_name() {
        return shop_name;
    }

    @JsonProperty("shop_name")
    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getShop_phone() {
        return shop_phone;
    }

    @JsonProperty("shop_phone")
    public void setShop_phone(String shop_phone) {
        this.shop_phone = shop_phone;
    }

    public String getShop_signature() {
        return shop_signature;
    }

    @JsonProperty("shop_signature")
    public void setShop_signature(String shop_signature) {
        this.shop_signature = shop_signature;
    }

    public String getShop_welcoming() {
        return shop_welcoming;
    }

    @JsonProperty("shop_welcoming")
    public void setShop_welcoming(String shop_welcoming) {
        this.shop_welcoming = shop_welcoming;
    }

    public double getActual_paid() {
        return actual_paid;
    }

    @JsonProperty("actual_paid")
    public void setActual_paid(double actual_paid) {
        this.actual_paid = actual_paid;
    }

    public double getOrigin_price() {
        return origin_price;
    }

    @JsonProperty("origin_price")
    public void setOrigin_price(double origin_price) {
        this.origin_price = origin_price;
    }

    public double getAlready_con() {
        return already_con;
    }

    @JsonProperty("already_con")
    public void setAlready_con(double already_con) {
        this.already_con = already_con;
    }

    public double getAlready_dis() {
        return already_dis;
    }

    @JsonProperty("already_dis")
    public void setAlready_dis(double already_dis) {
        this.already_dis = already_dis;
    }

    public List<SoldCood> getTicket_list() {
        return ticket_list;
    }

    @JsonProperty("ticket_list")
    public void setTicket_list(List<SoldCood> ticket_list) {
        this.ticket_list = ticket_list;
    }

    public int getPay_status() {
        return pay_status;
    }

    @JsonProperty("pay_status")
    public void setPay_status(int pay_status) {
        this.pay_status = pay_status;
    }

    public int getChange_point() {
        return change_point;
    }

    @JsonProperty("change_point")
    public void setChange_point(int change_point) {
        this.change_point = change_point;
    }

    public int getPayment_type() {
        return payment_type;
    }

    @JsonProperty("payment_type")
    public void setPayment_type(int payment_type) {
        this.payment_type = payment_type;
    }

    public String getTrade_time() {
        return trade_time;
    }

    @JsonProperty("trade_time")
    public void setTrade_time(String trade_time) {
        this.trade_time = trade_time;
    }

    public String getSaleOrder_code() {
        return saleOrder_code;
    }

    /**
     * The JSON key sale_order_code differs from the field name, and only this annotation connects
     * them.
     */
    @JsonProperty("sale_order_code")
    public void setSaleOrder_code(String saleOrder_code) {
        this.saleOrder_code = saleOrder_code;
    }

    public String getUser_name() {
        return user_name;
    }

    @JsonProperty("user_name")
    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public double getActual_amount() {
        return actual_amount;
    }

    @JsonProperty("actual_amount")
    public void setActual_amount(double actual_amount) {
        this.actual_amount = actual_amount;
    }

    public String getVip_detail() {
        return vip_detail;
    }

    @JsonProperty("vip_detail")
    public void setVip_detail(String vip_detail) {
        this.vip_detail = vip_detail;
    }

    public int getReturn_order_id() {
        return return_order_id;
    }

    @JsonProperty("return_order_id")
    public void setReturn_order_id(int return_order_id) {
        this.return_order_id = return_order_id;
    }

    public String getReturn_change_reason() {
        return return_change_reason;
    }

    @JsonProperty("return_change_reason")
    public void setReturn_change_reason(String return_change_reason) {
        this.return_change_reason = return_change_reason;
    }

    public int getChange_reason_id() {
        return change_reason_id;
    }

    @JsonProperty("change_reason_id")
    public void setChange_reason_id(int change_reason_id) {
        this.change_reason_id = change_reason_id;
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


    public List<SoldCood> getReturn_list() {
        return return_list;
    }

    @JsonProperty("return_list")
    public void setReturn_list(List<SoldCood> return_list) {
        this.return_list = return_list;
    }

    public String getOr_sale_no() {
        return or_sale_no;
    }

    @JsonProperty("or_sale_no")
    public void setOr_sale_no(String or_sale_no) {
        this.or_sale_no = or_sale_no;
    }
}
