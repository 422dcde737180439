/*
 * Holds a polled payment-status reply: its status, amount, merchant id, merchant order number and
 * revert amount, deserialized by Jackson.
 */
package com.meltara.onefox.ui.HomePage.pay;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Unknown keys in the status reply are skipped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class PaySuecces implements Serializable {

    private int status;
    /**
     * amount is read as an int, so the reply must send a whole number here.
     */
    private int amount;
    private String mchId;
    private String mchOrderNo;

    public int getStatus() {
        return status;
    }
    @JsonProperty("status")
    public void setStatus(int status) {
        this.status = status;
    }
    public int getAmount() {
        return amount;
    }
    @JsonProperty("amount")
    public void setAmount(int amount) {
        this.amount = amount;
    }
    public String getMchId() {
        return mchId;
    }
    @JsonProperty("mchId")
    public void setMchId(String mchId) {
        this.mchId = mchId;
    }


    /**
     * revertAmount is a string, unlike the int amount, and is stored exactly as the server sends
     * it.
     */
    private String revertAmount;

    public String getRevertAmount() {
        return revertAmount;
    }
    @JsonProperty("revertAmount")
    public void setRevertAmount(String revertAmount) {
        this.revertAmount = revertAmount;
    }

    public String getMchOrderNo() {
        return mchOrderNo;
    }
    @JsonProperty("mchOrderNo")
    public void setMchOrderNo(String mchOrderNo) {
        this.mchOrderNo = mchOrderNo;
    }

}
