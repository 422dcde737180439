/*
 * Read from JSON with unknown properties skipped, and Serializable so it can travel as an extra.
 * selected starts false until it is set.
 */
package com.meltara.onefox.ui.customer.discount_rules.add_discount_rules;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * A clothing type in the type strip; selected marks the chosen one.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClothType implements Serializable {
    private String title;
    private boolean selected;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
