/*
 * Contract for binding a presenter to its view and releasing it.
 */
package com.meltara.onefox.base.presenter;

/**
 * 前端控制器有两个方法attachView和detachView把presenter和activity绑定起来
 */

public interface Presenter<V> {

    void attachView(V view);

    void detachView();
}
