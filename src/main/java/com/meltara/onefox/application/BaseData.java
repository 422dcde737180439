/*
 * A generic wrapper that Jackson fills through the no-argument constructor and setters; content
 * takes the type of each endpoint's payload.
 */
package com.meltara.onefox.application;

import java.io.Serializable;

/**
 * 服务器返回的统一外层：code 0 成功，2 登录失效，其余为错误（msg 为提示）；content 为数据
 */
public class BaseData<T> implements Serializable {
    private int code;
    private String msg;
    /**
     * Serializing the wrapper needs the payload type to be serializable as well.
     */
    private T content;

    public BaseData() {
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getContent() {
        return content;
    }

    public void setContent(T content) {
        this.content = content;
    }
}
