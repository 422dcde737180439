/*
 * Base for fragments that own a presenter: the subclass supplies it, and it is detached when the
 * fragment is destroyed.
 */
package com.meltara.onefox.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.meltara.onefox.base.presenter.BasePresenter;

/**
 * MVP 的 Fragment：onCreate 时创建 presenter，销毁时解绑
 */
public abstract class MvpFragment<P extends BasePresenter> extends BaseFragment {
    protected P mvpPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Created before super.onCreate, so the presenter already exists while the base class runs
        // its own onCreate.
        mvpPresenter = createPresenter();
        super.onCreate(savedInstanceState);
    }

    protected abstract P createPresenter();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check allows createPresenter to return null.
        if (mvpPresenter != null) {
            mvpPresenter.detachView();
        }
    }
}
