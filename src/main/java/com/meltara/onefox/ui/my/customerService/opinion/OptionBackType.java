/*
 * Holds one feedback type or return reason read by Jackson, which ignores unknown properties,
 * together with a selected flag. OpinionTypeAdapter colors the item from that flag and hands the
 * object to its listener.
 */
package com.meltara.onefox.ui.my.customerService.opinion;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * A feedback type or a return reason; selected marks the chosen one.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OptionBackType implements Serializable {
    private int id;
    private String name;
    /**
     * False by default. JSON sets it only when it carries a selected property.
     */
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

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
