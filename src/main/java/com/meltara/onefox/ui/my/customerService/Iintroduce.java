package com.meltara.onefox.ui.my.customerService;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * A help text; answer holds the content (for the hardware entries, the page address).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Iintroduce implements Serializable {
    private String answer;

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
