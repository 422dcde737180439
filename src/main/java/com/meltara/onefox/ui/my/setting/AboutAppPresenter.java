/*
 * Presenter typed on AboutAppView; it adds nothing beyond BasePresenter.
 */
package com.meltara.onefox.ui.my.setting;

import com.meltara.onefox.base.presenter.BasePresenter;

public class AboutAppPresenter extends BasePresenter<AboutAppView> {
}
