package com.meltara.onefox.ui.my.address.editaddress;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * An area (district). The pickers put an empty one (id 0, no name) under a city without areas.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AreaBean implements Serializable {
    private int id;
    private String name = "";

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

    /**
     * The region pickers show each item as its toString().
     */
    @Override
    public String toString() {
        return name;
    }
}
