package com.meltara.onefox.base.callback;

public interface Callback {
    /**
     * 网络错误
     *
     * @param errorCode
     * @param msg
     */
    void onNetworkError(int errorCode, String msg);

    /**
     * 服务器错误
     *
     * @param errorCode
     * @param msg
     */
    void onError(String errorCode, String msg);
}
