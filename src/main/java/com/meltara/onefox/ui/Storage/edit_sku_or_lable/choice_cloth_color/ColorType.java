/*
 * Jackson-mapped colour entry that serves both as a group and as a single colour; a group's
 * children are read from the JSON array "colorTowList" into mData. name, vals and id come from
 * JSON, and unknown JSON properties are ignored. isopen, checked and colorType start as false,
 * false and 0. The adapters read checked to draw the border, and they read colorType to choose
 * between an image and a hex swatch.
 */
package com.meltara.onefox.ui.Storage.edit_sku_or_lable.choice_cloth_color;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ColorType implements Serializable {

    private String name;
    private String vals;
    private int id;
    private boolean isopen = false;
    private List<ColorType> mData;
    private boolean checked = false;
    /**
     * 1 makes ClothColorDetailAdapter show an image in place of a colour swatch.
     */
    private int colorType = 0;

    public String getName() {
        return name;
    }

    @JsonProperty("name")
    public void setName(String name) {
        this.name = name;
    }

    public String getVals() {
        // Removes carriage returns and line feeds so Color.parseColor accepts the value. The
        // cleaned string is also written back to the field. It throws if vals was never set.
        vals = vals.replaceAll("\r", "").replaceAll("\n", "");
        return vals;
    }

    @JsonProperty("vals")
    public void setVals(String vals) {
        this.vals = vals;
    }

    public int getId() {
        return id;
    }

    @JsonProperty("id")
    public void setId(int id) {
        this.id = id;
    }

    public boolean isIsopen() {
        return isopen;
    }

    public void setIsopen(boolean isopen) {
        this.isopen = isopen;
    }

    public List<ColorType> getmData() {
        return mData;
    }

    @JsonProperty("colorTowList")
    public void setmData(List<ColorType> mData) {
        this.mData = mData;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getColorType() {
        return colorType;
    }

    public void setColorType(int colorType) {
        this.colorType = colorType;
    }
}
