/*
 * Jackson fills these fields and skips unknown properties; the class is Serializable so it can
 * travel as an intent extra. Missing fields keep the Java defaults, so an absent canLook reads as
 * 0. pic goes to the image loader as it is.
 */
package com.meltara.onefox.ui.empAccount.empList;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * A staff account as the staff lists and the staff detail show it; canLook 0 hides the edit
 * entries from a staff user.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Emp implements Serializable {
    private int id;
    private String name;
    private String phone;
    private String email;
    private String pic;
    /**
     * 0 hides the edit entries.
     */
    private int canLook;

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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getCanLook() {
        return canLook;
    }

    public void setCanLook(int canLook) {
        this.canLook = canLook;
    }
}
