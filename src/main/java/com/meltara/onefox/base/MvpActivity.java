/*
 * Base for activities that own a presenter: the subclass supplies it, and it is detached when the
 * activity is destroyed.
 */
package com.meltara.onefox.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.meltara.onefox.base.presenter.BasePresenter;

/**
 * MVP 的 Activity：onCreate 时创建 presenter，销毁时解绑
 */
public abstract class MvpActivity<P extends BasePresenter> extends BaseActivity {
    protected P mvpPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Created before super.onCreate, so the presenter already exists while the base class sets
        // up the screen.
        mvpPresenter = createPresenter();
        super.onCreate(savedInstanceState);
    }

    protected abstract P createPresenter();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check allows createPresenter to return null.
        if (mvpPresenter != null) {
            mvpPresenter.detachView();
        }
    }
}
