/*
 * Holds one product code entry together with the sale order details attached to it, filled from
 * JSON by Jackson through the annotated setters while unknown keys are ignored. Most string fields
 * start as empty strings rather than null; message is the one that starts null. clone gives an
 * independent copy because every field is a primitive or an immutable String, and toString lists
 * all fields for logs.
 */
package com.meltara.onefox.ui;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductCode implements Serializable, Cloneable {

    private int id;
    /**
     * code is the only field the one-argument constructor sets; every other field keeps the
     * default written here.
     */
    private String code = "";
    private String goods_serial_number = "";
    private String codeId = "";
    /**
     * orderId and vipId default to 0, and nothing in this class tells that default apart from a
     * real value of 0.
     */
    private int orderId = 0;//销售单id
    private String orderCode = "";//单号
    private String orderTime = "";
    private int vipId = 0;
    private int sale_order_type;
    private String message;
    private int status;
    private int operate_type = 1;
    public ProductCode() {
    }

    public ProductCode(String code) {
        this.code = code;
    }


    public int getId() {
        return id;
    }

    @JsonProperty("id")
    public void setId(int id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    @JsonProperty("code")
    public void setCode(String code) {
        this.code = code;
    }

    public String getCodeId() {
        return codeId;
    }

    @JsonProperty("codeId")
    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }

    public int getOrderId() {
        return orderId;
    }

    @JsonProperty("orderId")
    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getOrderCode() {
        return orderCode;
    }

    /**
     * The JSON key sale_order_code, not orderCode, fills this field.
     */
    @JsonProperty("sale_order_code")
    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getOrderTime() {
        // Removes every \r and \n, so "12:30\n" comes back as "12:30"; orderTime must not be null
        // here, because replaceAll is called on it directly.
        return orderTime.replaceAll("\r|\n", ""); // 过滤回车键
    }

    /**
     * Filled from the JSON key create_time.
     */
    @JsonProperty("create_time")
    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public int getSale_order_type() {
        return sale_order_type;
    }

    @JsonProperty("sale_order_type")
    public void setSale_order_type(int sale_order_type) {
        this.sale_order_type = sale_order_type;
    }

    public int getStatus() {
        return status;
    }

    @JsonProperty("status")
    public void setStatus(int status) {
        this.status = status;
    }

    public int getOperate_type() {
        return operate_type;
    }

    public void setOperate_type(int operate_type) {
        this.operate_type = operate_type;
    }

    public String getGoods_serial_number() {
        return goods_serial_number;
    }

    @JsonProperty("goods_serial_number")
    public void setGoods_serial_number(String goods_serial_number) {
        this.goods_serial_number = goods_serial_number;
    }

    public String getMessage() {
        return message;
    }

    @JsonProperty("message")
    public void setMessage(String message) {
        this.message = message;
    }

    public int getVipId() {
        return vipId;
    }

    @JsonProperty("vipId")
    public void setVipId(int vipId) {
        this.vipId = vipId;
    }

    @Override
    public Object clone() {
        ProductCode productCode = null;
        try {
            // Since the class implements Cloneable, Object.clone copies all fields here; the catch
            // only satisfies the checked exception, and on that path null is returned.
            productCode = (ProductCode) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        return productCode;
    }

    @Override
    public String toString() {
        return "ProductCode{" +
                "id=" + id +
                ", code='" + code + '\'' +
                ", goods_serial_number='" + goods_serial_number + '\'' +
                ", codeId='" + codeId + '\'' +
                ", orderId=" + orderId +
                ", orderCode='" + orderCode + '\'' +
                ", orderTime='" + orderTime + '\'' +
                ", vipId=" + vipId +
                ", sale_order_type=" + sale_order_type +
                ", status=" + status +
                ", message='" + message + '\'' +
                ", operate_type=" + operate_type +
                '}';
    }
}
