/*
 * Holds the reply to a new-member request; Jackson maps only the vipId property and ignores any
 * other field in the JSON, and the class implements Serializable.
 */
package com.meltara.onefox.ui.customer.addCustomer;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NewCustomer implements Serializable {
    private int vipId;

    public int getVipId() {
        return vipId;
    }

    @JsonProperty("vipId")
    public void setVipId(int vipId) {
        this.vipId = vipId;
    }
}
