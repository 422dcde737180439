/*
 * Carries one product SKU record as read from JSON by Jackson: names, prices, counts, store
 * stocktake figures, discount data and two lists of ProductCode entries. Several JSON keys differ
 * from the field names, so code, codes, expects and discrepancys are only filled correctly through
 * their annotated setters. deepClone copies the whole object graph by writing it to bytes with
 * Java serialization and reading it back, which relies on this class and ProductCode being
 * Serializable. toString prints every field, including both lists.
 */
package com.meltara.onefox.ui;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Product_SKU implements Serializable, Cloneable {
    private String name;//标题
    private String main_img;//主图地址
    private int sale_count;//销售数量
    /**
     * sale_price, price and selling_price are stored separately and start at 0.0; nothing in this
     * class derives one from another.
     */
    private double sale_price = 0.00;
    private String code;//商品条码
    /**
     * Filled from the JSON key code, whereas the code field is filled from sku_code.
     */
    private String codes;
    private String sku_color;//商品颜色
    private String sku_size;//商品尺码
    private String goods_id;
    private double price = 0.00;
    private int num;
    private String sku_style;
    private String time;
    /**
     * Both lists start empty so callers can add entries at once; the getters hand out the live
     * list, so changes made through them change this object, and a setter call replaces the list
     * reference outright.
     */
    private List<ProductCode> goodCodeList = new ArrayList<>();
    private List<ProductCode> takeList = new ArrayList<>();
    private double selling_price = 0.0;
    private int skuId;
    private String sku_serial_number;
    private int total_count;//商品总库存
    private int totalNum;
    private String createTime;
    private String updateTime;
    /**
     * Starts at 0 and changes only through setDisState, which carries no JSON key annotation.
     */
    private int disState = 0;

    /**
     * expects, discrepancys and actual are each set on their own; nothing here computes the
     * difference from expected and actual, so callers must keep the three consistent.
     */
    private int expects;//实体店盘点，代表期望
    private int discrepancys;//实体店盘点，差异
    private int actual;//实体店盘点，实际

    /**
     * is_concessional and concessional_price are independent fields; the class does not check that
     * a price is set when the flag is true.
     */
    private boolean is_concessional;//是否是优惠商品
    private double concessional_price;//优惠后价格
    /**
     * actually_paid and actual_amount are plain stored values from JSON; nothing here relates them
     * to the price fields.
     */
    private double actually_paid;
    private double actual_amount;
    private int vip_id;

    private int order_id;//商品所对应的销售单id

    /**
     * Returns a copy sharing no mutable state with this object: both lists and every ProductCode
     * in them are new. Throws if any object reached is not Serializable or if reading back fails;
     * the caller must cast the result to Product_SKU.
     */
    public Object deepClone() throws IOException, OptionalDataException, ClassNotFoundException {
        ByteArrayOutputStream bo=new ByteArrayOutputStream();
        ObjectOutputStream oo=new ObjectOutputStream(bo);
        // writeObject walks the full graph, so each element of goodCodeList and takeList is
        // written too.
        oo.writeObject(this);


        // Reads back from the bytes just written; these in-memory streams hold no outside
        // resources.
        ByteArrayInputStream bi=new ByteArrayInputStream(bo.toByteArray());
        ObjectInputStream oi=new ObjectInputStream(bi);

        // readObject builds fresh instances, so editing the clone's lists leaves this object
        // unchanged.
        return(oi.readObject());
    }

    public String getName() {
        return name;
    }

    @JsonProperty("name")
    public void setName(String name) {
        this.name = name;
    }

    public String getMain_img() {
        return main_img;
    }

    @JsonProperty("main_img")
    public void setMain_img(String main_img) {
        this.main_img = main_img;
    }

    public int getSale_count() {
        return sale_count;
    }

    @JsonProperty("sale_count")
    public void setSale_count(int sale_count) {
        this.sale_count = sale_count;
    }

    public double getPrice() {
        return price;
    }

    @JsonProperty("price")
    public void setPrice(double price) {
        this.price = price;
    }

    public double getSale_price() {
        return sale_price;
    }

    @JsonProperty("sale_price")
    public void setSale_price(double sale_price) {
        this.sale_price = sale_price;
    }

    public String getCode() {
        return code;
    }

    /**
     * JSON key sku_code fills code; a plain code key goes to codes instead.
     */
    @JsonProperty("sku_code")
    public void setCode(String code) {
        this.code = code;
    }

    public String getSku_color() {
        return sku_color;
    }

    @JsonProperty("sku_color")
    public void setSku_color(String sku_color) {
        this.sku_color = sku_color;
    }

    public String getSku_size() {
        return sku_size;
    }

    @JsonProperty("sku_size")
    public void setSku_size(String sku_size) {
        this.sku_size = sku_size;
    }

    public String getGoods_id() {
        return goods_id;
    }

    @JsonProperty("goods_id")
    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public int getNum() {
        return num;
    }

    @JsonProperty("num")
    public void setNum(int num) {
        this.num = num;
    }

    public String getSku_style() {
        return sku_style;
    }

    @JsonProperty("sku_style")
    public void setSku_style(String sku_style) {
        this.sku_style = sku_style;
    }

    public String getTime() {
        return time;
    }

    @JsonProperty("time")
    public void setTime(String time) {
        this.time = time;
    }

    public List<ProductCode> getGoodCodeList() {
        return goodCodeList;
    }

    /**
     * Stores the given list itself, not a copy; a JSON null makes the field null.
     */
    @JsonProperty("goodCodeList")
    public void setGoodCodeList(List<ProductCode> goodCodeList) {
        this.goodCodeList = goodCodeList;
    }

    public double getSelling_price() {
        return selling_price;
    }

    @JsonProperty("selling_price")
    public void setSelling_price(double selling_price) {
        this.selling_price = selling_price;
    }

    public int getSkuId() {
        return skuId;
    }

    @JsonProperty("skuId")
    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public String getSku_serial_number() {
        return sku_serial_number;
    }

    @JsonProperty("sku_serial_number")
    public void setSku_serial_number(String sku_serial_number) {
        this.sku_serial_number = sku_serial_number;
    }

    public String getCodes() {
        return codes;
    }

    /**
     * Bound to JSON key code, so a payload's code value lands in codes, not in code.
     */
    @JsonProperty("code")
    public void setCodes(String codes) {
        this.codes = codes;
    }

    public int getDisState() {
        return disState;
    }

    public void setDisState(int disState) {
        this.disState = disState;
    }

    public int getTotal_count() {
        return total_count;
    }

    @JsonProperty("total_count")
    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    public List<ProductCode> getTakeList() {
        return takeList;
    }

    /**
     * Same ownership as setGoodCodeList: the list passed in is stored directly.
     */
    @JsonProperty("takeList")
    public void setTakeList(List<ProductCode> takeList) {
        this.takeList = takeList;
    }

    public int getTotalNum() {
        return totalNum;
    }

    @JsonProperty("totalNum")
    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public int getExpects() {
        return expects;
    }

    /**
     * The JSON key is expect, singular, unlike the field name.
     */
    @JsonProperty("expect")
    public void setExpects(int expects) {
        this.expects = expects;
    }

    public int getDiscrepancys() {
        return discrepancys;
    }

    /**
     * Bound to the singular key discrepancy.
     */
    @JsonProperty("discrepancy")
    public void setDiscrepancys(int discrepancys) {
        this.discrepancys = discrepancys;
    }

    public int getActual() {
        return actual;
    }

    @JsonProperty("actual")
    public void setActual(int actual) {
        this.actual = actual;
    }

    public boolean isIs_concessional() {
        return is_concessional;
    }

    @JsonProperty("is_concessional")
    public void setIs_concessional(boolean is_concessional) {
        this.is_concessional = is_concessional;
    }

    public double getConcessional_price() {
        return concessional_price;
    }

    @JsonProperty("concessional_price")
    public void setConcessional_price(double concessional_price) {
        this.concessional_price = concessional_price;
    }

    public double getActually_paid() {
        return actually_paid;
    }

    @JsonProperty("actually_paid")
    public void setActually_paid(double actually_paid) {
        this.actually_paid = actually_paid;
    }

    public double getActual_amount() {
        return actual_amount;
    }

    @JsonProperty("actual_amount")
    public void setActual_amount(double actual_amount) {
        this.actual_amount = actual_amount;
    }

    public int getVip_id() {
        return vip_id;
    }

    @JsonProperty("vip_id")
    public void setVip_id(int vip_id) {
        this.vip_id = vip_id;
    }

    public int getOrder_id() {
        return order_id;
    }

    @JsonProperty("order_id")
    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public String getCreateTime() {
        return createTime;
    }

    @JsonProperty("createTime")
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    @JsonProperty("updateTime")
    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Lists print through ProductCode.toString, so each entry appears in full.
     */
    @Override
    public String toString() {
        return "Product_SKU{" +
                "name='" + name + '\'' +
                ", main_img='" + main_img + '\'' +
                ", sale_count=" + sale_count +
                ", sale_price=" + sale_price +
                ", code='" + code + '\'' +
                ", codes='" + codes + '\'' +
                ", sku_color='" + sku_color + '\'' +
                ", sku_size='" + sku_size + '\'' +
                ", goods_id='" + goods_id + '\'' +
                ", price=" + price +
                ", num=" + num +
                ", sku_style='" + sku_style + '\'' +
                ", time='" + time + '\'' +
                ", goodCodeList=" + goodCodeList +
                ", takeList=" + takeList +
                ", selling_price=" + selling_price +
                ", skuId=" + skuId +
                ", sku_serial_number='" + sku_serial_number + '\'' +
                ", total_count=" + total_count +
                ", totalNum=" + totalNum +
                ", disState=" + disState +
                ", expects=" + expects +
                ", discrepancys=" + discrepancys +
                ", actual=" + actual +
                ", is_concessional=" + is_concessional +
                ", concessional_price=" + concessional_price +
                ", actually_paid=" + actually_paid +
                ", actual_amount=" + actual_amount +
                ", vip_id=" + vip_id +
                ", order_id=" + order_id +
                '}';
    }
}
