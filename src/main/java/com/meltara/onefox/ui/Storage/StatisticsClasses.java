package com.meltara.onefox.ui.Storage;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * A statistics category of goods with the number of goods in stock; selected marks the chosen
 * one in the category strips.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class StatisticsClasses implements Serializable {
    private int id;
    private String name;
    private int goodCount;
    private boolean selected;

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

    public int getGoodCount() {
        return goodCount;
    }

    public void setGoodCount(int goodCount) {
        this.goodCount = goodCount;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
