package com.meltara.onefox.ui.my.address.editaddress;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

/**
 * A province with its cities, as the region pickers read it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProvinceBean implements Serializable {
    private int id;
    private String name;
    private List<CityBean> cityList;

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

    public List<CityBean> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityBean> cityList) {
        this.cityList = cityList;
    }

    /**
     * The region pickers show each item as its toString().
     */
    @Override
    public String toString() {
        return name;
    }
}
