package com.meltara.onefox.ui.my.customerService.asksevice;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * One message of the service chat: message is its text, type 0 a question the user sent and 1 a
 * reply from the service, create_time when it was sent.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AskChat implements Serializable {
    private String message;
    private int type;
    private String create_time;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
