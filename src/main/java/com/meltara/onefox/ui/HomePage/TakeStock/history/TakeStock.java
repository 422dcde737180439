/*
 * Holds one stock-check history record. It is filled by Jackson from JSON, or built directly
 * through one of its constructors. Unknown JSON keys are ignored. Most setters carry an explicit
 * JsonProperty name, and the record's code arrives under the key code but is stored in fileCode.
 * The history screen reads id and check_category_id to open the detail screen.
 */
package com.meltara.onefox.ui.HomePage.TakeStock.history;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TakeStock implements Serializable {

    private int id;
    /**
     * Filled from the JSON key code, not fileCode.
     */
    private String fileCode;
    /**
     * Kept as the server's string, with no date parsing here.
     */
    private String create_time;

    private int check_category_id;
    private int num;
    private int in_out_category_id;
    /**
     * No setter for this field carries a JsonProperty name; the constructors and setItemType
     * assign it.
     */
    private int itemType;

    /**
     * Jackson creates the object through this no-argument constructor before it calls the setters.
     */
    public TakeStock() {
    }

    public TakeStock(int id, String fileCode) {
        this.id = id;
        this.fileCode = fileCode;
    }

    /**
     * Leaves id at 0.
     */
    public TakeStock(String fileCode, int itemType) {
        this.fileCode = fileCode;
        this.itemType = itemType;
    }

    public TakeStock(int id, String fileCode, int itemType) {
        this.id = id;
        this.fileCode = fileCode;
        this.itemType = itemType;
    }

    public int getId() {
        return id;
    }

    @JsonProperty("id")
    public void setId(int id) {
        this.id = id;
    }

    public String getFileCode() {
        return fileCode;
    }

    @JsonProperty("code")
    public void setFileCode(String fileCode) {
        this.fileCode = fileCode;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getCreate_time() {
        return create_time;
    }

    @JsonProperty("create_time")
    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getNum() {
        return num;
    }

    @JsonProperty("num")
    public void setNum(int num) {
        this.num = num;
    }

    public int getCheck_category_id() {
        return check_category_id;
    }

    @JsonProperty("check_category_id")
    public void setCheck_category_id(int check_category_id) {
        this.check_category_id = check_category_id;
    }

    public int getIn_out_category_id() {
        return in_out_category_id;
    }

    @JsonProperty("in_out_category_id")
    public void setIn_out_category_id(int in_out_category_id) {
        this.in_out_category_id = in_out_category_id;
    }
}
