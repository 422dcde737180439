/*
 * Presenter for the welcome screen, bound to its view through attachView in the constructor.
 */
package com.meltara.onefox.ui.welcome;

import com.meltara.onefox.base.presenter.BasePresenter;

public class WelcomePresenter extends BasePresenter<WelcomeView> {

    public WelcomePresenter(WelcomeView baseView) {
        attachView(baseView);
    }

    public void getWelcomeData() {
    }
}
