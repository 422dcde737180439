/*
 * Presenter for the returns-history screen; its constructor attaches the given view for
 * BasePresenter.
 */
package com.meltara.onefox.ui.HomePage.returns_goods.history;

import com.meltara.onefox.base.presenter.BasePresenter;

public class ReturnsHistoryPresenter extends BasePresenter<ReturnsHistoryView>{

    public ReturnsHistoryPresenter(ReturnsHistoryView mvpView) {
        attachView(mvpView);
    }
}
