/*
 * Declares view callbacks: showMgs for a message, loginTokenFailure, and showing or hiding
 * loading.
 */
package com.meltara.onefox.base.view;

public interface BaseView {
    void showMgs(String msg);

    void loginTokenFailure();
    /**
     * 显示加载动画
     */
    void showLoading();

    /**
     * 隐藏加载动画
     */
    void hideLoading();
}
