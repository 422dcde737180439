/*
 * Jackson-mapped holder for the service phone response: paramVal carries the number, and unknown
 * JSON properties are ignored so extra fields do not break parsing.
 */
package com.meltara.onefox.ui.my.customerService;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown=true)
public class ServicePhone implements Serializable {
    private String paramVal;

    public String getParamVal() {
        return paramVal;
    }

    @JsonProperty("paramVal")
    public void setParamVal(String paramVal) {
        this.paramVal = paramVal;
    }
}
