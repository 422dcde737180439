package com.meltara.onefox.ui.my.address.editaddress;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

/**
 * A city with its areas; area may be missing or empty.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CityBean implements Serializable {
    private int id;
    private String name;
    private List<AreaBean> area;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<AreaBean> getArea() {
        return area;
    }

    public void setArea(List<AreaBean> area) {
        this.area = area;
    }

    /**
     * The region pickers show each item as its toString().
     */
    @Override
    public String toString() {
        return name;
    }
}
