/*
 * Carries one SKU between the server, Jackson and the screens: Jackson fills the fields through
 * the getters and setters, whose names give the JSON keys, and skips unknown keys. Plain values
 * default to 0, false or null when a key is missing, while the three lists and the type and style
 * strings start non-null. Being Serializable, a Lable can be put into an Intent or Bundle.
 */
package com.meltara.onefox.ui;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.meltara.onefox.ui.HomePage.productInfo.Picture;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One SKU as the label, search, classify and SKU editing screens use it. The fields from the
 * server (name, code, sku_*, prices, stock, codes, pictures) are read by the lists; the edit
 * screen keeps its choices in type/typeId/typeids (clothing category), size/sizeid/sizeids,
 * color/colorId, style, price and in_prive before it saves them. chooseNum is the number of
 * labels chosen, maxNum the last label number printed, check the tick in the lists.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Lable implements Serializable {
    /**
     * Jackson expects the keys skuId and updateTime in camelCase, while most other keys here are
     * snake_case.
     */
    private int skuId;
    private String name;
    private String code;
    private String main_img;
    private String sku_color;
    private String sku_size;
    private String sku_style;
    private String sku_serial_number;
    /**
     * selling_price, sale_price, concessional_price and the edit screen's price and in_prive are
     * doubles, so values are held in binary floating point.
     */
    private double selling_price;
    private double sale_price;
    private int sale_count;
    /**
     * The getter isIs_concessional still maps to the key is_concessional, because Jackson strips
     * the is prefix of a boolean getter and lowercases the next letter.
     */
    private boolean is_concessional;
    private double concessional_price;
    private int total_count;
    private int num;
    private String updateTime;
    /**
     * The lists start empty so a screen can iterate them when the key is absent; their setters
     * store the given list without copying, so a null or shared list passed in is what the getters
     * return.
     */
    private List<ProductCode> goodCodeList = new ArrayList<>();
    private List<Picture> imgList = new ArrayList<>();
    private List<Picture> pics = new ArrayList<>();
    /**
     * statistics_category_id with statistics_category, and clothes_category_id with
     * clothesCategoryName, each pair an id with a name; the second pair mixes snake_case and
     * camelCase keys.
     */
    private int statistics_category_id;
    private String statistics_category;
    private int clothes_category_id;
    private String clothesCategoryName;
    /**
     * type and style start as empty strings, while size and color start as null, so code that
     * shows or joins the edit choices has to allow for both.
     */
    private String type = "";
    /**
     * The ids are ints that default to 0, so an unset choice reads as 0.
     */
    private int typeId;
    private String typeids;
    private String size;
    private int sizeid;
    private String sizeids;
    private String color;
    private int colorId;
    private String style = "";
    private double price;
    private double in_prive;
    /**
     * Like every field here, chooseNum, maxNum and check are also filled from JSON when keys of
     * those exact names appear.
     */
    private int chooseNum;
    private int maxNum;
    private boolean check;

    public int getSkuId() {
        return skuId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMain_img() {
        return main_img;
    }

    public void setMain_img(String main_img) {
        this.main_img = main_img;
    }

    public String getSku_color() {
        return sku_color;
    }

    public void setSku_color(String sku_color) {
        this.sku_color = sku_color;
    }

    public String getSku_size() {
        return sku_size;
    }

    public void setSku_size(String sku_size) {
        this.sku_size = sku_size;
    }

    public String getSku_style() {
        return sku_style;
    }

    public void setSku_style(String sku_style) {
        this.sku_style = sku_style;
    }

    public String getSku_serial_number() {
        return sku_serial_number;
    }

    public void setSku_serial_number(String sku_serial_number) {
        this.sku_serial_number = sku_serial_number;
    }

    public double getSelling_price() {
        return selling_price;
    }

    public void setSelling_price(double selling_price) {
        this.selling_price = selling_price;
    }

    public double getSale_price() {
        return sale_price;
    }

    public void setSale_price(double sale_price) {
        this.sale_price = sale_price;
    }

    public int getSale_count() {
        return sale_count;
    }

    public void setSale_count(int sale_count) {
        this.sale_count = sale_count;
    }

    public boolean isIs_concessional() {
        return is_concessional;
    }

    public void setIs_concessional(boolean is_concessional) {
        this.is_concessional = is_concessional;
    }

    public double getConcessional_price() {
        return concessional_price;
    }

    public void setConcessional_price(double concessional_price) {
        this.concessional_price = concessional_price;
    }

    public int getTotal_count() {
        return total_count;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Returns the stored list itself, so a caller that adds to it changes this Lable.
     */
    public List<ProductCode> getGoodCodeList() {
        return goodCodeList;
    }

    public void setGoodCodeList(List<ProductCode> goodCodeList) {
        this.goodCodeList = goodCodeList;
    }

    public List<Picture> getImgList() {
        return imgList;
    }

    public void setImgList(List<Picture> imgList) {
        this.imgList = imgList;
    }

    /**
     * pics and imgList are separate Picture lists under separate keys; filling one leaves the
     * other empty.
     */
    public List<Picture> getPics() {
        return pics;
    }

    public void setPics(List<Picture> pics) {
        this.pics = pics;
    }

    public int getStatistics_category_id() {
        return statistics_category_id;
    }

    public void setStatistics_category_id(int statistics_category_id) {
        this.statistics_category_id = statistics_category_id;
    }

    public String getStatistics_category() {
        return statistics_category;
    }

    public void setStatistics_category(String statistics_category) {
        this.statistics_category = statistics_category;
    }

    public int getClothes_category_id() {
        return clothes_category_id;
    }

    public void setClothes_category_id(int clothes_category_id) {
        this.clothes_category_id = clothes_category_id;
    }

    public String getClothesCategoryName() {
        return clothesCategoryName;
    }

    public void setClothesCategoryName(String clothesCategoryName) {
        this.clothesCategoryName = clothesCategoryName;
    }

    public String getType() {
        return type;
    }

    /**
     * A null argument replaces the empty default, so getType may return null afterwards.
     */
    public void setType(String type) {
        this.type = type;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getTypeids() {
        return typeids;
    }

    public void setTypeids(String typeids) {
        this.typeids = typeids;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public int getSizeid() {
        return sizeid;
    }

    public void setSizeid(int sizeid) {
        this.sizeid = sizeid;
    }

    public String getSizeids() {
        return sizeids;
    }

    public void setSizeids(String sizeids) {
        this.sizeids = sizeids;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getColorId() {
        return colorId;
    }

    public void setColorId(int colorId) {
        this.colorId = colorId;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    /**
     * in_prive is used as it stands, both in the getter name and as the JSON key.
     */
    public double getIn_prive() {
        return in_prive;
    }

    public void setIn_prive(double in_prive) {
        this.in_prive = in_prive;
    }

    public int getChooseNum() {
        return chooseNum;
    }

    public void setChooseNum(int chooseNum) {
        this.chooseNum = chooseNum;
    }

    public int getMaxNum() {
        return maxNum;
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    /**
     * Jackson maps isCheck and setCheck to the key check.
     */
    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
