/*
 * Holds three strings, mchId, reqKey and resKey, each filled from the JSON key of the same name
 * with unknown keys ignored; implementing Serializable lets it travel inside Java object streams.
 */
package com.meltara.onefox.ui;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ShopBuyInfor implements Serializable {
    /**
     * All three stay null until their setters run.
     */
    private String mchId;
    private String resKey;
    private String reqKey;

    public String getMchId() {
        return mchId;
    }

    @JsonProperty("mchId")
    public void setMchId(String mchId) {
        this.mchId = mchId;
    }

    public String getReqKey() {
        return reqKey;
    }

    @JsonProperty("reqKey")
    public void setReqKey(String reqKey) {
        this.reqKey = reqKey;
    }

    public String getResKey() {
        return resKey;
    }

    @JsonProperty("resKey")
    public void setResKey(String resKey) {
        this.resKey = resKey;
    }
}
