/*
 * Holds one question of the help list, filled by Jackson, which skips unknown properties. The
 * adapter shows name and passes the whole object to its click listener.
 */
package com.meltara.onefox.ui.my.customerService;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * A question of the help list.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Problems implements Serializable {
    /**
     * Primitive, so a missing id reads 0.
     */
    private int id;
    private String name;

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
}
